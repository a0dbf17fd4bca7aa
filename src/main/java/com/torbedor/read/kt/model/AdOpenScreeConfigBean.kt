package com.torbedor.read.kt.model

/**
 * The launch-screen ad settings (/ad open-screen config): how many times a day it shows, the
 * warm-start interval (s), how long it shows (s), the Google ad's load timeout (s) and its unit id.
 */
data class AdOpenScreeConfigBean(
    var displayCount: Int = 0,
    var hotStartLimitTime: Int = 0,
    var displayTime: Int = 0,
    var openScreenTimeOut: Int = 0,
    var google_adId_android: String? = null
)
