/*
 * Tracks an account's pending cancellation, keeps its status in the "cancel_account" MMKV store,
 * and shows dialogs that let the user stop the cancellation or acknowledge an account that was
 * already cancelled. showCancelDialogIfNeeded creates a new view model whose requestCancelAccount
 * enqueues a Retrofit call. CancelStatusCallback stores the returned cancelStatus, sets the shared
 * canceling flag, and either shows a status dialog at once or schedules later checks through
 * APP.postDelayed. Every dialog goes through buildAlertDialog, which draws nothing unless the
 * stored status is 1 or more, so the status must be stored before a dialog is requested. A
 * once-per-day timestamp in the same store limits how often the under-review dialog appears.
 */
package com.torbedor.read.kt.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import app.dialog2.ButtonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import api.BaseRewardPlacement
import kotlin.random.Random

/**
 * 账号注销相关逻辑。
 */
class CancelAccountViewModel : BaseViewModel<UserCancel, BaseRewardPlacement>() {

    /**
     * Shared state for all instances: the canceling flag and the "cancel_account" MMKV store,
     * whose KEY_CANCEL_ACCOUNT_STATUS value drives every dialog decision below.
     */
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_UNDER_REVIEW = 1
        /**
         * STATUS_DELETING has the same value as STATUS_UNDER_REVIEW, so
         * showStatusDialog(STATUS_DELETING) is rendered by the STATUS_UNDER_REVIEW branches of the
         * title, tip and button helpers.
         */
        const val STATUS_DELETING = 1
        const val STATUS_WILL_CANCEL = 2
        const val STATUS_PREVIOUS_CANCELLED = 3

        /**
         * TYPE_CONFIRM_ONLY has the same value as STATUS_PREVIOUS_CANCELLED. A previous-cancelled
         * status dialog therefore takes the single-OK-button path, and confirming it resets the
         * status and calls APP.onAccountCancelled.
         */
        const val TYPE_CONFIRM_ONLY = 3
        const val TYPE_REOPEN = 4

        /**
         * Exposed as a plain static field to Java callers. It is set to true once a status
         * response carries user info, after which unforced showCancelDialogIfNeeded calls do
         * nothing.
         */
        @JvmField
        var cancelingAccount: Boolean = false

        /** HomeActivity is between its create and destroy. */
        var homeAlive: Boolean = false

        /** Whether a cancel-account dialog is up; HomeActivity clears it when it goes. */
        var showDialog: Boolean = false

        fun setCanceling(isCanceling: Boolean) {
            cancelingAccount = isCanceling
        }

        fun isCanceling(): Boolean {
            return cancelingAccount
        }

        fun hasPendingCancel(): Boolean {
            val status = MMKV.mmkvWithID("cancel_account")?.decodeInt(
                "KEY_CANCEL_ACCOUNT_STATUS",
                STATUS_NONE
            ) ?: STATUS_NONE
            // Any stored status from 1 through 3 counts as pending. A missing store or key falls
            // back to STATUS_NONE and yields false.
            return status >= STATUS_UNDER_REVIEW
        }

        fun shouldShowCancelDialog(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return false
            if (!hasPendingCancel()) return false
            val lastShown = mmkv.decodeLong("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", 0L)
            // The dialog is due only when Util.compareToday reports false for the stored stamp and
            // now. The default stamp 0L is used when the dialog has never been shown.
            return !Util.compareToday(lastShown, System.currentTimeMillis())
        }

        fun showCancelDialog(
            context: Context?,
            title: String? = APP.getString(R.string.reopen_account),
            message: String?,
            cancelText: String?,
            confirmText: String?,
            callback: SuccessCallback?
        ) {
            // Passes TYPE_REOPEN so the caller's title, message and button texts are used, each
            // falling back to a resource string when null.
            buildAlertDialog(context, title, message, cancelText, confirmText, callback, TYPE_REOPEN)
        }

        fun showCancelDialogDefault() {
            showCancelDialogIfNeeded()
        }

        fun showCancelDialogIfNeeded(force: Boolean = false) {
            // force skips the canceling-flag check but still requires a login token.
            val shouldShow = force || !isCanceling()
            if (shouldShow && Account.getInstance().hasToken()) {
                // A fresh instance is built only to reach its repository; the request itself is a
                // Retrofit enqueue, not tied to any lifecycle.
                CancelAccountViewModel().requestCancelAccount()
            }
        }

        fun markDialogShownToday() {
            MMKV.mmkvWithID("cancel_account")?.let {
                it.encode("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", System.currentTimeMillis())
            }
        }

        fun showStatusDialog(type: Int) {
            // Building the dialog touches views, so it runs on Dispatchers.Main.
            CoroutineScope(Dispatchers.Main).launch {
                val activity = APP.getCurrActivity()
                // With no live Activity, the application context is used, which makes
                // buildAlertDialog switch the window to an overlay type.
                val context = if (activity != null && !activity.isFinishing) activity else APP.getAppContext()
                buildAlertDialog(
                    context,
                    APP.getString(R.string.reopen_account),
                    null,
                    null,
                    null,
                    null,
                    type
                )
            }
        }

        private fun buildAlertDialog(
            context: Context?,
            title: String?,
            message: String?,
            cancelText: String?,
            confirmText: String?,
            callback: SuccessCallback?,
            type: Int
        ) {
            // Status must already be stored as pending, or no dialog is shown.
            if (!hasPendingCancel() || context == null) {
                return
            }
            val dialog = ButtonDialog(context)
            // On Android O and later, a dialog on a non-Activity context needs
            // TYPE_APPLICATION_OVERLAY because it has no Activity window token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context !is Activity) {
                dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.alert_delete_base, null) as ViewGroup
            dialog.setContentView(contentView)
            // The second helper argument is the title here, even though the helper names it
            // message.
            dialog.setTitle(getCancelDialogTitle(type, title))
            dialog.setCanceledOnTouchOutside(false)
            contentView.findViewById<TextView>(R.id.delete_source_show).apply {
                text = getCancelStatusTip(type, message)
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }
            contentView.findViewById<View>(R.id.delete_source_checkbox).visibility = View.GONE
            dialog.setCancelable(false)

            val titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog)
            val contentColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            val buttonColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            // The buttons and clickable arrays are matched by index in applyButtons; the
            // confirm-only branch replaces both with one-element arrays.
            var buttons: Array<CharSequence> = arrayOf("", "")
            var clickable: Array<Boolean> = arrayOf(false, true)
            val leftButton = cancelText ?: APP.getString(R.string.close_dialog)
            buttons[0] = leftButton
            val rightButton = getCancelDialogRightButton(type, confirmText)
            buttons[1] = rightButton
            when (type) {
                STATUS_WILL_CANCEL -> {
                    // Schedules another status check after 70 to 150 seconds, since nextInt(1, 10)
                    // yields 1 to 9.
                    APP.postDelayed(
                        (Random.nextInt(1, 10) * 10 + 60) * 1000L,
                        Runnable { showCancelDialogDefault() }
                    )
                }
                TYPE_CONFIRM_ONLY -> {
                    clickable = arrayOf(true)
                    buttons = arrayOf("")
                    buttons[0] = APP.getString(R.string.label_ok)
                }
            }
            dialog.applyButtons(buttons, clickable, titleColor, contentColor, buttonColor)
            dialog.setCompoundChangeListener { _, _, _, btnNumber ->
                if (btnNumber != null) {
                    // A non-null fourth listener argument is cast to Boolean, and true is handled
                    // as the confirm button; either way the dialog is then dismissed.
                    val isConfirm = btnNumber as Boolean
                    if (isConfirm) {
                        if (type == TYPE_CONFIRM_ONLY) {
                            MMKV.mmkvWithID("cancel_account")?.let {
                                it.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_NONE)
                            }
                            APP.onAccountCancelled()
                        } else {
                            // For every other type, confirming asks the server to stop the
                            // cancellation on a new instance.
                            CancelAccountViewModel().showCancelResult(callback)
                        }
                    }
                    dialog.dismiss()
                }
            }
            dialog.show()
        }

        private fun getCancelDialogTitle(type: Int, message: String?): String {
            return when (type) {
                STATUS_UNDER_REVIEW -> APP.getString(R.string.this_account_is_being_delete)
                // These types show no title, leaving the tip text to carry the message.
                STATUS_WILL_CANCEL, TYPE_CONFIRM_ONLY -> ""
                TYPE_REOPEN -> message ?: ""
                else -> APP.getString(R.string.reopen_account)
            }
        }

        private fun getCancelStatusTip(type: Int, message: String?): String {
            return when (type) {
                STATUS_UNDER_REVIEW -> APP.getString(R.string.the_account_is_under_review_tip_day)
                STATUS_WILL_CANCEL -> APP.getString(R.string.your_account_will_be_cancel_in_one)
                STATUS_PREVIOUS_CANCELLED -> APP.getString(R.string.the_previous_account_has_been_cancelled)
                TYPE_REOPEN -> message ?: ""
                else -> ""
            }
        }

        private fun getCancelDialogRightButton(type: Int, confirmText: String?): String {
            return when (type) {
                STATUS_UNDER_REVIEW, STATUS_WILL_CANCEL -> confirmText ?: APP.getString(R.string.stop_canceling)
                TYPE_REOPEN -> confirmText ?: APP.getString(R.string.reopen_account_btn)
                else -> APP.getString(R.string.reopen_account_btn)
            }
        }
    }

    interface SuccessCallback {
        fun onSuccess()
    }

    /**
     * Supplies fetchCancelStatus, requestCancelCall and cancelAccount to the methods below.
     */
    override fun createRepository(): BaseRewardPlacement = BaseRewardPlacement()

    /**
     * Returns the LiveData at once and fills it asynchronously. It posts null on a failed result,
     * a missing body or an exception, and stores status 1 only on success.
     */
    fun getCancelStatus(): LiveData<UserCancel> {
        viewModelScope.launch {
            try {
                val result = repository.fetchCancelStatus()
                if (result.isOk && result.body != null) {
                    MMKV.mmkvWithID("cancel_account")?.let {
                        it.encode("KEY_CANCEL_ACCOUNT_STATUS", 1)
                    }
                    itemLiveData.postValue(result.body)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (_: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    /**
     * Receives the user info for a status request and maps cancelStatus to stored state, dialogs
     * and timers. Unsuccessful HTTP responses and null bodies change nothing.
     */
    class CancelStatusCallback : Callback<Result<UserInfo>> {
        override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
            if (!response.isSuccessful) {
                return
            }
            val result = response.body()
            val userInfo = result?.body
            if (userInfo != null) {
                setCanceling(true)
                when (userInfo.cancelStatus) {
                    STATUS_UNDER_REVIEW -> {
                        MMKV.mmkvWithID("cancel_account")?.let {
                            it.encode("KEY_CANCEL_ACCOUNT_STATUS", 1)
                        }
                        if (shouldShowCancelDialog()) {
                            showStatusDialog(STATUS_DELETING)
                            markDialogShownToday()
                        }
                        val countDown = userInfo.cancelCountDown
                        // A long countdown schedules the will-cancel dialog 60 seconds before the
                        // end, so 200 seconds gives a delay of 140000 ms. A countdown of 80 or
                        // less schedules a forced re-check instead.
                        if (countDown > 80) {
                            APP.postDelayed(
                                (countDown - 60) * 1000L,
                                Runnable { showCancelDialogCountdown() }
                            )
                        } else {
                            // Here countDown is scaled to milliseconds, so countDown 30 gives
                            // 30000 + 5000..14000, that is 35000 to 44000.
                            val updateTime = countDown * 1000L + Random.nextInt(5, 15) * 1000
                            APP.postDelayed(updateTime, Runnable { showCancelDialogForced() })
                        }
                    }
                    STATUS_PREVIOUS_CANCELLED -> {
                        // This branch stores the status first, so the dialog is not suppressed.
                        MMKV.mmkvWithID("cancel_account")?.let {
                            it.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_PREVIOUS_CANCELLED)
                        }
                        // The session is logged out before the dialog appears, so the dialog's
                        // confirm path runs with no token.
                        Account.getInstance().logout()
                        showStatusDialog(STATUS_PREVIOUS_CANCELLED)
                    }
                    else -> {
                        MMKV.mmkvWithID("cancel_account")?.let {
                            it.encode("KEY_CANCEL_ACCOUNT_STATUS", 0)
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
            // ignore
        }

        companion object {
            /**
             * Forced so the re-check runs even though the canceling flag is already set.
             */
            fun showCancelDialogForced() {
                showCancelDialogIfNeeded(true)
            }

            fun showCancelDialogCountdown() {
                showStatusDialog(STATUS_WILL_CANCEL)
            }
        }
    }

    /**
     * Any exception thrown while building or enqueueing the call is swallowed by runCatching; the
     * response is handled by CancelStatusCallback.
     */
    fun requestCancelAccount() {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        runCatching {
            val call = repository.requestCancelCall()
            call.enqueue(CancelStatusCallback())
        }
    }

    /**
     * Runs on the IO dispatcher and reports the outcome through toasts. The stored status is reset
     * only on success, so a failure leaves the cancellation pending.
     */
    fun showCancelResult(callback: SuccessCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = repository.cancelAccount()
                // Result code 10005 is handled the same way as an OK result.
                if (result.isOk || result.code == 10005) {
                    MMKV.mmkvWithID("cancel_account")?.let {
                        it.encode("KEY_CANCEL_ACCOUNT_STATUS", STATUS_NONE)
                    }
                    APP.showToast(R.string.you_have_canceled_your_account_cancellation)
                    callback?.onSuccess()
                } else {
                    APP.showToast(R.string.net_error_toast)
                }
            } catch (_: Exception) {
                APP.showToast(R.string.net_error_toast)
            }
        }
    }
}
