/*
 * Attaches ranking-page exposure tracking to a view. Each function marks the view with an event
 * name through ExposureTracker, then attaches properties as alternating key and value strings.
 * Both functions fix page_type and page_arrive_key to "ranking" and position to "none", and they
 * send page_number one-based.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import app.kit.ActivityStack
import app.statistic.ExposureTracker

/**
 * pageNum is zero-based, so 0 is sent as page_number "1". Only this function also sends event_time
 * and is_page_show_event "1".
 */
fun traceExposeEnterRankingPage(
    view: View,
    pageParam: String,
    page_key: String?,
    pageNum: Int,
    blockParam: String,
    blockId: String,
    blockType: String,
    fromPageParam: FromPageParam? = null
) {
    ExposureTracker.also {
        it.markExposure(view, "enter_ranking_page")
        val fromPage = fromPageParam?.fromPage
        val fromPageType = fromPageParam?.fromPageType
        val fromPageKey = fromPageParam?.fromPageKey
        // Arguments must stay in key-value pairs, because one missing value would shift every
        // later key. A null page_key or null from-page fields are sent as empty strings.
        it.setProperties(
            view,
            "page_type",
            "ranking",
            "page_key",
            page_key ?: "",
            "page",
            pageParam,
            "page_number",
            "${pageNum + 1}",
            "block",
            blockParam,
            "block_id",
            blockId,
            "block_type",
            blockType,
            "position",
            "none",
            "page_arrive_key",
            "ranking",
            "log_version",
            "1.0.1",
            "event_time",
            "${ActivityStack.getPreciseTime()}",
            "from_page",
            fromPage ?: "",
            "from_page_type",
            fromPageType ?: "",
            "from_page_key",
            fromPageKey ?: "",
            "is_page_show_event",
            "1"
        )
    }
}

/**
 * Marks the view as get_ranking_block with the same ranking keys as the page exposure. It sends no
 * event_time or is_page_show_event, and the block_id property is taken from blockId.
 */
fun traceGetRankingBlock(
    view: View,
    pageParam: String,
    page_key: String?,
    pageNum: Int,
    block_id: String,
    blockParam: String,
    blockId: String,
    blockType: String,
    fromPageParam: FromPageParam? = null,
) {
    ExposureTracker.also {
        it.markExposure(view, "get_ranking_block")
        val fromPage = fromPageParam?.fromPage
        val fromPageType = fromPageParam?.fromPageType
        val fromPageKey = fromPageParam?.fromPageKey
        it.setProperties(
            view,
            "page_type",
            "ranking",
            "page",
            pageParam,
            "page_key",
            page_key ?: "",
            "page_number",
            "${pageNum + 1}",
            "block",
            blockParam,
            "block_id",
            blockId,
            "block_type",
            blockType,
            "position",
            "none",
            "page_arrive_key",
            "ranking",
            "from_page",
            fromPage ?: "",
            "from_page_type",
            fromPageType ?: "",
            "from_page_key",
            fromPageKey ?: "",
            "log_version",
            "1.0.1"
        )
    }
}
