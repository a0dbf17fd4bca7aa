package com.torbedor.read.kt.model

/** Reply to a watched reward ad: how many more ads can be watched today. */
class AdReportBody(val remain_count: Int)
