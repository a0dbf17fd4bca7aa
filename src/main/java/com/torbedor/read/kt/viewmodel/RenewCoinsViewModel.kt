/*
 * Loads the renew-coin offers, sums up their discounts and gift amounts in fields, and turns the
 * auto-renew switch on or off. loadCoins runs the suspending repository call in viewModelScope and
 * passes each coin to applyCoin. It then posts the body to itemLiveData. After a successful
 * payment, onPayResult sets awaitingPayment. If a later load still has no userRenewInfo,
 * scheduleRetry loads again up to three times, with longer delays, and then posts the body anyway.
 * awaitingPayment and retryCount hold this retry state across calls until resetState clears them.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.iReader.nativeBookStore.model.Result
import androidx.lifecycle.viewModelScope
import api.SubscriptionRepository
import api.SwitchRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.UserRenewInfo
import kotlinx.coroutines.launch

class RenewCoinsViewModel : BaseViewModel<RenewCoinsBody, SubscriptionRepository>() {
    val renewService = SwitchRepository()
    var matchedCoin: RenewCoinV2? = null
    var otherCoin: RenewCoinV2? = null
    var vipDiscount = 0
    var normalDiscount = 0
    var totalDiscount = 0
    var everydayGiftAmount = 0
    var currentGiftAmount = 0
    var normalGiftAmount = 0
    var awaitingPayment = false // 支付成功后置为 true，刷新结果带回 userRenewInfo 前会重试
    var retryCount = 0

    /**
     * 重置
     */
    private fun resetState() {
        awaitingPayment = false
        retryCount = 0
    }

    /**
     * 获取列表
     * @return LiveData<RenewCoinsBody>
     */
    fun loadCoins(): LiveData<RenewCoinsBody> {
        viewModelScope.launch {
            val body = try {
                // The continuation is handed to fetchRenewCoins, which resumes it with the result.
                val result = suspendCoroutineUninterceptedOrReturn<Result<RenewCoinsBody>> { repository.fetchRenewCoins(it) }
                if (result.isOk) {
                    result.body?.apply {
                        renewCoinList?.forEach { applyCoin(it, this.userRenewInfo) }
                    }
                } else null
            } catch (e: Exception) {
                null
            }
            // A failed request, a not-ok result or an exception all post null, and the retry state
            // is left as it was.
            if (body == null) {
                itemLiveData.postValue(null)
            } else {
                // While a payment is pending and userRenewInfo has not come back yet, a retry is
                // scheduled and nothing is posted.
                if (awaitingPayment && body.userRenewInfo == null) {
                    scheduleRetry(body)
                } else {
                    resetState()
                    itemLiveData.postValue(body)
                }
            }
        }
        return itemLiveData
    }

    fun renewCoin(open: Boolean) {
        viewModelScope.launch {
            runCatching {
                // The switch named renewIcoin is set to 1 when open and 0 when closed; the result
                // and any failure are ignored.
                suspendCoroutineUninterceptedOrReturn<Result<Any>> { renewService.updateSwitchByName(if (open) 1 else 0, "renewIcoin", it) }
            }
        }
    }

    /**
     * 延时获取列表
     * @param retry Boolean 是否重试，否则直接刷新
     * @param delay Long 重试间隔
     */
    fun loadCoinsDelayed(retry: Boolean = false, delay: Long = 500) {
        APP.prepareRefresh()
        if (retry) {
            // APP.postDelayed runs loadCoins after the given delay in milliseconds.
            APP.postDelayed(delay) { loadCoins() }
        } else {
            loadCoins()
        }
    }

    /*-----------------------------------------------ICON相关-----------------------------------------------*/

    /**
     * 接收充值回调
     * @param event EventPayResult
     */
    fun onPayResult(event: EventPayResult) {
        if (event.isSuccess) {
            // The retry count is reset before each new payment, so every payment gets its own
            // three retries.
            retryCount = 0
            awaitingPayment = true
            loadCoinsDelayed(retry = true)
        }
    }

    override fun createRepository(): SubscriptionRepository {
        return SubscriptionRepository()
    }

    // 最多重试 3 次，每次间隔递增 1 秒
    private fun scheduleRetry(body: RenewCoinsBody) {
        // retryCount goes 1, 2, 3, giving delays of 1000, 2000 and 3000 ms. On the fourth time the
        // body is posted without userRenewInfo.
        if (retryCount < 3) {
            retryCount++
            loadCoinsDelayed(true, (1000 * retryCount).toLong())
        } else {
            resetState()
            itemLiveData.postValue(body)
        }
    }

    private fun applyCoin(coin: RenewCoinV2, info: UserRenewInfo?) {
        // When info is null, every coin is stored in otherCoin. Otherwise the last coin whose
        // productType matches is stored in matchedCoin.
        if (info != null && coin.productType == info.productType) {
            matchedCoin = coin
        } else {
            otherCoin = coin
        }
        // Only product types 0 and 1 set the normal and VIP fields. Coins of any other type change
        // only matchedCoin or otherCoin, totalDiscount and everydayGiftAmount.
        when (coin.productType) {
            0 -> {
                normalDiscount = coin.discount
                normalGiftAmount = coin.showCurrentGiftAmount
            }
            1 -> {
                vipDiscount = coin.discount
                currentGiftAmount = coin.showCurrentGiftAmount
            }
        }
        // totalDiscount is never reset, so it keeps the largest discount from every coin this
        // instance has seen, across all loads.
        totalDiscount = maxOf(totalDiscount, coin.discount)
        // The last coin in the list sets everydayGiftAmount.
        everydayGiftAmount = coin.showEverydayGiftAmount
    }

}
