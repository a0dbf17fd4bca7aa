/*
 * Holds the DesKey and Data pair nested as the token in AccountRegisterBody.
 */
package com.torbedor.read.kt.account.model

data class AccountToken(
    val DesKey: String,
    val Data: String
)
