/*
 * Builds the ad_max_loaded event once an ad has loaded. It uses the same block and position
 * mapping as the other MAX events, with a placement defaulting to null.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import app.kit.ActivityStack

class AdMaxLoaded(adUnit: String, adType: String,adPlacement: String?=null,maxAd: MaxAd?):AbsAdMaxBase() {
    init {
        eventName = "ad_max_loaded"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // Content is filled only from a non-null MaxAd: network name__network placement, then the
        // latency truncated to Int, then the revenue as text and its precision.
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
