package com.torbedor.read.kt.model

import java.io.Serializable

/** Where a page was opened from: the page, its section type and id, and an optional name. */
data class FromPage(var from: String?, var fromType: String?, var fromId: String?) : Serializable {
    var fromName: String? = null
}
