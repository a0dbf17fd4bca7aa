/*
 * Turns the inherited push event into a click event stamped with the click time.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 推送消息-点击
 * */
class ClickPushEventModel : GetPushEventModel()  {
    init {
        eventName = "click_push"
        event_time = "${ActivityStack.getPreciseTime()}"
    }
}
