/*
 * Reads this app's own package data from PackageManager (version code, first-install and
 * last-update times) and checks the running SDK level against fixed API levels. Each package
 * lookup falls back to 0 when the info can't be read.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import timber.log.Timber;

public final class VersionUtil {
    /**
     * Returns 0 for a null context, a failed lookup (logged through Timber) or a negative code.
     * Being static synchronized, concurrent callers run one at a time.
     */
    public static synchronized int getVersionCode(final Context context) {
        if (context == null) {
            return 0;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null && packageInfo.versionCode >= 0) {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return 0;
    }

    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = 0;
        String packageName = context.getPackageName();
        try {
            // Milliseconds since the epoch; stays 0 if the lookup throws.
            firstInstallTime = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {
        long lastUpdateTime = 0;
        String packageName = context.getPackageName();
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    public static boolean isFirstInstall(Context context) {
        // True when the app has not been updated since it was installed, because both times are
        // then the same millisecond. If both lookups fail, both are 0, so this also yields true.
        return getFirstInstallTime(context) == getLastUpdateTime(context);
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean hasN_MR1() {
        return Build.VERSION.SDK_INT >= 25;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
