/*
 * Caches Google Play SkuDetails in two concurrent maps keyed by SKU: one for one-time (INAPP)
 * products and one for subscriptions. reloadSkuCache posts preloadSkuDetails to APP, which on an
 * IO coroutine requests the recharge list through RechargeManager, collects product ids from it
 * and queries GooglePayManager. The query callbacks report the outcome to TechEventTracker and
 * fill the maps. updateChargePrices and cacheRechargeResult copy cached prices into each charge
 * item's mAmoutShow. When some items have no cached price and byServer is true, they query the ids
 * and rerun updateChargePrices with byServer false, so the second pass cannot trigger another
 * query.
 */
package billing.cache

import deeplink.AppsFlyerManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import backup.GooglePayManager
import app.recharge2.RechargeManager
import app.statistic.TechEventTracker

/**
 * Manages cached SKU (Stock Keeping Unit) details.
 * Provides efficient access to product information and prices through cached data,
 * with appropriate refresh mechanisms when needed.
 */
object SkuDetailCache {
    //使用Java原生的ConcurrentHashMap
    private val purchaseSkuDetails = ConcurrentHashMap<String, SkuDetails>()
    /**
     * Holds subscription details, filled by logSubscribeResult and putSubscribeSkuDetail and read
     * by getSubscribeSkuDetail.
     */
    private val subscribeSkuDetails = ConcurrentHashMap<String, SkuDetails>()
    /**
     * Starts at 0, so the first refreshIfStale call always reloads; it is set when the recharge
     * list succeeds, before the Play queries answer, so a failed query still counts as fresh for
     * five minutes.
     */
    private var lastRefreshTime: Long = 0
    private fun preloadSkuDetails() {
        CoroutineScope(Dispatchers.IO).launch {
            // Any throwable, from the recharge request or the queries, is swallowed and leaves
            // both maps unchanged.
            try {
                // When the billing service is not connected nothing is requested and
                // lastRefreshTime stays, so the next refreshIfStale tries again.
                if (GooglePayManager.getInstance().isServiceConnected) {
                    val rechargeResult = RechargeManager().requestRechargeList(
                        AppsFlyerManager.deepLinkHelper.bookId, 36, null
                    )
                    if (rechargeResult.isOk) {
                        lastRefreshTime = System.currentTimeMillis()
                        val rechargeListBean = rechargeResult.body
                        val feeIds = getInappProductIds(rechargeListBean)
                        // A query is sent only when at least one non-blank id was found.
                        if (feeIds.isNotEmpty()){
                            GooglePayManager.getInstance().querySkuDetails(SkuType.INAPP, feeIds) { result, list ->
                                logPurchaseResult(feeIds, result, list)
                            }
                        }
                        val vipProductIds = getVipProductIds(rechargeListBean)
                        if (vipProductIds.isNotEmpty()) {
                            GooglePayManager.getInstance().querySkuDetails(SkuType.SUBS, vipProductIds) { billingResult, list ->
                                logSubscribeResult(vipProductIds, billingResult, list)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // failures are ignored
            }
        }

    }

    /**
     * On OK with a non-null list, reports the returned SKUs as ok and stores each in
     * subscribeSkuDetails. OK with a null list, or any other code, is reported as a failure and
     * stores nothing; entries already cached are never removed here.
     */
    private fun logSubscribeResult(vipProductIds: List<String>, billingResult: BillingResult, list: List<SkuDetails>?) {
        val details = HashMap<String, String>()

        // Keys c, msg and ids carry the response code, debug message and requested ids; detailIds
        // is added only on success.
        details["c"] = billingResult.responseCode.toString()
        details["msg"] = billingResult.debugMessage
        details["ids"] = vipProductIds.toString()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            list?.apply {
                details["detailIds"] = this.map { skuDetails ->
                    skuDetails.sku
                }.toString()
                TechEventTracker.info(TechEventTracker.EventCategory.PAY.name, "cacheSubscribeSkuDetail_ok", details, billingResult.responseCode.toString())
            } ?: runCatching {
                TechEventTracker.info(TechEventTracker.EventCategory.PAY.name, "cacheSubscribeSkuDetail_fail", details, billingResult.responseCode.toString())
            }
            list?.forEach { skuDetail ->
                subscribeSkuDetails.put(skuDetail.sku, skuDetail)
            }

        } else {
            TechEventTracker.info(TechEventTracker.EventCategory.PAY.name, "cacheSubscribeSkuDetail_fail", details, billingResult.responseCode.toString())
        }
    }

    /**
     * Same flow as logSubscribeResult, but stores into purchaseSkuDetails and reports under the
     * purchase event names.
     */
    private fun logPurchaseResult(inAppProductIds: List<String>, result: BillingResult, list: List<SkuDetails>?) {
        val details = HashMap<String, String>()
        details["c"] = result.responseCode.toString()
        details["msg"] = result.debugMessage
        details["ids"] = inAppProductIds.toString()

        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            list?.apply {
                details["detailIds"] = this.map { skuDetails ->
                    skuDetails.sku
                }.toString()
                TechEventTracker.info(
                    TechEventTracker.EventCategory.PAY.name,
                    "cachePurchaseSkuDetail_ok",
                    details,
                    result.responseCode.toString()
                )
            } ?: runCatching {
                TechEventTracker.info(
                    TechEventTracker.EventCategory.PAY.name,
                    "cachePurchaseSkuDetail_fail",
                    details,
                    result.responseCode.toString()
                )
            }
            list?.forEach { skuDetail ->
                purchaseSkuDetails.put(skuDetail.sku, skuDetail)
            }
        } else {
            TechEventTracker.info(
                TechEventTracker.EventCategory.PAY.name,
                "cacheSubscribeSkuDetail_fail",
                details,
                result.responseCode.toString()
            )
        }
    }

    /**
     * Collects externalProductId from every entry of vip_product_cashier_list, skipping null or
     * blank ids and keeping duplicates; a null bean gives an empty list.
     */
    private fun getVipProductIds(rechargeListBean: RechargeListBean?): List<String> {

        val vipProductIds = mutableListOf<String>()
        rechargeListBean?.vip_product_cashier_list?.list?.forEach {
            if (!it.externalProductId.isNullOrBlank()) {
                vipProductIds.add(it.externalProductId)
            }
        }
        return vipProductIds
    }

    /**
     * Collects every non-blank mFeeID from items, whether or not it is already cached.
     */
    private fun getInappProductIds(rechargeListBean: RechargeListBean?): List<String> {

        val mFeeIds = mutableListOf<String>()
        rechargeListBean?.items?.forEach {
            if (!it.mFeeID.isNullOrBlank()) {
                mFeeIds.add(it.mFeeID)
            }
        }
        return mFeeIds
    }

    fun refreshIfStale() {
        // With lastRefreshTime 0 the difference is the whole current time, so a reload always
        // happens.
        if (System.currentTimeMillis() - lastRefreshTime > 300000) {// Refresh every 5 minutes
            reloadSkuCache()
        }
    }

    fun getSubscribeSkuDetail(productId: String): SkuDetails? {
        if (productId.isBlank()) {
            return null
        }
        // A blank id, or one never cached, returns null.
        return if (subscribeSkuDetails.containsKey(productId)) subscribeSkuDetails.get(productId) else null
    }

    /**
     * Posting defers the work; preloadSkuDetails then moves it onto an IO coroutine itself.
     */
    fun reloadSkuCache() {
        LOG.E("http", " ActivityUtil.isAppVisible()  " + APP.isAppVisible() + "  size:" + purchaseSkuDetails.size)
        APP.post {
            preloadSkuDetails()
        }
    }

    /**
     * Null or blank keys and null details are ignored; an existing key is overwritten.
     */
    fun putSubscribeSkuDetail(key: String?, skuDetails: SkuDetails?) {
        if (!key.isNullOrBlank() && skuDetails != null) {
            subscribeSkuDetails.put(key, skuDetails)
        }
    }

    fun getPurchaseSkuDetail(productId: String): SkuDetails? {
        if (productId.isBlank()) {
            return null
        }
        return if (purchaseSkuDetails.containsKey(productId)) purchaseSkuDetails.get(productId) else null
    }

    /**
     * lastRefreshTime is not reset, so refreshIfStale does not refill the maps until five minutes
     * after the last refresh.
     */
    fun clearSkuCache() {
        purchaseSkuDetails.clear()
        subscribeSkuDetails.clear()
    }

    fun putPurchaseSkuDetail(key: String?, skuDetails: SkuDetails?) {
        if (!key.isNullOrBlank() && skuDetails != null) {
            purchaseSkuDetails.put(key, skuDetails)
        }
    }

    /**
     * Example: three items, two cached, gives two prices set and returns false. With byServer true
     * it queries all three fee ids, and callback runs only when the query answers. Otherwise
     * callback runs before returning. The result reflects the cache before any query.
     */
    fun updateChargePrices(
        rechargeListBean: RechargeListBean?,
        byServer: Boolean,
        callback: (() -> Unit)?
    ): Boolean {
        var isAllReplace = true
        rechargeListBean?.items?.forEach { chargeBean ->
            purchaseSkuDetails.get(chargeBean.mFeeID)?.run {
                chargeBean.mAmoutShow = price
            } ?: run {
                isAllReplace = false
            }
        }
        if (!isAllReplace && byServer) {
            // Requests every item's id, not only the missing ones.
            val toRequestFeeIds = getInappProductIds(rechargeListBean)
            if (toRequestFeeIds.isNotEmpty()) {
                GooglePayManager.getInstance().querySkuDetails(SkuType.INAPP, toRequestFeeIds) { result, list ->
                    onSkuDetailsQueried(
                        rechargeListBean,
                        result,
                        list,
                        callback,
                        isAllReplace
                    )
                }
            } else {
                // No usable ids remain, so the callback runs now.
                callback?.invoke()
            }
        } else {
            callback?.invoke()
        }
        return isAllReplace
    }

    /**
     * Stores the returned details and reruns updateChargePrices with byServer false and no
     * callback, so only prices are filled. The callback runs whatever the response code, so prices
     * may still be incomplete when it fires.
     */
    private fun onSkuDetailsQueried(
        rechargeListBean: RechargeListBean?, result: BillingResult, list: List<SkuDetails>?,
        callback: (() -> Unit)?,
        isAllReplace: Boolean,
    ) {
        var isAllReplace1 = isAllReplace
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            list?.forEach { skuDetails ->
                LOG.E(" skudetails", "querySkuDetailsAsync 2 $skuDetails")
                purchaseSkuDetails.put(skuDetails.sku, skuDetails)
            }
            isAllReplace1 = updateChargePrices(rechargeListBean, false, null).also {
                isAllReplace1 = it
            }
        }
        callback?.invoke()
    }

    /**
     * Fills prices like updateChargePrices on the IO dispatcher and returns the same result object
     * at once. Prices for items that were missing are written into the bean later by
     * onInappDetails, with no notice to the caller.
     */
    suspend fun cacheRechargeResult(
        result: Result<RechargeListBean>,
        byServer: Boolean,
    ): Result<RechargeListBean> {
        val rechargeListBean = result.body
        return withContext(Dispatchers.IO) {
            var isAllReplace = true
            rechargeListBean?.items?.forEach { chargeBean ->
                purchaseSkuDetails.get(chargeBean.mFeeID)?.run {
                    chargeBean.mAmoutShow = price
                } ?: run {
                    isAllReplace = false
                }
            }

            if (!isAllReplace && byServer) {
                val toRequestFeeIds = getInappProductIds(rechargeListBean)
                if (toRequestFeeIds.isNotEmpty()) {
                    GooglePayManager.getInstance().querySkuDetails(SkuType.INAPP, toRequestFeeIds) { result, list ->
                        onInappDetails(rechargeListBean, result, list, isAllReplace)
                    }
                }
            }
            result
        }
    }

    /**
     * Same as onSkuDetailsQueried, without a callback.
     */
    private fun onInappDetails(
        rechargeListBean: RechargeListBean?, result: BillingResult, list: List<SkuDetails>?,
        isAllReplace: Boolean,
    ) {
        var isAllReplace1 = isAllReplace
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            list?.forEach { skuDetails ->
                purchaseSkuDetails.put(skuDetails.sku, skuDetails)
            }
            isAllReplace1 = updateChargePrices(rechargeListBean, false, null).also {
                isAllReplace1 = it
            }
        }
    }
}
