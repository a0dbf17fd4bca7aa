package com.torbedor.read.kt.model

/** The inviting side of the invitation activity. */
data class Inviter(
    var canInvite: Boolean = false,
    var prizeAmount: Int = 0,
    var linkUrl: String? = null,
    var bookName: String? = null,
    var picUrl: String? = null,
    var deepRead: Boolean = false
)
