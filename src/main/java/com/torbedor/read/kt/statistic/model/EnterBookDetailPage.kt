package com.torbedor.read.kt.statistic.model

/**
 * 进入书籍详情页：a page show event for the book detail page, opened from the app or from a link.
 * Each new arrival replaces the key that the page's other events copy.
 */
open class EnterBookDetailPage : EventModel() {

    var book_id: String = "none"
    var book_name: String = "none"
    var entrance_page: String = "none"
    var deeplink_url: String = "none"
    var error_msg: String = "none"

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()

        /**
         * The event for a book opened from a link. The seven values after the name carry the
         * page's source fields (from_page_key, from_page, from_page_type, tab, block, position,
         * pointId); blank ones keep "none".
         */
        fun getEnterBookDetailPage(
            pageKey: String?, bookId: String?, bookName: String?,
            fromPageKey: String?, fromPage: String?, fromPageType: String?, tab: String?,
            block: String?, position: String?, pointId: String?,
            eventTime: String?, entrancePage: String?, deeplinkUrl: String?
        ): EnterBookDetailPage {
            val event = EnterBookDetailPage()
            event.page_key = orNone(pageKey)
            event.book_id = orNone(bookId)
            event.book_name = orNone(bookName)
            event.from_page_key = orNone(fromPageKey)
            event.from_page = orNone(fromPage)
            event.from_page_type = orNone(fromPageType)
            event.tab = orNone(tab)
            event.block = orNone(block)
            event.position = orNone(position)
            event.pointId = orNone(pointId)
            event.event_time = orNone(eventTime)
            event.entrance_page = orNone(entrancePage)
            event.deeplink_url = orNone(deeplinkUrl)
            return event
        }

        private fun orNone(value: String?): String = if (value.isNullOrBlank()) "none" else value
    }

    init {
        eventName = "enter_bookdetail_page"
        page = "书籍详情页"
        page_type = "bookdetail"
        page_number = "1"
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
