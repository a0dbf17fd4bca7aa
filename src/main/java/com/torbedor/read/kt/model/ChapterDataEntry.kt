package com.torbedor.read.kt.model

/** A chapter's text as the campaign chapter request answers it: its name and content. */
data class ChapterDataEntry(
    var chapterName: String? = null,
    var chapterContent: String? = null
)
