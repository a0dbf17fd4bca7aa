package com.torbedor.read.kt.read.models

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/** The answer of download/chapter/page/sub/aggregation: the chapter's fee template and batch offers. */
class ReadFeePageAggregationInNovelWorld {
    lateinit var getChapterFeeTpl: FeeResultBean
    var getBatchDiscountPortrait: BatchDiscountInfo? = null
    /** Preview text by chapter id. */
    var preChapterContent: HashMap<String, String> = HashMap()
}
