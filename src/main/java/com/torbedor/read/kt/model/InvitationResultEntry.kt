package com.torbedor.read.kt.model

/**
 * The result of applying an invitation code: the inviter, the prize and the recharge that unlocks
 * it. completeInvitation is 1 once the code has been applied, which is when the reward shows.
 */
data class InvitationResultEntry(
    var actId: String? = null,
    var user: String? = null,
    var isCashType: Boolean = false,
    var prizeAmount: Int = 0,
    var rechargeAmount: String? = null,
    var countDown: Long = 0,
    var completeInvitation: Int = 0
) : java.io.Serializable {
    fun canShow(): Boolean = completeInvitation == 1
}
