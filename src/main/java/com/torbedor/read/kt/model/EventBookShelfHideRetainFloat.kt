package com.torbedor.read.kt.model

/** Posted when the bookshelf hides the retain float with this id. */
data class EventBookShelfHideRetainFloat(var id: Int = 0)
