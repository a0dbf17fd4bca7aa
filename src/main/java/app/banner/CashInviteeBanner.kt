/*
 * Shows an invitee's cash reward, taken from an InvitationEntry, in a view that inflate adds to
 * the parent and keeps hidden. The root view's visibility is the only showing state. show and hide
 * act only when that state actually changes, and they notify the holder when they do. bind shows
 * the banner and fills its texts only when the invitees payload exists and canShow() is true;
 * otherwise it hides the banner.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.StringUtils
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeOrderInsertCashBinding
import com.torbedor.read.kt.model.InvitationEntry

class CashInviteeBanner(var context: Context, var parent: ViewGroup) :
    BaseHolderController<InvitationEntry>() {
    /**
     * Null until inflate runs; every view access goes through safe calls.
     */
    private var binding: BannerInviteeOrderInsertCashBinding? = null
    var isVisible: Boolean = false

    /**
     * The holder is notified only on a real change, so repeated calls to hide produce a single
     * onHidden.
     */
    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            holder?.onHidden()
        }
    }

    /**
     * Before inflate this is false, because a null visibility never equals VISIBLE.
     */
    override fun isShowing(): Boolean = binding?.root?.visibility == View.VISIBLE

    override fun show() {
        if (!isShowing()) {
            isVisible = true
            binding?.root?.visibility = View.VISIBLE
            holder?.onShown()
        }
    }

    override fun bind(published: InvitationEntry?) {
        // The entry goes to the base class first, so it is passed on even when no view has been
        // inflated yet.
        super.bind(published)
        val binder = binding ?: return

        val payload = published?.invitees
        if (payload == null) {
            hide()
            return
        }

        if (payload.canShow()) {
            show()
            binder.tvOrderChargeRewardNum.text = "${payload.prizeAmount}"
            // The title is filled from the gift-from string, with StringUtils.maskMiddle applied
            // to the user.
            binder.tvOrderChargeTitle.text =
                String.format(
                    context.resources.getString(R.string.invitation_banner_gift_from),
                    StringUtils.maskMiddle(payload.user),
                )
            binder.tvOrderRechargeDes.text =
                String.format(
                    context.resources.getString(R.string.get_by_recharging_more_than_x),
                    payload.rechargeAmount,
                )
        } else {
            hide()
        }
    }

    override fun inflate() {
        binding = BannerInviteeOrderInsertCashBinding.inflate(LayoutInflater.from(context), parent, false)
        binding?.let {
            parent.addView(it.root)
            // Added as GONE, so it takes no layout space until bind shows it.
            it.root.visibility = View.GONE
        }
    }

    override fun getView(): View? = binding?.root

    override fun close() {
        // Hides the banner and then notifies onClose whether or not it was showing.
        hide()
        holder?.onClose()
    }
}
