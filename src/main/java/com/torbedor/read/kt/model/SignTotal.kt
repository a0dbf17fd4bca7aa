package com.torbedor.read.kt.model

/** The new user's sign-in total: whether today is signed and the amount signing in gives. */
data class SignTotal(var isSign: Boolean = false, var signTotalAmount: Int = 0)
