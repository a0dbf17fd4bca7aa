package com.torbedor.read.kt.model

/** The entries of the welfare page's activities: the rewarded-video task. */
data class ActivityEntryInfo(var reward_video_activity: RewardVideoInfo? = null)
