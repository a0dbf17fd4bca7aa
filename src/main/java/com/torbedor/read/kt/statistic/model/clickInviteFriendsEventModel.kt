/*
 * Builds the click event for the top right button of the welfare page, which is either invite
 * friends or cash. The isCashType flag picks block_id and the third content slot. The other fields
 * are fixed, and the arrive key is copied from WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 右上角点击，邀请好友，提现赚钱
 * @property isCashType Boolean
 * @property content String?
 * @property block_id String?
 * @property block_type String?
 */
class clickInviteFriendsEventModel(isCashType: Boolean) : EventModel() {
    var isCashType: Boolean = false


    /**
     * 当前内容
     */

    var content: String? = null

    /**
     * 内容ID
     */
    var block_id: String? = null

    /**
     * 内容类型
     */
    var block_type: String? = null


    init {
        // this. is needed because, inside init, the constructor parameter shadows the property of
        // the same name.
        this.isCashType=isCashType
        content = ""

        // 事件名称
        eventName = "click_top_right_content"

        block= "right_top"
        // 模块id
        block_id = if (isCashType) "cash" else "right_top"
        block_type= "right_top"
        page = "福利页"
        page_type = "welfare_v2"//页面类型
        from_page_type = "welfare_v2"//来源页面类型
        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        // 同页面唯一表示  page_arrive_key
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // Replaces the empty content set above: false gives ContentParam("invite_friends", 0,
        // "invite_friends", "button"), and true puts "cash" in the third slot.
        content = ContentParam.toJsonStr(
            ContentParam(
                "invite_friends",
                0,
                if (!isCashType) "invite_friends" else "cash",
                "button"
            )
        )
    }
}
