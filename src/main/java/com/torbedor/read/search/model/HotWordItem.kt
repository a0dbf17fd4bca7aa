/*
 * Describes one hot word with its display style and link target.
 */
package com.torbedor.read.search.model

data class HotWordItem(
    val word: String,
    val style: Int,
    val url_type: String,
    val url: String,
)
