/*
 * Builds the JSON bodies for config, location pull, location push and route push. Each starts from
 * base, which adds the device and role; putOrder adds the order's fields when there is one, and
 * the timed bodies stamp time with the caller's offset. Any JSONException is rethrown unchecked,
 * so callers get a built body or an exception, never null.
 */
package com.tencent.map.locussynchro.util;

import android.content.Context;

import com.tencent.map.locussynchro.TencentLocusSynchro;
import com.tencent.map.locussynchro.model.Order;
import com.tencent.map.locussynchro.model.PassengerSynchroOptions;
import com.tencent.map.locussynchro.model.SynchroLocation;
import com.tencent.map.locussynchro.model.SynchroOptions;
import com.tencent.map.locussynchro.model.TrafficItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON bodies of the sync server's requests. Every body names the device and its role; times
 * are in server time (local time plus the offset the config reply gave).
 */
public class RequestBuilder {

  /**
   * Only PassengerSynchroOptions gives "passenger"; the base class, any other subclass and null
   * give "driver".
   */
  private static JSONObject base(Context context, SynchroOptions options) throws JSONException {
    JSONObject json = new JSONObject();
    json.put("device_id", TencentLocusSynchro.getDeviceId());
    json.put("role", options instanceof PassengerSynchroOptions ? "passenger" : "driver");
    return json;
  }

  private static void putOrder(JSONObject json, Order order) throws JSONException {
    // A null order leaves its keys out rather than writing nulls.
    if (order != null) {
      json.put("order_id", order.getOrderId());
      json.put("order_status", order.getOrderStatus());
      json.put("route_id", order.getRouteId());
      json.put("left_distance", order.getLeftDistance());
      json.put("left_time", order.getLeftTime());
      json.put("driver_status", order.getDriverStatus());
    }
  }

  public static JSONObject buildConfigJson(Context context, SynchroOptions options) {
    try {
      JSONObject json = base(context, options);
      json.put("app", SystemInfoUtil.getAppInfo(context));
      json.put("system", SystemInfoUtil.getSystemInfo());
      return json;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Asks for the order's latest state, route and the points from startTime (server seconds) on.
   */
  public static JSONObject buildPullLocationJson(Context context, SynchroOptions options, Order order, int startTime, long timeOffset) {
    try {
      JSONObject json = base(context, options);
      putOrder(json, order);
      json.put("start_time", startTime);
      // Milliseconds shifted by the offset, e.g. local 1,000,000 with offset -500 gives 999,500,
      // while start_time stays in seconds.
      json.put("time", System.currentTimeMillis() + timeOffset);
      return json;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * One entry per location, each with the order it was taken for (the lists are index-aligned).
   */
  public static JSONObject buildPushLocationJson(Context context, SynchroOptions options, ArrayList<SynchroLocation> locations,
      ArrayList<Order> orders, long timeOffset) {
    try {
      JSONObject json = base(context, options);
      JSONArray points = new JSONArray();
      for (int i = 0; i < locations.size(); i++) {
        SynchroLocation location = locations.get(i);
        JSONObject point = new JSONObject();
        // orders must hold at least as many entries as locations; a null entry leaves that point
        // without order fields.
        putOrder(point, orders.get(i));
        point.put("lat", location.getLatitude());
        point.put("lng", location.getLongitude());
        // The point's own time is sent unshifted, unlike the body's time below.
        point.put("time", location.getTime());
        point.put("accuracy", location.getAccuracy());
        point.put("direction", location.getDirection());
        point.put("velocity", location.getVelocity());
        point.put("altitude", location.getAltitude());
        point.put("provider", location.getProvider());
        points.put(point);
      }
      json.put("points", points);
      json.put("time", System.currentTimeMillis() + timeOffset);
      return json;
    } catch (JSONException e) {
      // put rejects a NaN or infinite number, e.g. a location with NaN altitude, and that
      // JSONException surfaces here unchecked.
      throw new IllegalStateException(e);
    }
  }

  public static JSONObject buildPushRouteJson(Context context, SynchroOptions options, String routeId, String routePoints,
      Order order, long timeOffset, ArrayList<TrafficItem> trafficItems) {
    try {
      JSONObject json = base(context, options);
      putOrder(json, order);
      // Written after putOrder, so this routeId replaces the order's route_id.
      json.put("route_id", routeId);
      // The points go as one string, such as RoutePointsUtil.encode makes, not as an array.
      json.put("points", routePoints);
      JSONArray traffic = new JSONArray();
      // A null list still yields an empty traffic array, so the key is always present.
      if (trafficItems != null) {
        for (TrafficItem item : trafficItems) {
          // from, to and status are the names ResponseParser.parseRoute reads back.
          traffic.put(new JSONObject().put("from", item.fromIndex).put("to", item.toIndex).put("status", item.status));
        }
      }
      json.put("traffic", traffic);
      json.put("time", System.currentTimeMillis() + timeOffset);
      return json;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
