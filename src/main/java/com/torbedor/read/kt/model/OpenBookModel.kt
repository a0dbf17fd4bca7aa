package com.torbedor.read.kt.model

import com.torbedor.iReader.app.PATH

/**
 * What to open for a store book: which chapter, whether to open the reader or only fetch, and
 * where the request came from.
 */
class OpenBookModel(var bookId: String) {
    var chapId = 0
    /** 0 EBK3, 1 EPUB, 2 cartoon. */
    var bookType = 0
    var isOpenBook = false
    var fullName: String? = null
    var prePageInfo: String? = null
    var deepLinkUrl: String? = null
    var deepLinkSource: String? = null
    var requestCode = 0
    var fromPage: String? = null
    var fromPageType: String? = null
    var fromPageKey: String? = null
    var isSkipDetail = false
    var is_deep_link: String? = null
    var deep_link: String? = null

    /** The book's file in the books directory, or null without a name. */
    val filePathName: String?
        get() = if (fullName.isNullOrBlank()) null else PATH.getBooksDir() + fullName + if (bookType == 0) ".ebk3" else ".epub"

    override fun toString(): String {
        return "OpenBookModel(bookId=$bookId, chapId=$chapId, bookType=$bookType, isOpenBook=$isOpenBook, fullName=$fullName)"
    }
}
