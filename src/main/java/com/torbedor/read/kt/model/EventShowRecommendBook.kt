package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

/** The launch popup data brought a book to recommend on the home page. */
class EventShowRecommendBook(val recommendBook: RecommendBook?)
