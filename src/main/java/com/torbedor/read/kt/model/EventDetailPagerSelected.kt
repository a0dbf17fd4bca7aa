package com.torbedor.read.kt.model

/** Posted when the book detail pager settles on a page; bookId is the book shown there, when known. */
class EventDetailPagerSelected(val position: Int, val bookId: String? = null)
