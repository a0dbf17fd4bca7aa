package com.torbedor.read.kt.model

/**
 * The launch-screen ad settings: how often a cached ad may show a day, the hot-start interval,
 * how long the splash and Google's open ad may take (s), and Google's open ad id.
 */
data class AdOpenScreeConfigBean(
    var displayCount: Int = 0,
    var hotStartLimitTime: Int = 0,
    var displayTime: Int = 0,
    var openScreenTimeOut: Int = 0,
    var google_adId_android: String? = null
)
