/*
 * Builds the ad_max_show_time event, recording how long a show attempt took, with the same block
 * and position mapping as the other Max events.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdMaxShowTime(
    adUnit: String,
    adType: String,
    adPlacement: String?,
    millTime: Long,
    isSuccess: Boolean,
    networkInfo: String
) : AbsAdMaxBase() {

    init {
        eventName = "ad_max_show_time"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Content carries the elapsed milliseconds as a string, a fixed number 0, the network
        // info, and success or failure taken from isSuccess.
        content = ContentParam.toJsonStr(ContentParam(millTime.toString(), 0, networkInfo, if (isSuccess) "success" else "failure"))
    }
}
