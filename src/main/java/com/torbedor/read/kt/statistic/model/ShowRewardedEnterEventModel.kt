/*
 * Builds the reader's activity-entrance exposure event, packing the caller's content text and id
 * as a button item into JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器，活动入口展现
 */
class ShowRewardedEnterEventModel(
	bookid: Int,
	contentStr: String,
	contentId: String,
	// 是否在书籍详情页展现
	isBookDetailPage: Boolean
) : EventModel() {
	// 内容字段
	var content: String? = null

	// block id
	var block_id: String? = null

	// block type
	var block_type: String? = null


	init {
		eventName = "get_readpage_activity_entrance_content"
		page_type = "reading"
		page_key = "" + bookid
		page_number = "1"
		block_id = "none"
		block_type = "none"
		block = "top"
		page = "\u9605\u8bfb\u5668"
		event_time = ActivityStack.getPreciseTime().toString()
		// The arrival key comes from the book detail page when the entrance is shown there, and
		// from the reader page otherwise.
		page_arrive_key = if (isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key

		content = ContentParam.toJsonStr(ContentParam(
			contentStr, 0, contentId,
			"btn"
		))
	}
}
