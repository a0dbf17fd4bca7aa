/*
 * Manages the new-user cash invitation banner, which is inflated hidden into its parent and shown
 * by bind only when the entry has an inviter whose canInvite is true. Any other entry, including
 * null, hides it. Each bind that shows the banner records an exposure event and notifies the
 * current chapter boundary. It then points the root click at the inviter's link and the close icon
 * at a handler that hides the banner and tells the holder. Both handlers live in the companion,
 * take the entry explicitly and first pass through Util.doubleClickFilter.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteNewUsersCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel
import app.stat.ChapterBoundaryListener
import app.statistic.PageEventTracker

class NewUserCashBanner(
    var context: Context,
    var parent: ViewGroup
) : BaseHolderController<InvitationEntry>(){

    private var binding: BannerInviteNewUsersCashBinding? = null

    /**
     * Set to true on the first real show and never cleared here.
     */
    var shown: Boolean = false
    override fun inflate() {
        binding = BannerInviteNewUsersCashBinding.inflate(LayoutInflater.from(context), parent, false)
        binding?.let {
            parent.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean = binding?.root?.visibility == View.VISIBLE
    override fun show() {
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

    /**
     * The holder is told about a close only through the close icon handler, which calls onClose
     * after hiding.
     */
    override fun close() {}

    override fun bind(data: InvitationEntry?) {
        super.bind(data)
        if (binding == null) return
        // A null entry, a null inviter or a false canInvite all hide the banner, so the block
        // below only runs for an invitable inviter.
        if (data?.inviter == null || !data.inviter!!.canInvite) {
            hide()
            return
        }

        data.inviter?.let {
            show()
            // This runs on every bind that reaches here, even when show did nothing because the
            // banner was already visible, so repeated binds trace the exposure repeatedly.
            EnterWelfareInviteBannerEventModel.traceExposeWelfareBannerEventMode(binding!!.root, null, data.isCashType)
            ChapterBoundaryListener.currentBoundary().notifyBoundary()
            // The listeners are set again on every bind, so they always capture the most recently
            // bound entry.
            binding!!.root.setOnClickListener { view -> onCashInviteClick(data, view) }
            binding!!.clCashInviterBanner.visibility = View.VISIBLE
            // The inviter's prizeAmount fills the placeholder of the invite_friend_to_get
            // resource.
            val bannerTitle = APP.getFormatString(R.string.invite_friend_to_get, it.prizeAmount, )
            binding!!.tvCashInviteTitle.text = String.format(bannerTitle)
            // This banner is passed in so the static handler can hide it and reach its holder.
            binding!!.ivInviteClose.setOnClickListener { view -> onCloseClick(this, data, view) }
        } ?: hide()
    }

    override fun getView(): View? {
        return binding?.root
    }

    companion object{

        /**
         * When doubleClickFilter returns true, the handler returns and nothing changes. Otherwise
         * it hides the banner, notifies the holder and logs a "close" click with the entry's
         * cash-type flag.
         */
        private fun onCloseClick(banner: NewUserCashBanner, entry: InvitationEntry, view: View?) { if (Util.doubleClickFilter(0L)) return
            banner.hide()
            banner.getHolder()?.onClose()
            PageEventTracker.handleEvent(ClickWelfareInviteBannerEventModel("close", entry.isCashType))
        }

        /**
         * The handler logs the click before opening the inviter's linkUrl in the current activity.
         * The non-null assertions rely on bind having wired this listener only for an entry with a
         * non-null inviter.
         */
        private fun onCashInviteClick(bannerInfo: InvitationEntry?, view: View?) {
            if (Util.doubleClickFilter(0L)) return
            //埋点
            PageEventTracker.handleEvent(ClickWelfareInviteBannerEventModel("cash_invite_code", bannerInfo!!.isCashType))
            Online.openUrl(APP.getCurrActivity(), bannerInfo!!.inviter!!.linkUrl, -1, "", false)
        }

    }
}
