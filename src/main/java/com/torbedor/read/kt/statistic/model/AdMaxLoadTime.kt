/*
 * Builds the ad_max_load_time event for one load attempt, with the usual block and position fields
 * from type and placement.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdMaxLoadTime(adUnit: String, adType: String,adPlacement: String?,millTime:Long,isSuccess:Boolean,networkInfo:String):AbsAdMaxBase() {
    init {
        eventName = "ad_max_load_time"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // 说明信息
        val ad_id = "$millTime"
        // The elapsed milliseconds become the id slot as text, e.g. 1520 gives "1520". The latency
        // slot is fixed at 0, networkInfo passes through, and isSuccess becomes success or
        // failure.
        this.content = ContentParam.toJsonStr(
            ContentParam(
                ad_id,
                0,
                networkInfo,
                if (isSuccess) "success" else "failure"
            )
        )
    }
}
