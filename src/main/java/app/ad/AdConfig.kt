/*
 * Defines ad state codes, status strings, ad-format names, and slot keys with their Chinese
 * display names, and converts between them. getStatusCode turns status strings into numeric codes,
 * and the predicates test strings or codes directly. Two parallel lookups translate between
 * display names and slot keys in both directions. getAdTypeByUnitId compares a unit id against
 * string resources read through APP, so APP must be usable before that call.
 */
package app.ad

import com.torbedor.iReader.app.APP
import com.torbedor.read.R

object AdConfig {
    // 状态码
    const val CODE_NONE = 0
    const val CODE_SHOW = 1
    const val CODE_HIDE = 2
    const val CODE_FAILED = 3
    const val CODE_FOUR = 4
    const val CODE_LOADED = 5
    const val CODE_REWARDED = 6
    const val CODE_DISPLAYED = 7
    const val UNKNOWN_CODE = 11

    // 状态字符串
    const val INIT = "init"
    const val LOADING = "loading"
    const val SHOW = "show"
    const val HIDE = "hide"
    const val PLACEHOLDER = "placeholder"
    const val DISPLAYED = "displayed"
    const val CLICKED = "clicked"
    const val LOADED = "loaded"
    const val REWARDED = "rewarded"
    const val LOADED_TIMEOUT = "loaded_timeout"
    const val LOAD_FAIL = "load_fail"
    const val DISPLAY_FAIL = "display_fail"

    // 广告位
    const val APP_OPEN_KEY = "app_open"

    // 广告类型
    const val APP_OPEN = "app_open"
    const val BANNER = "banner"
    const val INTERSTITIAL = "interstitial"
    const val MREC = "mrec"
    const val NATIVE_MANUAL = "native_manual"
    const val REWARDED_TYPE = "rewarded"

    // 广告位名
    const val APP_OPEN_NAME = "开屏"
    const val FREE_AD_BOTTOM_TOP_RIGHT_NAME = "免广-底通右上角"
    const val READER_BOTTOM_NAME = "阅读器吸底"
    const val READER_INTERSTITIAL_NAME = "阅读器插页"
    const val CHAPTER_UNLOCK_NAME = "章节解锁"
    const val BOOKSHELF_NAME = "书架"
    const val FREE_AD_INTERSTITIAL_BOTTOM_NAME = "免广-插页兜底底部"
    const val UNLOCK_CHAPTER_REWARD_NAME = "解锁章节激励视频"

    // 广告位key
    const val BOOKSHELF = "bookshelf"
    const val READ = "read"
    const val WELFARE = "welfare"
    const val READ_BOTTOM = "read_bottom"
    const val READ_BOTTOM_TOP_RIGHT = "read_bottom_top_right"
    const val READ_INTERSTITIAL = "read_interstitial"
    const val READ_INTERSTITIAL_BOTTOM = "read_interstitial_bottom"
    const val UNLOCK_REWARDED = "unlock_rewarded"

    val SLOT_ID_A = 12
    val SLOT_ID_B = 13

    /**
     * True only for codes 2, 3 and 4, and getStatusCode produces only 2 and 3 of these.
     */
    fun isSpecialCode(code: Int): Boolean {
        return code == CODE_HIDE || code == CODE_FAILED || code == CODE_FOUR
    }

    /**
     * This overlaps isClosedStatus but does not match it: DISPLAY_FAIL counts as a failure but not
     * as closed, and HIDE counts as closed but not as a failure.
     */
    fun isLoadFailure(status: String): Boolean {
        return status == LOADED_TIMEOUT ||
                status == LOAD_FAIL ||
                status == DISPLAY_FAIL
    }

    fun isClosedStatus(status: String): Boolean {
        return status == HIDE ||
                status == LOADED_TIMEOUT ||
                status == LOAD_FAIL
    }

    /**
     * All three failure strings collapse to 3, so the exact cause is lost; INIT, LOADING, CLICKED
     * and any unlisted string give 0.
     */
    fun getStatusCode(adStatus: String): Int {
        return when (adStatus) {
            SHOW -> CODE_SHOW
            HIDE -> CODE_HIDE
            LOADED_TIMEOUT, LOAD_FAIL, DISPLAY_FAIL -> CODE_FAILED
            LOADED -> CODE_LOADED
            REWARDED -> CODE_REWARDED
            DISPLAYED -> CODE_DISPLAYED
            else -> CODE_NONE
        }
    }

    /**
     * Maps a display name to its slot key, for example BOOKSHELF_NAME gives "bookshelf";
     * CHAPTER_UNLOCK_NAME, like any unlisted name, gives null.
     */
    fun getPositionKey(position: String): String? {
        return when (position) {
            APP_OPEN_NAME -> APP_OPEN
            READER_BOTTOM_NAME -> READ_BOTTOM
            FREE_AD_BOTTOM_TOP_RIGHT_NAME -> READ_BOTTOM_TOP_RIGHT
            READER_INTERSTITIAL_NAME -> READ_INTERSTITIAL
            FREE_AD_INTERSTITIAL_BOTTOM_NAME -> READ_INTERSTITIAL_BOTTOM
            UNLOCK_CHAPTER_REWARD_NAME -> UNLOCK_REWARDED
            BOOKSHELF_NAME -> BOOKSHELF
            else -> null
        }
    }

    /**
     * Inverse of getPositionKey. Keys without a name, such as READ and WELFARE, give null, and
     * "app_open" matches whether it came from APP_OPEN or APP_OPEN_KEY.
     */
    fun getPositionName(position: String): String? {
        return when (position) {
            APP_OPEN -> APP_OPEN_NAME
            READ_BOTTOM -> READER_BOTTOM_NAME
            READ_BOTTOM_TOP_RIGHT -> FREE_AD_BOTTOM_TOP_RIGHT_NAME
            READ_INTERSTITIAL -> READER_INTERSTITIAL_NAME
            READ_INTERSTITIAL_BOTTOM -> FREE_AD_INTERSTITIAL_BOTTOM_NAME
            UNLOCK_REWARDED -> UNLOCK_CHAPTER_REWARD_NAME
            BOOKSHELF -> BOOKSHELF_NAME
            else -> null
        }
    }

    /**
     * 11 is outside every value getStatusCode can return.
     */
    fun getUnknownCode(): Int {
        return UNKNOWN_CODE
    }

    /**
     * The branch conditions are resource lookups checked top to bottom on every call, so the first
     * resource whose text equals unitId decides the type. Two resources each lead to MREC and to
     * NATIVE_MANUAL, and an unmatched id yields the literal "none".
     */
    fun getAdTypeByUnitId(unitId: String): String {
        return when (unitId) {
            APP.getString(R.string.applovin_max_app_open_ad_key) -> APP_OPEN
            APP.getString(R.string.applovin_max_banner_ad_key) -> BANNER
            APP.getString(R.string.applovin_max_interstitial_ad_key) -> INTERSTITIAL
            APP.getString(R.string.applovin_max_app_open_mrec_ad_key), APP.getString(R.string.applovin_max_mrec_ad_key) -> MREC
            APP.getString(R.string.applovin_max_app_open_native_manual_ad_key), APP.getString(R.string.applovin_max_native_manual_ad_key) -> NATIVE_MANUAL
            APP.getString(R.string.applovin_max_reward_ad_key) -> REWARDED_TYPE
            else -> "none"
        }
    }
}
