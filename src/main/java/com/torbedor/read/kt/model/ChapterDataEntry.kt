package com.torbedor.read.kt.model

/** A chapter's text for a preview: its name and content (the first line is its title). */
data class ChapterDataEntry(
    var chapterName: String? = null,
    var chapterContent: String? = null
)
