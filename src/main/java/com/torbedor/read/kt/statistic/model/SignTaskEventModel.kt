/*
 * Builds analytics data for the sign page's task blocks and, through static helpers, tags
 * on-screen Views for exposure reporting. An instance describes one task block as a
 * "get_sign_block" event, with its fixed page fields set in the init block. The companion
 * functions build no model. They hand the View to ExposureTracker with an event name and then
 * attach a flat list of key/value strings describing a banner or a task block.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import app.statistic.ExposureTracker

/**
 * taskId becomes block_id as text, name becomes block, and pos is a zero-based index turned into a
 * one-based block_number.
 */
class SignTaskEventModel(taskId: Int, name: String, pos: Int) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null


    init {
        eventName = "get_sign_block"
        page_type = "sign"
        page_key = "sign"

        page_number = "1"
        block_id = taskId.toString()
        block_type = "task"
        block = name
        page = "签到页"

        // Adds one so the first slot reads as 1, for example pos 0 gives "1" and pos 4 gives "5".
        block_number = (pos + 1).toString()
    }

    /**
     * Each helper takes the View to track plus an optional FromPageParam, and sends its values as
     * alternating key and value arguments.
     */
    companion object{
        /**
         * SIGN page banner exposure
         */
        fun traceExposeSignBannerEventMode(
            view: View,
            url: String?,
            bannerId: String?,
            fromPageParam: FromPageParam? = null,
        ) {
            // SIGN功能页面 banner位曝光
            ExposureTracker.markExposure(view, "get_sign_content")
            // The content value is a JSON string from ContentParam holding the banner url and
            // bannerId. When fromPageParam is null, all three from_page values are sent as empty
            // strings.
            ExposureTracker.setProperties(view,
                 "page_type", "sign",
                "page_key", "none",
                "page", "签到页",
                "page_number", "1",
                "block_id", "mid_banner",
                "block", "Mid Banner",
                "block_type", "ad",

                "block_number", "1",
                "position", "none",
                "page_arrive_key", "sign",
                "content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),
                // from_page From PageParam  
                "from_page", fromPageParam?.fromPage ?: "",
                // from_page_type From PageParam  
                "from_page_type", fromPageParam?.fromPageType ?: "",
                // from_page_key From PageParam  
                "from_page_key", fromPageParam?.fromPageKey ?: "",

                // 埋点 sign功能页面 动态参数曝光事件 是否是页面访问事件 0:否 1: 是
                "is_page_show_event", "0",
                    "log_version", "1.0.1")
        }

        /**
         * sign功能页面 Task位曝光
         */
        fun traceExposeSignBlockEventMode(
            view: View,
            taskId: String,
            name: String,
            number: Int,
            fromPageParam: FromPageParam? = null,
        ) {
            // Uses the same event name as the instance model's init, so a task block reports under
            // "get_sign_block" from either path.
            ExposureTracker.markExposure(view, "get_sign_block")
            // number is shifted by one in the same way as pos in the constructor, for example 2
            // becomes "3".
            ExposureTracker.setProperties(view,
                "page_type", "sign",
                "page_key", "none",
                "page", "签到页",
                "page_number", "1",
                "block_id", taskId.toString(),
                "block_type", "task",
                "block_number", (number + 1).toString(),
                "page_arrive_key", "sign",
                "position", "none",
                "block", name,
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                // 埋点 sign功能页面 动态参数曝光事件 是否是页面访问事件 0:否 1: 是
                "is_page_show_event", "0",
                "log_version", "1.0.1")
        }
    }

}
