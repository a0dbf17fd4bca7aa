/*
 * Holds one saved read-history record; the continue-reading bar reads its names, cover sources and
 * chapter, and finds the book by bookFullPath.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.annotation.Keep

@Keep
class ReadHistoryEntry(
    var bookId: Int,
    var bookName: String?,
    var author: String?,
    var coverPath: String?,
    var picUrl: String?,
    var chapterId: Int,
    var chapterName: String?,
    var updateTime: Long,
    var readPosition: Int = 0,
    var bookFullPath: String?
)
