/*
 * Backs a welfare screen: it loads the welfare list, reports an ad and saves a notification switch
 * in coroutines on viewModelScope, and refreshes user info through a Retrofit callback. Each
 * loader returns its LiveData at once, and the value is posted later, with null standing for any
 * failure.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ReaderApi
import api.UserProfileRepository
import app.analytics2.AppPrefs
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.WelfarePageBody
import kotlinx.coroutines.launch

class HomeWelfareViewModel : BaseViewModel<IWelfareListItem, ReaderApi>() {

    val adReportLiveData: MutableLiveData<AdReportBody?> = MutableLiveData()
    private val welfareService: UserProfileRepository = UserProfileRepository()

    var pageIndex: Int = 0
    /**
     * Starts at 3, the same value loadAdReport falls back to when a response has no AdReportBody.
     */
    var remainCount: Int = 3
    var nextKey: String = ""
    var pageKey: String = ""

    override fun createRepository(): ReaderApi = ReaderApi()

    /**
     * Observers get null if the call throws, if isOk() fails or if the body is not a
     * WelfarePageBody.
     */
    fun loadWelfareList(): MutableLiveData<List<IWelfareListItem>> {
        viewModelScope.launch {
            try {
                val result = repository.getWelfarePage()
                val body = result.body as? WelfarePageBody
                val items: List<IWelfareListItem>? = if (result.isOk() && body != null) {
                    body.convertWelfareModelList(this@HomeWelfareViewModel)
                } else {
                    null
                }
                listLiveData.postValue(items)
            } catch (e: Throwable) {
                listLiveData.postValue(null)
            }
        }
        return listLiveData
    }

    fun loadAdReport(): MutableLiveData<AdReportBody?> {
        viewModelScope.launch {
            try {
                // This class never changes pageIndex, so callers must set it before calling.
                val result = repository.reportAd(pageIndex)
                val adReportBody = result.body as? AdReportBody
                // This is read before isOk() is checked, so a non-ok response that has a body
                // still updates remainCount.
                remainCount = adReportBody?.remain_count ?: 3
                adReportLiveData.postValue(if (result.isOk()) result.body as? AdReportBody else null)
            } catch (e: Throwable) {
                adReportLiveData.postValue(null)
            }
        }
        return adReportLiveData
    }

    fun refreshUserInfo() {
        // The result comes back as an event posted by UserInfoCallback, not through LiveData.
        welfareService.fetchUserInfo().enqueue(UserInfoCallback())
    }

    fun saveNotificationSwitch(enable: Boolean) {
        viewModelScope.launch {
            try {
                val result = repository.getSwitchStatus(if (enable) 1 else 0)
                if (result.isOk()) {
                    // The flag records that the switch was saved, not its value, and is set only
                    // on an ok response.
                    AppPrefs.putBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
    }
}
