package com.torbedor.read.kt.model

/** A VIP panel title: its text and icon, for non-members (vipStatus 0) or members (1). */
data class PkTitleShow(val imgUrl: String? = null, val content: String? = null, val vipStatus: Int = 0)
