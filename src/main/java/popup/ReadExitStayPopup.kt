/*
 * Builds the reading-exit popup from a PopupListConfig through view binding, adding one text
 * button per gift in the config list. A button tap routes to the gift's link or shows its content
 * in a snackbar depending on gift_type, then dismisses the popup and calls onComplete. Tapping the
 * backdrop or close icon calls close(), and the feedback button opens the feedback screen before
 * dismissing.
 */
package popup

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.message.SnackbarHelper
import app.text2.LayoutHelper
import app.text2.setRelativeDrawableEnd
import backup.UrlRouter
import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadExitStayPopupWindowBinding
import com.torbedor.read.databinding.ReadExitStayPopupWindowItemBinding
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.model.PopupListConfig

class ReadExitStayPopup(popup: PopupManager, bean: PopupListConfig) : BasePopupWindow(popup) {

    val config = bean

    init {

        var inflater = LayoutInflater.from(popup.activity)

        var dataBinding = ReadExitStayPopupWindowBinding.inflate(inflater, null, false)
        contentView = dataBinding.root

        LayoutHelper.fitNavigationBar(dataBinding.clContainer, DeviceInfor.getNavigationBarHeight())
        with(dataBinding) {
            // Clearing first keeps only the config's buttons in the list; a null list leaves it
            // empty.
            llContainer.removeAllViews()
            config.list?.forEach { gift ->
                var itemBinding = ReadExitStayPopupWindowItemBinding.inflate(inflater , llContainer , false)

                itemBinding.root.apply {
                    text = gift.btn_content
                    // Every type except 5, the one that only shows a snackbar without routing,
                    // gets a trailing arrow.
                    if (gift.gift_type != 5) {
                        setRelativeDrawableEnd(ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_arrow_blue))
                    }

                    setOnClickListener {
                        onGiftButtonClick(gift , popup, this@apply)
                    }
                }

                llContainer.addView(itemBinding.root)
            }

            // The backdrop and close icon both call close(), unlike the gift and feedback paths,
            // which call popup.dismiss().
            root.setOnClickListener(::onRootClick)
            ivClose.setOnClickListener(::onDismissClick)
            btnFeedback.setOnClickListener {
                onFeedbackClick(popup , btnFeedback)
            }
        }

    }

    override fun bindData() {
        windowType = "${config.popType}"
        configId = config.popId
        windowName = config.title

        // The position is fixed to the reader label, and tip is reset until a button sets it.
        position = "阅读器"
        tip = ""
    }

    fun showGiftContent(gift: GiftInfo) {
        SnackbarHelper.show(gift.content)
    }
    private fun onGiftButtonClick(it: GiftInfo, popup: PopupManager, view: View) {
        // tip becomes the button text, or "" when it is null.
        tip = it.btn_content ?: ""

        // Type 5 dismisses first and shows the gift content 500 ms later without routing; type 7
        // routes, schedules the content for 800 ms later, then dismisses; type 6 and every other
        // type route and dismiss.
        when(it.gift_type) {
            5 -> {
                popup.dismiss()
                APP.runDelayed(500) {
                    showGiftContentDelayed(it)
                }
            }
            6 -> {
                UrlRouter.route(it.native_url , "read_exit_stay")
                popup.dismiss()
            }
            7 -> {
                UrlRouter.route(it.native_url , "read_exit_stay")
                APP.runDelayed(800) {
                    showGiftContent(it)
                }
                popup.dismiss()
            }
            else -> {
                UrlRouter.route(it.native_url , "read_exit_stay")
                popup.dismiss()
            }
        }


        // onComplete runs after every branch, once the dismissal has been requested.
        onComplete()

    }

    fun onDismissClick(it: View) {
        close()
    }

    fun showGiftContentDelayed(gift: GiftInfo) {
        SnackbarHelper.show(gift.content)
    }

    fun onRootClick(it: View) {
        close()
    }

    private fun onFeedbackClick(popup: PopupManager, it: View) {
        val currActivity = APP.getCurrActivity()
        // The feedback screen opens only when a current activity exists, with a slide-in
        // transition; the popup is dismissed either way.
        if (currActivity != null) {
            val intent = Intent(currActivity, ActivityFeedBack::class.java)
            startActivityWithLog(APP.getCurrActivity() , intent)
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out)
        }
        popup.dismiss()
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

}
