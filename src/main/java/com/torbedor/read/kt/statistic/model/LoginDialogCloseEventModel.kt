package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** The login dialog closed without logging in. */
class LoginDialogCloseEventModel : EventModel() {

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "close_login_dialog"
        page_type = "popup_window"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
