/*
 * Device identity for requests: the Android id, with an empty string in place of null, and
 * Build.MODEL.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoModel {

    /**
     * The device's Android id, which every request sends as its deviceId.
     */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }
}
