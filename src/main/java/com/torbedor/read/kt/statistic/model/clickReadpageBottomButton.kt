/*
 * Event for a tap on a bottom button of the reading page. The constructor values become event
 * fields, and page_number is fixed at "1".
 */
package com.torbedor.read.kt.statistic.model

class clickReadpageBottomButton(val book_type: String, val book_name: String, val chapter: String, val cid: String, val button: String) : EventModel() {
    init {
        eventName = "click_readpage_bottom_button"
        page_number = "1"
    }
}
