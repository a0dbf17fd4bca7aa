/*
 * Builds the popup-window click event for the invite-code binding window, where one key fills
 * page_key, window_name and window_type alike. The primary constructor picks the auto or manual
 * key, each with a cash variant; the secondary constructor then overwrites all three with the
 * cold-launch key when that flag is true.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickInviteSuccessWindowEvent(actId: String, var isAuto: Boolean = false, contentStr: String, var isCashType: Boolean): EventModel() {

    var window_name = ""
    var window_type = ""
    var window_config_id = actId
    override fun isPopWindowEvent(): Boolean {
        return true
    }
    var content: String? = null
    var isColdLaunch:Boolean = false

    init {
        eventName = "click_window"
        page_type = "popup_window"
        val pageKey = when {
            isColdLaunch -> "cash_pull_new_recharge"
            // For example, isAuto true with isCashType false gives bind_invite_code_auto.
            isAuto -> {
                if(isCashType) "bind_cash_invite_code_auto" else "bind_invite_code_auto"
            }
            else -> {
                if(isCashType) "bind_cash_invite_code" else "bind_invite_code"
            }
        }
        page_key =  pageKey
        window_name = pageKey
        window_type = pageKey
        // Passes 4 to getPreciseTime, where the other events in this package pass no argument.
        event_time = ActivityStack.getPreciseTime(4).toString()
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
    }

    constructor(actId: String, isAuto: Boolean, contentStr: String, isCashType: Boolean,isColdLaunch:Boolean):this(actId,isAuto,contentStr,isCashType) {
        this.isColdLaunch = isColdLaunch
        // isColdLaunch is only known after the primary init has picked the page key
        if (isColdLaunch) {
            page_key = "cash_pull_new_recharge"
            window_name = "cash_pull_new_recharge"
            window_type = "cash_pull_new_recharge"
        }
    }

}
