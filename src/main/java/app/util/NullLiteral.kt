package app.util

/** True for text that is neither empty nor the literal "null" a server may send for a missing value. */
fun String?.isNotNullLiteral(): Boolean = !isNullOrEmpty() && this != "null"
