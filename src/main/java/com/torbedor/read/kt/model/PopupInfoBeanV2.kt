package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

/**
 * What the home page may show on arrival: a failed VIP renewal, a cash invitation, a book to
 * recommend, or an operation popup (popInfo).
 */
data class PopupInfoBeanV2(
    var vip_status: VipSubscribeStatus? = null,
    var invitationEntry: InvitationEntry? = null,
    var launch_book_list: RecommendBook? = null,
    var popInfo: PopupBean? = null
)
