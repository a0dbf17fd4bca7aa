/*
 * Keeps ad settings in one private SharedPreferences file: a JSON-serialized AdConfigModel, a
 * free-ad placement and end time, and two mis-touch counters for the reader interstitial and
 * bottom placements. The preferences and a single shared editor are opened lazily by
 * ensurePrefsLoaded and reused by every call, and most writes commit at once. recordMisTouch
 * updates one placement's "first,second" counter string. When a mis-touch is recorded,
 * syncMisTouchCount may also change the other placement's counter, and both edits go out in one
 * commit.
 */
package app.adconfig

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.ad.MaxAdLogger
import app.ad2.AdConfigRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.getDefaultConfig
import com.google.gson.Gson as JsonConverter

/**
 * 广告配置本地存储工具类
 * 用于存储和获取广告配置相关的SharedPreferences数据
 */
object AdConfigStore {
    
    /**
     * Every key below lives in this single preferences file, so clearAll removes all of them
     * together.
     */
    private const val PREFS_NAME = "com.torbedor.read.shared.preferences.adconfig"
    private const val HOT_SCREEN_AD_LAST_SHOW_TIME_KEY = "sp_key_hot_screen_ad_last_show_time"
    private const val MT_READ_BOTTOM_AD_COUNT_KEY = "sp_key_mt_read_bottom_ad_count"
    private const val MT_READ_PATCH_AD_COUNT_KEY = "sp_key_mt_read_patch_ad_count"
    private const val MAX_AD_CONFIG_KEY = "sp_key_max_ad_config"
    private const val APP_BACKGROUND_STATUS_KEY = "sp_key_app_back_ground_status"
    private const val FREE_AD_END_TIME_KEY = "sp_key_free_ad_end_time"
    private const val FREE_AD_PLACEMENT_KEY = "sp_key_free_ad_placement"
    
    /**
     * Set together by ensurePrefsLoaded. The one editor is reused by every write, so uncommitted
     * edits from one call, such as clearAll, are saved by whichever call commits next.
     */
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    
    /**
     * 确保SharedPreferences已加载
     */
    @SuppressLint("CommitPrefEdits")
    private fun ensurePrefsLoaded() {
        // Only preferences is checked, because editor is assigned right after it in the same
        // branch.
        if (!::preferences.isInitialized) {
            preferences = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            editor = preferences.edit()
        }
    }
    
    /**
     * 初始化存储工具类
     */
    fun initialize() {
        ensurePrefsLoaded()
    }
    
    /**
     * 存储MaxAd相关JSON数据
     * @param adConfig 广告配置实体类
     */
    fun setAdConfig(adConfig: AdConfigModel?) {
        // A null config clears every key in this file, not only the config. It is committed
        // right away.
        if (adConfig == null) {
            clearAll()
            editor.commit()
            return
        }
        ensurePrefsLoaded()
        val jsonConverter = JsonConverter()
        // Serialized with Gson on each call; getAdConfig parses it back into AdConfigModel the
        // same way.
        val jsonString = jsonConverter.toJson(adConfig)
        editor.putString(MAX_AD_CONFIG_KEY, jsonString)
        editor.commit()
    }
    
    /**
     * 获取MaxAd相关JSON数据
     * @return 广告配置实体类
     */
    fun getAdConfig(): AdConfigModel? {
        ensurePrefsLoaded()
        val jsonString = preferences.getString(MAX_AD_CONFIG_KEY, null)
        // A missing key and a blank stored string both fall back to getDefaultConfig instead of
        // being parsed.
        return if (!jsonString.isNullOrBlank()) {
            val jsonConverter = JsonConverter()
            jsonConverter.fromJson(jsonString, AdConfigModel::class.java)
        } else {
            // 如果配置为空，返回默认配置
            getDefaultConfig()
        }
    }
    
    /**
     * 检查是否存在MaxAd相关JSON数据
     * @return 是否存在
     */
    fun hasAdConfig(): Boolean {
        ensurePrefsLoaded()
        // Checks only that the key is present, so a stored blank string counts as present even
        // though getAdConfig then returns the default.
        return preferences.contains(MAX_AD_CONFIG_KEY)
    }

    /**
    * 获取广告位（阅读器插页或吸底）记录的次数
    * @param placement 广告位位置
    * @return 第一个为误触次数(mt)，第二个为展示次数(count)
    * */
    fun getMisTouchCounts(placement: String): IntArray {
        // Returned unchanged as [0, 0] for an unknown placement or for a stored value without a
        // comma.
        val defaultMt = intArrayOf(0, 0)
        val key = getMisTouchCountKey(placement) ?: return defaultMt
        ensurePrefsLoaded()
        val countStr = preferences.getString(key, "")
        var mt = "0"
        var count = "0"
        // The counter is stored as "first,second", so for example "3,1" yields [3, 1].
        if (countStr != null && countStr.contains(",")) {
            val split: List<String> = countStr.split(",")
            mt = split[0] ?: "0"
            count = split[1] ?: "0"
        }
        defaultMt[0] = mt.toInt()
        defaultMt[1] = count.toInt()
        MaxAdLogger.logInfo("误触", "获取"+placement + "广告展示次数 mt = " + defaultMt[0] + ", count = " + defaultMt[1])
        return defaultMt
    }

    // 配置位类型转key
    private fun getMisTouchCountKey(placementType: String?): String? {
        // Only the two reader placement strings map to keys. Any other value, including null,
        // gives null, and that makes every caller return early.
        val KEY: String?
        if (placementType == "阅读器插页") {
            KEY = MT_READ_PATCH_AD_COUNT_KEY
        } else if (placementType == "阅读器吸底") {
            KEY = MT_READ_BOTTOM_AD_COUNT_KEY
        } else return null

        return KEY
    }

    // 将另一个广告位的展示次数调整到误触阈值的前一次（不提交，由调用方提交）
    private fun syncMisTouchCount(placement: String) {
        // Picks the other reader placement, so a mis-touch on one placement can change the other's
        // counter.
        var otherPlacementType: String? = null
        if (placement == "阅读器插页") {
            otherPlacementType = "阅读器吸底"
        } else if (placement == "阅读器吸底") {
            otherPlacementType = "阅读器插页"
        }

        // 获取关联广告位KEY
        val key = getMisTouchCountKey(otherPlacementType) ?: return
        // 获取另一广告位置防误触配置
        val mtConfig = AdConfigRepository.getMisTouch(otherPlacementType) ?: return

        // Reads preferences without loading them, so it relies on recordMisTouch having called
        // ensurePrefsLoaded first. A missing or comma-less record is left untouched.
        val curCountStr = preferences.getString(key, "")
        if (curCountStr == null || !curCountStr.contains(",")) {
            return
        }
        MaxAdLogger.logInfo("误触", "检查 " + otherPlacementType + "展示次数" + curCountStr)

        val counts: List<String?> = curCountStr.split(",")
        var curshowCount = "0"
        var curmisTouch = "0"
        curshowCount = counts[0] ?: "0"
        curmisTouch = counts[1] ?: "0"
        // A nonzero first field uses misTouchFrequency, otherwise startMisTouchCount. Once the
        // second field reaches threshold minus one it is set to threshold minus one, so "2,4" with
        // misTouchFrequency 3 becomes "2,2" and "0,5" with startMisTouchCount 4 becomes "0,3".
        if (curshowCount.toInt() > 0) {
            // 此时连续误触
            if (curmisTouch.toInt() + 1 >= mtConfig.misTouchFrequency) {
                MaxAdLogger.logInfo("误触", "保存次数 " + otherPlacementType + "展示次数" + (mtConfig.misTouchFrequency - 1))
                editor.putString(key, curshowCount + "," + (mtConfig.misTouchFrequency - 1))
            }
        } else {
            // 此时非连续误触
            if (curmisTouch.toInt() + 1 >= mtConfig.startMisTouchCount) {
                MaxAdLogger.logInfo("误触", "保存次数 " + otherPlacementType + "展示次数" + (mtConfig.startMisTouchCount - 1))
                editor.putString(key, curshowCount + "," + (mtConfig.startMisTouchCount - 1))
            }
        }
    }

    /**
     * 记录误触点击或广告展示（更新误触次数和广告展示次数）
     * @param placement 广告位置
     * @param isSuccessiveMT 是否为误触点击
     */
    fun recordMisTouch(placement: String, isSuccessiveMT: Boolean) {
        val key = getMisTouchCountKey(placement) ?: return
        ensurePrefsLoaded()
        // Without a mis-touch config for this placement the record is emptied, and later reads
        // treat an empty record as no record.
        val mtConfig = AdConfigRepository.getMisTouch(placement)
        if (mtConfig == null) {
            // Cleared and committed here.
            editor.putString(key, "")
            editor.commit()
            return // 未开启防误触，清空记录
        }

        val curCountStr = preferences.getString(key, "")
        MaxAdLogger.logInfo("误触", "保存次数 当前误触次数" + curCountStr)

        if (curCountStr == null || !curCountStr.contains(",")) {
            // 无记录或记录异常，初始化数据
            val mtCount = if (isSuccessiveMT) 0 else 1
            MaxAdLogger.logInfo("误触", "保存次数 首次 判断误触点击 count = $mtCount")
            editor.putString(key, (if (isSuccessiveMT) "1" else "0") + "," + mtCount)
            // Queued before the commit below, so the other placement's change is saved in the same
            // commit.
            syncMisTouchCount(placement)
            editor.commit()
            return
        }

        val counts: List<String?> = curCountStr.split(",")
        var showCount = "0"
        var misTouch = "0"
        showCount = counts[0] ?: "0"
        misTouch = counts[1] ?: "0"

        // With a stored "2,3", a mis-touch click stores "3,0" and syncs the other placement, while
        // a showing stores "2,4" and does no sync.
        if (isSuccessiveMT) {
            MaxAdLogger.logInfo("误触", "保存次数 " + placement + "误触点击，次数清零")
            editor.putString(key, (showCount.toInt() + 1).toString() + ",0")

            // 同步另一个广告位展示次数及误触次数
            syncMisTouchCount(placement)
        } else {
            MaxAdLogger.logInfo("误触", "保存次数 " + placement + "展示次数+1")
            editor.putString(key, showCount + "," + (misTouch.toInt() + 1))
        }
        editor.commit()
    }

    /**
     * 设置全免广告位置
     * @param placement 广告位置字符串
     */
    fun setFreeAdPlacement(placement: String) {
        ensurePrefsLoaded()
        editor.putString(FREE_AD_PLACEMENT_KEY, placement)
        editor.commit()
    }
    
    /**
     * 获取全免广告位置
     * @return 广告位置字符串
     */
    fun getFreeAdPlacement(): String? {
        ensurePrefsLoaded()
        // Null when no placement has been stored or after removeFreeAdPlacement.
        return preferences.getString(FREE_AD_PLACEMENT_KEY, null)
    }
    
    /**
     * 移除全免广告位置
     */
    fun removeFreeAdPlacement() {
        ensurePrefsLoaded()
        editor.remove(FREE_AD_PLACEMENT_KEY)
        editor.commit()
    }
    
    /**
     * 设置全免广告结束时间
     * @param time 时间戳
     */
    fun setFreeAdEndTime(time: Long) {
        ensurePrefsLoaded()
        editor.putLong(FREE_AD_END_TIME_KEY, time)
        editor.commit()
    }
    
    /**
     * 获取全免广告结束时间
     * @return 时间戳
     */
    fun getFreeAdEndTime(): Long {
        ensurePrefsLoaded()
        // Defaults to 0L when no end time is stored or after removeFreeAdEndTime.
        return preferences.getLong(FREE_AD_END_TIME_KEY, 0L)
    }
    
    /**
     * 移除全免广告结束时间
     */
    fun removeFreeAdEndTime() {
        ensurePrefsLoaded()
        editor.remove(FREE_AD_END_TIME_KEY)
        editor.commit()
    }
    
    /**
     * 清空所有存储的数据（在下次提交时生效）
     */
    fun clearAll() {
        // Loads the prefs first if needed. Nothing is removed until
        // a later commit.
        ensurePrefsLoaded()
        editor.clear()
    }
}
