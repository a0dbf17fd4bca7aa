package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

/**
 * What the home page may pop up (/activity/popup/info/v2), in order of precedence: a failed VIP
 * renewal, a cash invitation, a recommended book at launch, or a popup.
 */
data class PopupInfoBeanV2(
    var vip_status: VipSubscribeStatus? = null,
    var invitationEntry: InvitationResultEntry? = null,
    var launch_book_list: RecommendBook? = null,
    var popInfo: PopupBean? = null
)
