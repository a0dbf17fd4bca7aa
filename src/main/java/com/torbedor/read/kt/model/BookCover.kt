package com.torbedor.read.kt.model

import java.io.Serializable

/** One book of a pageable list of book details: its id and cover picture. */
data class BookCover(val book_id: String, val pic_url: String) : Serializable
