/*
 * Builds the recharge-page exposure event for the first-charge gear block. It packs the caller's
 * gear text, number, id and type into JSON content and reports itself as a pop-window event.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 描述 个人中心-充值页-首充档位层
 */
class ShowPersonalRechargeGearLimitEventModel(
	gearContent: String,
	content_number: Int,
	contentId: String,
	contentType: String
) : EventModel() {
	// 内容字段
	var content: String?= null

	// block id
	var block_id: String? = null

	// block type
	var block_type: String? = null

	companion object {
		/**
		 * Set once when the companion loads. Init links the event to the recharge-page entry key
		 * instead of this one.
		 */
		var s_page_arrive_key: String = System.currentTimeMillis().toString()
	}

	init {
		eventName = "get_recharge_content"
		// 页面类型
		page = "\u5145\u503c\u9875"
		// 记录内容块
		block = "gear"
		// 页面类别
		page_type = "recharge"
		// 页面类别标识Key
		page_key = "none"
		// 同页面打点次数
		page_number = "1"
		// 展现块id
		block_id = "gear"
		// 展现块类别
		block_type = "gear"
		event_time = ActivityStack.getPreciseTime().toString()
		// 进入充值页埋点上报的事件
		page_arrive_key = EnterRechargeEventModel.s_page_arrive_key
		// 内容字段
		content = ContentParam.toJsonStr(ContentParam(
			gearContent,
			content_number,
			contentId,
			contentType
		))
	}

	override fun isPopWindowEvent(): Boolean {
		return true
	}
}
