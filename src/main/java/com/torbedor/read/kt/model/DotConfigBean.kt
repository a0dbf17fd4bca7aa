package com.torbedor.read.kt.model

/** Which home places show a red dot: the shelf, the delayed-chapter list and the user center. */
data class DotConfigBean(
    val book_shelf: BookShelf? = null,
    val delay_chapter_list: DelayChapterList? = null,
    val ucenter_page: UcenterPage? = null
)

/** The shelf's dot; show_dot 1 shows it. */
data class BookShelf(val show_dot: Int = 0)

/** The delayed-chapter list's dot; show_dot 1 shows it. */
data class DelayChapterList(val show_dot: Int = 0)

/** The user center's dot; show_dot 1 shows it. */
data class UcenterPage(val show_dot: Int = 0)
