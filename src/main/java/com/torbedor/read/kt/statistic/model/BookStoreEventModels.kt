/*
 * Attaches exposure data to store views on the freq page. Each function first marks the view with
 * an event name through ExposureTracker.markExposure, then sets its properties as alternating key
 * and value strings. GetFreqPosition reports one ranking entry inside a ranking block and uses
 * StyleTypeToEventType to turn the block's style into the reported type. traceExposeGetFreqBlock
 * reports a block from the page, block and from-page parameters. Both shift 0-based indexes to
 * 1-based text and put placeholders in place of missing data.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import app.statistic.ExposureTracker
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreListModel

/**
 * 曝光推页中每本书的排行榜信息
 */

fun GetFreqPosition(view: View, pageEvent: PageEventParam?, bean: BookStoreListModel<out BookStoreItemRank?>, rankingBean: BookStoreItemRank?, position: Int) {
    view.run {
        ExposureTracker.markExposure(this, "get_freq_position") //给view打标记，标记曝光过
        // Page and block numbers become 1-based: page_number 0 with position 2 gives "1" and "3",
        // and a null pageEvent gives page_number "1". block joins the type and the ranking name,
        // so mRankType "ranking" with a null rankingBean yields "ranking-none".
        ExposureTracker.setProperties(
                this,
                "page_type", "freq",
                "page", pageEvent?.page ?: "none",
                "page_key", pageEvent?.page_key ?: "none",
                "page_number", "${(pageEvent?.page_number ?: 0) + 1}",
                "block_id", bean.mRankID ?: "none",
                "block_number", "${position + 1}",
                "block_type", StyleTypeToEventType(bean.mRankType),
                "block", "${StyleTypeToEventType(bean.mRankType)}-${rankingBean?.rankingTypeName ?: "none"}",
                "position", rankingBean?.rankingTypeName ?: "none",  //位置
                "position_id", "${rankingBean?.rankingRuleId ?: "none"}", //位置id
                "position_type", "ranking", //位置类型
                "content", "",  //内容
                "pointId", "965",
                "from_page", "",
                "from_page_type", "",
                "from_page_key", "",
                "page_arrive_key", "freq",
                "log_version", "1.0.1"
        )
    }

}

// 将板块样式转换为前端统计使用的板块类型

fun StyleTypeToEventType(styleType: String?): String {
    // Matches the style string exactly and case-sensitively; null or any unlisted value maps to
    // "none", while "AD_STYLE_SMALL_IMG", for example, gives "ad".
    return when (styleType) {
        "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> "moreLine"
        "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> "oneBook"
        "SECTION_STYLE_SINGLE_ROW_VERTICAL" -> "oneLine"
        "tag" -> "tag"
        "newUserSectionV2" -> "flipBook"
        "aggregate" -> "aggregate"
        "ranking" -> "ranking"
        "signIn" -> "signIn"
        "readTask" -> "readTask"
        "base_category" -> "base_category"
        "newUserSection" -> "newUserSection"
        "AD_STYLE_SMALL_IMG" -> "ad"
        else -> "none"
    }
}

/**
 * 曝光推页中模块中板块的信息
 * */
fun traceExposeGetFreqBlock(view: View, pageEvent: PageEventParam?, blockEvent: BlockEventParam?,
                            frompage: FromPageParam?,
                            position: String? = "none",
                            positionId: String? = "none",
                            positionType: String? = "none") {
    view.run {
        ExposureTracker.markExposure(this, "get_freq_block") //给view打标记，标记曝光过
        // A null blockEvent or pageEvent counts as index 0, so it is reported as "1".
        val blockNumber = blockEvent?.block_number ?: 0
        val pageNumber = pageEvent?.page_number ?: 0
        // Missing page, block and from-page values become empty strings, whereas the position
        // fields fall back to "none" even when null is passed explicitly.
        ExposureTracker.setProperties(
                this,
                "page_type", pageEvent?.page_type ?: "",  //页面类型
                "page", pageEvent?.page ?: "",  //页面
                "page_key", pageEvent?.page_key ?: "",  //页面id
                "page_number", "${(pageNumber + 1)}",  //当前是第几页
                "block_id", blockEvent?.block_id ?: "", //模块id
                "block_type", blockEvent?.block_type ?: "", //板块类型
                "block", blockEvent?.block ?: "", //板块
                "block_number", "${(blockNumber + 1)}",  //板块排序
                "from_page", frompage?.fromPage ?: "",   //前序页面
                "from_page_type", frompage?.fromPageType ?: "", //前序页面类型
                "from_page_key", frompage?.fromPageKey ?: "", //前序页面id
                "pointId", "966",
                "position", position ?: "none",  //位置
                "position_id", positionId ?: "none", //位置id
                "position_type", positionType ?: "none", //位置类型
                "page_arrive_key", "freq",
                "log_version", "1.0.1"
        )

    }
}
