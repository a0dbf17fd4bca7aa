package com.torbedor.read.kt.model

/** A title the "me" page shows for a VIP product: content for vipStatus 1 (VIP) or 0 (not). */
data class PkMineTitleShow(var vipStatus: Int = 0, var content: String? = null)
