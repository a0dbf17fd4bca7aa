/*
 * Loads VIP subscribe info through RechargeManager and publishes it to the UI through LiveData,
 * together with the recharge ways built from its pay types, the selected way and that way's
 * cashier list. fetchSubscribeInfo runs one request at a time. A changed response replaces the
 * info and selects the first pay type. An equal response only merges cashier lists that differ.
 * fetchCashierList reads the cashier lists cached in subscribeInfo first, and only asks the server
 * when that list is missing or empty. All updates go out with postValue, so observers get them
 * later on the main thread.
 */
package com.torbedor.read.kt.topup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.recharge2.RechargeManager
import app.vip.VipSubscribeManager

class SubscribeFeeViewModel : BaseViewModel<VipSubscribeInfo, RechargeManager>() {

    val subscribeInfoLiveData = MutableLiveData<VipSubscribeInfo>()

    val rechargeWayListLiveData = MutableLiveData<RechargeWayListV2Wrap>()

    val selectedRechargeWayLiveData = MutableLiveData<RechargeWayWrapV2?>()

    val cashierListLiveData = MutableLiveData<List<VipProductCashierV2>?>()

    /**
     * The last info accepted. New responses are compared with it, and it holds the cashier list
     * for each pay type.
     */
    private var subscribeInfo: VipSubscribeInfo? = null

    /**
     * While a request is running, any new fetchSubscribeInfo call returns at once; that call is
     * dropped, not queued.
     */
    private val loadingFlag = AtomicBoolean(false)

    override fun createRepository(): RechargeManager {
        return RechargeManager()
    }

    /**
     * A selection posted with postSelectedRechargeWay only shows here once the main thread has
     * applied it.
     */
    val selectedRechargeWay: RechargeWayWrapV2?
        get() = selectedRechargeWayLiveData.value

    val peekSelectedRechargeWay: RechargeWayWrapV2?
        get() = selectedRechargeWayLiveData?.value

    // 0 or 1 for a single recharge way with id 36 or 45, 2 for several ways
    val rechargeWayType: Int
        get() {
            // Example: one way with id 45 gives 1, three ways give 2, and one way with id 7, an
            // empty list or no list give 0.
            val list = rechargeWayListLiveData?.value?.recharge_list
            return when {
                list?.size == 1 && list[0].way.id == 36 -> 0
                list?.size == 1 && list[0].way.id == 45 -> 1
                (list?.size ?: 0) > 1 -> 2
                else -> 0
            }
        }

    val subscribeInfoValue: VipSubscribeInfo?
        get() = subscribeInfoLiveData.value

    val cashierListValue: List<VipProductCashierV2>?
        get() = cashierListLiveData.value

    val rechargeWayListValue: RechargeWayListV2Wrap?
        get() = rechargeWayListLiveData.value

    fun postSelectedRechargeWay(rechargeWay: RechargeWayWrapV2?) {
        selectedRechargeWayLiveData.postValue(rechargeWay)
    }

    fun fetchSubscribeInfo(
        selectFactor: Int,
        wscKey: String?,
        userAvailableList: String? = "0"
    ) {
        viewModelScope.launch {
            // Only the caller that switches the flag from false to true goes on.
            if (!loadingFlag.compareAndSet(false, true)) {
                return@launch
            }
            val newSubscribeInfo = repository.requestVipSubscribeInfo(
                vsType = selectFactor,
                sceneKey = wscKey,
                token = userAvailableList
            )
            // On a null response nothing is posted, and the flag is still cleared below.
            if (newSubscribeInfo != null) {
                if (newSubscribeInfo != subscribeInfo) {
                    subscribeInfo = newSubscribeInfo
                    val defaultPayTypeInfo = newSubscribeInfo.pay_info
                    subscribeInfoLiveData.postValue(newSubscribeInfo)
                    VipSubscribeManager.vipSubscribeInfo = newSubscribeInfo
                    // The way list is posted before the selection, and the first pay type becomes
                    // the selection. If pay_info is empty, the old selection and cashier list
                    // stay.
                    postRechargeWayList(defaultPayTypeInfo)
                    defaultPayTypeInfo.firstOrNull()?.also {
                        val rechargeWay = RechargeManager.PayTypeMapper.toRechargeWay(it)
                        postSelectedRechargeWay(rechargeWay)
                        postCashierList(it.cashier_list)
                    }
                } else {
                    // An equal response can still carry newer cashier lists. Each non-empty list
                    // is compared by index with the cached entry.
                    newSubscribeInfo.pay_info.forEachIndexed { i, payTypeInfo ->
                        if (payTypeInfo.cashier_list.isNotEmpty()) {
                            val oldCashierList = payTypeInfo.cashier_list
                            val newCashierList =
                                subscribeInfo?.pay_info?.get(i)?.cashier_list
                            if (oldCashierList != newCashierList) {
                                // The cached entry is updated in place, so later fetchCashierList
                                // calls use the newer list.
                                subscribeInfo?.pay_info?.get(i)?.cashier_list = payTypeInfo.cashier_list
                                val rechargeWay = RechargeManager.PayTypeMapper.toRechargeWay(payTypeInfo)
                                val selectedRechargeWay = selectedRechargeWay
                                // Only the way that is currently selected has its cashier list
                                // published again; the other ways just update the cache.
                                if (rechargeWay == selectedRechargeWay) {
                                    postCashierList(payTypeInfo.cashier_list)
                                }
                            }
                        }
                    }
                }
            }
            // Clears the flag so the next fetchSubscribeInfo call can run.
            loadingFlag.set(false)
        }
    }

    fun fetchCashierList(
        rechargeWay: RechargeWayWrapV2,
        selectFactor: Int,
        wscKey: String?,
        userAvailableList: String? = "0"
    ) {
        viewModelScope.launch {
            try {
                // A cached non-empty list is published without a network request.
                val originCashierList = findCashierListFor(rechargeWay = rechargeWay)
                if (!originCashierList.isNullOrEmpty()) {
                    postCashierList(originCashierList)
                    return@launch
                }
                val payType = RechargeManager.PayTypeMapper.toSubscribePayType(rechargeWay).payType
                // The position is always "Organic", and wscKey is sent as bookId.
                val vipProductRead = repository.fetchVipProductByScene(
                    position = "Organic",
                    payType = payType,
                    scene = selectFactor,
                    bookId = wscKey,
                    token = userAvailableList
                )
                if (vipProductRead != null) {
                    // The list is stored in the cache before it is posted, so asking again for the
                    // same way hits the cache.
                    updateCashierList(rechargeWay = rechargeWay, cashierList = vipProductRead.list)
                    postCashierList(vipProductRead.list)
                } else {
                    postCashierList(null)
                }
            } catch (e: Exception) {
                postCashierList(null)
            }
        }
    }

    private fun findCashierListFor(rechargeWay: RechargeWayWrapV2): List<VipProductCashierV2>? {
        val payType = RechargeManager.PayTypeMapper.toSubscribePayType(rechargeWay)
        return subscribeInfo?.pay_info?.firstOrNull { it.payType == payType.payType }?.cashier_list
    }

    private fun updateCashierList(
        rechargeWay: RechargeWayWrapV2,
        cashierList: List<VipProductCashierV2>
    ) {
        val payType = RechargeManager.PayTypeMapper.toSubscribePayType(rechargeWay)
        subscribeInfo?.pay_info?.firstOrNull { it.payType == payType.payType }?.cashier_list =
            cashierList
    }

    private fun postCashierList(cashierList: List<VipProductCashierV2>?) {
        // Skips posting a list equal to the current value. A post that has not yet been applied is
        // not part of this check.
        if (cashierList != cashierListLiveData.value) {
            cashierListLiveData.postValue(cashierList)
        }
    }

    private fun postRechargeWayList(payTypeInfoList: List<SubscribePayTypeInfo>) {
        // mapNotNull drops the pay types that the mapper turns into null. The wrap is built with
        // the fixed values 1 and 0.
        val rechargeWayListV2Wrap =
            RechargeWayListV2Wrap(
                1,
                payTypeInfoList.mapNotNull {
                    RechargeManager.PayTypeMapper.toRechargeWay(it)
                }.toMutableList(),
                0
            )
        // Equal lists are not posted again, so observers do not redraw the same ways.
        if (rechargeWayListV2Wrap != rechargeWayListLiveData.value) {
            rechargeWayListLiveData.postValue(rechargeWayListV2Wrap)
        }
    }

}
