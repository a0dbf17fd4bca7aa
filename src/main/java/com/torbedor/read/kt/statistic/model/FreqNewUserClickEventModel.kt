/*
 * Builds the click event for a book in the new-user section of the freq page. The book name and id
 * go into the content JSON, and the page arrive key is read from EnterBookMallEventModel at
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class FreqNewUserClickEventModel(
    blockName: String,
    bookName: String,
    bookID: Int,
    blockId: String,
    position: Int
) : EventModel() {

    var block_id: String? = null

    var block_type: String? = null

    /**
     * This is an Int here, unlike the String block_number in the welfare banner model.
     */
    var block_number = 0

    var content: String? = null

    init {
        eventName = "click_freq_content"
        page_type = "freq"
        page_key = "none"
        page_number = "1"

        block_id = blockId
        block = "newUserSection-${blockName}"
        block_type = "newUserSection"
        // The position is zero-based but is sent one-based, so position 0 is reported as block 2's
        // predecessor number 1.
        block_number = position + 1

        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key

        content = ContentParam.toJsonStr(
            ContentParam(
                bookName,
                0,
                content_id = bookID.toString(),
                content_type = "book"
            )
        )

    }

    /**
     * Flagged as a pop-window event even though it is a content click.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
