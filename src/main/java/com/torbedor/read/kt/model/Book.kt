package com.torbedor.read.kt.model

/** A book offered to a new reader by the initial-books endpoints (common/initial_books). */
data class Book(val bookId: Int = 0, val bookName: String? = null, val author: String? = null, val picUrl: String = "")
