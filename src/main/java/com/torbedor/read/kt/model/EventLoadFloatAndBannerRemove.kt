package com.torbedor.read.kt.model

/** The user closed the float or banner item with this id, at a position with a popup template. */
class EventLoadFloatAndBannerRemove(val id: Int, val position: Int, val popTemplate: Int)
