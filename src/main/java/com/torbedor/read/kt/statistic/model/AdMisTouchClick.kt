/*
 * Builds the click_ad_miscontact_content event for the reader page: placement becomes position,
 * while frequency and priority are exposed under the block_number and block_type field names.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdMisTouchClick(
    placement: String,
    positionType: String?,
    frequency: Int?,
    priority: Int?
) : EventModel() {
    val position_type: String? = positionType
    val block_number: Int? = frequency
    val block_type: Int? = priority

    init {
        eventName = "click_ad_miscontact_content"
        event_time = ActivityStack.getPreciseTime().toString()
        page = "阅读器"
        position = placement
        page_key = "reading"
    }
}
