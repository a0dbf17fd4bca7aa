package com.torbedor.read.kt.model

/** Posted after a book was added to the shelf database. */
data class EventInsertBook(var bookId: Int = 0, var bookName: String? = null)
