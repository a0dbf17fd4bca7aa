/*
 * Fetches the delay-unlock body in viewModelScope and publishes it through one shared LiveData.
 */
package com.torbedor.read.kt.delayunlock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delayunlockapi.DelayUnlockRepository
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody
import kotlinx.coroutines.launch

class DelayUnlockViewModel : ViewModel() {

    val unlockResult = MutableLiveData<DelayUnlockBody?>()
    val repository = DelayUnlockRepository()

    /**
     * Returns the shared LiveData at once; the body is posted later, and a non-ok result posts
     * nothing.
     */
    fun fetchDelayUnlock(): LiveData<DelayUnlockBody?> {
        viewModelScope.launch {
            try {
               val result = repository.fetchDelayUnlockBody()
                if (result.isOk){
                    unlockResult.postValue(result.body)
                }
            } catch (e: Exception) {
                // A thrown failure posts null, so observers can tell it apart from no update.
                unlockResult.postValue(null)
            }
        }
        return unlockResult
    }
}
