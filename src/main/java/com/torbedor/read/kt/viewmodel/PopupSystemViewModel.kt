/*
 * Serves book-related popup data to the UI. Each method starts a network request through
 * PopupRepository and returns a LiveData that the response fills in later. Retrofit callbacks and
 * an IO coroutine write their results with postValue, so callers must observe the returned
 * LiveData to get them. Popup info, the popup list and recommendations live in shared LiveData
 * fields that every call reuses, while each gift claim gets its own new LiveData.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.PopupRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopupSystemViewModel : BaseViewModel<PopupInfoBeanV2, PopupRepository>() {

    /**
     * Lets only one popup-info request run at a time. fetchPopup sets it before enqueueing, and
     * both callbacks clear it.
     */
    private var loading = false

    var pending = false

    /**
     * Last popup info received. It is null when the response had no body, for example on a non-2xx
     * reply.
     */
    var popupInfo: PopupInfoBeanV2? = null

    var popupsLiveData: MutableLiveData<List<PopupBean>> = MutableLiveData()

    var recommendLiveData: MutableLiveData<RecommendByBooKBody> = MutableLiveData()


    override fun createRepository(): PopupRepository {
        return PopupRepository()
    }

    fun fetchPopup(bookId: Int): LiveData<PopupInfoBeanV2> {
        // Clears the old result at once so observers don't see stale info. This is setValue, which
        // must run on the main thread, unlike the postValue calls in the callbacks.
        itemLiveData.value = null
        // If a request is already in flight, no new one starts and the caller gets the same
        // LiveData. That LiveData then receives the first request's result, even when the bookId
        // differs.
        if (!loading) {
            loading = true
            repository.fetchPopupInfoById(bookId).enqueue(object : Callback<Result<PopupInfoBeanV2>> {
                override fun onFailure(call: Call<Result<PopupInfoBeanV2>>, t: Throwable) {
                    t.printStackTrace()
                    itemLiveData.postValue(null)
                    loading = false
                }

                override fun onResponse(call: Call<Result<PopupInfoBeanV2>>, response: Response<Result<PopupInfoBeanV2>>) {
                    popupInfo = response.body()?.body
                    itemLiveData.postValue(popupInfo)
                    loading = false
                }
            })
        }
        return itemLiveData
    }

    /**
     * Reports the popup as shown; the response is not used.
     */
    fun sendPopupReport(popupId: Int, bookId: String?=null) {
        // A popupId of -1 means there is no popup to report, so nothing is sent.
        if (popupId == -1)
            return
        pending = true
        repository.fetchPopupShown(popupId.toString(), bookId)
            .enqueue(object : Callback<Result<Successful>> {
                override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                }

                override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                }
            })
    }

    fun clearPopupIds(calendars: List<String>?) {
    }

    fun claimGift(popId: String, giftId: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        repository.claimPopupGift(popId, giftId).enqueue(object : Callback<Result<Successful>> {
            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                t.printStackTrace()
                result.postValue(false)
            }

            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                // Posts true only when a body was parsed and its successful flag is true. An error
                // reply or a missing body yields false.
                result.postValue(response.body()?.body?.successful == true)
            }
        })
        return result
    }

    fun loadRecommendBooks(bookId: String, scene: Int): MutableLiveData<RecommendByBooKBody> {
        (CoroutineScope(Dispatchers.IO)).launch {
            try {
                val result = repository.fetchRecommendByBook(bookId, scene, 3)
                if (result.isOk) {
                    recommendLiveData.postValue(result.body)
                } else {
                    recommendLiveData.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                recommendLiveData.postValue(null)
            }
        }
        return recommendLiveData
    }


    /**
     * Every call posts into the same popupsLiveData, so observers see whichever request finishes
     * last.
     */
    fun loadPopupList(bookId: String?): MutableLiveData<List<PopupBean>> {
        repository.fetchBookPopups(bookId).enqueue(object : Callback<Result<List<PopupBean>>> {
            override fun onFailure(call: Call<Result<List<PopupBean>>>, t: Throwable) {
                popupsLiveData.postValue(null)
            }

            override fun onResponse(call: Call<Result<List<PopupBean>>>, response: Response<Result<List<PopupBean>>>) {
                // An ok result with a null body posts an empty list. A missing body, a not-ok
                // result or a failed call posts null, so observers can tell "no popups" from an
                // error.
                response.body().let {
                    if (it != null && it.isOk) {
                        popupsLiveData.postValue(it.body ?: emptyList())
                    } else {
                        popupsLiveData.postValue(null)
                    }
                }
            }
        })
        return popupsLiveData
    }

}
