/*
 * Builds the click event for content on the invite code page. The block id also serves as the
 * block type, and the content text serves as both the content name and the content id.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickInviteCodeContentEvent(blockId: String, contentStr: String, isCashType: Boolean) :
    EventModel() {

    var isCashType = false

    var content: String? = null //展示内容

    var block_id: String? = null //展示位置的子模块id

    var block_type: String? = null //展示位置的子模块类型名

    init {
        this.isCashType = isCashType
        eventName = "click_invite_code_content"
        page = "邀请码"
        // The cash flag selects the page type: true gives cash_invite_code and false gives
        // invite_code.
        page_type =
            if (this.isCashType) "cash_invite_code" else "invite_code"
        page_key = "none"

        page_number = "1"
        block = "invite_code"
        block_id = blockId
        block_type = blockId
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(contentStr, 0, contentStr, "button")
        )
    }

}
