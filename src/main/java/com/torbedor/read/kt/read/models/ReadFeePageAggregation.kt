package com.torbedor.read.kt.read.models

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * One answer of /download/chapter/page/aggregation: the chapter's fee template and the batch
 * offers for the chapters after it.
 */
class ReadFeePageAggregation {
    lateinit var getChapterFeeTpl: FeeResultBean
    var getBatchDiscountPortrait: BatchDiscountInfo? = null
    /** Preview text by chapter id. */
    var preChapterContent: HashMap<String, String> = HashMap()
}
