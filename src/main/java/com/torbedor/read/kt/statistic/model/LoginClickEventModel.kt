package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** A tap on a login way; m names it ("facebook_dialog", "google_dialog", "more" ...). */
class LoginClickEventModel : EventModel() {
    var m: String = "none"

    init {
        eventName = "click_login"
        page = "login"
        page_type = "login"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
