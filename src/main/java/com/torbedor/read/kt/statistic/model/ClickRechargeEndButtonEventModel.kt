/*
 * Builds the click event for the bottom button on the recharge page entirely during construction.
 * The tag, actionId and taskId arguments go unchanged into ContentParam, which is serialized into
 * content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickRechargeEndButtonEventModel(tag: String, actionId: String, taskId: String) : EventModel() {
    /**
     * init reassigns this to "top up", so a new instance reports the lowercase value.
     */
    var button = "TOP UP"
    var pay_amount = ""
    var recharge_sub_id = ""
    var icoins = ""
    var ivouchers = ""
    var recharge_type = ""
    var content: String? = null

    init {
        eventName = "click_Recharge_End_Button"
        pointId = "638"
        page = "充值页"
        block = "底部"
        page_type = "recharge"
        button = "top up"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key
        val param = ContentParam(tag, 0, actionId, taskId)
        content = ContentParam.toJsonStr(param)
    }
}
