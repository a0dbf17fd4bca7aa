/*
 * Describes the welfare page's mid banner as an analytics event in two ways. The constructor
 * builds an EventModel with the banner URL and id. The companion function instead attaches the
 * same kind of fields to a View through ExposureTracker.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import app.kit.ActivityStack
import app.statistic.ExposureTracker

class ShowWelfareBannerEventModel (url: String, bannerId: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null
    var content: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        block_id = "mid_banner"
        block_type = "ad"
        page_key = "none"
        page = "福利页"
        block_number = "2"
        // url fills the text slot and bannerId the id slot, with number 0 and the banner type tag.
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner"))
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    companion object {
        /**
         * Needs no model instance. It tags the view so that the exposure is reported by
         * ExposureTracker instead of by this class.
         */
        fun traceExposeWelfareBannerEventMode(
            view: View,
            url: String?,
            bannerId: String,
            fromPageParam: FromPageParam? = null
        ) {
            // The mark uses the same event name as the constructor, so both paths report under
            // get_welfare_content.
            ExposureTracker.markExposure(view, "get_welfare_content")
            // Arguments alternate key and value, so adding a field means adding a pair. When
            // fromPageParam is null, the three from_page fields become empty strings.
            ExposureTracker.setProperties(view, "page_type", "welfare_v2",
                "page_key", "none",
                "page", "福利页",
                "page_number", "1",
                "block", "Mid Banner",
                "block_id", "mid_banner",
                "block_type", "ad",
                "block_number", "2",
                "position", "none",
                "page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
                "content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1",
            )
        }
    }
}
