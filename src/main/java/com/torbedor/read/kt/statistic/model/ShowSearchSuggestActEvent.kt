/*
 * Builds the analytics event for a search suggestion activity being shown. The init block fills
 * the inherited EventModel fields and this class's own fixed block, position and window fields. It
 * picks the page labels and the arrive key from pageType, which is one of the companion constants.
 * Construction reads ActivityStack.getPreciseTime, so event_time is the moment the object is
 * created.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ShowSearchSuggestActEvent @JvmOverloads constructor(
    searchWord: String?,
    actId: String?,
    pageType: Int
) : EventModel() {
    val block_id = "search"
    val block_type = "search"
    val block_number = 1.toString()
    val position_id = "none"
    val position_type = "none"

    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val content: String

    init {
        eventName = "get_search_suggest_activity_content"
        // Only page_freq (0) gives the freq labels. Any other value, including an unknown code, is
        // labelled as search.
        page = if (pageType == page_freq) "书城" else "搜索"
        page_type = if (pageType == page_freq) "freq" else "search"
        page_key = "none"
        page_number = 1.toString()

        // showText feeds both block and the content JSON, so the two always carry the same text.
        val showText = StringUtils.fallbackIfEmpty(searchWord, "none")
        block = showText
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrive key comes from the page the suggestion is shown on
        page_arrive_key = when (pageType) {
            page_search_default -> {
                SearchEventModel.s_page_arrive_key
            }
            page_search_result -> {
                SearchResultEventModel.s_page_arrive_key
            }
            else -> {
                EnterBookMallEventModel.s_page_arrive_key
            }
        }
        // The content JSON uses number 0, actId (with a "none" fallback) and a fixed type tag.
        content = ContentParam.toJsonStr(ContentParam(showText, 0, StringUtils.fallbackIfEmpty(actId, "none"), "cash_pull_new"))
    }

    companion object {
        const val page_freq = 0

        const val page_search_default = 1

        const val page_search_result = 2
    }
}
