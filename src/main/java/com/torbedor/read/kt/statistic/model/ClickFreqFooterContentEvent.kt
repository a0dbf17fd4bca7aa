/*
 * Builds the click event for the footer entry on the freq page, with fixed defaults for the block,
 * position and window fields and the event time taken at construction.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

/**
 * click_freq_footer_content
 **/
class ClickFreqFooterContentEvent(contentStr: String?, actId: String?) : EventModel() {
    val block_id = "none" //展示位置在content模块内的位置id
    val block_type = "bottom"
    val block_number: String = "bottom"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String


    init {
        eventName = "click_freq_footer_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        // fallbackIfEmpty replaces an empty text with "none", and the result fills both block and
        // the content name.
        val showTextNonNull = StringUtils.fallbackIfEmpty(contentStr, "none")
        block = showTextNonNull
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // actId gets the same fallback and becomes the content id, and the type is fixed to
        // cash_pull_new.
        content = ContentParam.toJsonStr(
            ContentParam(
                showTextNonNull,
                0,
                StringUtils.fallbackIfEmpty(actId, "none"),
                "cash_pull_new"
            )
        )
    }

}
