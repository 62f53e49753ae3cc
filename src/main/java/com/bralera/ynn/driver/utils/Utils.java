/*
 * Reports whether an Activity can no longer be used: it is null, finishing or, from API 17 where
 * isDestroyed exists, already destroyed.
 */
package com.bralera.ynn.driver.utils;

import android.app.Activity;
import android.os.Build;

public class Utils {
    public static boolean isDestroy(Activity activity) {
        if (activity == null ||
                activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))
            return true;

        return false;
    }
}
