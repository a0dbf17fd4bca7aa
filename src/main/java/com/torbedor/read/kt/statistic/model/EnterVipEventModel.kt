/*
 * Records entry into the VIP page. It takes its page number from the caller's position and its
 * source from fromPage, which defaults to FROM_OTHER. init reuses the current shared arrive key
 * instead of refreshing it. page_arrive_key therefore matches whatever setPageArriveKey or class
 * loading last stored.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Vip 页面打点
 * @param positionInt 页面序号
 * @param fromPage 来源页面
 */
class EnterVipEventModel(positionInt: Int, fromPage: String = FROM_OTHER) : EventModel() {

    /**
     * 标记上一个页面是什么
     */
    var fromPage: String = fromPage

    companion object {
        var
         s_page_arrive_key: String = System.currentTimeMillis().toString()

        const val FROM_OTHER: String = "other"
        const val FROM_TAB: String = "tab"
        const val FROM_BOOK_SHELF: String = "bookshelf"
        const val FROM_BOOK_STORE: String = "freq"
        const val FROM_READING: String = "reading"
        const val FROM_MINE: String = "mine"
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    val block_id: String = "none"

    val block_type: String = "none"

    val block_number: String = "1"

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so
     * fromPage and the block fields are already set when this block reads them. Keep this block
     * below them.
     */
    init {
        eventName = "enter_vip_page"
        page = "VIP"
        page_type = "vip"
        page_key = "none"
        // For example, positionInt 3 gives page_number "3".
        page_number = positionInt.toString()
        block = "none"
        from_page = this.fromPage
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = s_page_arrive_key
    }
}
