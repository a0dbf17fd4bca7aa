package com.torbedor.read.kt.read.models

/** The batch offers the server gives for the chapters after a fee chapter. */
class BatchDiscountInfo {
    var discountInfo: List<DiscountInfo>? = null
}
