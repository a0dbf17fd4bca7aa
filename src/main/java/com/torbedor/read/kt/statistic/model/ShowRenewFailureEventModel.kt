/*
 * Builds the renew-failure pop-up event with fixed window fields.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 续费失败弹窗展现
 */
class ShowRenewFailureEventModel : EventModel() {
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

	init {
		eventName = "popup_window"
		page_type = "popup_window"
		window_name = "renewFailure"
		window_type = "renewFailure"
		window_config_id = "renewFailure"
		event_time = ActivityStack.getPreciseTime().toString()
		// Each instance gets its own key from its construction time rather than a shared key.
		page_arrive_key=System.currentTimeMillis().toString()
	}

	override fun isPopWindowEvent(): Boolean {
		return true
	}
}
