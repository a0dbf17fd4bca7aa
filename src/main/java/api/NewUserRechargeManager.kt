/*
 * Keeps a local copy of the new-user recharge activity in the MMKV store "activity_info" and
 * exposes it through static getters. scheduleFetch posts fetchAfterDelay, which creates an
 * instance whose fetchActivityInfo requests the activity on an IO coroutine and then either stores
 * the first item plus the activity name or resets all four keys, posting
 * EventNewUserRechargeActivity in both cases. Because that request runs asynchronously, the
 * isActivityEnabled check in fetchAfterDelay reads whatever an earlier fetch stored, not the
 * result of this one.
 */
package api

import app.eventbus.SetWrapper
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.EventNewUserRechargeActivity
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeItem
import floatviewandbanner.FloatViewAndBannerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewUserRechargeManager : BaseRepository() {
    
    fun fetchActivityInfo() {
        LOG.E("newUser","getActivityInfo")
        // A fresh CoroutineScope is created on every call, so the job is tied to no caller's
        // lifecycle; any exception thrown by the request or the writes is swallowed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                api.getNewUserRechargeActivity()?.let {
                    // Counts as active only when the answer is ok and has at least one item; a
                    // null answer skips both branches and leaves the stored values as they were.
                    if(it.isOk && it.body?.itemList?.isNotEmpty() == true) {
                        // 有活动：存储信息
                        storeActivityItem(it.body?.itemList?.get(0))
                        // 更新标题
                        val mmkv = MMKV.mmkvWithID("activity_info")
                        mmkv?.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", it.body?.name ?: "")
                        return@launch
                    }
                    // Reached when the answer is not ok or its item list is null or empty.
                    clearStoredActivity()
                }
            } catch (e: Exception) {
                // 请求或解析失败时忽略
            }
        }
    }

    private fun storeActivityItem(item: NewUserRechargeItem?) {
        // 无活动项或存储不可用时清除本地信息；写入失败时忽略
        item?.let {
            MMKV.mmkvWithID("activity_info")?.let { mmkv ->
                runCatching {
                    mmkv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", true)
                    // Only the first gift's rewardValue is stored; if giftList is empty the index
                    // throws, and runCatching drops the remaining writes and the event post.
                    mmkv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", item.giftList[0].rewardValue)
                    mmkv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", item.url)
                    SetWrapper.post(EventNewUserRechargeActivity())
                }
            }
        } ?: runCatching {
            clearStoredActivity()
        }
    }

    private fun clearStoredActivity() {
        MMKV.mmkvWithID("activity_info")?.apply {
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", false)
            // 0 and "" here match the defaults the getters return, so a reset store reads the same
            // as an empty one.
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", 0)
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", "")
            encode("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", "")
        }
        // The event is posted even when the MMKV store is null.
        SetWrapper.post(EventNewUserRechargeActivity())
    }

    companion object {

        // 延迟1秒后拉取活动信息
         fun scheduleFetch() {
             APP.postDelayed(1000, ::fetchAfterDelay)
        }

        private fun fetchAfterDelay() {
            val activityRepository = NewUserRechargeManager()
            activityRepository.fetchActivityInfo()
            if(isActivityEnabled()){
                FloatViewAndBannerManager.reloadFloatData(true)
                FloatViewAndBannerManager.loadFloatData()
            }
        }

        /**
         * After a successful recharge the activity may have ended for this user: fetch it again.
         */
        fun onRechargeSuccess() {
            scheduleFetch()
        }

        /**
         * 判断当前是否有新用户充值活动
         *
         * @return true-有活动
         */
        fun isActivityEnabled(): Boolean {
            // A missing store and a missing key both read as false.
            return MMKV.mmkvWithID("activity_info")?.decodeBool("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", false) == true
        }

        /**
         * 获取活动链接
         *
         * @return 活动链接，默认返回空字符串
         */
        fun getActivityUrl(): String {
            return MMKV.mmkvWithID("activity_info")?.decodeString("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", "")?:""
        }

        /**
         * 获取活动金额
         *
         * @return 活动金额，默认返回0
         */
        fun getActivityAmount(): Int {
            return MMKV.mmkvWithID("activity_info")?.decodeInt("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", 0)?:0
        }

        /**
         * 获取标题
         * @return 标题
         */
        fun getActivityName(): String {
            return MMKV.mmkvWithID("activity_info")?.decodeString("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", "")?:""
        }
    }
}
