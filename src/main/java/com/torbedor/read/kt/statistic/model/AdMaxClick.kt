/*
 * Builds the ad_max_click event from the ad unit, the ad type, an optional placement and the
 * clicked MaxAd. The ad type goes to the block helpers and the placement to the position helpers.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import app.kit.ActivityStack

class AdMaxClick(adUnit: String, adType: String,adPlacement: String?,maxAd: MaxAd?):AbsAdMaxBase() {
    init {
        eventName = "ad_max_click"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // Content is set only when a MaxAd is given. The network name and network placement are
        // joined with a double underscore, e.g. name X and placement 12 give X__12, followed by
        // latency as Int, revenue and its precision.
        maxAd?.let { maxAd ->
            // 说明信息
            val ad_id = maxAd.getNetworkName()
            val join_id = maxAd.getNetworkPlacement()
            this.content = ContentParam.toJsonStr(
                ContentParam(
                    ad_id + "__" + join_id,
                    maxAd.requestLatencyMillis.toInt(),
                    maxAd.revenue.toString(),
                    maxAd.revenuePrecision
                )
            )
        }
    }
}
