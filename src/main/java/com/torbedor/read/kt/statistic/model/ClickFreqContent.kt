/*
 * Builds click_freq_content events for the page of type freq. The companion factory creates an
 * instance, whose initializer sets fixed defaults and the event time. The factory then copies in
 * page, block and source fields from each optional parameter object that is non-null. Any
 * parameter left null keeps the initializer's defaults. The content JSON and
 * EnterBookMallEventModel's page_arrive_key are set on every call, and the factory also raises the
 * shared onClick flag.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

open class ClickFreqContent : EventModel() {
    companion object {
        const val CONTENT_NAME = "content" //名称
        const val CONTENT_NUMBER = "content_number" //顺序
        const val CONTENT_ID = "content_id" //内容id
        const val CONTENT_TYPE = "content_type" //内容类型

        /**
         * Shared by all instances; the factory sets it to true on every call, and nothing shown
         * resets it.
         */
        var onClick = false
        fun getClickFreqContent(
            pageParam: PageEventParam?,
            cellParam: BlockEventParam?,
            fromParam: FromPageParam?,
            contentParam: ContentParam?,
        ): ClickFreqContent {
            onClick = true

            val clickFreqContentEvent = ClickFreqContent()
            if (pageParam != null) {
                clickFreqContentEvent.page_type = pageParam.page_type
                clickFreqContentEvent.page_key = pageParam.page_key ?: ""
                clickFreqContentEvent.page = pageParam.page ?: ""
                // The index is shifted by one, so a page_number of 0 is reported as "1".
                clickFreqContentEvent.page_number = (pageParam.page_number + 1).toString()
            }

            if (cellParam != null) {
                clickFreqContentEvent.block_id = cellParam.block_id ?: ""
                // Uses the same shift as page_number, so a block_number of 2 is reported as "3".
                clickFreqContentEvent.block_number = (cellParam.block_number + 1).toString()
                clickFreqContentEvent.block_type = cellParam.block_type ?: ""
                clickFreqContentEvent.block = cellParam.block ?: ""
            }

            if (fromParam != null) {
                clickFreqContentEvent.from_page = fromParam.fromPage ?: ""
                clickFreqContentEvent.from_page_key = fromParam.fromPageKey ?: ""
                clickFreqContentEvent.from_page_type = fromParam.fromPageType ?: ""
            }

            // This runs even when contentParam is null, because toJsonStr takes a nullable
            // argument.
            clickFreqContentEvent.content = ContentParam.toJsonStr(contentParam)
            clickFreqContentEvent.page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
            return clickFreqContentEvent
        }
    }

    var content: String? = "" //展示内容

    var block_id: String = "" //展示位置在content模块内的位置id

    var block_number: String = "" //展示位置的顺序

    var block_type: String = ""//展示位置的类型名称

    var position_type: String? = null

    var position_id: String? = null

    init {
        eventName = "click_freq_content"
        page_type = "freq"
        pointId = "965"

        block = "none"
        position = "none"
        position_type = "none"
        position_id = "none"

        event_time = ActivityStack.getPreciseTime().toString()
    }
}
