/*
 * Records a click on the not_high_user_ball popup reached from the welfare page, with all three
 * window fields set to that same name.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickNotHightUserBallEventModel(contentStr: String): EventModel() {
    var window_name:String? = null//弹窗名称
    var window_type:String? = null//弹窗类型
    var window_config_id:String? = null//弹窗配置 id
    var contentId:String? = ""
    var content: String? = ""
    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        window_name = "not_high_user_ball"
        window_type = "not_high_user_ball"
        window_config_id = "not_high_user_ball"
        from_page_type = "welfare_v2"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // contentStr "sure" maps to the id not_high_user_ball, while any other value, such as
        // "close", is its own id. contentStr also fills ContentParam's last field in place of
        // button.
        contentId =  if(contentStr == "sure") "not_high_user_ball" else contentStr
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, contentStr))
    }
}
