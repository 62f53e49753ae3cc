package com.tencent.map.locussynchro;

import locus.core.sdk.base.log.LogUtil;
import locus.core.sdk.base.net.NetManager;
import locus.core.sdk.base.net.NetResult;

/**
 * Handles the config request result. A failure is only logged, and frequency settings are parsed
 * only from successful results.
 */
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
    LogUtil.log("TencentLocusSynchro", 1, "doGetConfigTask result : " + result.isSuccess());
    if (result.isSuccess()) {
      TencentLocusSynchro.parseFreqConfigFor(this.synchro, result.data);
    }
  }
}
