package com.torbedor.read.kt.model

/** One VIP right: its icon and text. */
data class PkRightShow(var imgUrl: String? = null, var content: String? = null)
