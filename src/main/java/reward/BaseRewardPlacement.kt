package reward

import app.adconfig.AdConfigStore

/**
 * The rewarded-video placement state that belongs to the signed-in account: the placement whose
 * reward bought an ad-free period, and when that period ends. reset() drops both when the account
 * changes, so the new account starts without the old one's reward.
 */
class BaseRewardPlacement private constructor() {

    fun reset() {
        AdConfigStore.removeFreeAdPlacement()
        AdConfigStore.removeFreeAdEndTime()
    }

    companion object {
        private val instance = BaseRewardPlacement()

        @JvmStatic
        fun getInstance(): BaseRewardPlacement = instance
    }
}
