/*
 * Loads a category page on viewModelScope and posts it to the inherited list LiveData, or null
 * when the response fails or the call throws.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.iReader.nativeBookStore.model.Result
import androidx.lifecycle.viewModelScope
import api.CategoryRepository
import com.torbedor.read.kt.model.CategoryItemBean
import kotlinx.coroutines.launch

class AllCategoryViewModel: BaseViewModel<CategoryItemBean, CategoryRepository>() {

    var category: String? = ""

    override fun createRepository(): CategoryRepository {
        return CategoryRepository()
    }

    fun loadCategory(categoryName: String? = category, page: Int = 0): MutableLiveData<List<CategoryItemBean>> {
        viewModelScope.launch {
            try {
                // The repository gets the continuation; the coroutine suspends only if it returns
                // the suspend marker, and otherwise its return value is used.
                val response = suspendCoroutineUninterceptedOrReturn<Result<List<CategoryItemBean>>> { repository.fetchCategoryItems(categoryName, page, it) }
                listLiveData.postValue(if (response.isOk()) response.body else null)
            } catch (e: Throwable) {
                listLiveData.postValue(null)
            }
        }
        // Returned before loading finishes, so callers observe it for the result.
        return listLiveData
    }
}
