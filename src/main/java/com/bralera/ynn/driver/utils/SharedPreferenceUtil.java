/*
 * Reads and writes booleans and strings in private preference files through the application
 * instance, so callers need no Context, but MyApplication must already be created.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralera.ynn.driver.MyApplication;

/**
 * Plain values in a preferences file named by the caller.
 */
public class SharedPreferenceUtil {

    private static SharedPreferences file(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return file(name).getBoolean(key, defValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        file(name).edit().putBoolean(key, value).apply();
    }

    public static String getString(String name, String key, String defValue) {
        return file(name).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        file(name).edit().putString(key, value).apply();
    }
}
