/*
 * Builds the reader's reward-activity pop-up event. Content carries the voucher text and an
 * available or unavailable status, and the caller supplies the arrival key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowRewardedVideoEventModel(
	ivouchers: String, avaiable: Boolean, bookid: Int,
	p_arrive_key: String
) : EventModel() {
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

	// 内容
	var content: String? = null

	init {
		eventName = "popup_window"
		page = "弹窗"
		page_type = "popup_window"
		page_key = "readpage_reward_activity"
		window_name = "readpage_reward_activity"
		window_type = "readpage_reward_activity"
		window_config_id = "readpage_reward_activity"
		event_time = ActivityStack.getPreciseTime().toString()
		// The boolean becomes the content id, so true gives "available" and false gives
		// "unavailable".
		content = ContentParam.toJsonStr(ContentParam(ivouchers, 0, if (avaiable) "available" else "unavailable",
			"status"))
		page_arrive_key = p_arrive_key
	}

	override fun isPopWindowEvent(): Boolean {
		return true
	}
}
