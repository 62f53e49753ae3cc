/*
 * Describes the app by package name and version name, and the device by OS release, API level,
 * maker and model, as one-line strings.
 */
package com.tencent.map.locussynchro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The app and the system, as the log heads them.
 */
public class SystemInfoUtil {

  public static String getAppInfo(Context context) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return context.getPackageName() + " " + info.versionName;
    } catch (Exception e) {
      // If the package info cannot be read, the name stands alone.
      return context.getPackageName();
    }
  }

  public static String getSystemInfo() {
    return "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ") " + Build.MANUFACTURER + " " + Build.MODEL;
  }
}
