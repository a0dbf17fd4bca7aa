/*
 * Builds a bookshelf tracking event for an inner-book block. Init sets fixed page and block fields
 * and packs the book name, position and id into JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 书架，自有书填充诱导拆封内容块展现
 */
class ShowOpenInnerBookEventModel(bookName: String, bookId: String, pos: Int) : EventModel() {
	// 内容字段
	var content: String? = null

	// block id
	var block_id: String? = null

	// block type
	var block_type: String? = null

	init {
		eventName = "get_bookshelf_v2_inner_book_content"
		page = "\u4e66\u67b6"
		page_type = "bookshelf"
		page_number = "1"
		block_id = "bookshelf_inner_book_block"
		block_type = "bookshelf_inner_book_block"
		from_page_type = "bookshelf_v2"
		event_time = ActivityStack.getPreciseTime().toString()
		// Copies the shelf visit key when the event is built, so later changes to that key do not
		// reach this event.
		page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
		content = ContentParam.toJsonStr(ContentParam(bookName, pos, bookId, "inner_book"))
	}
}
