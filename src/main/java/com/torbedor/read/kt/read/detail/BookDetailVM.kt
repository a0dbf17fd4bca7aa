/*
 * Fetches a book's detail on viewModelScope and publishes it through the inherited itemLiveData.
 * Null is posted when the result is not ok or the call throws.
 */
package com.torbedor.read.kt.read.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookdetail2.BookDetailApi
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class BookDetailVM : BaseViewModel<BookDetailBodyInRead?, BookDetailApi>() {

    override fun createRepository(): BookDetailApi = BookDetailApi()

    /**
     * 异步拉取书籍详情；请求失败或出现异常时发送 null
     */
    fun loadBookDetail(bookId: String): MutableLiveData<BookDetailBodyInRead?> {
        // The shared itemLiveData is returned before this coroutine finishes, so callers must
        // observe it. Catching Exception also catches CancellationException, so a cancelled load
        // posts null too.
        viewModelScope.launch {
            try {
                val result = repository.fetchBookDetailSuspend(bookId)
                if (result.isOk) {
                    itemLiveData.postValue(result.body)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (_: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }
}
