package com.torbedor.read.kt.model

/** The sign-in activity: its id, how many missed days may still be signed, and its rules by language. */
data class SignActivity(
    var id: Int = 0,
    var reSignNum: Int = 0,
    var signRule: SignRule? = null
)

/** The rules text in each language. */
data class SignRule(var textList: ArrayList<textItem>? = null)

/** A text in one language (langue). */
data class textItem(var langue: String? = null, var rule: String? = null)
