/*
 * Wraps a list of recommended books under the book_list field.
 */
package com.torbedor.read.search.model

data class SearchRecommendBookBody(val book_list: List<SearchRecommendBook>)
