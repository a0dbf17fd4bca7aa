package com.torbedor.read.kt.model

/** A recharge offer's countdown ended, so the shown items need binding again. */
class EventRechargeStop
