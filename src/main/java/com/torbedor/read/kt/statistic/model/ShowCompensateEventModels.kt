/*
 * Builds a tracking record for the compensation popup. On construction it fills fixed popup
 * labels, the current precise time and a shared arrival key, and isPopWindowEvent marks it as a
 * popup event.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowCompensateEventModels : EventModel() {
    var window_type: String? = null
    var window_config_id: String? = null
    var window_name: String? = null
    init {
        eventName = "popup_window"
        page_type = "popup_window"
        window_type = "compensate"
        window_config_id = "compensate"
        window_name = "\u5185\u5bb9\u6587\u6848\uff1a\u975e\u5e38\u62b1\u6b49\uff0c\u539f\u6703\u54e1\u8a02\u95b1\u5df2\u4e0b\u7dda\uff0c\u6211\u5011\u5c07\u8ce0\u511fxxx\u4ee3\u91d1\u5238\u5230\u60a8\u7684\u5e33\u6236\uff0c\u4ee5\u4fbf\u4f60\u80fd\u7e7c\u7e8c\u95b1\u8b80\u7ad9\u5167\u8c50\u5bcc\u7684\u5167\u5bb9 \u611f\u8b1d\u7406\u89e3\uff0c\u8a02\u95b1\u6703\u54e1\u6b0a\u76ca\u66f4\u65b0\u5f8c\u5c07\u6703\u91cd\u65b0\u4eae\u76f8\uff0c\u656c\u8acb\u671f\u5f85"
        // The timestamp is taken when the object is built, so it records construction time rather
        // than send time.
        event_time = ActivityStack.getPreciseTime().toString()
        // The key is copied from the companion each time an instance is built, so instances get
        // whatever value it holds at that moment.
        page_arrive_key = s_page_arrive_key
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
   companion object{
       /**
        * Set once, to the current milliseconds, when the companion is first initialized; because
        * it is a var, any reassignment changes the key for instances built afterwards.
        */
       var s_page_arrive_key = System.currentTimeMillis().toString()
   }
}
