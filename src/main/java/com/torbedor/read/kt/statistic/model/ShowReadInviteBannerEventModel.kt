package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器邀请码banner展现
 *
 * 阅读器：
 * event=get_readpage_banner_content
 * block_id=orderplungin
 * block_type=orderplungin
 * page_key=bookid
 * page_number=1
 * block=Top Banner
 * page=阅读器
 * page_type=reading
 */
class ShowReadInviteBannerEventModel(
	bookId: String,
	// 是否是现金邀请码
	var isCashType: Boolean
) : EventModel() {
	// 内容字段
	var content: String? = null

	// block id
	var block_id: String? = null

	// block type
	var block_type: String? = null

	/**
	 * Same event name, block ids and page fields as the auto-order banner. Only content_type,
	 * cash_invite_code or invite_code, tells the two apart.
	 */
	init {
		eventName = "get_readpage_banner_content"
		page = "\u9605\u8bfb\u5668"
		page_type = "reading"
		page_key = bookId
		page_number = "1"
		block = "Top Banner"
		block_id = "orderplungin"
		block_type = "orderplungin"
		event_time = ActivityStack.getPreciseTime().toString()
		page_arrive_key = EnterReadPage.s_page_arrive_key
		// cash_invite_code 现金邀请码
		// invite_code 非现金邀请码（邀请码）
		val content_type = if (isCashType) "cash_invite_code" else "invite_code"
		// 内容字段
		content = ContentParam.toJsonStr(ContentParam(
			"none",
			0,
			content_type,
			"banner"
		))
	}
}
