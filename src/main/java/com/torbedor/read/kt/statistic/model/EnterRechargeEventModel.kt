/*
 * Records entry into the recharge page and stamps event_time at construction.
 * EnterRechargeInviteBannerEventModel reads this class's companion key. Call setPageArriveKey here
 * before building a banner event so that both events carry the same arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterRechargeEventModel : EventModel() {

    companion object {
        var
         s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        eventName = "enter_Recharge_Page"
        pointId = "637"
        page = "充值页"
        page_type = "recharge"

        event_time = ActivityStack.getPreciseTime().toString()
    }
}
