/*
 * Builds a popup record shown after an invite code is bound. One label is derived from the auto,
 * cash and cold-launch flags and written to page key, window name and window type. The
 * four-argument constructor first runs the three-argument one, then replaces the label when cold
 * launch is set.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowInviteSuccessWindowEvent: EventModel {
    var  isAuto: Boolean = false
    var isCashType: Boolean = false
    /**
     * It is private and still false while the primary constructor runs, so only the secondary
     * constructor can turn it on.
     */
    private var isColdLaunch: Boolean = false
    var window_type: String = ""
    var window_config_id: String = ""
    var window_name: String = ""

    /**
     *isAuto是自动绑定邀请码
     *isColdLaunch是冷启动
     * */
    constructor(actId: String, isAuto: Boolean = false, isCashType: Boolean) {
        this.isAuto = isAuto
        this.isCashType = isCashType
        eventName = "popup_window"
        page_type = "popup_window"
        val pageKeyStr = if (isColdLaunch) {
            "cash_pull_new_recharge"
        } else if (this.isAuto) {
            // With cold launch off, auto and cash choose among four labels; for example auto true
            // and cash false gives bind_invite_code_auto.
            if (isCashType) "bind_cash_invite_code_auto"
            else "bind_invite_code_auto"

        } else {
            if (isCashType) "bind_cash_invite_code"
            else "bind_invite_code"

        }
        page_key = pageKeyStr
        window_name = pageKeyStr
        window_type = pageKeyStr
        // window_config_id takes the activity id, and the secondary constructor leaves it
        // unchanged.
        window_config_id = actId
        event_time = ActivityStack.getPreciseTime(4).toString()

    }
    constructor(actId: String, isAuto: Boolean = false, isCashType: Boolean, isColdLaunch: Boolean) : this(actId, isAuto, isCashType) {
        this.isColdLaunch = isColdLaunch
        // the delegated constructor ran before isColdLaunch was set
        if (isColdLaunch) {
            // Cold launch replaces the label in all three fields, whatever the auto and cash flags
            // were.
            val pageKeyStr = "cash_pull_new_recharge"
            page_key = pageKeyStr
            window_name = pageKeyStr
            window_type = pageKeyStr
        }
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
