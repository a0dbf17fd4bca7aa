package com.torbedor.read.kt.model

/** The outcome of claiming a welfare task's reward (taskId at position); buttonText marks the ad button. */
data class TaskRewardResult(
    var taskId: String = "0",
    var position: Int = 0,
    var successful: Boolean = false,
    var buttonText: Boolean = false
)
