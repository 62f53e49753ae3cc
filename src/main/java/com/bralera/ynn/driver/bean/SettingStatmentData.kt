/*
 * Wraps a nullable list of SettingStatment title and URL entries.
 */
package com.bralera.ynn.driver.bean

data class SettingStatmentData(var list: List<SettingStatment>?
)
