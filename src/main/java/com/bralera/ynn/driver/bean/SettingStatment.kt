/*
 * Holds one title and URL pair, both defaulting to empty strings.
 */
package com.bralera.ynn.driver.bean

data class SettingStatment(var title: String? = "",
                              var url: String? = "")
