/*
 * Builds the show event for the bookshelf bottom banner block; all fields are fixed, and the
 * arrive key is shared with EnterBookShelfEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowBottomBannerEventModel : EventModel {
    /**
     * The constructor never assigns content, so it stays null unless it is set later.
     */
    var content: String? = null
    var block_id: String?
    var block_type: String?

    constructor(){
        eventName = "get_bookshelf_v2_bottom_banner_block"
        page = "书架"
        block = "bottom"
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        page_type = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

}
