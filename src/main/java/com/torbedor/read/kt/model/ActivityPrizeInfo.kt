package com.torbedor.read.kt.model

/** The running recharge activity (its tasks) and the prize a finished task gives. */
data class ActivityPrizeInfo(
    var onGoingActivity: OnGoingActivity? = null,
    var receivePrize: ReceivePrize? = null
)

/** An activity in progress and its tasks, first task first. */
data class OnGoingActivity(
    var id: Int = 0,
    var taskList: ArrayList<Task>? = null
)

/** A task of an activity and the texts of the pop-up that urges the reader to go on. */
data class Task(
    var id: Int = 0,
    var activityId: Int = 0,
    var readMotivationWindowText: String? = null,
    var readMotivationButtonText: String? = null
)
