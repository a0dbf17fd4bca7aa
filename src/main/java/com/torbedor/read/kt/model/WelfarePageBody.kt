package com.torbedor.read.kt.model

import androidx.lifecycle.ViewModel

/** The welfare page (/store/welfare/page): its rows in order. */
data class WelfarePageBody(
    val item_list: List<WelfarePageItem>? = null
) {
    /** The rows the welfare list shows, in the page's order; the requesting view model keeps the paging keys. */
    fun convertWelfareModelList(viewModel: ViewModel): List<IWelfareListItem> = item_list.orEmpty()
}

/** A row of the welfare page: its kind (type) and title. */
data class WelfarePageItem(
    val type: Int = 0,
    val title: String? = null
) : IWelfareListItem
