package com.torbedor.read.kt.model

/**
 * Posted on the event bus when a chapter's file (or a pack of chapters) has been downloaded and the
 * book can be opened at chapterIndex.
 */
class EventOpenBookInfoReady(val filePath: String?, val chapterIndex: Int) {
    var bookId: Int = 0
    var chapFilePath: String? = null
}
