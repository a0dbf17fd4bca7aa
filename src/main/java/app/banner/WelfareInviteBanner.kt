/*
 * Puts an invite-new-users banner into the given container, with two layouts under one root chosen
 * by InvitationEntry.inviter: a plain reward view, or a book view when deepRead is 1. inflate adds
 * the root hidden; bind then shows or hides it by canInvite, and root visibility alone decides
 * isShowing. Showing logs an exposure event and calls BookStoreManager. Tapping the root opens
 * inviter.linkUrl, and either close icon hides the banner, calls holder's onClose and logs a close
 * event.
 */
package app.banner

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bookstore.ImageLoadUtil
import app.stat.BookStoreManager
import app.statistic.PageEventTracker
import app.util3.LanguageManager
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteNewUsersBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel

@SuppressLint("SetTextI18n")
class WelfareInviteBanner(
    var context: Context, var container: ViewGroup
) : BaseHolderController<InvitationEntry>() {
    /**
     * Null until inflate; all view access is null-guarded, so calls before inflate do nothing.
     */
    private var binding: BannerInviteNewUsersBinding? = null

    override fun getView(): View? = binding?.root

    override fun inflate() {
        binding =
            BannerInviteNewUsersBinding.inflate(LayoutInflater.from(context), container, false)
        // Added hidden, so the banner stays invisible until a bind with canInvite true.
        binding?.let {
            container.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean {
        return binding?.root?.visibility == View.VISIBLE
    }

    override fun close() {
    }

    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            holder?.onHidden()
        }
    }

    /**
     * Becomes true on the first show and is never reset here, while isShowing tracks current
     * visibility.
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
            val inviter = data?.inviter
            // A missing entry or missing inviter both hide the banner, notifying holder only if it
            // was visible.
            if (data == null || inviter == null) {
                hide()
                return
            }
            if (inviter.canInvite) {
                show()
                // Logged on every bind where canInvite is true, even if the banner was already
                // visible and show did nothing.
                EnterWelfareInviteBannerEventModel.traceExposeWelfareBannerEventMode(
                    root, null, data.isCashType
                )
                BookStoreManager.getInstance().unLockBookFreeTimeApiCalled()
            } else {
                hide()
                // Returning skips the listeners and texts below, so a hidden banner keeps whatever
                // an earlier bind set.
                return
            }
            // The lambda captures this call's data, so a later bind replaces the link it opens.
            root.setOnClickListener {
                if (Util.doubleClickFilter(0L)) return@setOnClickListener
                PageEventTracker.handleEvent(
                    ClickWelfareInviteBannerEventModel("invite_code", data.isCashType)
                )
                Online.enterLinkBrowser(APP.getCurrActivity(), data.inviter!!.linkUrl, -1, "", false)
            }
            // Only deepRead equal to 1 picks the book layout; any other value shows the reward
            // layout. Both branches set both visibilities, so only one layout is visible after a
            // switch.
            if (inviter.deepRead == 1) {
                clInvitationBannerNewUser.visibility = View.GONE
                clInvitationBannerDeepUser.visibility = View.VISIBLE
                tvDeepInviteBookName.text = inviter.bookName

                // Builds the to_get_up_to text, a space, the prize in the accent color, then a
                // space and voucher unless the locale is Thai; a prize of 50 appears as that text
                // followed by a colored 50 and voucher. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // appended later out of the color.
                val content = SpannableStringBuilder()
                content.append(context.resources.getString(R.string.to_get_up_to)).append(" ")
                    .append(
                        inviter.prizeAmount.toString(),
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.color_0AACE4
                            )
                        ),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ).append(
                        if (!LanguageManager.isThaiLocale())
                            " ${context.resources.getString(
                                R.string.voucher
                            )}"
                        else ""
                    )
                tvDeepInviteContent.text = content

                // Cover from picUrl, with the default book cover drawable as placeholder.
                ImageLoadUtil.loadImageWithPlaceholder(
                    ivDeepInviteBookCover, inviter.picUrl, R.drawable.store_item_book_default_cover, true
                )

                // Logged as "close", unlike the root tap, which logs "invite_code".
                ivDeepInviteClose.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    hide()
                    holder?.onClose()
                    PageEventTracker.handleEvent(
                        ClickWelfareInviteBannerEventModel("close", data.isCashType)
                    )
                }
            } else {
                // The reward layout shows only the prize amount, with no book details.
                clInvitationBannerNewUser.visibility = View.VISIBLE
                clInvitationBannerDeepUser.visibility = View.GONE
                tvInviteRewardNum.text = inviter.prizeAmount.toString()

                // Same close handling as the book layout: hide, onClose, then the "close" event.
                ivInviteClose.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    hide()
                    holder?.onClose()
                    PageEventTracker.handleEvent(
                        ClickWelfareInviteBannerEventModel("close", data.isCashType)
                    )
                }
            }
        }
    }
}
