/*
 * Manages an invitee-order banner that is inflated hidden into its parent and is shown or hidden
 * by bind, based on the invitees data of an invitation entry. inflate must run first, because
 * every other method does nothing useful while the binding is null. show and hide change
 * visibility and notify the holder only when the state actually flips, and close hides the banner
 * before notifying the holder.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeOrderInsertBinding
import com.torbedor.read.kt.model.InvitationEntry

class InviteeOrderBanner(
    var context: Context,
    var parent: ViewGroup
) : BaseHolderController<InvitationEntry>(){

    /**
     * Stays null until inflate runs, so bind returns early and show and hide do nothing before
     * then.
     */
    private var binding: BannerInviteeOrderInsertBinding? = null

    /**
     * Set to true on the first real show and never reset in this class, so it records that the
     * banner was ever displayed.
     */
    var shown: Boolean = false
    override fun inflate() {
        // The inflate call does not attach the view, so the root is added by hand below and hidden
        // straight away.
        binding = BannerInviteeOrderInsertBinding.inflate(LayoutInflater.from(context), parent, false)
        binding?.let {
            parent.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean = binding?.root?.visibility == View.VISIBLE
    override fun show() {
        // The guard keeps onShown from firing again when repeated binds call show on a banner that
        // is already visible.
        if(!isShowing()){
            shown = true
            binding?.root?.visibility = View.VISIBLE
            getHolder()?.onShown()
        }
    }
    override fun hide() {
        if(isShowing()){
            binding?.root?.visibility = View.GONE
            getHolder()?.onHidden()
        }
    }

    override fun close() {
        hide()
        getHolder()?.onClose()
    }

    override fun bind(data: InvitationEntry?) {
        super.bind(data)
        if (binding == null) return
        if (null == data?.invitees) {
            hide()
            return
        }
        data.invitees?.let {
            // canShow alone decides between filling the texts and hiding, so an invitees object
            // that fails it leaves the old texts in place.
            if (it.canShow()) {
                show()
                binding!!.tvOrderChargeRewardNum.text = it.invitedAmount.toString()
                var inviteeCharge =
                    context.resources.getString(R.string.recharge_any_amount_to_get)
                // rechargeAmount is put into the first placeholder of the string resource.
                inviteeCharge = String.format(inviteeCharge, it.rechargeAmount)
                binding!!.tvOrderChargeTitle.text = inviteeCharge
            } else {
                    hide()
                }
            }
    }

    override fun getView(): View? {
        return binding?.root
    }

}
