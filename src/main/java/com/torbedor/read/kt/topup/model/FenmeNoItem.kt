/*
 * Saved card entry keyed by token, with number, type and a mutable time.
 */
package com.torbedor.read.kt.topup.model

data class FenmeNoItem(
    val token: String,
    val number: String,
    val cardType: Int,
    var time: Long
)
