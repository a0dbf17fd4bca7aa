/*
 * ad_max_load event built from the unit and type, plus a placement that defaults to null; content
 * is left empty.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdMaxLoad(adUnit: String, adType: String,adPlacement: String?=null):AbsAdMaxBase() {
    init {
        eventName = "ad_max_load"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
    }
}
