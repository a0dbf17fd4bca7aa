/*
 * Builds the analytics event for entering the mine page and works out its source tab from the
 * navigation item id passed in. The companion keeps a shared arrive key for all instances.
 * setPageArriveKey refreshes that key and copies it into this event. init does not call it.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.read.R

class EnterMineEventModel(lastPos: Int): EventModel() {

    companion object {
        /**
         * Holds a millisecond timestamp string set when the class loads. It keeps that value until
         * setPageArriveKey replaces it.
         */
        var
         s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_mine_v2_page"
        pointId = "639"
        page = "我的"
        page_type = "mine"

        // There is no else branch, so any id other than these five leaves from_page_type as it was
        // before this block. For example, R.id.home_rank gives "rankings".
        when (lastPos) {
            R.id.home_shelf -> {
                from_page_type = "bookshelf"
            }
            R.id.home_store -> {
                from_page_type = "freq"
            }
            R.id.home_welfare -> {
                from_page_type = "rewards"
            }
            R.id.home_vip -> {
                from_page_type = "vip"
            }
            R.id.home_rank -> {
                from_page_type = "rankings"
            }
        }
        page_number = "5"

        tab = "我的"

        event_time = ActivityStack.getPreciseTime().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
