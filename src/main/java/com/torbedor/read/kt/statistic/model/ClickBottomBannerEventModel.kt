/*
 * Builds the click record for the bookshelf bottom banner. Init sets the page, block and
 * source-page fields, serializes the category data into content and stamps the event time when the
 * object is constructed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickBottomBannerEventModel(category_name: String, category_number: Int, id: Int) :
    EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {

        eventName = "click_bookshelf_v2_bottom_banner_content"

        //当前页名称	page	string（100）	必填
        page = "书架"


        val bottom = "bottom"
        block = bottom
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        //当前页面类型	page_type	string（100）	必填
        page_type = "bookshelf"

        //当前页面序号	page_number	string（100）	必填	1
        page_number = "1"

        from_page_type = "bookshelf_v2"

        // category_number fills the numeric slot, and id is turned into its decimal string, so id
        // 42 becomes "42".
        content = ContentParam.toJsonStr(
            ContentParam(
                category_name,
                category_number,
                id.toString(),
                "button"
            )
        )

        //事件时间	event_time	sting	必填
        event_time = ActivityStack.getPreciseTime().toString()

        //页面到达key	page_arrive_key	string	非事件时必填
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
