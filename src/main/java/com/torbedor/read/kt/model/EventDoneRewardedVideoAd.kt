package com.torbedor.read.kt.model

/** Posted when the rewarded-video dialog closes: whether a reward was given, and the watches left today and allowed per day. */
data class EventDoneRewardedVideoAd(var rewarded: Boolean = false, var leftWatchCount: Int = 0, var adCountDay: Int = 0)
