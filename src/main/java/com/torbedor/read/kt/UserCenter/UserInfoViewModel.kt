/*
 * Fetches the user profile in viewModelScope and publishes it to the inherited itemLiveData,
 * returning that same LiveData so callers can observe it.
 */
package com.torbedor.read.kt.UserCenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.viewmodel.BaseViewModel
import api.UserProfileRepository
import kotlinx.coroutines.launch

class UserInfoViewModel : BaseViewModel<Result<UserInfo>, UserProfileRepository>() {

    var loggedIn = false

    override fun createRepository() = UserProfileRepository()

    /**
     * 加载用户信息。
     */
    fun loadUserInfo() : MutableLiveData<Result<UserInfo>> {
        // The LiveData is returned before the fetch completes, so the value arrives later through
        // postValue.
        viewModelScope.launch {
            try {
                val result = repository.fetchUserInfoAsync()
                // Code 7 is published like a success; any other failing result or a thrown
                // exception posts null, so observers must handle null.
                if (result.isOk || result.code == 7) {
                    itemLiveData.postValue(result)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData;
    }
}
