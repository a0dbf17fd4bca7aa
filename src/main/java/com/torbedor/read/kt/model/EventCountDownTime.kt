package com.torbedor.read.kt.model

/** Posted when the rewarded-video wait starts: the time left until the next video may be watched. */
data class EventCountDownTime(var totalTime: Long = 0)
