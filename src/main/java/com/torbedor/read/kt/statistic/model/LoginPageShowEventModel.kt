package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** The login page (or login dialog) shown; position tells which ("login" or "dialog"). */
class LoginPageShowEventModel : EventModel() {

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        eventName = "show_login"
        page = "login"
        page_type = "login"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
