/*
 * Turns the pieces of a pull reply into model objects: a route with decoded points and traffic, an
 * order, and a list of locations. Each reads with opt getters, so a missing key yields a default
 * instead of an exception.
 */
package com.tencent.map.locussynchro.util;

import com.tencent.map.locussynchro.model.Order;
import com.tencent.map.locussynchro.model.SynchroLocation;
import com.tencent.map.locussynchro.model.SynchroRoute;
import com.tencent.map.locussynchro.model.TrafficItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the sync server's pull reply, in the names RequestBuilder writes.
 */
public class ResponseParser {

  public static SynchroRoute parseRoute(JSONObject routes) {
    SynchroRoute route = new SynchroRoute();
    // A missing route_id or points gives "", which decodes to an empty point list.
    route.setRouteId(routes.optString("route_id"));
    route.setRoutePoints(RoutePointsUtil.decode(routes.optString("points")));
    ArrayList<TrafficItem> items = new ArrayList<>();
    JSONArray traffic = routes.optJSONArray("traffic");
    // A missing traffic array leaves the list empty.
    for (int i = 0; traffic != null && i < traffic.length(); i++) {
      JSONObject item = traffic.optJSONObject(i);
      items.add(new TrafficItem(item.optInt("from"), item.optInt("to"), item.optInt("status")));
    }
    route.setTrafficItems(items);
    return route;
  }

  public static Order parseOrder(JSONObject order, JSONObject routes) {
    // order_id defaults to "-1" and the numbers to 0; the route id comes from routes, not from the
    // order.
    return new Order(order.optString("order_id", "-1"), order.optInt("order_status"), routes.optString("route_id"),
        order.optInt("left_distance"), order.optInt("left_time"), order.optInt("driver_status"));
  }

  /**
   * The points, oldest first; each carries the route it was taken on as its extra info.
   */
  public static ArrayList<SynchroLocation> parseLocations(JSONArray recents, String routeId, int syncMode) {
    ArrayList<SynchroLocation> locations = new ArrayList<>();
    for (int i = 0; i < recents.length(); i++) {
      JSONObject point = recents.optJSONObject(i);
      SynchroLocation location = new SynchroLocation();
      // Missing lat, lng, accuracy or velocity become NaN, and a missing time becomes 0.
      location.setLatitude(point.optDouble("lat"));
      location.setLongitude(point.optDouble("lng"));
      location.setTime(point.optLong("time"));
      location.setAccuracy((float) point.optDouble("accuracy"));
      // direction defaults to -1 rather than NaN.
      location.setDirection((float) point.optDouble("direction", -1));
      location.setVelocity((float) point.optDouble("velocity"));
      location.setAltitude(point.optDouble("altitude"));
      // Points without a provider count as GPS.
      location.setProvider(point.optString("provider", SynchroLocation.GPS_PROVIDER));
      location.setExtraInfo(routeId);
      locations.add(location);
    }
    return locations;
  }
}
