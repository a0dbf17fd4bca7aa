package com.torbedor.read.kt.dalvaro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talmetix.DalvaRoRepository
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import kotlinx.coroutines.launch

class DalvaRoViewModel : ViewModel() {

    val unlockResult = MutableLiveData<DalvaRoBody?>()
    val repository = DalvaRoRepository()

    /**
     * Returns the shared LiveData before the request finishes. A response that is not ok posts
     * nothing and keeps the last value. Only an exception posts null.
     */
    fun fetchDalvaRo(): LiveData<DalvaRoBody?> {
        viewModelScope.launch {
            try {
               val result = repository.fetchDalvaRoBody()
                if (result.isOk){
                    unlockResult.postValue(result.body)
                }
            } catch (e: Exception) {
                unlockResult.postValue(null)
            }
        }
        return unlockResult
    }
}
