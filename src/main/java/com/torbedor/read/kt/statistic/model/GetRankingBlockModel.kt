/*
 * Builds a ranking-page block event whose mutable block id and type start empty. Its arrive key is
 * read from EnterRankingModel at construction.
 */
package com.torbedor.read.kt.statistic.model

class GetRankingBlockModel() : EventModel() {
    var block_id: String = ""
    var block_type: String = ""
    var is_page_show_event: String = "1"

    init {
        this.eventName = "get_ranking_block"
        this.page_type= "ranking"
        this.position="none"
        page_arrive_key = EnterRankingModel.s_page_arrive_key

    }

}
