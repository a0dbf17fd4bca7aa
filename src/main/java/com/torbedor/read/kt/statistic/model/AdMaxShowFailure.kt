/*
 * Builds the ad_max_show_failure event from a Max ad unit, ad type and placement, mapping them to
 * block and position fields with the adTypeTo and placementTo helpers, and packs any MaxError
 * details into the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.applovin.mediation.MaxError

/**
 * 广告尝试展示失败
 */
class AdMaxShowFailure(adUnit: String, adType: String, adPlacement: String?, error: MaxError?) : AbsAdMaxBase() {

    init {
        eventName = "ad_max_show_failure"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // With a null error, content is not assigned here at all.
        error?.let {
            // Mediated network code and message are joined by a double underscore, e.g. 204 and No
            // fill give 204__No fill; latency is truncated from Long to Int.
            val layoutTime = "${it.mediatedNetworkErrorCode}__${it.mediatedNetworkErrorMessage}"
            content =
                ContentParam.toJsonStr(ContentParam(layoutTime, it.requestLatencyMillis.toInt(), it.message, it.code.toString()))
        }
    }
}
