/*
 * Reads a boolean extra through a null-tolerant guard, so callers with no intent or an absent key
 * get their own default back.
 */
package com.bralera.ynn.driver.utils;

import android.content.Intent;

public class IntentUtils {

    /**
     * The extra, or the default when the intent or the extra is missing.
     */
    public static Boolean getBooleanExtra(Intent intent, String name, Boolean defaultValue) {
        if (intent == null || !intent.hasExtra(name)) {
            return defaultValue;
        }
        return intent.getBooleanExtra(name, defaultValue);
    }
}
