/*
 * Records a tap in the reader's "more" pop-up. The constructor stores the book and page and wraps
 * the tapped item's text as both the content and the content id of a button-type JSON payload.
 * Unlike other events, this class also keeps its own arrive key in its companion.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器--更多浮层点击事件
 * */
class ClickReadPageMorePopEventModel(bookName:String,pageType:String,bookId:String,contentStr:String) : EventModel() {
    var block_type:String? = null  //更多弹框
    var block_id:String? = null  //更多弹框
    var content:String? = null   //事件内容

    init {
        eventName = "click_readpage_more_pop_content"
        page = bookName
        block = "more_pop"
        block_type = "more_pop"
        block_id ="more_pop"
        page_type = pageType
        page_key = bookId
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = "${EnterReadPage.s_page_arrive_key}"//这个阅读器唯一key，一次进入阅读器所有事件都一样
        content = ContentParam.toJsonStr(ContentParam(content = contentStr, content_number = 0, content_id = contentStr,content_type = "button"))
    }

    /**
     * The constructor reads EnterReadPage's key, but this override makes a new key from the
     * current time and writes it to both the companion key and this event.
     */
    override fun setPageArriveKey() {
        //这个s_page_arrive_key主要用于打点相关的事件，一次页面显示，这个s_page_arrive_key都会同一个值
        s_page_arrive_key = "${System.currentTimeMillis()}"
        page_arrive_key = s_page_arrive_key
    }

    /**
     * Marks this click as not being a page-show event.
     */
    override fun isPageShowEvent(): Boolean {
        return false
    }

    companion object {
        /**
         * Starts at the millisecond time when the class is first loaded, and setPageArriveKey
         * replaces it.
         */
        var s_page_arrive_key:String = "${System.currentTimeMillis()}"
    }

}
