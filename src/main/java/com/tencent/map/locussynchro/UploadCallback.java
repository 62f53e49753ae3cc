/*
 * Keeps the location list and route-point list sent in one upload request. When the network result
 * arrives, it passes them to the synchro object's push-location handler together with the result,
 * whether the request succeeded or failed.
 */
package com.tencent.map.locussynchro;

import java.util.ArrayList;

import locus.core.sdk.base.net.NetManager;
import locus.core.sdk.base.net.NetResult;

public class UploadCallback
  implements NetManager.NetCallback
{
  public final TencentLocusSynchro synchro;
  /**
   * Raw ArrayList types, so the element types are not checked here; they are whatever the caller
   * passed in.
   */
  public final ArrayList locations;
  public final ArrayList routePoints;
  
  public UploadCallback(TencentLocusSynchro synchro, ArrayList locations, ArrayList routePoints)
  {
    this.synchro = synchro;
    this.locations = locations;
    this.routePoints = routePoints;
  }
  
  @Override
  public void onNetResult(int requestType, NetResult result)
  {
    TencentLocusSynchro.handlePushLocationResult(this.synchro, result, this.locations, this.routePoints);
  }
}
