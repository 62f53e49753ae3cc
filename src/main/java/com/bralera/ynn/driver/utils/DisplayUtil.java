/*
 * Static helpers that convert dp and read the status bar and screen sizes in pixels.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtil {

    /**
     * Uses the system resources' metrics, so no Context is needed; 16 dp at density 2.0 gives 32.0
     * px.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when
        // nothing is found, and so does this.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Screen width and height in pixels.
     */
    public static int[] getDeviceWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
