package com.torbedor.read.kt.subscribe.model

/** The text telling the user which VIP rights were received. */
data class SubscribeVipReceivedDes(val desc: String? = null)
