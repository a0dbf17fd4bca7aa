package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** 进入书架编辑页 (a long press on the shelf) */
class EnterBookshelfEditEventModel : EventModel() {

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        eventName = "enter_bookshelf_edit"
        page = "书架编辑"
        page_type = "bookshelf_edit"
        page_key = "none"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
