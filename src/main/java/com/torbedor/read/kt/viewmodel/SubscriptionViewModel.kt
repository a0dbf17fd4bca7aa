/*
 * Loads subscription info and submits a promo-code redemption, each in a coroutine on
 * viewModelScope. Both bridge callback-style repository calls into coroutines with
 * suspendCoroutineUninterceptedOrReturn. querySubscriptionInfo caches the raw result in
 * subscriptionInfo but posts it to itemLiveData only when its fee_id is non-blank, and posts null
 * otherwise. submitSubscription posts the server's result code to subscriptionState.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.iReader.nativeBookStore.model.Result
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SubscriptionRepository
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.kt.model.SubscriptionInfoBody
import kotlinx.coroutines.launch

class SubscriptionViewModel : BaseViewModel<SubscriptionInfoBody, SubscriptionRepository>() {
    /** 查询到的订阅信息 */
    var subscriptionInfo: SubscriptionInfoBody? = null

    /** 记录是否已订阅 */
    var isSubscribed: Boolean = false

    /** 订阅提交结果状态码，请求异常时为 -1 */
    var subscriptionState = MutableLiveData<Int>()

    /**
     * Maps isSubscribed to 1 or 0.
     */
    val subscribedCode: Int
        get() = if (isSubscribed) 1 else 0

    override fun createRepository(): SubscriptionRepository {
        return SubscriptionRepository()
    }

    fun querySubscriptionInfo(type: Int): LiveData<SubscriptionInfoBody> {
        viewModelScope.launch {
            var body: SubscriptionInfoBody? = null
            try {
                // The repository gets the continuation as it; its return value becomes the result
                // unless it is COROUTINE_SUSPENDED, in which case the coroutine waits for that
                // continuation to be resumed, without interception, on the resuming thread.
                val result = suspendCoroutineUninterceptedOrReturn<Result<SubscriptionInfoBody>> { repository.fetchSubscriptionInfo(type, it) }
                if (result.isOk) {
                    subscriptionInfo = result.body
                    subscriptionInfo?.fee_id?.let { feeId ->
                        if (feeId.isNotBlank()) {
                            // A missing or blank fee_id leaves body null, so observers get null
                            // even though subscriptionInfo was set.
                            body = subscriptionInfo
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
            // Runs after success, a non-ok result or an exception alike, so every call posts
            // exactly one value; null means nothing usable.
            itemLiveData.postValue(body)
        }
        return itemLiveData
    }

    fun submitSubscription(code: String?, feeId: String?): LiveData<Int> {
        viewModelScope.launch {
            val resultCode = try {
                val advId = DeviceInfor.getAdvertisingId() ?: ""
                // Null code, fee id or advertising id are sent as empty strings; any exception
                // here, including from getAdvertisingId, makes the code -1.
                suspendCoroutineUninterceptedOrReturn<Result<Any>> { repository.redeemPromoCode(advId, code ?: "", feeId ?: "", it) }.code
            } catch (e: Exception) {
                -1
            }
            subscriptionState.postValue(resultCode)
        }
        return subscriptionState
    }
}
