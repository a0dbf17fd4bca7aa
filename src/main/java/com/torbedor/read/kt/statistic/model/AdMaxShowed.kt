/*
 * Builds the ad_max_showed event for a displayed ad, mapping ad type and placement to block and
 * position fields as the other Max events do.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.applovin.mediation.MaxAd

class AdMaxShowed(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?): AbsAdMaxBase() {

    init {
        eventName = "ad_max_showed"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Only a non-null MaxAd fills content: network name and placement joined by a double
        // underscore, request latency truncated to Int, revenue as a string, and revenue precision
        // as the content type.
        maxAd?.let {
            content = ContentParam.toJsonStr(ContentParam(
                content = "${it.networkName}__${it.networkPlacement}",
                content_number = it.requestLatencyMillis.toInt(),
                content_id = it.revenue.toString(),
                content_type = it.revenuePrecision
                ))
        }
    }

}
