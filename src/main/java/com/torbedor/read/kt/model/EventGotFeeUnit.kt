package com.torbedor.read.kt.model

/** Posted on the event bus with the fee unit the server answered (0: coins). */
class EventGotFeeUnit(@JvmField val feeUnit: Int)
