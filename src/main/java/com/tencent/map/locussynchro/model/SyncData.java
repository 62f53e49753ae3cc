/*
 * Bundle of route, recent locations and order that is handed to the data sync listener as one
 * update. Its fields start null, and the setters store the given references without copying them.
 */
package com.tencent.map.locussynchro.model;

import java.util.ArrayList;

public class SyncData
{
  public ArrayList<SynchroLocation> locations;
  public Order order;
  public SynchroRoute route;
  
  public ArrayList<SynchroLocation> getLocations()
  {
    return this.locations;
  }
  
  public Order getOrder()
  {
    return this.order;
  }
  
  public SynchroRoute getRoute()
  {
    return this.route;
  }
  
  public void setLocations(ArrayList<SynchroLocation> locations)
  {
    this.locations = locations;
  }
  
  public void setOrder(Order order)
  {
    this.order = order;
  }
  
  public void setRoute(SynchroRoute route)
  {
    this.route = route;
  }
}
