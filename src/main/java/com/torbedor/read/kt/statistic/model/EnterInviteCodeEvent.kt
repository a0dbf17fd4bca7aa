package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 进入填写邀请码页：a page show event, for the cash or the coin variant of the invitation.
 * Each new arrival replaces the key that the page's other events copy.
 */
class EnterInviteCodeEvent(isCashType: Boolean) : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    val page_category: String = if (isCashType) "cash_invite_code" else "invite_code"

    init {
        eventName = "enter_invite_code_page"
        page = "填写邀请码页"
        page_type = "invite_code"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
