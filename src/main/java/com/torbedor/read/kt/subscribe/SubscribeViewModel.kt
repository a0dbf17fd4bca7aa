/*
 * Loads VIP subscription data and reports VIP-right checks, running each request in
 * viewModelScope. It turns the callback-style SubscribeVipService calls into suspending calls with
 * suspendCoroutineUninterceptedOrReturn. Results reach observers through LiveData: the body goes
 * to itemLiveData from BaseViewModel, and the description goes to descLiveData.
 */
package com.torbedor.read.kt.subscribe

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.statistic.TechEventTracker
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import subscribe.SubscribeVipService

class SubscribeViewModel : BaseViewModel<SubscriptionVipBody, SubscribeVipService>() {
    private val descLiveData: MutableLiveData<String> = MutableLiveData()

    fun getDesc(): MutableLiveData<String> {
        return descLiveData
    }

    override fun createRepository(): SubscribeVipService {
        return SubscribeVipService()
    }

    fun fetchVipBody(): MutableLiveData<SubscriptionVipBody> {
        viewModelScope.launch {
            try {
                // The continuation is handed to the repository. The call's return value is used
                // directly unless it is the suspension marker, in which case the coroutine waits
                // until the continuation is resumed.
                val result = suspendCoroutineUninterceptedOrReturn<Result<SubscriptionVipBody>?> { repository.fetchVipBody(it) }
                if (result != null && result.isOk()) {
                    itemLiveData.postValue(result.body)
                } else {
                    // Null tells observers the result failed or was missing, the same as a thrown
                    // exception below.
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }
        // Returned before the launched request finishes, so callers must observe it rather than
        // read its current value.
        return itemLiveData
    }

    fun reportVipRight() {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            try {
                // The description request runs only when this one is OK; a null result is logged
                // as code -1.
                val result = suspendCoroutineUninterceptedOrReturn<Result<SubscribeVipReceive>?> { repository.fetchVipReceive(it) }
                if (result != null && result.isOk()) {
                    params["rc"] = result.code.toString()
                    val receivedResult = suspendCoroutineUninterceptedOrReturn<Result<SubscribeVipReceivedDes>?> { repository.fetchVipReceivedDes(it) }
                    if (receivedResult != null && receivedResult.isOk()) {
                        params["tc"] = receivedResult.code.toString()
                        getDesc().postValue(receivedResult?.body?.desc)
                    } else {
                        params["tc"] = (receivedResult?.code ?: -1).toString()
                    }
                } else {
                    params["rc"] = (result?.code ?: -1).toString()
                }
            } catch (e: Exception) {
                params["e"] = Log.getStackTraceString(e)
            }
            // Sent on every path, so the event carries whichever of rc, tc or the stack trace
            // under e were set.
            TechEventTracker.info("vip", "vip_right", map = params)
        }
    }
}
