/*
 * Runs the purchase flow for a recharge screen. A caller fills the public fields, chiefly
 * cashierItem, rechargeWay and activity, and then calls dispatchPay. dispatchPay posts an event,
 * traces pay_start, and either hands the item to GooglePayManager (way id 36) or, for a
 * ChargeBean, asks the server to create an order. createThirdPayOrder opens the returned page
 * according to the way id and stores a ThirdPayQueryParam in queryParam. A later queryPayStatus
 * call reads that state, asks the server for the order's status and posts an EventPayResult.
 * payVipProduct and payVipWithIds skip order creation and go straight to a subscription purchase.
 */
package billing.cache

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.customtabs.CustomTabsUtil
import app.fenmeno.FenmeNoPopWindow
import app.statistic.PageEventTracker
import app.statistic.TechEventTracker
import app.eventbus.SetWrapper
import app.api.RechargeApiProvider
import api.NewUserRechargeManager
import backup.GooglePayManager
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.statistic.model.StartPay
import com.torbedor.read.kt.statistic.model.tech.tracePayErrorEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.topup.fenmeno.FenmeNoDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import okhttp3.ResponseBody
import org.json.JSONObject
import popup.ActivityPopupWindow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 三方支付管理器
 *
 * 负责处理支付流程：
 * - 创建订单
 * - 打开支付页面
 * - 查询支付结果
 */
class ThirdPayManager {

    /**
     * Read only by openPayWebView: when set, the card page opens as a dialog on this activity,
     * otherwise as a popup on APP's current activity.
     */
    var activity: FragmentActivity? = null // 充值页面

    /**
     * This field, together with tradeType, rechargeType, outerItemId, innerItemId and payEntry
     * below, is only passed unchanged into GooglePayManager.startPayInternal on the way-36 branch
     * of dispatchPay.
     */
    var payUrl: String = ""

    var tradeType: String = ""

    var rechargeType: String = ""

    var outerItemId: String = ""

    var innerItemId: String = ""

    /**
     * Its way.id picks the dispatch branch: 36 goes to GooglePayManager, and any other id,
     * including a null rechargeWay, creates a server order. Ways 76 and 127 also carry a token in
     * way.jump_url.
     */
    var rechargeWay: RechargeWayWrapV2? = null

    var payEntry: Int = 0

    var autoQuery = false

    /**
     * Set only after createThirdPayOrder parses an order. queryPayStatus clears it on success or
     * on a network failure, while a non-1 status leaves it set so the same order can be queried
     * again.
     */
    var queryParam: ThirdPayQueryParam? = null

    /**
     * Holds either a ChargeBean or a VipProductCashier. The two getters below downcast it and
     * return null for any other type, and dispatchPay and payVipProduct return at once when it is
     * null.
     */
    var cashierItem: CashierItemType? = null

    /**
     * 获取VIP商品收银台信息
     */
    fun getVipCashier(): VipProductCashier? = cashierItem as? VipProductCashier

    /**
     * 获取充值包收银台信息
     */
    fun getChargeBean(): ChargeBean? = cashierItem as? ChargeBean

    /**
     * 查询支付状态
     *
     * 查询三方支付订单的支付结果。
     * 支付方式76不查询，直接返回。
     */
    fun queryPayStatus() {
        // Without an order stored by createThirdPayOrder there is nothing to query.
        val payParam = queryParam ?: return
        // payWay was stored from an Int, so toInt round-trips. Way 76 orders return here without a
        // request and leave queryParam set.
        if (payParam.payWay.toInt() == 76) {
            // 该支付方式不查询结果
            return
        }
        // Captured before the request. A ChargeBean with a positive mVoucherPrice later selects
        // the recharge tip toast, while a VIP item (getChargeBean returns null) yields 0 and the
        // VIP toast.
        val finalVoucherId: Float = getChargeBean()?.mVoucherPrice ?: 0f
        // One map serves the start, fail and ok traces, so keys added inside the callbacks ("co",
        // "bc", "msg") appear next to the order ids.
        val payMap = HashMap<String, String>()
        payMap["orderid"] = payParam.orderId
        payMap["recharge_type"] = payParam.payWay
        payMap["outer_item_id"] = payParam.feeId
        payMap["inner_item_id"] = payParam.inner_item_id
        TechEventTracker.info(
            "pay",
            "pay_third_query_start",
            payMap
        )
        val api = RechargeApiProvider()
        api.requestChargeResult(payParam.orderId).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Dropping the order means a later queryPayStatus call returns early instead of
                // retrying. No EventPayResult is posted on this path.
                queryParam = null
                payMap["co"] = "-1"
                payMap["msg"] = t.message.toString()
                TechEventTracker.error(
                    "pay",
                    "pay_third_query_fail",
                    payMap
                )
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Stays -1 unless a "body" object exists. optInt gives 0 when "status" is absent,
                // so only an explicit 1 counts as paid.
                var resultStatus = -1
                var msg = ""
                try {
                    if (response.isSuccessful && response.body() != null) {
                        // string() consumes the response body, so it is read exactly once into st.
                        val st = response.body()!!.string()
                        val jo = JSONObject(st)
                        val body = jo.optJSONObject("body")
                        if (body != null) {
                            resultStatus = body.optInt("status")
                            msg = response.message()
                        }
                    } else {
                        // "co" records the HTTP status code here, while onFailure writes -1.
                        payMap["co"] = response.code().toString()
                        msg = response.message()
                    }
                } catch (e: Exception) {
                    // A JSON parse error leaves resultStatus at -1, so the finally block reports a
                    // failure that carries this message.
                    msg = e.message.toString()
                } finally {
                    // Runs for every outcome of onResponse, including after an exception, and
                    // moves toasts and event posting onto the UI thread.
                    APP.runOnUiThread(Runnable {
                        // Example: {"body":{"status":1}} takes this branch, while
                        // {"body":{"status":2}} goes to the else branch with "bc" set to "2".
                        if (resultStatus == 1) {
                            SetWrapper.post(EventPayResult(0, payParam.payWay.toInt()))
                            // Uses the price captured before the request: 0 shows the VIP toast
                            // unless the user is already VIP, and 5.0 shows the recharge tip.
                            if (finalVoucherId <= 0) {
                                if (!APP.isVip()) {
                                    APP.showToast(R.string.vip_buy_succ)
                                }
                            } else {
                                APP.showToast(R.string.top_up_tip_after_recharge)
                            }
                            NewUserRechargeManager.onRechargeSuccess()
                            // Reads the manager's rechargeWay at callback time, which can differ
                            // from the way that was current when the order was created.
                            if (this@ThirdPayManager.rechargeWay?.way?.id != 36) {
                                onChargeBeanSelected(null)
                            }
                            // Cleared only on success; the branch below keeps queryParam so the
                            // same order stays queryable.
                            queryParam = null
                            TechEventTracker.info(
                                "pay",
                                "pay_third_query_ok",
                                payMap
                            )
                        } else {
                            // EventPayResult's first argument is 0 on success and 1 here, and it
                            // is posted for every status other than 1.
                            SetWrapper.post(EventPayResult(1, payParam.payWay.toInt()))
                            // A blank message is replaced with a fixed fallback text so the error
                            // trace always carries a message.
                            if (app.util.StringUtils.isBlank(msg))
                                msg = "充值失败或取消"
                            payMap["bc"] = resultStatus.toString()
                            payMap["msg"] = msg
                            TechEventTracker.error(
                                "pay",
                                "pay_third_query_fail",
                                payMap
                            )
                        }
                    })
                }
            }
        });

    }

    /**
     * 分发支付
     *
     * 支付方式36走GooglePay，其他支付方式创建三方支付订单并打开支付页面。
     *
     * @param paySource 支付来源
     * @param clipBoardCode 剪贴板码
     * @param clipBoardVersion 剪贴板版本
     */
    fun dispatchPay(paySource: Int = 0, clipBoardCode: String?, clipBoardVersion: String?) {
        // Nothing to pay for without a selected item.
        val payCashierItem = cashierItem ?: return
        // A null clipboard code or version becomes the literal "none" in both downstream calls.
        var clipBoard = clipBoardCode
        if(clipBoard == null){
            clipBoard = "none"
        }
        var clipBoardCodeVersion = clipBoardVersion
        if(clipBoardCodeVersion == null){
            clipBoardCodeVersion = "none"
        }

        if (payCashierItem is ChargeBean) {
            // Posted before any branching, so subscribers receive the voucher instance id even if
            // the order request later fails.
            SetWrapper.post(EventRetainPay(payCashierItem.mBuiltInVoucherInstanceID))
        }
        // 上报充值开始事件.
        rechargeWay?.let {
            // pay_start is traced only when rechargeWay is set; without it the trace is skipped
            // but dispatch still proceeds.
            val payMap = HashMap<String, String>()
            payMap["recharge_type"] = it.way?.id.toString()
            // The item ids come from different fields per cashier type, and any other type leaves
            // both keys out.
            if (payCashierItem is ChargeBean) {
                payMap["inner_item_id"] = payCashierItem.mID
                payMap["outer_item_id"] = payCashierItem.mFeeID
            } else if (payCashierItem is VipProductCashier) {
                payMap["inner_item_id"] = payCashierItem.productId
                payMap["outer_item_id"] = payCashierItem.externalProductId
            }
            tracePayEvent("pay_start", payMap)
        }

        // A null rechargeWay or way makes the id null, which is not 36, so that case takes the
        // server-order branch with payWay 0.
        if (rechargeWay?.way?.id != 36) {
            // 非GooglePay支付方式，走三方支付
            if (payCashierItem is ChargeBean) {
                // A blank mFeeID falls back to mID: mFeeID "" with mID "c1" gives feeId "c1".
                var feeId = payCashierItem.mFeeID
                if (feeId.isBlank()) {
                    feeId = payCashierItem.mID
                }
                var tokenId = ""
                var mFenmeNoToken = ""
                if (rechargeWay?.way?.id == 76) {
                    var jumpUrl = rechargeWay?.way?.jump_url
                    if (jumpUrl != null && jumpUrl.startsWith("fenmeNoToken://")) {
                        tokenId = jumpUrl.substring("fenmeNoToken://".length)
                    }
                }
                if (rechargeWay?.way?.id == 127) {
                    var jumpUrl = rechargeWay?.way?.jump_url
                    if (jumpUrl != null && jumpUrl.startsWith("payMaxCardToken://")) {
                        mFenmeNoToken = jumpUrl.substring("payMaxCardToken://".length)
                    }
                }
                // Only a ChargeBean reaches this call, so a VipProductCashier on the non-36 branch
                // creates no order.
                createThirdPayOrder(
                    feeId,
                    rechargeWay?.way?.id ?: 0,
                    paySource,
                    payCashierItem.mDoloar.toString(),
                    clipBoard ?: "none",
                    tokenId,
                    payCashierItem.mBuiltInVoucherInstanceID,
                    payCashierItem.mID,
                    mFenmeNoToken
                )
            }
        } else {
            if (payCashierItem is ChargeBean) {
                // The first argument is false for a ChargeBean, which also passes its voucher
                // price and voucher instance id.
                GooglePayManager.getInstance().startPayInternal(
                    false,
                    payCashierItem.mFeeID,
                    payCashierItem.mDoloar.toString(),
                    "",
                    paySource,
                    payCashierItem.mVoucherPrice,
                    clipBoard,
                    clipBoardCodeVersion,
                    payCashierItem.mBuiltInVoucherInstanceID,
                    rechargeType,
                    payCashierItem.mID,
                    payEntry,
                    outerItemId,
                    innerItemId,
                    tradeType,
                    payUrl
                )
            } else if (payCashierItem is VipProductCashier) {
                // For VIP items the first argument is true, voucher price and instance are 0, and
                // normalPriceShow serves as the price.
                GooglePayManager.getInstance().startPayInternal(
                    true,
                    payCashierItem.externalProductId,
                    payCashierItem.normalPriceShow,
                    "",
                    paySource,
                    0f,
                    clipBoard,
                    clipBoardCodeVersion,
                    0,
                    rechargeType,
                    "",
                    payEntry,
                    outerItemId,
                    innerItemId,
                    tradeType,
                    payUrl
                )
            }
        }
    }

    /**
     * 支付VIP商品
     *
     * 使用GooglePay订阅VIP商品。
     *
     * @param offerToken GooglePay的offerToken
     * @param originalJson 原始JSON数据
     * @param savedEntry 存储入口字段
     */
    fun payVipProduct(offerToken: String?, originalJson: String?, savedEntry: String?) {
        // Only this null check reads cashierItem directly; each getVipCashier call below re-casts
        // it.
        cashierItem ?: return

        val payMap = HashMap<String, String>()
        // pay_start is traced only for VIP items, with recharge_type fixed at "36".
        if (getVipCashier() != null) {
            payMap["recharge_type"] = "36"
            payMap["inner_item_id"] = getVipCashier()!!.productId
            payMap["outer_item_id"] = getVipCashier()!!.externalProductId
            tracePayEvent("pay_start", payMap)
        }

        // If cashierItem is a ChargeBean, the ids go through as null and the amount as the string
        // "null", since Kotlin's toString on a null receiver returns "null".
        GooglePayManager.getInstance().startPaySubscribe(
            getVipCashier()?.externalProductId,
            getVipCashier()?.introducePrice?.amount.toString(),
            getVipCashier()?.productId,
            offerToken,
            originalJson,
            savedEntry,
        )
    }

    /**
     * 支付VIP商品（带ID参数）
     *
     * 使用GooglePay订阅指定的VIP商品。
     *
     * @param externalId 外部商品ID
     * @param amount 支付金额
     * @param productId 商品ID
     * @param offerToken GooglePay的offerToken
     * @param originalJson 原始JSON数据
     * @param savedEntry 存储入口字段
     */
    fun payVipWithIds(
        externalId: String,
        amount: String,
        productId: String,
        offerToken: String?,
        originalJson: String?,
        savedEntry: String?
    ) {
        // Unlike payVipProduct, this method ignores cashierItem and always traces the given ids.
        val payMap = HashMap<String, String>()
        payMap["recharge_type"] = "36"
        payMap["inner_item_id"] = productId
        payMap["outer_item_id"] = externalId
        tracePayEvent("pay_start", payMap)

        GooglePayManager.getInstance().startPaySubscribe(
            externalId,
            amount,
            productId,
            offerToken,
            originalJson,
            savedEntry,
        )
    }

    /**
     * 创建三方支付订单
     *
     * 向服务器请求创建支付订单，然后打开支付页面。
     *
     * @param feeId 费用ID
     * @param payWay 支付方式ID
     * @param paySource 支付来源
     * @param amount 充值金额
     * @param clipBoardCode 剪贴板码
     * @param tokenId FenmeNo Token
     * @param vouchersId 代金券ID
     * @param subChannelId 内部项目ID
     * @param data2Pay PayMax卡Token
     */
    private fun createThirdPayOrder(
        feeId: String,
        payWay: Int,
        paySource: Int,
        amount: String,
        clipBoardCode: String,
        tokenId: String,
        vouchersId: Int,
        subChannelId: String,
        data2Pay: String
    ) {
        // Shown before enqueue and hidden in both onFailure and onResponse, so every outcome
        // removes it.
        APP.showProgressDialog()

        val api = RechargeApiProvider()
        api.requestCodaPayCharge(
            feeId,
            payWay,
            paySource,
            clipBoardCode,
            tokenId,
            vouchersId,
            subChannelId, data2Pay
        )
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A network failure traces the full stack-trace text of the throwable.
                    val payMap = HashMap<String, String>()
                    payMap["recharge_type"] = payWay.toString()
                    payMap["inner_item_id"] = subChannelId
                    payMap["outer_item_id"] = feeId
                    payMap["msg"] = Log.getStackTraceString(t)
                    tracePayErrorEvent(
                        "pay_third_create_order_failure",
                        payMap
                    )
                    APP.hideProgressDialog()
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Hidden before parsing, so an exception below cannot leave the dialog on
                    // screen.
                    APP.hideProgressDialog()
                    try {
                        if (response.isSuccessful && response.body() != null) {
                            val st = response.body()!!.string()
                            val jo = JSONObject(st)
                            val body = jo.optJSONObject("body")
                            // The top-level "code" is only reported, as "bc", when "body" is
                            // missing.
                            val status = jo.optInt("code")
                            if (body != null) {
                                // A missing "data" object counts as failure and leaves queryParam
                                // unchanged.
                                val data = body.optJSONObject("data")
                                if (data != null) {
                                    // optString returns "" for absent keys, so the order id, trade
                                    // id and URLs can be empty strings but never null.
                                    val orderId = data.optString("order_id")
                                    val transactionId = data.optString("trade_id")
                                    val jumpUrl =
                                        data.optString("jump_url").toString()
                                    val bindCardUrl = data.optString("bind_card_url").toString()
                                    // The way id picks how the page opens: 45 through Online with
                                    // a bundle, 76 in openPayWebView's card page, and any other id
                                    // in a Custom Tab.
                                    when (payWay) {
                                        45 -> {
                                            val b = Bundle()
                                            b.putBoolean("isForPay", true)
                                            b.putInt("payType", payWay)
                                            b.putString("title", "PayPal")
                                            Online.openUrlWithBundle(
                                                APP.getCurrActivity(),
                                                data.optString("jump_url").toString(),
                                                b
                                            )
                                        }

                                        76 -> {
                                            // Way 76 needs the card URL, the order and trade ids,
                                            // and the token that dispatchPay took from jump_url.
                                            openPayWebView(
                                                bindCardUrl,
                                                jumpUrl,
                                                orderId ?: "",
                                                transactionId,
                                                tokenId
                                            )
                                        }

                                        else -> {
                                            CustomTabsUtil.openUrl(
                                                APP.getCurrActivity(),
                                                true,
                                                data.optString("jump_url")
                                            )
                                        }
                                    }
                                    // The last argument is "2" when a way-76 token was passed and
                                    // "1" otherwise.
                                    val mStartPayEvent = StartPay.getStarPayEvent(
                                        "" + payWay,
                                        amount,
                                        feeId,
                                        "orderPlugin",
                                        orderId,
                                        if (tokenId != null && !tokenId.isBlank())
                                            "2"
                                        else
                                            "1"
                                    )
                                    PageEventTracker.handleEvent(mStartPayEvent)

                                    val payMap = HashMap<String, String>()
                                    payMap["recharge_type"] = payWay.toString()
                                    payMap["inner_item_id"] = subChannelId
                                    payMap["outer_item_id"] = feeId
                                    payMap["inner_order"] = orderId.toString()
                                    tracePayEvent(
                                        "pay_third_create_order_success",
                                        payMap
                                    )
                                    // Stored after the page is opened and the success trace is
                                    // sent, so queryPayStatus can query this order. payWay is kept
                                    // as a String.
                                    queryParam = ThirdPayQueryParam(
                                        orderId,
                                        payWay.toString(),
                                        feeId,
                                        subChannelId.toString()
                                    )
                                } else {
                                    val payMap = HashMap<String, String>()
                                    payMap["recharge_type"] = payWay.toString()
                                    payMap["inner_item_id"] = subChannelId
                                    payMap["outer_item_id"] = feeId
                                    payMap["msg"] = jo.toString()
                                    tracePayEvent(
                                        "pay_third_create_order_failure",
                                        payMap
                                    )
                                }
                            } else {
                                val payMap = HashMap<String, String>()
                                payMap["recharge_type"] = payWay.toString()
                                payMap["inner_item_id"] = subChannelId
                                payMap["outer_item_id"] = feeId
                                // Here "bc" holds the top-level "code" of the response.
                                payMap["bc"] = status.toString()
                                payMap["msg"] = jo.toString()
                                tracePayEvent(
                                    "pay_third_create_order_failure",
                                    payMap
                                )
                            }
                        } else {
                            val payMap = HashMap<String, String>()
                            payMap["recharge_type"] = payWay.toString()
                            payMap["inner_item_id"] = subChannelId
                            payMap["outer_item_id"] = feeId
                            // For a non-success response or an empty body, the HTTP code and
                            // message are traced.
                            payMap["co"] = response.code().toString()
                            payMap["msg"] = response.message()
                            tracePayErrorEvent(
                                "pay_third_create_order_failure",
                                payMap
                            )
                        }
                    } catch (e: Exception) {
                        // Any parse error lands here after the progress dialog was already hidden,
                        // and no order is stored.
                        val payMap = HashMap<String, String>()
                        payMap["recharge_type"] = payWay.toString()
                        payMap["inner_item_id"] = subChannelId
                        payMap["outer_item_id"] = feeId
                        payMap["msg"] = Log.getStackTraceString(e)
                        tracePayErrorEvent(
                            "pay_third_create_order_failure",
                            payMap
                        )
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 打开支付页面
     *
     * 有充值页面时用MastCardDialog打开，否则用MastCardPopWindow弹出。
     *
     * @param bindCardUrl 绑定卡URL
     * @param payUrl 支付页面URL
     * @param orderId 订单ID
     * @param transactionId 交易ID
     * @param intervalType 卡Token
     */
    private fun openPayWebView(
        bindCardUrl: String?,
        payUrl: String,
        orderId: String,
        transactionId: String,
        intervalType: String?
    ) {

        // A non-blank bind-card URL takes precedence over the pay URL.
        var payUrl2 = if (bindCardUrl != null && !bindCardUrl.isBlank())
            bindCardUrl
        else
            payUrl

        val builderPayUrl = StringBuilder(payUrl2)

        // Adds "?" only when absent, then appends the parameters: base "P" becomes
        // "P?orderId=o1&transactionId=t1&iVouchers=…".
        if (!payUrl2.contains("?")) {
            builderPayUrl.append("?")
        }
        builderPayUrl.append("orderId=$orderId")
        builderPayUrl.append("&transactionId=$transactionId")
        // These three values come from the ChargeBean in cashierItem at the moment the page opens.
        builderPayUrl.append("&iVouchers=" + (getChargeBean() as ChargeBean).iVouchers)
        builderPayUrl.append("&orderCurrency=" + (getChargeBean() as ChargeBean).mTradePriceCurrency)
        builderPayUrl.append("&orderAmount=" + (getChargeBean() as ChargeBean).mTradePrice)
        // The token is appended only when non-blank; the same value also goes to the dialog or
        // popup below.
        if (intervalType != null && !intervalType.isBlank()) {
            builderPayUrl.append("&token=$intervalType")
        }
        // With a recharge page set, the card page opens as a FenmeNoDialog on that page.
        // Otherwise it opens as a popup over the current activity. Both receive the token.
        if (activity != null) {
            FenmeNoDialog.show(
                activity!!,
                builderPayUrl.toString(),
                intervalType
            )
        } else {
            val card = FenmeNoPopWindow(
                APP.getCurrActivity(),
                builderPayUrl.toString()
            )
            // The popup receives the token through a property after construction and before show.
            card.cardToken = intervalType
            card.show()
        }
    }

    /**
     * 充值包选中回调
     *
     * @param chargeBean 充值包信息
     */
    fun onChargeBeanSelected(chargeBean: ChargeBean?) {
    }

    /**
     * VIP商品选中回调
     *
     * @param vipProductCashier VIP商品信息
     */
    fun onVipCashierSelected(vipProductCashier: VipProductCashier?) {
    }

    /**
     * 查询参数类
     *
     * 封装三方支付查询所需的参数。
     *
     * @param orderId 订单ID
     * @param payWay 支付方式
     * @param feeId 费用ID
     * @param inner_item_id 内部项目ID
     */
    data class ThirdPayQueryParam(val orderId: String, val payWay: String, val feeId: String, val inner_item_id: String)
}
