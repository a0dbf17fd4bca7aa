/*
 * Builds the ad_max_load_failure event from unit, type, placement and the MaxError. Because error
 * follows a defaulted placement, callers that skip placement must pass error by name.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxError

import app.kit.ActivityStack

class AdMaxLoadFailure(adUnit: String, adType: String,adPlacement: String?=null,error: MaxError?):AbsAdMaxBase() {
    init {
        eventName = "ad_max_load_failure"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // With a null error, content stays empty. Otherwise the mediated network's error code and
        // message are joined with __, e.g. -1 and "timeout" give -1__timeout, and latency, message
        // and code fill the rest; a null message becomes the text null.
        error?.let {
            // 说明信息
            val ad_id = it.mediatedNetworkErrorCode
            val join_id = it.mediatedNetworkErrorMessage
            this.content = ContentParam.toJsonStr(
                ContentParam(
                    ad_id.toString() + "__" + join_id,
                    it.requestLatencyMillis.toInt(),
                    it.message.toString(),
                    it.code.toString()
                )
            )
        }
    }
}
