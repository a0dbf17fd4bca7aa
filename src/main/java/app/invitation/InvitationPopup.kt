/*
 * Requests activity info as soon as it is constructed, builds a banner through BannerFactory for
 * the returned invitation entry, and binds that entry to the banner. The popup, listener and last
 * invitationEntry fields are shared between the network callback and the public methods, which
 * mostly delegate hiding, closing and tracking to the current banner.
 */
package app.invitation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import api.ActivityRepository
import app.banner.Banner
import app.banner.BannerFactory
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 邀请入口弹条：请求活动数据，并控制弹条的创建、展示与隐藏
 */


class InvitationPopup(
    var context: Context,
    var parent: ViewGroup,
    var fromPage: Int
) {

    private var popup: Banner<InvitationEntry>? = null
    private var listener: Banner.Listener? = null
    private var invitationEntry: InvitationEntry? = null
    var prizeAmount: Int = 0
    val prizeAmountText: String
        get() = prizeAmount.toString()


    init {
        initLayout()
        loadInvitation()
    }

    private fun initLayout() {

    }


    /**
     * Responses are ignored when context is not an Activity or it is finishing, and an empty body
     * or a failed request hides the banner. A different activity replaces the attached banner
     * view, while the same activity reuses and rebinds it.
     */
    fun loadInvitation() {
        ActivityRepository().getActivityInfo().enqueue(object : Callback<Result<ActivityCommonInfo>> {
            override fun onFailure(call: Call<Result<ActivityCommonInfo>>, t: Throwable) {
                dismiss()
            }

            override fun onResponse(
                call: Call<Result<ActivityCommonInfo>>,
                response: Response<Result<ActivityCommonInfo>>
            ) {
                if (context !is Activity) return
                val activity = context as Activity
                if (activity.isFinishing) return

                if (response.body() == null || response.body()!!.body == null) {
                    dismiss()
                    return
                }

                val entry = response.body()!!.body!!
                val invitation = entry.invitationEntry
                // The previous entry is compared before it is overwritten on the next line. A null
                // invitation counts as not the same.
                val isSame = invitation?.isSameAct(invitationEntry) ?: false
                this@InvitationPopup.invitationEntry = invitation
                invitation?.let {

                    if (!isSame) {
                        popup?.apply {
                            if (getView() != null && getView()!!.isAttachedToWindow) {
                                if (parent != null) {
                                    parent!!.removeView(getView())
                                    popup = null
                                }
                            }
                        }
                    }

                    // A banner is created only when none exists: on the first load, or after an
                    // attached banner was removed above.
                    if (popup == null) {
                        popup = BannerFactory.create(context, parent, fromPage,it)?.apply {
                            inflate()
                            // A listener set before the response arrives is applied here to the
                            // new banner.
                            setListener(this@InvitationPopup.listener)
                        }
                    }

                    prizeAmount = it.inviter!!.prizeAmount
                    setPopupEntry(it)
                }
            }
        })

    }

    /**
     * Returns the bound banner's data rather than the stored entry, so this stays null until a
     * banner exists.
     */
    fun getInvitationEntry(): InvitationEntry? {
        return popup?.data
    }

    fun dismiss() {
        popup?.hide()
    }

    fun isShowing(): Boolean {
        return popup?.isShowing() ?: false
    }

    fun showPopup() {
        popup?.trackEnter()
    }

    fun <BH : Banner<InvitationEntry>> getPopupView(): BH? {
        return popup as? BH
    }

    private fun setPopupEntry(data: InvitationEntry) {
        popup?.bind(data)
    }

    fun closePopup() {
        popup?.close()
    }

    /**
     * The listener is stored as well, so banners created on later loads also receive it.
     */
    fun setListener(listener: Banner.Listener?) {
        this.listener = listener
        popup?.setListener(listener)
    }

    companion object {
        const val STATE_LOADING = 0

        const val STATE_SHOWING = 1

        const val STATE_HIDDEN = 2
    }

}
