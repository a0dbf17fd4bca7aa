/*
 * Builds the get_ad_miscontact_content event for the reader page with the same fields as the click
 * event: placement as position, frequency as block_number and priority as block_type.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 误触广告内容获取打点
 */
class AdMisTouchShow(
    placement: String,
    positionType: String?,
    frequency: Int?,
    priority: Int?
) : EventModel() {
    val position_type: String? = positionType
    val block_number: Int? = frequency
    val block_type: Int? = priority

    init {
        eventName = "get_ad_miscontact_content"
        event_time = ActivityStack.getPreciseTime().toString()
        page = "阅读器"
        position = placement
        page_key = "reading"
    }
}
