package com.torbedor.read.kt.model

/** Posted on the event bus when the file for chapterIndex of the book could not be had. */
class EventOpenBookInfoError(val bookId: String?, val chapterIndex: Int)
