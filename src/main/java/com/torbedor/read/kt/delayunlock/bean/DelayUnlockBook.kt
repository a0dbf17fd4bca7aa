package com.torbedor.read.kt.delayunlock.bean

/** A book chapter of the wait-to-unlock list: the chapter, when it unlocks and when it was listed. */
data class DelayUnlockBook(
    val book_id: String = "",
    val book_name: String? = null,
    val cover: String? = null,
    val chapter_id: Int = 0,
    val chapter_name: String? = null,
    val unlock_time: String? = null,
    val create_time: String? = null,
    val book_type: Int = 0
)
