package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

/** A page of a list: its page info and items. */
class PagedDataListItemBean<T>(val page: CategoryDetailPage?, val data: List<T>?)

/** A book of an author's works. */
class AuthorBookItem(
    val book_id: Long = 0,
    val book_name: String? = null,
    val author_name: String? = null,
    val categorys: String? = null,
    val desc: String? = null,
    val pic_url: String? = null,
    val read_uv: String? = null,
) : LoadMoreBean()

/** What the author page shows besides the author's works: recommended books. */
class AuthorBookData(val recommend_books: List<RecommendItemV2>?)

class RecommendItemV2(val book_id: String, val display_book_name: String?, val pic_url: String?, val book_type: Int)

/** The author page's recommended-books row: the books and the author they are recommended after. */
class RecommendItemOnAuthorBook(val data: List<RecommendItemV2>?, val author_name: String) : LoadMoreBean()

/** A book of a paged (advertised) channel. */
class BookInfo(
    val book_id: String = "",
    val book_name: String? = null,
    val content: String? = null,
    val image_url: String? = null,
    val jump_url: String? = null,
    val book_full_name: String? = null,
    val book_type: Int = 0
) : LoadMoreBean()
