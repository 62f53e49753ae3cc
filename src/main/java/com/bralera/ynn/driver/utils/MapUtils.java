/*
 * Builds a navigation URI for one of three map apps from a destination point and name, then hands
 * it to the system as a view intent; the shared open step turns a missing app into a short toast
 * instead of a crash.
 */
package com.bralera.ynn.driver.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Starts navigation to a point in one of the map apps, by its URI scheme.
 */
public class MapUtils {

    public static void openBaiduMap(Context context, double lat, double lng, String address) {
        // Uri.encode escapes the name so characters such as & or | in an address cannot split the
        // query.
        open(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address) + "&coord_type=gcj02&mode=driving");
    }

    public static void openGaoDeMap(Context context, double lat, double lng, String address) {
        open(context, "androidamap://route?sourceApplication=driver&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    public static void openTencent(Context context, double lat, double lng, String address) {
        open(context, "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&to=" + Uri.encode(address));
    }

    private static void open(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装该地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
