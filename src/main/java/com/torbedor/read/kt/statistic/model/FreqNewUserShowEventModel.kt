/*
 * Builds a freq-page exposure event for a new-user block. Init fills the inherited EventModel
 * fields, stores the block name and id, and stamps the time when the object is constructed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class FreqNewUserShowEventModel(
    blockName: String,
    blockId: String
) : EventModel(){
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_freq_block"
        page_type = "freq"
        page_key = "none"
        page_number = "1"

        block = blockName
        block_type = "newUserSection"
        block_id = blockId
        event_time = ActivityStack.getPreciseTime().toString()

        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
    }

    /**
     * Marks this event as a pop-window event for any code that checks the flag.
     */
    override fun isPopWindowEvent(): Boolean = true

}
