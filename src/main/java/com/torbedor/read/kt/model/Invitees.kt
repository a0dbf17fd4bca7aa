package com.torbedor.read.kt.model

/**
 * The invited side of the invitation activity: the prize for entering a code, the recharge that
 * unlocks it and the time left. isCompleteInvitation is 1 once a code has been entered.
 */
data class Invitees(
    var actId: String? = null,
    var user: String? = null,
    var isCashType: Boolean = false,
    var isNewUser: Boolean = false,
    var type: Int = 0,
    var prizeAmount: Int = 0,
    var invitedAmount: Int = 0,
    var rechargeAmount: String? = null,
    var countDown: Long = 0,
    var isCompleteInvitation: Int = 0,
    var invitationResult: InvitationResultEntry? = null
) {
    /** Offered while no code has been entered yet. */
    fun canShow(): Boolean = isCompleteInvitation != 1
}
