/*
 * Builds a click_window event for the complete-task popup, marked as a popup event, with window
 * fields matching CouponArrivalEventModels and content JSON telling whether the sure or the close
 * button was pressed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class CouponArrivalClickEventModel(tag: Boolean, actionId: String, taskId: String) :
	EventModel() {
	var window_config_id: String? = null
	var window_type: String? = null
	var window_name: String? = null
	var content: String? = null

	override fun isPopWindowEvent(): Boolean {
		return true
	}

	init {
		eventName = "click_window"
		page_type = "popup_window"
		page_key = "stay_window_activity_complete_task"
		window_config_id = actionId
		window_type = "stay_window_activity_complete_task"
		window_name = "stay_window_activity_complete_task"
		event_time = ActivityStack.getPreciseTime().toString()
		page_arrive_key = EnterReadPage.s_page_arrive_key
		// tag true sends sure and false sends close, so ClickWindowEventModel-style close checks
		// can match; taskId is the content id and number is "1".
		content = ContentParam.toJsonStr(
			ContentParam(
				if (tag) ContentParam.Companion.CONTENT_SURE else ContentParam.Companion.CONTENT_CLOSE,
				0,
				taskId,
				"complete_task"
			)
		)
	}
}
