package com.torbedor.read.kt.model

/**
 * The entries of the welfare page's activities: the rewarded-video task, and the lottery (kept as
 * the server sends it; the reader only asks whether there is one).
 */
data class ActivityEntryInfo(var reward_video_activity: RewardVideoInfo? = null, var luck_draw_activity: Any? = null)
