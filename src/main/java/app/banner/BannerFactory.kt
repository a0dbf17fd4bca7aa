/*
 * Picks a banner implementation for an invitation entry from a numeric type and the entry's cash
 * flag. Types 0, 1 and 2 each map to a pair of banners, and isCashType chooses between the two.
 */
package app.banner

import android.content.Context
import android.view.ViewGroup
import com.torbedor.read.kt.model.InvitationEntry

object BannerFactory {
    fun create(
        context: Context,
        parent: ViewGroup,
        type: Int,
        invitationEntry: InvitationEntry,
    ): Banner<InvitationEntry>? {
        // Example: type 1 with isCashType true gives RechargeInviteBanner; type 3 gives null
        // whatever the entry holds.
        return when (type) {
            0 -> if (invitationEntry.isCashType) {
                NewUserCashBanner(context, parent)
            } else {
                WelfareInviteBanner(context, parent)
            }
            1 -> if (invitationEntry.isCashType) {
                RechargeInviteBanner(context, parent)
            } else {
                RechargeBanner(context, parent)
            }
            2 -> if (invitationEntry.isCashType) {
                CashInviteeBanner(context, parent)
            } else {
                InviteeOrderBanner(context, parent)
            }
            else -> null
        }
    }
}
