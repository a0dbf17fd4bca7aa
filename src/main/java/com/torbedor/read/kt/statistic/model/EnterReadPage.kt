/*
 * Records entry into the reading page. It passes book id, name, type and tg on to BaseReadModels
 * and adds fields specific to reading.
 */
package com.torbedor.read.kt.statistic.model

class EnterReadPage(book_id: String, book_name: String, book_type: String, tg: String) : BaseReadModels(book_id, book_name, book_type, tg) {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    var is_first: String = ""

    var progress = ""

    /**
     * Every extra field starts empty except this one, which defaults to "2".
     */
    var is_deep_link = "2"

    var deep_link = ""

    var error_msg = ""

    var error_code = ""

    init {
        eventName = "enter_Read_Page"
        pointId = "642"
    }

    /**
     * Each call stores a new current-time key in the companion first and then copies it here, so
     * both hold the same string afterwards.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
