/*
 * Builds the tracking data for the invite banner in the middle of the welfare page in two ways: as
 * an EventModel whose init fills fixed page and block fields plus a JSON content string, and
 * through a companion helper that tags a View with ExposureTracker using the same values as
 * key/value pairs. Both read WelfareHomeEventModel.s_page_arrive_key at the moment they run. The
 * model always reports content_id "invite_code". The helper picks that id from isCashType and also
 * sends the from-page fields, position, is_page_show_event and log_version.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import app.kit.ActivityStack
import app.statistic.ExposureTracker

class EnterWelfareInviteBannerEventModel : EventModel() {

    var block_id: String? = null

    var block_type: String? = null

    var block_number: String? = null

    var content: String? = null

    init {
        eventName = "get_welfare_content"
        page = "福利页"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block = "Mid Banner"
        block_id = "mid_banner"
        block_type = "ad"
        block_number = "2"
        // Content is a JSON string built by ContentParam, not a nested object, so the banner id
        // travels as text inside this one field.
        content = ContentParam.toJsonStr(ContentParam("none", 0, content_id = "invite_code", content_type = "banner"))

        // The timestamp is taken when the model is constructed, not when it is sent.
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }


    companion object {
        /**
         * With a null fromPageParam the three from-page properties are sent as empty strings
         * rather than "none".
         */
        fun traceExposeWelfareBannerEventMode(view: View, fromPageParam: FromPageParam? = null, isCashType: Boolean) {
            ExposureTracker.markExposure(view, "get_welfare_content")
            ExposureTracker.setProperties(
                view,
                "page", "福利页",
                "page_type", "welfare_v2",
                "page_key", "none",
                "page_number", "1",
                "block", "Mid Banner",
                "block_id", "mid_banner",
                "block_type", "ad",
                "block_number", "2",
                "position", "none",
                "page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
                "content", ContentParam.toJsonStr(ContentParam("none", 0, content_id = if (isCashType) "cash_invite_code" else "invite_code", content_type = "banner")),
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1",
            )
        }
    }
}
