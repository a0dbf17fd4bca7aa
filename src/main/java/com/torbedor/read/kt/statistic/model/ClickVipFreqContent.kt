/*
 * Models a click on content in the VIP page. init fills in defaults, and the companion factory
 * then overwrites page, block and from-page fields from optional parameter objects. Any parameter
 * object that is null leaves its defaults in place.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

open class ClickVipFreqContent() : EventModel() {

    var block_id: String = ""
    var block_number: String = ""
    var content: String? = ""
    var block_type: String = ""
    var position_type: String? = null
    var position_id: String? = null
    companion object {
        /**
         * Every factory call sets this to true, and nothing in this class resets it.
         */
        var onClick = false
        const val CONTENT_ID = "content_id"
        const val CONTENT_NAME = "content"
        const val CONTENT_NUMBER = "content_number"
        const val CONTENT_TYPE = "content_type"

        fun getClickFreqContent(pageEvent: PageEventParam?, blockEvent: BlockEventParam?, fromPage: FromPageParam?, content: ContentParam?): ClickVipFreqContent {
            onClick = true
            val event = ClickVipFreqContent()
            pageEvent?.apply {
                event.page_type = this.page_type
                event.page_key = this.page_key ?: ""
                event.page = this.page ?: ""
                // Shifts the page number up by one, so a page_number of 0 is sent as "1".
                event.page_number = (this.page_number + 1).toString()
            }
            blockEvent?.apply {
                event.block_id = this.block_id ?: ""
                event.block_number = (this.block_number + 1).toString()
                event.block_type = this.block_type ?: ""
                // Replaces the "none" block set in init; a null block becomes an empty string
                // instead.
                event.block = this.block ?: ""
            }
            fromPage?.apply {
                event.from_page = this.fromPage ?: ""
                event.from_page_key = this.fromPageKey ?: ""
                event.from_page_type = this.fromPageType ?: ""
            }
            // Serialized even when content is null; what toJsonStr returns in that case is decided
            // by ContentParam.
            event.content = ContentParam.toJsonStr(content)
            event.page_arrive_key = EnterVipEventModel.s_page_arrive_key
            return event
        }
    }

    init {

        eventName = "click_vip_content"
        page_type = "vip"
        page = "VIP"
        pointId = "965"

        block = "none"
        position = "none"
        position_type = "none"
        position_id = "none"

        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = EnterVipEventModel.s_page_arrive_key

    }
}
