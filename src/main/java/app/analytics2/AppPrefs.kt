/*
 * Stores app settings and counters in one private SharedPreferences file and names the string keys
 * used for them. Every public getter and putter is @Synchronized on the object. Each one first
 * calls ensurePrefsInitialized, which opens the file from APP's application context on first use
 * and creates one Editor that every later write shares. Each put stages a single value on that
 * Editor and calls apply at once, so the new value is readable in memory immediately while the
 * disk write happens later with no result reported. init only forces that first open ahead of the
 * first read or write.
 */
package app.analytics2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

/**
 * Keys are plain strings and nothing ties a key to a type, so the getter used must match the
 * putter that wrote it; SharedPreferences throws ClassCastException when, say, getInt reads a key
 * written by putString.
 */
object AppPrefs {
    /**
     * Name of the backing file; changing it starts from an empty store, because values already
     * saved stay in the file under the old name.
     */
    const val PREFS_NAME = "com.torbedor.read.shared.preferences2"


    /**
     * Both fields are assigned only inside ensurePrefsInitialized; reading either earlier throws
     * UninitializedPropertyAccessException, which is why every accessor calls it first.
     */
    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * 初始化 SharedPreferences 和 Editor（懒加载）
     */
    @SuppressLint("CommitPrefEdits")
    private fun ensurePrefsInitialized() {
        // Checked so the context lookup and file open happen once per process; APP.getAppContext
        // must already return a context by this point.
        if (!this::prefs.isInitialized) {
            // 安全获取 Context（需确保所有调用前已初始化）
            prefs = APP.getAppContext()
                .getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE)
        }

        // The Editor is created once and reused; because each put calls apply right after staging
        // its value, no change stays pending between calls.
        if (!this::editor.isInitialized) {
            editor = prefs.edit() // 创建编辑器实例
        }
    }

    fun init(){
        // Opening the file here moves the first load off the first real read or write.
        ensurePrefsInitialized()
    }


    /**
     * 通用字符串读取方法（同步安全）
     * @param key 存储的键
     * @param defaultValue 当键不存在时返回的默认值（可为 null）
     * @return 存储的字符串或默认值（可能为 null）
     */
    @Synchronized
    fun getString(key: String?, defaultValue: String?): String? {
        ensurePrefsInitialized() // 确保初始化
        // Returns defaultValue, possibly null, only when the key is absent; a stored value wins
        // even if it is empty.
        return prefs.getString(key, defaultValue) // 读取数据
    }

    @Synchronized
    fun getInt(key: String?, default: Int): Int {
        ensurePrefsInitialized()
        // An absent key yields default; a stored value of another type throws instead of
        // converting.
        return prefs.getInt(key, default)
    }

    /**
     * 通用字符串存储方法
     */
    @Synchronized
    fun putString(key: String?, value: String?) {
        ensurePrefsInitialized()
        // A null value removes the key, so a later getString returns its defaultValue.
        editor.putString(key, value) // 写入数据
        // The in-memory map is updated before this returns, so the next get on any thread sees the
        // new value.
        editor.apply() // 异步提交
    }

    @Synchronized
    fun getLong(key: String?, default: Long): Long {
        ensurePrefsInitialized()
        return prefs.getLong(key, default)
    }

    @Synchronized
    fun getFloat(key: String?, default: Float): Float {
        ensurePrefsInitialized()
        return prefs.getFloat(key, default)
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        ensurePrefsInitialized()
        editor.putInt(key, value)
        // Same stage-then-apply pattern as putString; a failed disk write is not reported to the
        // caller.
        editor.apply()
    }

    @Synchronized
    fun getBoolean(key: String?, default: Boolean): Boolean {
        ensurePrefsInitialized()
        return prefs.getBoolean(key, default)
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        ensurePrefsInitialized()
        editor.putLong(key, value)
        editor.apply()
    }

    @Synchronized
    fun putFloat(key: String?, value: Float) {
        ensurePrefsInitialized()
        // A Float stored here cannot be read back with getInt or getLong; those calls throw rather
        // than convert.
        editor.putFloat(key, value)
        editor.apply()
    }

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        ensurePrefsInitialized()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * fcm token
     */
    const val fcmTokenKey: String = "FCM_TOKEN"

    /**
     * 新版本更新后打开App时的跳转信息
     */
    const val jumpInfoAfterUpdateKey: String = "JUMP_INFO_AFTER_UPDATE"

    /**
     * 是否使用系统通知设置
     */
    const val useSetNotificationEnableKey: String = "USE_SET_NOTIFICATION_ENABLE"

    /**
     * 用户是否选择了青少年模式
     */
    const val isUserSelectedTeensModeKey: String = "IS_USER_SELECTED_TEENS_MODE"

    /**
     * 用户选择的标签数据
     */
    const val userSelectedTagsKey: String = "USER_SELECTED_TAGS"

    /**
     * 是否是通过用户选标签数据刷新的
     */
    const val isRefreshByUserTagsKey: String = "IS_REFRESH_BY_USER_TAGS"

    /**
     * 是否是新用户
     */
    const val isNewUserFromVersion862Key: String = "IS_NEW_USER_FROM_VERSION_862"

    /**
     * 是否没有从标签数据中拿到推荐结果数据
     */
    const val isNoRecommendDataFromTagsKey: String =
        "IS_NO_RECOMMEND_DATA_FROM_TAGS"

    /**
     * 书架广告：上次展示的时间戳
     */
    const val adOnShelfLastShownTimeKey: String =
        "AD_ON_SHELF_LAST_SHOWN_TIME"

    /**
     * 书架广告：展示的次数
     */
    const val adOnShelfShownCountKey: String = "AD_ON_SHELF_SHOWN_COUNT"

    /**
     * 首页第一组广告：上次展示的时间戳
     */
    const val adFirstGroupLastShownTimeKey: String =
        "AD_FIRST_GROUP_LAST_SHOWN_TIME"

    /**
     * 首页第一组广告：v3：上次展示的时间戳
     */
    const val adFirstGroupLastShownTimeV3Key: String =
        "AD_FIRST_GROUP_LAST_SHOWN_TIME_V3"

    /**
     * 首页第一组广告：当天已展示的次数
     */
    const val adTodayFirstGroupShownCountKey: String =
        "AD_TODAY_FIRST_GROUP_SHOWN_COUNT"

    /**
     * 首页第一组广告：v3：当天已展示的次数
     */
    const val adTodayFirstGroupShownCountV3Key: String =
        "AD_TODAY_FIRST_GROUP_SHOWN_COUNT_V3"

    /**
     * 记录用户是否已点击首页福利Tab的红点
     */
    const val hasUserClickedHomeWelfareTabRedDotKey: String =
        "HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT"

    /**
     * 记录最后一次领取看广告奖励的时间
     */
    const val lastClaimAdRewardTimeKey: String =
        "LAST_CLAIM_AD_REWARD_TIME"

    /**
     * 记录最后一次看广告的时间
     */
    const  val lastWatchedAdCountTimeKey: String =
        "LAST_WATCHED_AD_COUNT_TIME"

    /**
     * 当天已解锁的章节数
     */
    const val todayHasUnlockChapterCountKey: String =
        "TODAY_HAS_UNLOCK_CHAPTER_COUNT"

    /**
     * 用户的Google邮箱
     */
    const val userGoogleEmailKey: String =
        "USER_GOOGLE_EMAIL"

    /**
     * 是否浏览过书籍
     */
    const val hasViewedBookKey: String =
        "HAS_VIEWED_BOOK"

    /**
     * 是否阅读过书籍
     */
    const val hasReadedBookKey: String =
        "HAS_READED_BOOK"

    /**
     * 用户的阅读时间信息
     */
    const val eventUserReadTimeInfoKey: String =
        "EVENT_USER_READ_TIME_INFO"

    /**
     * 用户的Session时间信息
     */
    const val eventUserSessionTimeInfoKey: String =
        "EVENT_USER_SESSION_TIME_INFO"

    /**
     * 用户的下载信息
     */
    const val eventUserDownloadInfoKey: String =
        "EVENT_USER_DOWNLOAD_INFO"

    /**
     * 上次上传支付回执的 purchaseToken
     */
    const val  lastGooglePurchaseTokenKey: String =
        "LAST_GOOGLE_PURCHASE_TOKEN"

    /**
     * 上次上传支付回执的商品价格
     */
    const val  lastGooglePurchaseAmountKey: String =
        "LAST_GOOGLE_PURCHASE_AMOUNT"

    /**
     * 上次上传支付回执的商品sku
     */
    const val  lastGooglePurchaseSkuKey: String =
        "LAST_GOOGLE_PURCHASE_SKU"

    /**
     * 上次上传支付回执的商品是否是续订商品
     */
    const val  lastGooglePurchaseIsRenewKey: String =
        "LAST_GOOGLE_PURCHASE_IS_RENEW"

    /**
     * AF 状态
     */
    const val  afStatusKey: String =
        "AF_STATUS"

    /**
     * mediaSource
     */
    const val  mediaSourceKey: String =
        "media_source"

    /**
     * 是否已跳转过Google外链
     */
    const val  hasJumpedGoogleDeepLinkDataKey: String =
        "HAS_JUMPED_GOOGLE_DEEP_LINK_DATA"

    /**
     * 上次获取的GoogleDeepLinkData
     */
    const val  lastGoogleDeepLinkDataKey: String =
        "LAST_GOOGLE_DEEP_LINK_DATA"

    /**
     * 上次注册的 pushToken
     */
    const val  lastRegisteredPushTokenKey: String =
        "LAST_REGISTERED_PUSH_TOKEN"

    /**
     * 上次上报的分享邀请用户
     */
    const val  lastShareInviteReportedUserKey: String =
        "LAST_SHARE_INVITE_REPORTED_USER"

    /**
     * 记录是否已展示阅读新特性指引遮罩
     */
    const val  hasShownReadNewFeatureMaskKey: String =
        "HAS_SHOWN_READ_NEW_FEATURE_MASK"

    /**
     * 是否展示福利Tab
     */
    const val  isShowWelfareTabKey: String =
        "IS_SHOW_WELFARE_TAB"

    /**
     * 是否已初始化签到通知开关状态
     */
    const val  hasInitializedSignNotificationSwitchStatusKey: String =
        "HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS"

}
