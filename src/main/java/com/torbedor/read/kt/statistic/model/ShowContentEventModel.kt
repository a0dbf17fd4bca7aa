/*
 * Builds a start-screen content record with fixed page and block labels, the arrival key from
 * StartAppAdEventModel, and a JSON content string built from the id and content type.
 */
package com.torbedor.read.kt.statistic.model

class ShowContentEventModel(id: String, contentType: String ) : EventModel(null) {

    var content: String? = null
    var block_id: String = ""
    var block_type: String = ""
    init {

        eventName = "get_start_screen_content"
        page = "Start Screen"
        block = "Ad"
        page_type = "startscreen"
        page_key = "startscreen"
        block_id = "ad"
        block_type = "ad"
        page_arrive_key = StartAppAdEventModel.s_page_arrive_key
        // The same id goes in the first and third ContentParam positions, with 0 in the second.
        val param = ContentParam(id, 0, id, contentType)
        content = ContentParam.toJsonStr(param)
    }
}
