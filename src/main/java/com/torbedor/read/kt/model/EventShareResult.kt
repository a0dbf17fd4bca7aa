package com.torbedor.read.kt.model

/** Posted when a share to type (whatsapp, twitter, other ...) ends: status 0 done, 1 failed or cancelled. */
data class EventShareResult(var type: String? = null, var status: Int = 0)
