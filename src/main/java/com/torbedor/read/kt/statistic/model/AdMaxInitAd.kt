/*
 * ad_max_init_ad event carrying the ad unit and the type-derived block fields; the position fields
 * and content keep their defaults.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdMaxInitAd(adUnit: String, adType: String): AbsAdMaxBase() {
    init {
        eventName = "ad_max_init_ad"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
    }
}
