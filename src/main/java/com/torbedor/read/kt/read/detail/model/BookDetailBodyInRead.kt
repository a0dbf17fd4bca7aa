package com.torbedor.read.kt.read.detail.model

import com.google.gson.Gson
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import java.io.File
import java.io.Serializable

/**
 * The book detail shown inside the reader (/store/book/detail in read): the book, its ranking
 * when it has one, and where a full-book download comes from.
 */
class BookDetailBodyInRead(
    val book_detail: BookDetailInRead,
    val ranking: BookRankInfo?,
    val download_info: DownloadBookBean?,
    /** How many readers rated the book, as the server words it. */
    val reviewerCount: String? = null
) : Serializable {

    /** Keeps the book's detail in the cache folder (book id + ".header") for the fee dialog. */
    fun saveHeaderToFile() {
        try {
            File(PATH.getCacheDir(), book_detail.id + ".header").writeText(Gson().toJson(book_detail))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** A book as the reader's detail page shows it; fee_unit 10 sells the whole book, 20 by chapter. */
class BookDetailInRead(
    val id: String,
    val name: String,
    val full_name: String,
    val author: String?,
    val authors: List<BookAuthorInRead>,
    val description: String?,
    val cover: String?,
    val type: Int,
    val fee_unit: Int,
    val lang: Int,
    val popular_count: String?,
    val scoreStr: String?,
    val chapterTip: String?,
    val copyright_limited: Int,
    val tags: List<Tag>?,
    /** The book has all its chapters (its end shows "ended", else "updating"). */
    val is_complete: Boolean
) : Serializable

class BookAuthorInRead(val name: String?) : Serializable
