/*
 * Shows a recharge invitation reward from an InvitationEntry, built the same way as the other
 * banners: inflate adds a hidden view to the parent, root visibility is the showing state, and
 * bind shows the view only when the invitees payload's canShow() is true. It also records
 * analytics through PageEventTracker: an enter event when it becomes visible and a click event
 * when it is closed. Both the close icon and close() go through onRechargeClicked, which hides the
 * banner, notifies the holder and tracks the click. The isCashType of the stored entry is the only
 * value sent with either event.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeRechargeBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel
import app.statistic.PageEventTracker

class RechargeBanner(var context: Context, var parent: ViewGroup) :
    BaseHolderController<InvitationEntry>() {
    private var binding: BannerInviteeRechargeBinding? = null
    var isVisible: Boolean = false

    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            holder?.onHidden()
        }
    }

    override fun isShowing(): Boolean = binding?.root?.visibility == View.VISIBLE

    override fun show() {
        if (!isShowing()) {
            isVisible = true
            binding?.root?.visibility = View.VISIBLE
            holder?.onShown()
        }
    }

    override fun bind(published: InvitationEntry?) {
        super.bind(published)
        val binder = binding ?: return

        val payload = published?.invitees
        if (payload == null) {
            hide()
            return
        }

        if (payload.canShow()) {
            show()
            // trackEnter runs after show because it returns early unless the view is visible.
            trackEnter()

            binder.tvRechargeRewardNum.text = "${payload.invitedAmount}"
            binder.tvRechargeContent.text =
                String.format(
                    context.resources.getString(R.string.equals_read_chapters_for_free),
                    payload.invitedAllAmount,
                )
            binder.tvRechargeTitle.text =
                String.format(
                    context.resources.getString(R.string.recharge_any_amount_to_get),
                    payload.rechargeAmount,
                )
            // The listener is set again on each bind that shows the banner.
            binder.ivRechargeClose.setOnClickListener { onRechargeClicked(this@RechargeBanner, it) }
        } else {
            hide()
        }
    }

    override fun inflate() {
        binding = BannerInviteeRechargeBinding.inflate(LayoutInflater.from(context), parent, false)
        binding?.let {
            parent.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    override fun getView(): View? = binding?.root

    override fun close() {
        // Simulates a tap on the close icon so that programmatic closing follows the same path.
        // Before inflate, nothing happens.
        binding?.ivRechargeClose?.performClick()
    }

    override fun trackEnter() {
        // Uses the entry held by the base class; with no entry, nothing is tracked.
        val payload = data ?: return
        if (!isShowing()) return

        PageEventTracker.handleEvent(EnterRechargeInviteBannerEventModel(payload.isCashType))
    }

    override fun trackClick() {
        val payload = data ?: return
        // Unlike trackEnter, this does not check whether the banner is visible.
        PageEventTracker.handleEvent(ClickRechargeInviteBannerEventModel(payload.isCashType))
    }

    companion object {
        private fun onRechargeClicked(banner: RechargeBanner, view: View) {
            // When Util.doubleClickFilter(0L) returns true, the tap is ignored: no hide, no
            // onClose and no click event.
            if (Util.doubleClickFilter(0L)) return
            // Order: hide the view, notify the holder of the close, then record the click for the
            // stored entry.
            banner.hide()
            banner.holder?.onClose()
            banner.trackClick()
        }
    }
}
