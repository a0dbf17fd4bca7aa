/*
 * Builds the event for tapping close on the start screen ad. content always describes the close
 * button, while showing_content records the ad on screen, using id as both its name and id with
 * the caller's contentType.
 */
package com.torbedor.read.kt.statistic.model

class ClickSkipEventModel(id: String, contentType: String) : EventModel(null) {

    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null
    var showing_content: String? = null
    init {

        eventName = "click_start_screen_content"
        page = "Start Screen"
        block = "Ad"
        page_type = "startscreen"
        page_key = "startscreen"

        block_id = "ad"
        block_type = "ad"

        page_arrive_key = StartAppAdEventModel.s_page_arrive_key

        content = ContentParam.toJsonStr(ContentParam("close", 0, "close", "button"))
        showing_content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))

    }


}
