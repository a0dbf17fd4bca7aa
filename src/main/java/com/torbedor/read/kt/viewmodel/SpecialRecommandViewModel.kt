package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map
import com.torbedor.read.kt.repository.SpecialItemsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.torbedor.read.kt.model.SpecialListItem as BillingResult

class SpecialRecommandViewModel(private val specialDao: SpecialItemsRepository) :
    ViewModel() {

    private var cachedItems: Flow<PagingData<BillingResult>>? = null

    /**
     * 加载专题列表
     */
    fun loadSpecialItems(
        bid: Int
    ): Flow<PagingData<BillingResult>>? {
        // The footer is inserted only once the source reports no more pages, so it shows after the
        // last page; cachedIn keeps loaded pages for the ViewModel's lifetime.
        val flow = specialDao.pagedSpecialItems(bid)
            .map { pagingData ->
                pagingData.map { BillingResult.BookItem2(it) }
            }
            .map { pagingData ->
                pagingData.insertFooterItem(
                    terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
                    item = BillingResult.FooterItem()
                )
            }.cachedIn(viewModelScope)
        // Each call builds a new flow and replaces the previous one.
        cachedItems = flow
        return cachedItems
    }
}
