package com.torbedor.read.kt.model

/** One day of the sign-in week: its date, status (signed, missed, to come), gift and whether it is today (1). */
data class SignDate(
    var signDate: String? = null,
    var signStatus: Int = 0,
    var currentGift: Int = 0,
    var isToday: Int = 0
)
