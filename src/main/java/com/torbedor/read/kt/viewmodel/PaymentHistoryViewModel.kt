/*
 * Loads activity prize info with an asynchronous Retrofit call and returns itemLiveData before the
 * call completes. On a response it also stores a positive prize countdown for the prize's task
 * with PaymentPrizeHelper, and on failure it posts null.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import api.RetainRepository
import app.popup.PaymentPrizeHelper
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityPrizeInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHistoryViewModel : BaseViewModel<ActivityPrizeInfo, RetainRepository>() {

    override fun createRepository(): RetainRepository = RetainRepository()

    fun loadPrizeInfo(): LiveData<ActivityPrizeInfo?> {
        repository.fetchActivityPrizes().enqueue(object : Callback<Result<ActivityPrizeInfo>> {

            override fun onResponse(call: Call<Result<ActivityPrizeInfo>>, response: Response<Result<ActivityPrizeInfo>>) {
                val body = response.body()?.body
                if (body != null) {
                    // A missing receivePrize or countDownNum counts as 0, so nothing is stored.
                    // For example, countDownNum 90 stores 90 for that taskId.
                    val countDown = body.receivePrize?.countDownNum ?: 0L
                    val receivePrize = body.receivePrize
                    if (receivePrize != null) {
                        val taskId = receivePrize.taskId
                        if (countDown > 0) {
                            PaymentPrizeHelper.setFirstTimePaymentTime(taskId, countDown.toInt())
                        }
                    }
                }
                // This is posted whether or not a countdown was stored, and a missing body posts
                // null.
                itemLiveData.postValue(response.body()?.body)
            }

            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                itemLiveData.postValue(null)
            }
        })
        return itemLiveData
    }
}
