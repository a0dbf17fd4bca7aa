package com.torbedor.read.kt.model

/** The tags of a book as the server lists them. */
class BookInfoTag
