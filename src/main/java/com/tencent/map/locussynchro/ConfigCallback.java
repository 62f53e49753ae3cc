/*
 * Receives the network result of the config request and, only when it succeeded, passes the
 * response data to the synchro object's frequency-config parser; a failure is logged and nothing
 * else happens.
 */
package com.tencent.map.locussynchro;

import sdk.nav.base.util.log.Logger;
import locus.core.sdk.base.net.NetManager;
import locus.core.sdk.base.net.NetResult;

public class ConfigCallback
  implements NetManager.NetCallback
{
  public final TencentLocusSynchro synchro;
  
  public ConfigCallback(TencentLocusSynchro synchro)
  {
    this.synchro = synchro;
  }
  
  @Override
  public void onNetResult(int requestType, NetResult result)
  {
    Logger.log("TencentLocusSynchro", 1, "doGetConfigTask result : " + result.isSuccess());
    if (result.isSuccess()) {
      TencentLocusSynchro.parseFreqConfig(this.synchro, result.data);
    }
  }
}
