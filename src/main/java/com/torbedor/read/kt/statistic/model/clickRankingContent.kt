/*
 * Builds the click_ranking_content analytics event, sent when a book in a ranking list is tapped.
 * The init block first fills ranking defaults. getClickRankingContent then overwrites page,
 * block_type and the other fields from its arguments, so callers should build the event through
 * that method rather than the bare constructor.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 类描述：点击排行榜书籍事件
 */
class clickRankingContent : EventModel() {

    var block_type: String = ""
    var block_id: String = ""
    var content: String? = ""

    companion object {
        /**
         * The page number is sent one-based, so pageNumber 0 becomes "1". When fromPageParam is
         * null, the from_page fields keep EventModel's values. Null fields inside fromPageParam
         * become empty strings. page_arrive_key is read from EnterRankingModel at build time, so
         * later changes to it are not reflected.
         */
        fun getClickRankingContent(pageParam: String, pageKey: String, pageNumber: Int, blockParam: String, blockId: String, blockType: String, contentParam: ContentParam, fromPageParam: FromPageParam? = null): EventModel {
            var click_ranking_content = clickRankingContent()
            click_ranking_content.page = pageParam
            click_ranking_content.page_key = pageKey
            click_ranking_content.page_number = (pageNumber + 1).toString()
            click_ranking_content.block_id = blockId
            click_ranking_content.block = blockParam
            click_ranking_content.block_type = blockType
            click_ranking_content.event_time = ActivityStack.getPreciseTime().toString()
            click_ranking_content.page_arrive_key = EnterRankingModel.s_page_arrive_key
            click_ranking_content.content = ContentParam.toJsonStr(contentParam)

            fromPageParam?.apply {
                click_ranking_content.from_page = this.fromPage ?: ""
                click_ranking_content.from_page_type = this.fromPageType ?: ""
                click_ranking_content.from_page_key = this.fromPageKey ?: ""
            }

            return click_ranking_content

        }
    }

    init {
        eventName = "click_ranking_content"
        page_type = "ranking"
        page = "排行榜"
        block_type = "ranking"
        position = "none"
    }
}
