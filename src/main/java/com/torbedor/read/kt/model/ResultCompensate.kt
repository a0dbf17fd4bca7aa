package com.torbedor.read.kt.model

/** The server's answer to redeeming the VIP compensation. */
data class ResultCompensate(val code: Int = 0, val msg: String? = null)
