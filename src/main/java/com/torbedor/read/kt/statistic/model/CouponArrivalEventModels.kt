/*
 * Builds a popup_window event for the complete-task popup, marked as a popup event, with the same
 * page key, window name and window type as CouponArrivalClickEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class CouponArrivalEventModels(title: String, taskId: String?, actionId: String?) :
	EventModel() {
	var window_name: String? = null
	var window_type: String? = null
	var window_config_id: String? = null
	var content: String? = null

	override fun isPopWindowEvent(): Boolean {
		return true
	}

	init {
		eventName = "popup_window"
		page = "弹窗"
		page_type = "popup_window"
		page_key = "stay_window_activity_complete_task"
		window_name = "stay_window_activity_complete_task"
		window_type = "stay_window_activity_complete_task"
		// A null actionId or taskId is reported as none, unlike CouponArrivalClickEventModel,
		// whose actionId is never null.
		window_config_id = if (actionId != null) actionId else "none"
		event_time = ActivityStack.getPreciseTime().toString()
		content = ContentParam.toJsonStr(ContentParam(title, 0, if (taskId != null) taskId else "none", "complete_task"))
		page_arrive_key = EnterReadPage.s_page_arrive_key
	}
}
