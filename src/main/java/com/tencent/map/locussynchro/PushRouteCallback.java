/*
 * Handles the result of the route upload request: a successful response is handed to the synchro
 * object's push-route response handler and logged, while a failed one is only logged.
 */
package com.tencent.map.locussynchro;

import android.util.Log;

import sdk.nav.base.util.log.Logger;
import locus.core.sdk.base.net.NetManager;
import locus.core.sdk.base.net.NetResult;

public class PushRouteCallback
  implements NetManager.NetCallback
{
  public final TencentLocusSynchro synchro;
  
  public PushRouteCallback(TencentLocusSynchro synchro)
  {
    this.synchro = synchro;
  }
  
  @Override
  public void onNetResult(int requestType, NetResult result)
  {
    Logger.log("TencentLocusSynchro", 1, "doPushRouteTask result : " + result.isSuccess());
    // Unlike the pull callback, a failure here writes no extra log line.
    if (result.isSuccess())
    {
      TencentLocusSynchro.dealPushRouteResponse(this.synchro, result.data);
      Log.d("locationsys", "上传路线成功,result ： " + result.data);
    }
  }
}
