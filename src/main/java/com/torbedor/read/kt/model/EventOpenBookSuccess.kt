package com.torbedor.read.kt.model

/** Posted on the event bus when the reader has opened the book bookId. */
class EventOpenBookSuccess(val bookId: String?)
