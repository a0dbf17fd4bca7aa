/*
 * Records a tap in the history-note page and takes its arrive key from EnterMyHistoryNotePage.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickMyHistoryNoteContent(bookid: String?, contentNumer: Int = 0): EventModel() {

    var content: String = ""
    init {
        eventName = "click_myhistory_note_content"
        page_type = "my_history_note"
        // A null bookid gives page_key none but an empty content id, so the default call yields
        // ContentParam("enter", 0, "", "button").
        page_key = if(bookid == null) "none" else bookid
        page_number = "1"
        from_page_type = "my_history_note"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMyHistoryNotePage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam("enter",contentNumer,if(bookid == null) "" else bookid,"button"))
    }
}
