package com.torbedor.read.kt.read.models

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * One batch offer of the fee page: buy the next chapterCount chapters at discount (0.85 = 15%
 * off); isSelected is 1 for the offer shown selected.
 */
class DiscountInfo {
    var isSelected: Int = 0
    var discount: Float = 1f
    var chapterCount: Int = 0
    var id: Int = 0
    lateinit var chapter_tpl: FeeResultBean

    /** The same offer as other, though from another answer: it sells as many chapters. */
    fun sameChapterBatchItem(other: DiscountInfo): Boolean = chapterCount == other.chapterCount
}
