/*
 * Builds the ad_max_hide event for a dismissed ad. It passes the ad type to the block helpers and
 * the nullable placement to the position helpers.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import app.kit.ActivityStack

class AdMaxHide(adUnit: String, adType: String,adPlacement: String?,maxAd: MaxAd?):AbsAdMaxBase() {
    init {
        eventName = "ad_max_hide"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // Without a MaxAd, content keeps its empty default. Otherwise the network name and
        // placement are joined by __, and the request latency is narrowed to Int next to the
        // revenue and its precision.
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
