package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel

/** The tab pager row (trial content, recommendations) of the detail page. */
class BookModelItemViewPager(val viewModel: BookDetailItemViewModel) : IBookModelItem {
    override fun getType() = 21
}
