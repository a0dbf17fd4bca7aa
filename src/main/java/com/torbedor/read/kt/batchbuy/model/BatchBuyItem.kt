/*
 * Holds one batch-purchase option with its discount, chapter count, id and optional fee result.
 */
package com.torbedor.read.kt.batchbuy.model

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

data class BatchBuyItem(
    val isSelected: Int,
    // 优惠信息
    val discount: Float,
    // 章节数量
    val chapterCount: Int,
    val id: Int,
    // 订单信息
    var chapter_tpl: FeeResultBean?
)
