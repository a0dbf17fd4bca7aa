package com.torbedor.read.kt.model

/**
 * The user's invitation activity: as inviter (what inviting friends pays) and as invitee (the prize
 * for entering a friend's code and the recharge that unlocks it). isCashType marks the cash-prize
 * variant of the activity.
 */
data class InvitationEntry(
    var inviter: Inviter? = null,
    var invitees: Invitees? = null,
    var isCashType: Boolean = false,
    var type: Int = 0
)
