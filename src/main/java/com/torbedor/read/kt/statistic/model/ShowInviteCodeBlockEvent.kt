/*
 * Builds an invite-code block record for the invite code page. The cash flag picks the page type,
 * and the block id fills both block_id and block_type.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowInviteCodeBlockEvent(blockId: String, var isCashType: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_invite_code_block"
        page = "邀请码"
        // For example, isCashType true gives cash_invite_code and false gives invite_code.
        page_type = if (isCashType) "cash_invite_code" else "invite_code"
        page_key = "none"
        page_number = "1"
        block = "invite_code"
        block_id = blockId
        block_type = blockId
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrival key comes from EnterInviteCodeEvent.
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
    }
}
