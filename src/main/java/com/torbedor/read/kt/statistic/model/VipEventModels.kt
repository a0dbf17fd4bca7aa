/*
 * Attaches exposure tracking to VIP page views. Each function marks a View with an exposure event
 * name, then sets its report properties as alternating key and value strings. Zero-based page and
 * block indexes are sent one-based. Every report carries EnterVipEventModel.s_page_arrive_key,
 * which ties exposures to the same VIP page visit. Missing inputs fall back to "none" or an empty
 * string.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import app.statistic.ExposureTracker
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreListModel

/**
 * 曝光vip的排行榜block位置
 */
fun GetVipPosition(
    view: View,
    pageEvent: PageEventParam?,
    bean: BookStoreListModel<BookStoreItemRank>,
    rankingBean: BookStoreItemRank?,
    position: Int
) {
    // Marks the rank block's View under get_vip_position. The properties set next describe it by
    // the rank list's ID and type and by the chosen ranking's name and rule ID.
    ExposureTracker.markExposure(view, "get_vip_position")
    // For example, page_number 0 and position 2 give page_number "1" and block_number "3". A rank
    // type mapped to T with ranking name N gives block "T-N". A null rankingBean gives "none" for
    // both position and position_id.
    ExposureTracker.setProperties(
        view,
        "page_type", "vip",
        "page", "VIP",
        "page_key", pageEvent?.page_key ?: "none",
        "page_number", ((pageEvent?.page_number ?: 0) + 1).toString(),
        "block_id", bean.mRankID ?: "none",
        "block_number", "${position + 1}",
        "block_type", StyleTypeToEventType(bean.mRankType) ?: "none",
        "block", "${StyleTypeToEventType(bean.mRankType)}-${rankingBean?.rankingTypeName ?: "none"}",
        "position", "${rankingBean?.rankingTypeName ?: "none"}",
        "position_id", rankingBean?.rankingRuleId?.toString() ?: "none",
        "position_type", "ranking",
        "content", "",
        "pointId", "965",
        "from_page", "",
        "from_page_type", "",
        "from_page_key", "",
        "page_arrive_key", EnterVipEventModel.s_page_arrive_key,
        "log_version", "1.0.1"
    )
}

/**
 * 曝光vip排行榜的具体页面，从哪来的
 */
fun GetVipRankingPosition(
    view: View,
    pageEvent: PageEventParam?,
    bean: BookStoreListModel<BookStoreItemRank>,
    rankingBean: BookStoreItemRank?,
    position: Int
) {
    // Sets the same properties as GetVipPosition, including point ID 965; only the event name
    // differs, get_vip_content instead of get_vip_position.
    ExposureTracker.markExposure(view, "get_vip_content")
    ExposureTracker.setProperties(
        view,
        "page_type", "vip",
        "page", "VIP",
        "page_key", pageEvent?.page_key ?: "none",
        "page_number", ((pageEvent?.page_number ?: 0) + 1).toString(),
        "block_id", bean.mRankID ?: "none",
        "block_number", "${position + 1}",
        "block_type", StyleTypeToEventType(bean.mRankType) ?: "none",
        "block", "${StyleTypeToEventType(bean.mRankType)}-${rankingBean?.rankingTypeName ?: "none"}",
        "position", "${rankingBean?.rankingTypeName ?: "none"}",
        "position_id", rankingBean?.rankingRuleId?.toString() ?: "none",
        "position_type", "ranking",
        "content", "",
        "pointId", "965",
        "from_page", "",
        "from_page_type", "",
        "from_page_key", "",
        "page_arrive_key", EnterVipEventModel.s_page_arrive_key,
        "log_version", "1.0.1"
    )
}

/**
 * 内容block曝光上报
 * @param view View
 * @param pageEvent PageEventParam?
 * @param blockEvent BlockEventParam?
 * @param frompage FromPageParam?
 * @param position String
 * @param positionId String
 * @param positionType String
 */
fun traceExposeGetVipBlock(
    view: View,
    pageEvent: PageEventParam?,
    blockEvent: BlockEventParam?,
    frompage: FromPageParam?,
    position: String? = "none",
    positionId: String? = "none",
    positionType: String? = "none"
) {

    // Generic VIP content block exposure, built from the caller's page, block and source
    // parameters rather than from a rank list.
    ExposureTracker.markExposure(view, "get_vip_content")

    // Block and page indexes default to 0 when their parameter object is null, so they are
    // reported as "1".
    val block_number = blockEvent?.block_number ?: 0
    val page_number = pageEvent?.page_number ?: 0
    // Unlike the rank exposures, a missing page key, block fields or source page fields are sent
    // as empty strings, and the point ID is 966. The position fields become "none" both when
    // omitted and when passed null.
    ExposureTracker.setProperties(
        view,
        "page_type", "vip",
        "page", "VIP",
        "page_key", pageEvent?.page_key ?: "",
        "page_number", (page_number + 1).toString(),
        "block_id", blockEvent?.block_id ?: "",
        "block_type", blockEvent?.block_type ?: "",
        "block", blockEvent?.block ?: "",
        "block_number", "${block_number + 1}",
        "from_page", frompage?.fromPage ?: "",
        "from_page_type", frompage?.fromPageType ?: "",
        "from_page_key", frompage?.fromPageKey ?: "",
        "pointId", "966",
        "position", position ?: "none",
        "position_id", positionId ?: "none",
        "position_type", positionType ?: "none",
        "page_arrive_key", EnterVipEventModel.s_page_arrive_key,
        "log_version", "1.0.1"
    )

}
