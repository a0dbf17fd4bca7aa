/*
 * Exposes a paged Flow of top-up cards from TopUpCardRepository, cached in viewModelScope so
 * collectors share loaded pages across configuration changes.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.repository.TopUpCardRepository
import kotlinx.coroutines.flow.Flow

class TopUpCardViewModel : ViewModel() {
    val repository = TopUpCardRepository()

    var pagingData: Flow<PagingData<TopUpCardItem>>? = null

    fun loadTopUpCards(pageSize: Int): Flow<PagingData<TopUpCardItem>>? {
        // Each call builds a new cached flow and replaces pagingData; collectors of an earlier
        // flow keep receiving that one.
        pagingData = repository.pagedTopUpCards(pageSize).cachedIn(viewModelScope)
        return pagingData
    }
}
