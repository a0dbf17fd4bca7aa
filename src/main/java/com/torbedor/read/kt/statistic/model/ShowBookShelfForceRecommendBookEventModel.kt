/*
 * Builds the exposure event for the bookshelf top recommendation, using the book id as both the
 * block id and the content id and the book name as the content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

// 书架顶部推荐弹窗的曝光事件
class ShowBookShelfForceRecommendBookEventModel : EventModel {
    var block_id: String?
    var block_type: String?
    var content: String?
    constructor(bookId:String,bookName:String){
        eventName = "get_bookshelf_content"
        page_type = "bookshelf"
        page = "书架"
        page_number = "1"
        block = "Top Recommend"
        block_id = bookId
        block_type = "recommend"
        event_time = ActivityStack.getPreciseTime().toString()
        // Reads this class's own companion key, which holds the class-load time until something
        // reassigns it.
        page_arrive_key = s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = bookName, content_number = 0, content_id = bookId, content_type = "book"))
    }
    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
