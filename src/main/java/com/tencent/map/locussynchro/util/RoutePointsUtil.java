/*
 * Encodes a point list into one string and decodes it back, so a route fits in a single JSON
 * string field.
 */
package com.tencent.map.locussynchro.util;

import com.tencent.map.locussynchro.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Route points as text: "lat,lng" pairs with six decimals, joined by ";".
 */
public class RoutePointsUtil {

  public static String encode(ArrayList<LatLng> points) {
    StringBuilder text = new StringBuilder();
    for (LatLng point : points) {
      if (text.length() > 0) {
        text.append(';');
      }
      // Locale.US keeps the decimal point a dot; a comma locale would break the split in decode.
      // E.g. (39.9042, 116.4074) gives "39.904200,116.407400".
      text.append(String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude()));
    }
    return text.toString();
  }

  public static ArrayList<LatLng> decode(String text) {
    ArrayList<LatLng> points = new ArrayList<>();
    if (text == null || text.isEmpty()) {
      return points;
    }
    for (String pair : text.split(";")) {
      String[] parts = pair.split(",");
      points.add(new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
    }
    return points;
  }
}
