package com.torbedor.iReader.search.net

import androidx.annotation.Keep

/** A search suggestion: its text and what it names (author, book or word). */
@Keep
data class RearchSupport(val value: String, val type: String)
