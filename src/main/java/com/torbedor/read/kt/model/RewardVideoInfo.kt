package com.torbedor.read.kt.model

/**
 * The rewarded-video task: the ad to show, how many may be watched per hour and day and how many
 * are left, the reward per video and whether today's limit is reached.
 */
data class RewardVideoInfo(
    var adId: Int = 0,
    var adAuthority: Boolean = false,
    var adCountHour: Int = 0,
    var adCountDay: Int = 0,
    var leftAdWatchCountDay: Int = 0,
    var adCountLimitToday: Boolean = false,
    var rewardCount: Int = 0,
    var rewardTotalCountDisplay: String? = null
)
