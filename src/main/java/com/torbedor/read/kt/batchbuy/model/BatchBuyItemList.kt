/*
 * Wraps the batch-purchase options and, when there are at least two, keeps only those covering
 * more than one chapter.
 */
package com.torbedor.read.kt.batchbuy.model

data class BatchBuyItemList(
    val discountInfo: MutableList<BatchBuyItem>
) {

    fun removeChapterCountOne(): List<BatchBuyItem> {
        return if(discountInfo.size > 1){
            discountInfo.filter {
                it.chapterCount > 1
            }
        }else{
            discountInfo
        }
    }

}
