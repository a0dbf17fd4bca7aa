package com.torbedor.read.kt.model

/**
 * Books recommended between chapters: conf says from which chapter and every how many chapters
 * they show; data are the books.
 */
class ChapterRecommendBody(val conf: Conf?, var data: List<RecommendBookItem>?) {
    class Conf(val start_chapter: Int?, val interval_chapter: Int?)
}

/** A recommended book: id, name, description, author and cover. */
class RecommendBookItem(
    val book_id: Int,
    val book_name: String,
    val desc: String?,
    val author_name: String?,
    val pic_url: String?
)
