package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.tools.Util
import app.statistic.PageEventTracker

/**
 * The default argument reads the tracker's last page show event when each instance is built.
 */
open class EventModel @JvmOverloads constructor(lastEventModel: EventModel? = PageEventTracker.lastPageShowEvent) {


    // 上报的event不会写该字段，自己记录
    @Transient
    var eventName = "none"

    var pointId = "none"
    var page = "none" // 页面名称
    var block = "none" // 区块名称
    var position = "none" // 内容位置
    var page_key = "none" // 页面唯一 ID
    var page_number = "none" // 页面子域
    var tab = "none" // tab 名字

    var page_type = "none" // 页面类型
    var page_arrive_key = "none" // 页面到达名
    var from_page_key = "none" // 来源页面 ID
    var from_page = "none" // 来源页面
    var from_page_type = "none" // 来源页面类型

    var event_time = "none" // 事件产生时间戳
    var log_version = "1.0.1" // 当前埋点版本号
    var is_release = if (Util.isDevFlavour()) 0 else 1// 0（debug线）| 1（release线）


    // 处理设置page_arrive_key(不同的 eventModel 有差异性)
    open fun setPageArriveKey() {}

    /**
     * Both flags default to false; subclasses override one of them to mark how the event is
     * classified.
     */
    open fun isPageShowEvent(): Boolean {
        return false
    }

    open fun isPopWindowEvent(): Boolean {
        return false
    }
}
