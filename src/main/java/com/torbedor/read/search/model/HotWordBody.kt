/*
 * Wraps a list of hot word items under the word_list field.
 */
package com.torbedor.read.search.model

data class HotWordBody(
    val word_list: List<HotWordItem>
)
