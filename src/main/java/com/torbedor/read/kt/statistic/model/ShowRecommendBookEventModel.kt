/*
 * Builds the pop-up event for a strongly recommended book. The book id becomes the window config
 * id and the caller's source type becomes the from page.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowRecommendBookEventModel : EventModel {
	/**
	 * 弹窗名称
	 */
	var window_name: String? = null

	/**
	 * 弹窗类型
	 */
	var window_type: String? = null

	/**
	 * 弹窗配置ID
	 */
	var window_config_id: String? = null

	constructor(bookId: String, fromType: String) {
		eventName = "popup_window"
		window_name = "strongly_recommend"
		window_type = "strongly_recommend"
		window_config_id = bookId
		page_type = "popup_window"
		from_page_type = fromType
		page_key = "strongly_recommend"
		event_time = ActivityStack.getPreciseTime().toString()
		// This key is fixed when the companion first loads and is shared by every instance unless
		// it is reassigned.
		page_arrive_key = s_page_arrive_key

	}

	override fun isPopWindowEvent(): Boolean {
		return true
	}

	companion object {
		var s_page_arrive_key = System.currentTimeMillis().toString()
	}
}
