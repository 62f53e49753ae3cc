/*
 * Resolves string resources through the application context returned by
 * MyApplication.getInstance(), with an overload that fills the resource's format placeholders from
 * the given arguments.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;

import com.bralera.ynn.driver.MyApplication;

public class CodeUtil {
    public static String getStringFromResource(int id) {
        Context context = MyApplication.getInstance();
        String value = context.getString(id);
        return value;
    }
    public static String getStringFromResource(int id, Object... formatArgs) {
        Context context = MyApplication.getInstance();
        String value = context.getString(id, formatArgs);
        return value;
    }

}
