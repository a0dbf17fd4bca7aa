package com.torbedor.read.kt.model

/** A task was completed; receivePrize is the prize the next recharge brings, if any. */
class EventCompleteTask(val receivePrize: ReceivePrize?)
