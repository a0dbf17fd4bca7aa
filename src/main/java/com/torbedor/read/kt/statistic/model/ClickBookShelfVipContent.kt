package com.torbedor.read.kt.statistic.model

import clock.TimeProvider
import app.util.StringUtils

class ClickBookShelfVipContent(showText: String?) : EventModel() {
    val block_id: String = "bookshelfEnterVip"
    val block_type: String = "bookshelfEnterVip"
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String

    init {
        setEventName("click_bookshelf_vip_content")
        setPage("书架")
        setPage_type("bookshelf")
        setPage_key("none")
        setPage_number("1")
        // A null showText is reported as "none", so block and content never carry null.
        val text: String = StringUtils.getNonNullStr(showText, "none")
        setBlock(text)
        setEvent_time(TimeProvider.instance.getPreciseTime().toString())
        //公用页面到达key
        setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)
        // The third argument is the fixed block_type rather than the shown text, so it is the same
        // for every label.
        content = ContentParam.toJsonStr(
            ContentParam(text, 0, block_type, "button")
        )
    }
}
