package com.torbedor.read.kt.delayunlock.bean

/**
 * Wait-to-unlock state of a book: status 0 while a chapter is waiting, wait_time hours between
 * unlocks, count_down seconds left, last_chapter_limit the chapters kept locked at the end.
 */
class DelayInfo(
    var status: Int,
    val wait_time: Int,
    val count_down: Long,
    val last_chapter_limit: Int,
    val book_locked: Boolean,
)
