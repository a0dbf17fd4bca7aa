/*
 * Registration payload for an account, holding profile fields and an AccountToken; @Keep stops
 * shrinking tools from removing or renaming the class.
 */
package com.torbedor.read.kt.account.model

import androidx.annotation.Keep

@Keep
data class AccountRegisterBody(
    val name: String,
    val nick: String,
    val avatar: String,
    val status: Int,
    val zyeid: String,
    val sex: String,
    val fid: Int,
    val area: String,
    val language: String,
    val create_time: String,
    val reg_type: String,
    val token: AccountToken
)
