/*
 * Pairs a nullable list of nullable local pop groups with a RecommendBook.
 */
package com.torbedor.read.kt.floatviewandbanner.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

data class FloatViewAndBannerDataV2(
    val popList:List<FloatViewAndBannerLocalData?>?,
    val launch_book_list: RecommendBook
)
