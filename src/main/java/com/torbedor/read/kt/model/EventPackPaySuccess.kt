package com.torbedor.read.kt.model

/** A recharge pack was bought. */
class EventPackPaySuccess
