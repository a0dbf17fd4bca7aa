package com.torbedor.read.kt.model

/** The prize of a completed activity task: the arrival pop-up's texts and its countdown (s). */
data class PrizeInfoBean(
    var taskId: Int = 0,
    var activityId: Int = 0,
    var countDownNum: Long = 0,
    var prizeArrivalText: String? = null,
    var prizeArrivalRedPacketText: String? = null,
    var prizeArrivalButtonText: String? = null
)
