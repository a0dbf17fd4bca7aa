/*
 * Puts a recharge-invitation banner into the given container and keeps it hidden until bind
 * receives invitee data whose canShow is true. The root view's visibility is the only state
 * isShowing reads, so show and hide act only on a real change and notify holder only then. inflate
 * must run before bind, or binding stays null and every call does nothing.
 */
package app.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.statistic.PageEventTracker
import app.util.StringUtils
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeRechargeCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel

@SuppressLint("SetTextI18n")
class RechargeInviteBanner(
    var context: Context, var container: ViewGroup
) : BaseHolderController<InvitationEntry>() {
    /**
     * Null until inflate runs; every view access uses ?. so calls made earlier do nothing.
     */
    private var binding: BannerInviteeRechargeCashBinding? = null
    override fun getView(): View? = binding?.root
    override fun inflate() {
        binding = BannerInviteeRechargeCashBinding.inflate(
            LayoutInflater.from(context),
            container,
            false,
        )
        // The root is attached at once but starts GONE, so isShowing is false until bind shows it.
        binding?.let {
            container.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean {
        return binding?.root?.visibility == View.VISIBLE
    }

    override fun trackEnter() {
        // Logs the enter event only while visible and with data, which is why bind calls show
        // before this.
        if (isShowing() && data != null) {
            PageEventTracker.handleEvent(EnterRechargeInviteBannerEventModel(data!!.isCashType))
        }
    }

    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            holder?.onHidden()
        }
    }

    override fun trackClick() {
        if (data != null) {
            PageEventTracker.handleEvent(ClickRechargeInviteBannerEventModel(data!!.isCashType))
        }
    }

    override fun close() {
        // Reuses the close listener set in bind, with its double-tap check; if bind never reached
        // the showable branch, no such listener is set here.
        binding?.closeImage?.performClick()
    }

    /**
     * Set to true the first time show makes the banner visible and never set back to false here,
     * unlike isShowing, which follows current visibility.
     */
    var isShown = false

    override fun show() {
        if (!isShowing()) {
            isShown = true
            binding?.root?.visibility = View.VISIBLE
            holder?.onShown()
        }
    }

    override fun bind(data: InvitationEntry?) {
        super.bind(data)
        binding?.apply {
            val invitees = data?.invitees
            // With no invitees there is nothing to display, so the banner is hidden, and onHidden
            // fires only if it was visible.
            if (invitees == null) {
                hide()
                return
            }
            if (invitees.canShow()) {
                show()
                trackEnter()
                titleText.text =
                    String.format(
                        context.resources.getString(R.string.invitation_banner_gift_from),
                        StringUtils.maskMiddle(invitees.user)
                    )
                // 点卡数额
                rewardNumText.text = invitees.prizeAmount.toString()
                descText.text =
                    String.format(
                        context.resources.getString(R.string.get_by_recharging_more_than_x),
                        invitees.rechargeAmount
                    )
                // Order matters: hide fires onHidden, then onClose runs, then the click event is
                // logged; a tap is dropped when Util.doubleClickFilter returns true.
                closeImage.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    hide()
                    holder?.onClose()
                    trackClick()
                }
            } else {
                // Texts and listener from an earlier bind are left as they were, only hidden.
                hide()
            }
        }
    }
}
