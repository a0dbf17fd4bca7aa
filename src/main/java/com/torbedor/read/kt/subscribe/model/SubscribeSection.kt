package com.torbedor.read.kt.subscribe.model

/** One recommended book of the subscription page, from the store section resourceId. */
data class SubscribeSection(val resourceId: String? = null, val book: Book = Book()) {
    data class Book(val bookId: Int = 0, val bookName: String? = null, val picUrl: String = "")
}
