/*
 * Builds the reader's top-banner exposure event for the auto-subscribe plugin. The constructor
 * sets fixed page and block fields and packs the banner url and id into JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器，自动订阅插件
 * 阅读器，自动订阅插件介绍区块展现，曝光
 */
class ShowOrderBannerEventModel : EventModel {
	// block id
	var block_id: String? = null

	// block type
	var block_type: String? = null

	// 内容字段
	var content: String? = null

	constructor(bookid: Int, url: String, bannid_id: String) : super(null) {
		eventName = "get_readpage_banner_content"
		page_type = "reading"
		// Concatenation turns the int book id into the page key, so 42 becomes "42".
		page_key = "" + bookid
		block_id = "orderplungin"
		block_type = "orderplungin"
		page_number = "1"
		block = "Top Banner"
		page = "\u9605\u8bfb\u5668"
		event_time = ActivityStack.getPreciseTime().toString()
		page_arrive_key = EnterReadPage.s_page_arrive_key
		content = ContentParam.toJsonStr(ContentParam(url, 0, bannid_id, "banner"))
	}

	override fun isPopWindowEvent(): Boolean {
		return true
	}
}
