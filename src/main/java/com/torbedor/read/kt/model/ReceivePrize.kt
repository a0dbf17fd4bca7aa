package com.torbedor.read.kt.model

/** A task's recharge prize: its texts, the countdown (seconds) left and the task stage. */
data class ReceivePrize(
    var taskId: Int = 0,
    var activityId: Int = 0,
    var stage: Int = 0,
    var countDownNum: Long = 0,
    var countDownButtonText: String? = null,
    var retainText: String? = null,
    var retainButtonText: String? = null,
    var personRechargeText: String? = null,
    var rechargeText: String? = null
)
