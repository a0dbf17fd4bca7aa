/*
 * Records entry into the ranking page, with position fixed to "none" and no event_time set in
 * init. block_type and block_id start empty. setPageArriveKey refreshes the shared key and copies
 * it into this instance.
 */
package com.torbedor.read.kt.statistic.model

class EnterRankingModel : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    var block_type = ""
    var block_id = ""
    var is_page_show_event = "1"

    init {
        eventName = "enter_ranking_page"
        page_type = "ranking"
        position = "none"
        is_page_show_event = "1"

    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
