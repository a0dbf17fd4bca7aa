package com.torbedor.read.kt.model

/**
 * An invitation campaign (actId) as the app shows it: what the inviter gets and the invitee's
 * side. type tells the campaign kind; isCashType marks a cash reward.
 */
data class InvitationEntry(
    var actId: String? = null,
    var type: Int = 0,
    var isCashType: Boolean = false,
    var inviter: Inviter? = null,
    var invitees: Invitees? = null
) {
    /** True when other is the same campaign. */
    fun isSameAct(other: InvitationEntry?): Boolean = other != null && actId == other.actId
}

/** The inviting side: the invite page, the prize per invitation, whether the user may invite. */
data class Inviter(
    var linkUrl: String? = null,
    var prizeAmount: Int = 0,
    var canInvite: Boolean = false,
    var bookName: String? = null,
    var picUrl: String? = null,
    var deepRead: Int = 0
)

/**
 * The invited side: the inviter's name, the prize, the recharge that unlocks it and its countdown
 * (s). isCompleteInvitation is 1 once a code was applied; invitationResult is that result.
 */
data class Invitees(
    var actId: String? = null,
    var type: Int = 0,
    var isCashType: Boolean = false,
    var isNewUser: Boolean = false,
    var user: String? = null,
    var prizeAmount: Int = 0,
    var rechargeAmount: String? = null,
    var invitedAmount: Int = 0,
    var invitedAllAmount: Int = 0,
    var countDown: Long = 0,
    var isCompleteInvitation: Int = 0,
    @com.google.gson.annotations.SerializedName("invitationResult") private var result: InvitationResultEntry? = null
) : java.io.Serializable {
    /** The applied code's result; taking it marks the invitation complete as the result says. */
    var invitationResult: InvitationResultEntry?
        get() = result
        set(value) {
            result = value
            if (value != null) isCompleteInvitation = value.completeInvitation
        }

    fun canShow(): Boolean = isCompleteInvitation == 1
}
