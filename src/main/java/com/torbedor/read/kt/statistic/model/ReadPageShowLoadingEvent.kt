/*
 * Counterpart of the hide-loading event for the loading block being shown. It differs only in its
 * event name get_readpage_show_loading_block, so changes to fields or content usually need to be
 * made in both models.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ReadPageShowLoadingEvent(bookId: String?,chapterId:String?,bookName:String?) : EventModel(){

    //模块ID，loading
    val block_id = "loading"
    //模块类型
    val block_type = "none"
    //模块序号
    var block_number = "1"
    //广告配置id
    val position_id = "none"
    //广告位关联的第三方广告结果
    val position_type = "none"
    //窗口名称
    val window_name = "none"
    //窗口类型
    val window_type = "none"
    //窗口配置ID
    val window_config_id = "none"
    //拼接成json串上报的内容
    val content:String

    init {
        eventName = "get_readpage_show_loading_block"
        page = "阅读器"
        page_type = "reading"
        // bookId passes through StringUtils.fallbackIfEmpty with "none" as the fallback page key.
        page_key = StringUtils.fallbackIfEmpty(bookId, "none")
        page_number = "1"
        // The inherited block field mirrors block_id, so both carry "loading".
        block = block_id
        event_time = "${ActivityStack.getPreciseTime()}"


        //是json串需要拼凑
        content = ContentParam.toJsonStr(ContentParam(bookName, 0, chapterId,"none"))
    }
}
