/*
 * Route id with its point list and traffic items. Both lists start empty, and the getters return
 * the stored list itself, so changes made through a getter alter the route.
 */
package com.tencent.map.locussynchro.model;

import java.util.ArrayList;

public class SynchroRoute
{
  public ArrayList<TrafficItem> items = new ArrayList();
  public String routeId = "";
  public ArrayList<LatLng> routePoints = new ArrayList();
  
  public SynchroRoute() {}
  
  public String getRouteId()
  {
    return this.routeId;
  }
  
  public ArrayList<LatLng> getRoutePoints()
  {
    return this.routePoints;
  }
  
  public ArrayList<TrafficItem> getTrafficItems()
  {
    return this.items;
  }
  
  public void setRouteId(String routeId)
  {
    this.routeId = routeId;
  }
  
  public void setRoutePoints(ArrayList<LatLng> routePoints)
  {
    // Stores the given reference; passing null makes getRoutePoints return null instead of the
    // initial empty list.
    this.routePoints = routePoints;
  }
  
  public void setTrafficItems(ArrayList<TrafficItem> items)
  {
    // Same as setRoutePoints: the list is stored as given, and null replaces the initial empty
    // list.
    this.items = items;
  }
}
