package com.torbedor.read.kt.model

/** Asks the store home to switch to the channel with this id. */
data class EventJumpToFbChannel(var id: Int = 0)
