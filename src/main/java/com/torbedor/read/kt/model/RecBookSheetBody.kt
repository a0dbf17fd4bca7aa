package com.torbedor.read.kt.model

/** The books recommended after signing in, and the text of the dialog's button. */
data class RecBookSheetBody(
    var book_recommend_get: List<RecBookSheetItem>? = null,
    var btnDesc: BtnDesc? = null
) {
    fun hasRecBook(): Boolean = !book_recommend_get.isNullOrEmpty()
}

/** A recommended book: its cover, name, description, popularity, tag and a first chapter to try. */
data class RecBookSheetItem(
    var bookId: Int = 0,
    var picUrl: String? = null,
    var bookNameNoQuotation: String = "",
    var bookDescription: String? = null,
    var popularCountStr: String? = null,
    var tag: String? = null,
    var chapterName: String? = null,
    var chapterContent: String? = null
)

/** The sheet's button: its text. */
data class BtnDesc(
    var btnDesc: String? = null
)
