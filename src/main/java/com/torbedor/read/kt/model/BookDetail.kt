package com.torbedor.read.kt.model

import com.torbedor.read.kt.bookdetail.model.BookAuthor
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.delayunlock.bean.DelayInfo

/**
 * A book's detail as /store/book/detail answers it. type 0 ebk3, 1 epub, 2 comic; fee_unit 10
 * sells by chapter; priceInfo holds the price text then the fee text; is_free with free_end_time
 * and chapter_begin a free offer, promo_type 1 a limited-time offer and 2 a discount.
 */
class BookDetail(
    var id: Int,
    val name: String,
    val full_name: String,
    val authors: List<BookAuthor>?,
    val popular_count: Int,
    val description: String?,
    val chapter_count: Int,
    val score: Float,
    val is_complete: Boolean,
    val delay_info: DelayInfo?,
    val cover: String,
    val type: Int,
    val fee_unit: Int,
    val lang: String?,
    val status: String,
    val wordCount: String,
    val tags: List<Tag>?,
    var trial_content: String?,
    val priceInfo: List<String>,
    val put_away_date: String?,
    val endTime: String,
    val comment: BookDetailComment?,
    val word_count: Int,
    val is_free: Boolean,
    val free_end_time: String,
    val chapter_begin: Int,
    val promo_type: Int,
    val has_batch_discount: Int,
    val copyright_limited: Int?,
) {
    /** The authors' names, comma-separated. */
    val authorString: String
        get() = authors.orEmpty().joinToString(", ") { it.name }

    /** The tag names as a JSON array, for statistics. */
    val tagsJsonArray: String
        get() = org.json.JSONArray(tags.orEmpty().map { it.name }).toString()
}

class BookDetailComment(val has_comment: Boolean, val data: List<BookModelItemComment>?)

class Tag(val id: String?, val name: String?)

/** A page of books for the detail pager. */
class NewBookDetailBean(val page: PageBean?, val book_list: List<BookCover>?) {
    var loadMore = false
}

class PageBean(val current_page: Int, val page_count: Int)

/** A recommended book; has_coupon 1 when it comes with a coupon, is_draw once that is claimed. */
class RecommendItem(
    val book_id: String,
    val book_name: String?,
    val book_full_name: String?,
    val author: String?,
    val desc: String?,
    val score: Float,
    val pic_url: String?,
    val popular_count: String?,
    val book_type: Int,
    val has_coupon: Int,
    val coupon_key: String?,
    val coupon_discount: String?,
    val coupon_day: String?,
    var is_draw: Boolean,
    /** Its position in the recommendation list, set when the list is grouped for display. */
    var index: Int = 0,
) {
    val isEbk3Book: Boolean
        get() = book_type == 0

    var chapter_count: Int = 0

    /** "Y" when the book is complete. */
    var complete_state: String? = null
}

class RecommendBody(
    val data: List<RecommendItem>?,
    val comment_count: Int = 0,
    val author_book: List<AuthorBookItem>? = null,
    val author_book_count: Int? = null
)
