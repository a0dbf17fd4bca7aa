/*
 * Builds the event for entering the search result page. It uses the same shared arrive-key scheme
 * as SearchEventModel and adds fields that describe the search.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class SearchResultEventModel:EventModel{
    constructor() : super() {
        eventName = "enter_search_result_page"
        page = "search_result"
        page_type = "search"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }
    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    /**
     * Defaults are no result and "none" for the word and the word type; these are public vars that
     * callers may overwrite.
     */
    var is_result = false
    var search_word_type: String? = "none"
    var search_word: String? = "none"
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }
    override fun isPageShowEvent(): Boolean {
        return true
    }

}
