package com.torbedor.read.kt.model

/** Vouchers owed to a VIP user after a failed payment; amount is their number. */
data class CompensateInfo(val amount: Double = 0.0)
