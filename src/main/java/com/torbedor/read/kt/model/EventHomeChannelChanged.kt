package com.torbedor.read.kt.model

/** Posted when the bookstore home switches to another channel tab. */
data class EventHomeChannelChanged(var channelId: String = "")
