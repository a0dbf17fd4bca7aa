package com.torbedor.read.kt.model

/** The batch purchase choices for a book from a chapter on (/download/batch_options). */
data class FeeBatchBean(
    var options: List<FeeBatchItemBean>? = null
)

/**
 * One batch choice: value chapters (0 = all that remain) at the price factor discount (1.0 = no
 * discount). Choices order by discount, so the smallest is the best one.
 */
data class FeeBatchItemBean(
    var discount: Float = 1.0f,
    var desc: String? = null,
    var value: Int = 0
) : Comparable<FeeBatchItemBean> {
    override fun compareTo(other: FeeBatchItemBean): Int = discount.compareTo(other.discount)
}
