/*
 * Disposes both Rx subscriptions kept on MyApplication; ?. skips whichever is already null, and
 * clearing the fields makes a repeated call do nothing.
 */
package com.bralera.ynn.driver.module

import com.bralera.ynn.driver.MyApplication

/**
 * Stops what outlives the activities (the order polls kept on MyApplication) before the app exits.
 */
object AppCleaner {
    fun clear() {
        MyApplication.firstCache?.dispose()
        MyApplication.secondCache?.dispose()
        MyApplication.firstCache = null
        MyApplication.secondCache = null
    }
}
