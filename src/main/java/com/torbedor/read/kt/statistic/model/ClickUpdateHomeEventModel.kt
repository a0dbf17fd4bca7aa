/*
 * Builds the click event for the check update button on the mine settings page. It takes no input,
 * so every field is fixed, including the JSON content, and from_page_key is none.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickUpdateHomeEventModel : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {

        eventName = "click_check_update_content"
        page_number = "1"
        page_type = "mine_setting"
        page = "我的"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        from_page_key = "none"

        content = ContentParam.toJsonStr(ContentParam("check_update", 0, "check_update", "button"))

    }
}
