/*
 * One row of ranked books, tagged with the section's info type.
 */
package com.torbedor.read.kt.model

data class BookStoreRankBeanItem(val list: MutableList<NewCommonBookItemBean>, val rankType: String)
