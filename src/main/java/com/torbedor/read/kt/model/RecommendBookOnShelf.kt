package com.torbedor.read.kt.model

import app.book.BookSettings

/**
 * A store book the shelf test (testId) places at shelf position testPosition (1-based).
 */
data class RecommendBookOnShelf(
    var bookId: Int = 0,
    var bookName: String? = null,
    var bookType: Int = 0,
    var picUrl: String? = null,
    var testId: Int = 0,
    var testPosition: Int? = null
) {
    /** The book as a shelf row. */
    fun toBookHolder(): BookSettings {
        val holder = BookSettings()
        holder.bookId = bookId.toLong()
        holder.name = bookName
        holder.type = bookType
        holder.coverPath = picUrl
        return holder
    }
}
