/*
 * Identifies a recommended book by its title, id and picture URL.
 */
package com.torbedor.read.search.model

data class SearchRecommendBook(
    val book_name: String,
    val book_id: String,
    val pic_url: String
)
