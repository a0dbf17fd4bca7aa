/*
 * Records a tap in the history page. contentID and clickContent go straight into the content JSON,
 * with position 0 unless one is given, and no page_key is set here.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickMyyhistoryContent(clickContent: String, contentID: String, contentNumber: Int = 0): EventModel() {
    var content:String = ""

    init {
        eventName = "click_myhistory_content"
        page_type = "my_history"
        page_number = "1"
        from_page_type = "my_history"
        content = ContentParam.toJsonStr(ContentParam(clickContent,contentNumber,contentID,"button"))
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMyHistoryPage.s_page_arrive_key
    }
}
