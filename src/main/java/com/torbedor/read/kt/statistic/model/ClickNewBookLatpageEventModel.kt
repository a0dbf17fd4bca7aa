/*
 * Records a button tap on a recommended book's last page, flagged as a popup-window event.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickNewBookLatpageEventModel(bookId:String,btn:String):EventModel(){
    var button:String? = null
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_book_last_page"
        page_type = "strongly_recommend_book_last_page"//强推书籍书城下一本书末页
        page = "书尾页"
        page_key = bookId
        button = btn//点击按钮id
        event_time = ActivityStack.getPreciseTime().toString()
        // Takes the arrive key of ShowRecommendBookEventModel. This class's own key below is set
        // once from the clock, when the companion is first initialized.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }


}
