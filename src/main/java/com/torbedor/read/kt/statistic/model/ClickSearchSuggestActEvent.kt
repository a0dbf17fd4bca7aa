/*
 * Builds the analytics event for a tap on a search suggestion activity entry. Page fields come
 * from the numeric pageType, and block, position and window fields are fixed. The tapped text and
 * activity id are packed into a JSON content string, with the page arrive key of the page the tap
 * came from.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ClickSearchSuggestActEvent(contentStr: String?, actId: String?, pageType: Int) : EventModel() {
    val block_id = "search"
    val block_type = "search"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String
    init {
        eventName = "click_search_suggest_activity_content"

        //page type
        // 0 book city
        // 1 search
        // 2 search result
        page = if(pageType == 0) "书城" else "搜索"
        page_type = if(pageType == 0) "freq" else "search"
        page_key = "none"
        page_number = "1"


        val conStr =  StringUtils.fallbackIfEmpty(contentStr, "none")
        block = conStr
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = when (pageType) {
            // book city
            0 -> EnterBookMallEventModel.s_page_arrive_key
            // search
            1 -> SearchEventModel.s_page_arrive_key
            // search result
            2 -> SearchResultEventModel.s_page_arrive_key
            else -> EnterBookMallEventModel.s_page_arrive_key
        }
        // The content position is always 0, and the defaulted text serves as both block and
        // content name.
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, StringUtils.fallbackIfEmpty(actId, "none"), "cash_pull_new"))

    }
}
