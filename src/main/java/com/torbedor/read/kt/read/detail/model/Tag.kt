package com.torbedor.read.kt.read.detail.model

import java.io.Serializable

/** A tag of a book as the reader's book detail shows it. */
class Tag(val id: String?, val name: String) : Serializable
