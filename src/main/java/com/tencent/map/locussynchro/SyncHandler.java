/*
 * Runs the synchro object's periodic work on the given Looper, keyed by message code. Codes 1001,
 * 1002 and 1005 each dispatch one request of the same code, and 1002 then reschedules itself after
 * the sync interval. Code 1003 is a timer: it posts 1004, which dispatches request 1003, and then
 * re-arms itself with the pull or backup interval depending on sync mode. Codes 1006 to 1010
 * forward data updates and upload outcomes to the data sync listener, and only when one is set.
 */
package com.tencent.map.locussynchro;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.map.locussynchro.model.SyncData;

public class SyncHandler
  extends Handler
{
  public final TencentLocusSynchro synchro;
  
  public SyncHandler(TencentLocusSynchro synchro, Looper looper)
  {
    super(looper);
    this.synchro = synchro;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default: 
      return;
    // Removing pending 1001s after the dispatch drops any duplicates queued meanwhile, so a burst
    // of 1001 messages collapses into one request.
    case 1001: 
      TencentLocusSynchro.dispatchRequest(this.synchro, TencentLocusSynchro.getRequestUrl(this.synchro, 1001), 1001);
      TencentLocusSynchro.getHandler(this.synchro).removeMessages(1001);
      return;
    // Self-rescheduling loop: clearing pending 1002s before posting the delayed one keeps at most
    // one outstanding, so requests go out once per getSyncIntervalMs.
    case 1002: 
      TencentLocusSynchro.dispatchRequest(this.synchro, TencentLocusSynchro.getRequestUrl(this.synchro, 1002), 1002);
      TencentLocusSynchro.getHandler(this.synchro).removeMessages(1002);
      TencentLocusSynchro.getHandler(this.synchro).sendEmptyMessageDelayed(1002, TencentLocusSynchro.getSyncIntervalMs(this.synchro));
      return;
    case 1005: 
      TencentLocusSynchro.dispatchRequest(this.synchro, TencentLocusSynchro.getRequestUrl(this.synchro, 1005), 1005);
      TencentLocusSynchro.getHandler(this.synchro).removeMessages(1005);
      return;
    // Clearing queued 1004s first keeps at most one pending dispatch. Sync mode 1 uses the pull
    // interval and any other mode uses the backup interval; e.g. in mode 1 with a 5000 ms pull
    // interval, request 1003 goes out about every 5 s.
    case 1003: 
      TencentLocusSynchro.getHandler(this.synchro).removeMessages(1004);
      TencentLocusSynchro.getHandler(this.synchro).sendEmptyMessage(1004);
      TencentLocusSynchro.getHandler(this.synchro).sendEmptyMessageDelayed(1003, TencentLocusSynchro.getSyncMode(this.synchro) == 1 ? TencentLocusSynchro.getPullIntervalMs(this.synchro) : TencentLocusSynchro.getBackupIntervalMs(this.synchro));
      return;
    // Message 1004 has no request code of its own; it sends request 1003 and does not reschedule
    // anything.
    case 1004: 
      TencentLocusSynchro.dispatchRequest(this.synchro, TencentLocusSynchro.getRequestUrl(this.synchro, 1003), 1003);
      return;
    // Builds a new snapshot of route, recent locations and latest order for each message, holding
    // whatever the getters return at that moment.
    case 1006: 
      if (TencentLocusSynchro.getDataSyncListener(this.synchro) != null)
      {
        SyncData data = new SyncData();
        data.setRoute(TencentLocusSynchro.getRoute(this.synchro));
        data.setLocations(TencentLocusSynchro.getRecentLocations(this.synchro));
        data.setOrder(TencentLocusSynchro.getLatestOrder(this.synchro));
        TencentLocusSynchro.getDataSyncListener(this.synchro).onSyncDataUpdated(data);
        return;
      }
      // With no listener set, 1006 falls to this break and the update is dropped; break and return
      // have the same effect here.
      break;
    // Codes 1007 and 1009 both report getUploadError, so one error value serves both route and
    // location upload failures.
    case 1007: 
      if (TencentLocusSynchro.getDataSyncListener(this.synchro) != null) {
        TencentLocusSynchro.getDataSyncListener(this.synchro).onRouteUploadFailed(TencentLocusSynchro.getUploadError(this.synchro));
      }
      return;
    case 1008: 
      if (TencentLocusSynchro.getDataSyncListener(this.synchro) != null) {
        TencentLocusSynchro.getDataSyncListener(this.synchro).onRouteUploadComplete();
      }
      return;
    case 1009: 
      if (TencentLocusSynchro.getDataSyncListener(this.synchro) != null) {
        TencentLocusSynchro.getDataSyncListener(this.synchro).onLocationUploadFailed(TencentLocusSynchro.getUploadError(this.synchro));
      }
      return;
    case 1010: 
      if (TencentLocusSynchro.getDataSyncListener(this.synchro) != null) {
        TencentLocusSynchro.getDataSyncListener(this.synchro).onLocationUploadComplete();
      }
      break;
    }
  }
}
