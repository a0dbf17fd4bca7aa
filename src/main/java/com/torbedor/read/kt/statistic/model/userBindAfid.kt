/*
 * Event that links the user to the AppsFlyer ID. af_id is read once, when the object is built and
 * before the init block runs, and it may be null.
 */
package com.torbedor.read.kt.statistic.model

import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP
import app.kit.ActivityStack

open class userBindAfid : EventModel() {
    val af_id: String? = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext());
    init {
        eventName = "user_bind_afid"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
