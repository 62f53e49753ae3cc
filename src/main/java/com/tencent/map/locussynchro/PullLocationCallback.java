/*
 * Handles the result of the location pull request. On success the response data goes to the
 * synchro object's sync-response parser and is then logged. On failure only log lines are written.
 */
package com.tencent.map.locussynchro;

import android.util.Log;

import sdk.nav.base.util.log.Logger;
import locus.core.sdk.base.net.NetManager;
import locus.core.sdk.base.net.NetResult;

public class PullLocationCallback
  implements NetManager.NetCallback
{
  public final TencentLocusSynchro synchro;
  
  public PullLocationCallback(TencentLocusSynchro synchro)
  {
    this.synchro = synchro;
  }
  
  @Override
  public void onNetResult(int requestType, NetResult result)
  {
    Logger.log("TencentLocusSynchro", 1, "doPullLocationTask result : " + result.isSuccess());
    if (result.isSuccess())
    {
      TencentLocusSynchro.parseSyncResponse(this.synchro, result.data);
      Log.d("locationsys", "pull定位点成功,result ： " + result.data);
      return;
    }
    // Reached only when isSuccess is false; nothing is parsed, retried or changed here.
    Log.d("locationsys", "网络断开 doPullLocationTask 错误");
  }
}
