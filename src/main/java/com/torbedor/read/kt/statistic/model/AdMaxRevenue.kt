/*
 * Builds the ad_max_revenue event for a paid ad impression, mapping the ad type to block fields
 * and the placement to position fields.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import app.kit.ActivityStack

class AdMaxRevenue(adUnit: String, adType: String,adPlacement: String?,maxAd: MaxAd?):AbsAdMaxBase() {
    init {
        eventName = "ad_max_revenue"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // A null MaxAd leaves content empty. Otherwise the revenue and its precision land in the
        // last two slots, behind the name__placement id and the Int latency.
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
