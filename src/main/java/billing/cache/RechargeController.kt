/*
 * Runs subscription payments for an activity. startPayment logs a trace event and maps the payment
 * way to a pay type. Type 2 hands off to GooglePayManager. Type 3 stores its arguments in
 * pendingPayParams and starts a server pay request on the main dispatcher. onCheckResult later
 * uses those stored arguments to poll the agreement and call startPayment again. Both poll loops
 * query every POLL_INTERVAL_MS until POLL_TIMEOUT_MS passes, then hide loading and ask the user
 * whether to keep waiting. Most outcomes end in applyPayResult, which hides loading, clears
 * pending state, and either toasts failure or posts a success event.
 */
package billing.cache

import androidx.fragment.app.FragmentActivity
import backup.GooglePayManager
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.topup.dialog.SubscribeLoadingEndDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.eventbus.SetWrapper
import app.recharge2.RechargeManager
import fee.ui.CodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class RechargeController {
    /**
     * Must be set before any dialog can appear; while it is null, showLoadingDialog and
     * showSubscribeEndDialog return without showing anything.
     */
    var activity: FragmentActivity? = null
    /**
     * Set only for pay type 3 and cleared by applyPayResult; while it is null, onCheckResult does
     * nothing.
     */
    private var pendingPayParams: PayParams? = null
    /**
     * Built lazily by showLoadingDialog and nulled on dismiss, so the next show builds a fresh
     * dialog.
     */
    var loadingDialog: CodeCallback? = null

    companion object {
        /**
         * Time budget for one poll round. If requests took no time, a round would query at 0, 800,
         * …, 5600 ms, eight times, because the check at 4800 ms still passes and allows one more
         * wait.
         */
        const val POLL_TIMEOUT_MS = 5_000L

        const val POLL_INTERVAL_MS = 800L

        private fun showPaymentFailedToast() {
            APP.showToast(com.torbedor.read.R.string.payment_failed)
        }
    }

    class PayParams(
        var payWay: RechargeWayWrapV2,
        var externalId: String,
        var amount: String,
        var productId: String,
        var scene: String,
        var extra1: String?,
        var extra2: String?
    )

    /**
     * Posted to the UI thread so callbacks from any thread can hide the dialog.
     */
    private fun postDismissLoading() {
        APP.runOnUiThread {
            dismissLoadingDialog()
        }
    }

    private fun postShowLoading() {
        APP.runOnUiThread {
            showLoadingDialog()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog() {
        val activity = this.activity ?: return
        // Reuses an existing dialog, and shows it only when it is not already showing, so repeated
        // calls never stack dialogs.
        if (this.loadingDialog == null) {
            CodeCallback(activity).apply {
                this.setMessage(APP.getString(com.torbedor.read.R.string.tip_loading))
                this.initView()
            }.also { this.loadingDialog = it }

        }
        if (this.loadingDialog?.isShowing == false) {
            this.loadingDialog?.show()
        }
    }

    private fun applyPayResult(success: Boolean, info: String?) {
        this.postDismissLoading()
        // Clearing here turns later onCheckResult calls into no-ops until another type 3 payment
        // stores new parameters.
        this.pendingPayParams = null
        if (!success) {
            // The failure toast is delayed 1000 ms on the UI thread.
            APP.runOnUiThreadDelayed(1000L) {
                showPaymentFailedToast()
            }
        }
        if (success) {
            val eventPayResult =
                EventPayResult(if (success) 0 else 2, 46)
            // On success the event carries info, the contract or order id, as its info JSON.
            eventPayResult.setInfoJson(info)
            SetWrapper.post(eventPayResult)
        }
    }

    private fun showSubscribeEndDialog(callback: ((Boolean) -> Unit)?) {
        val activity = this.activity ?: return
        SubscribeLoadingEndDialog().apply {
            // Dismisses the dialog, then forwards the user's choice; both poll loops treat true as
            // keep waiting.
            this.resultListener = {
                dismissAllowingStateLoss()
                callback?.invoke(it)
            }
        }.also {
            it.show(activity.supportFragmentManager, "subscribe_loading_end_dialog")
        }
    }

    private fun postSubscribeEndDialog(function: (Boolean) -> Unit) {
        APP.runOnUiThread {
            showSubscribeEndDialog(function)
        }
    }

    fun onCheckResult(success: Boolean, info: String?) {
        val params = this.pendingPayParams
        if (params != null) {
            // Example: with params stored, success true and info "abc", loading is shown and "abc"
            // is polled as the contract id. On ACTIVE, startPayment reruns with the stored values,
            // which for type 3 stores them again and repeats the pay request. A false success or a
            // null or blank info fails at once.
            if (success && info != null && !info.isBlank()) {
                this.postShowLoading()
                this.launchAgreementPoll(info) { active ->
                    if (active) {
                        this.startPayment(
                            params.payWay,
                            params.externalId,
                            params.amount,
                            params.productId,
                            params.scene,
                            params.extra1,
                            params.extra2
                        )
                    } else {
                        this.applyPayResult(false, info)
                    }
                }
            } else {
                this.applyPayResult(false, info)
            }
        }
    }

    fun startPayment(
        payWay: RechargeWayWrapV2,
        externalId: String,
        amount: String,
        productId: String,
        scene: String,
        extra1: String?,
        extra2: String?
    ) {
        // Trace fields for the pay_start event, which is sent before the pay type is checked.
        val payTracePrams: MutableMap<String, String> = HashMap()
        payTracePrams["recharge_type"] = "36"
        payTracePrams["inner_item_id"] = productId
        payTracePrams["outer_item_id"] = externalId
        tracePayEvent("pay_start", payTracePrams)
        val payType = RechargeManager.PayTypeMapper.toSubscribePayType(payWay).payType
        // Only types 2 and 3 act; any other mapped type stops after the trace event.
        when (payType) {
            2 -> {
                GooglePayManager.getInstance()
                    .startPaySubscribe(externalId, amount, productId, scene, extra1, extra2)
            }
            3 -> {
                this.postShowLoading()
                this.pendingPayParams =
                    PayParams(payWay, externalId, amount, productId, scene, extra1, extra2)
                // A null extra2 is sent as "0".
                this.launchSubscribePay(externalId, scene, extra2 ?: "0")
            }
        }
    }

    private fun launchSubscribePay(externalId: String, scene: String, extra2: String){
        CoroutineScope(Dispatchers.Main).launch {
            val result = RechargeManager().payPaypal(externalId, scene, "3", extra2)
            if (result != null) {
                // With no signing needed, loading is hidden and the approval URL is opened. No
                // result is applied, so pendingPayParams stays set for a later onCheckResult.
                if (!result.needSign()) {
                    postDismissLoading()
                    Online.openUrl(result.approvalUrl, 0, null, true, false)
                } else if (result.canCheckPayResult()) {
                    // The contract id from the pay result is polled as the order id.
                    launchSubscribeStatusPoll(result.contractId)
                } else {
                    applyPayResult(false, null)
                }
            } else {
                applyPayResult(false, null)
            }
        }
    }

    // Polls the subscription status until it is settled or the timeout is reached,
    // then lets the user choose to keep waiting.
    private fun launchSubscribeStatusPoll(orderId: String){
        CoroutineScope(Dispatchers.Main).launch {
            val startTime = System.currentTimeMillis()
            while (true){
                val result = RechargeManager().paypalSubscribe(orderId)
                if (result != null) {
                    // Status 1 succeeds and 2 fails; a null result or any other status keeps
                    // polling.
                    if (result.status == 1) {
                        applyPayResult(true, orderId)
                        return@launch
                    }
                    if (result.status == 2) {
                        applyPayResult(false, orderId)
                        return@launch
                    }
                }
                // Elapsed time counts from the start of this coroutine, so a retry from the end
                // dialog gets a fresh five seconds.
                if (abs(System.currentTimeMillis() - startTime) <= POLL_TIMEOUT_MS) {
                    delay(POLL_INTERVAL_MS)
                } else {
                    postDismissLoading()
                    // Choosing to wait starts a new polling coroutine through a recursive call;
                    // declining fails with the order id.
                    postSubscribeEndDialog {
                        if (it) {
                            postShowLoading()
                            launchSubscribeStatusPoll(orderId)
                        } else {
                            applyPayResult(false, orderId)
                        }
                    }
                    // Ends this coroutine; any further polling happens only through the dialog
                    // callback.
                    break
                }
            }
        }
    }

    // Polls the agreement until it becomes active or the timeout is reached.
    private fun launchAgreementPoll(contractId: String, function: ((Boolean) -> Unit)?){
        CoroutineScope(Dispatchers.Main).launch {
            val startTime = System.currentTimeMillis()
            while (true){
                val result = RechargeManager().requestPaypalAgreement(contractId)
                // Status is compared ignoring case; a null result or any other status keeps
                // polling.
                if (result != null && result.status.equals("ACTIVE", ignoreCase = true)) {
                    function?.invoke(true)
                    return@launch
                }
                if (abs(System.currentTimeMillis() - startTime) <= POLL_TIMEOUT_MS) {
                    delay(POLL_INTERVAL_MS)
                } else {
                    postDismissLoading()
                    postSubscribeEndDialog {
                        if (it) {
                            postShowLoading()
                            launchAgreementPoll(contractId, function)
                        } else {
                            // Passing false lets onCheckResult's callback apply the failure.
                            function?.invoke(false)
                        }
                    }
                    break
                }
            }
        }
    }
}
