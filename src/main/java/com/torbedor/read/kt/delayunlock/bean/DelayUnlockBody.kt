package com.torbedor.read.kt.delayunlock.bean

/**
 * The wait-to-unlock page: chapters ready to read, chapters still waiting, how many unlock per
 * day and when an unlocked chapter expires.
 */
data class DelayUnlockBody(
    val count_per_day: Int = 0,
    val expire_time: String? = null,
    val wait_read_list: List<DelayUnlockBook>? = null,
    val wait_lock_list: List<DelayUnlockBook>? = null
)
