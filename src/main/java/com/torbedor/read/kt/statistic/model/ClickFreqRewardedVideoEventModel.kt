/*
 * Builds the click event for an activity entrance on the freq page; the caller passes in the
 * page_arrive_key and the channel id instead of the event reading a shared key.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import app.kit.ActivityStack

class ClickFreqRewardedVideoEventModel(
    contentStr: String,
    contentId: String, channerId: String, p_arrive_key: String
) : EventModel() {
    var content: String? = null //展示内容
    var block_id: String? = null//展示位置在content模块内的位置id
    var block_type: String? = null

    init {
        eventName = "click_freq_activity_entrance_content"
        page_type = "freq"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = p_arrive_key
        // An empty channel id is reported as "none".
        page_key = if (TextUtils.isEmpty(channerId)) "none" else channerId

        block_id = "none"
        block_type = "none"

        block = "top" //直接指定

        // The content type is fixed to btn, and contentId is kept separate from the displayed
        // text.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, "btn"))
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
