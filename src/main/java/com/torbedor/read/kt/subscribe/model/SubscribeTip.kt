package com.torbedor.read.kt.subscribe.model

/** The tip under the VIP products: its text, the part of it that links, and the link. */
data class SubscribeTip(val desc: String? = null, val highLight: String? = null, val url: String? = null)
