/*
 * Builds an activity-entrance content record for the book mall page, taking page_key from the
 * channel id. It reports itself as a page-show event rather than a popup.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import app.kit.ActivityStack

class ShowFreqRewardedVideoEventModel(contentStr: String, contentId:String,channerId:String) : EventModel() {

    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_freq_activity_entrance_content"
        page_type = "freq"
        // An empty channel id is recorded as "none"; for example "" gives "none" and "12" stays
        // "12".
        page_key = if(TextUtils.isEmpty(channerId)) "none" else channerId
        block_id = "none"
        block_type = "none"
        block = "top"
        // Here getPreciseTime is called with 3, while most records in this package call it with no
        // argument.
        event_time = ActivityStack.getPreciseTime(3).toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        val param = ContentParam(contentStr, 0, contentId, "btn")
        content = ContentParam.toJsonStr(param)
    }
    override fun isPageShowEvent(): Boolean {
        return true
    }
}
