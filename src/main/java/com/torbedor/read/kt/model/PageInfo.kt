package com.torbedor.read.kt.model

/** The page part of a paged list answer: the page given and how many there are. */
data class PageInfo(
    var currentPage: Int = 0,
    var totalPage: Int = 0,
    var pageSize: Int = 0,
    var totalRecord: Int = 0
)
