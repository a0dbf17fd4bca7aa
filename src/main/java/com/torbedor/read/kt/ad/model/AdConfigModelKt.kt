/*
 * Builds two hard-coded AdConfigModel instances, a test one and a default one. Each has the same
 * seven items in the same order plus an AdRequestConfig, and each call builds fresh objects. They
 * differ in the opening ad list, the values after the read_bottom list, the read_interstitial mrec
 * sort and mistouch, the request timings and the media name.
 */
package com.torbedor.read.kt.ad.model

fun getTestConfig(): AdConfigModel {
    // Only app_open has adSwitch false, so this item still has switched-on entries. Sort values
    // are not in list order: 4 comes before 3.
    val opening = AdShowConfigItem(
        "app_open", 0, "",
        0, 0, 0, 0,
        listOf(
            SupportAd("interstitial", sort = 1, adSwitch = true),
            SupportAd("app_open", sort = 2, adSwitch = false),
            SupportAd("native_manual", sort = 4, adSwitch = true),
            SupportAd("mrec", sort = 3, adSwitch = true),
        ),
        0, "", null
    )
    val favorite = AdShowConfigItem(
        "bookshelf", 0, "",
        0, 0, 0, 0,
        listOf(
            SupportAd("native_manual", sort = 1, adSwitch = true),
        ),
        0, "", null
    )
    // Differs from the default read_bottom only by the 1 and "1" after the ad list. The MisTouch
    // values (3, 50, 3, 1) are the same in both configs.
    val readBottom = AdShowConfigItem(
        "read_bottom", 0, "",
        60, 2, 0, 0,
        listOf(
            SupportAd("native_manual", sort = 1, adSwitch = true),
            SupportAd("banner", sort = 2, adSwitch = true),
        ),
        1,
        "1",
        MisTouch(
            startMisTouchCount = 3,
            percent = 50,
            misTouchFrequency = 3,
            priority = 1
        )
    )
    // Two entries share sort 1 here; the default config gives mrec sort 3.
    val interstitial = AdShowConfigItem(
        "read_interstitial", 1, "", 0, 2,
        10, 0,
        listOf(
            SupportAd("interstitial", sort = 1, adSwitch = true),
            SupportAd("native_manual", sort = 2, adSwitch = true),
            SupportAd("mrec", sort = 1, adSwitch = true),
        ), 0, "", MisTouch(
            startMisTouchCount = 3,
            percent = 50,
            misTouchFrequency = 3,
            priority = 1
        )
    )
    // This item and read_interstitial_bottom each hold a single rewarded entry followed by 5 and
    // "10". The unlock_rewarded item uses 50 and "" instead.
    val restoreChapter = AdShowConfigItem(
        "read_bottom_top_right", 1, "",
        0, 2, 0, 0,
        listOf(
            SupportAd(
                "rewarded", sort = 1, adSwitch = true
            ),
        ),
        5, "10", null
    )
    val readInterstitialBottom = AdShowConfigItem(
        "read_interstitial_bottom", 0, "",
        0, 2, 0, 0,
        listOf(
            SupportAd("rewarded", sort = 1, adSwitch = true),
        ), 5, "10", null
    )
    val unlockRewarded = AdShowConfigItem(
        "unlock_rewarded", 0, "",
        0, 0, 0, 0,
        listOf(
            SupportAd("rewarded", sort = 1, adSwitch = true),
        ), 50, "", null
    )
    // Sets all six request fields. The default config omits the last two, so they stay at 0 there.
    val request = AdRequestConfig(
        refreshAdStrategyTime = 60,
        hotStartOpenAdTimeOut = 4, coldStartOpenAdTimeOut = 5,
        hotStartShowAdTimeInterval = 30, startShowBreakTime = 2,
        appOpenDisplayTime = 10,
    )
    // Lookups take the first match, so this order matters only if two items map to the same
    // placement name.
    val adConfig = AdConfigModel(
        media = "novelpark",
        listOf(
            opening,
            favorite,
            readBottom,
            interstitial,
            restoreChapter,
            readInterstitialBottom, unlockRewarded
        ), request
    )
    return adConfig
}

/**
 * Uses the same seven placements as getTestConfig, but its opening item lists only interstitial
 * and a switched-off app_open.
 */
fun getDefaultConfig(): AdConfigModel {
    val opening = AdShowConfigItem(
        "app_open", 0, "",
        0, 0, 0, 0,
        listOf(
            SupportAd("interstitial", sort = 1, adSwitch = true),
            SupportAd("app_open", sort = 2, adSwitch = false),
        ),
        0, "", null
    )
    val favorite = AdShowConfigItem(
        "bookshelf", 0, "",
        0, 0, 0, 0,
        listOf(
            SupportAd("native_manual", sort = 1, adSwitch = true),
        ),
        0, "", null
    )

    val readBottom = AdShowConfigItem(
        "read_bottom", 0, "",
        60, 2, 0, 0,
        listOf(
            SupportAd("native_manual", sort = 1, adSwitch = true),
            SupportAd("banner", sort = 2, adSwitch = true),
        ),
        0, "",
        MisTouch(
            startMisTouchCount = 3,
            percent = 50,
            misTouchFrequency = 3,
            priority = 1
        )
    )
    // Mistouch here starts at count 1, with frequency 1 and priority 2, where the test config uses
    // 3, 3 and 1.
    val interstitial = AdShowConfigItem(
        "read_interstitial", 1, "", 0, 2,
        10, 0,
        listOf(
            SupportAd("interstitial", sort = 1, adSwitch = true),
            SupportAd("native_manual", sort = 2, adSwitch = true),
            SupportAd("mrec", sort = 3, adSwitch = true),
        ), 0, "", MisTouch(
            startMisTouchCount = 1,
            percent = 50,
            misTouchFrequency = 1,
            priority = 2
        )
    )
    val restoreChapter = AdShowConfigItem(
        "read_bottom_top_right", 1, "",
        0, 2, 0, 0,
        listOf(
            SupportAd(
                "rewarded", sort = 1, adSwitch = true
            ),
        ),
        5, "10", null
    )
    val readInterstitialBottom = AdShowConfigItem(
        "read_interstitial_bottom", 0, "",
        0, 2, 0, 0,
        listOf(
            SupportAd("rewarded", sort = 1, adSwitch = true),
        ), 5, "10", null
    )
    val unlockRewarded = AdShowConfigItem(
        "unlock_rewarded", 0, "",
        0, 0, 0, 0,
        listOf(
            SupportAd("rewarded", sort = 1, adSwitch = true),
        ), 50, "", null
    )
    // startShowBreakTime and appOpenDisplayTime are left out, so they take their default of 0.
    val request = AdRequestConfig(
        refreshAdStrategyTime = 60,
        hotStartOpenAdTimeOut = 2, coldStartOpenAdTimeOut = 5,
        hotStartShowAdTimeInterval = 120
    )
    val adConfig = AdConfigModel(
        media = "FREE_NOVEL",
        listOf(
            opening,
            favorite,
            readBottom,
            interstitial,
            restoreChapter,
            readInterstitialBottom, unlockRewarded
        ), request
    )
    return adConfig
}
