/*
 * Models a popup window click; init fills only the event name, page type, time and point id, so
 * callers set the window fields and content JSON after building it.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import android.text.TextUtils as StringUtils

/**
 * 描述: 弹窗导致的
 */
class ClickWindowEventModel : EventModel() {
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""
    var content: String = ""

    /**
     * Returns false only when content holds the exact text "content":"close", which
     * ContentParam.toJsonStr writes for CONTENT_CLOSE; a space after the colon would not match.
     */
    override fun isPageShowEvent(): Boolean {
            // 当点击内容为关闭弹窗时，不进行页面统计计数
            return if (!StringUtils.isEmpty(content)
                && content.contains("\"content\":\"close\"")
            ) {
                false
            } else true
        }

    init {
        eventName = "click_window"
        page_type = "popup_window"
        event_time = ActivityStack.getPreciseTime().toString()
        pointId = "969"
    }
}
