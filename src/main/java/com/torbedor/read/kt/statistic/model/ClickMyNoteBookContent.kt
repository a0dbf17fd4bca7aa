/*
 * Records a tap in the notebook page with the caller's text and position. A null bookid becomes
 * none in page_key but an empty string as the content id.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickMyNoteBookContent(clickContent: String,bookid:String?,contentNumer:Int): EventModel() {
    var content:String = ""
    init {
        eventName = "click_mynotebook_content"
        page_key = if(bookid == null) "none" else bookid
        page_type = "my_notebook"
        page_number = "1"
        from_page_type = "my_notebook"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMyNoteBookPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(clickContent,contentNumer,if(bookid == null) "" else bookid,"button"))
    }
}
