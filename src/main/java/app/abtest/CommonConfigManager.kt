/*
 * Fetches a shared configuration from the server and spreads its fields into in-memory properties,
 * preferences, region and language settings and an event post. loadCommonConfig drops calls made
 * within 10 seconds of the last enqueued request, skips the request when the network type is -1 or
 * there is no account, and otherwise enqueues ConfigCallback. saveCurrentTime sets the native
 * clock from the server's timestamp when one arrives, and from device time in seconds on failure,
 * on a missing or not-ok result, or when the network type is -1.
 */
package app.abtest

import app.analytics2.AppPrefs
import app.analytics2.SensorDataReporter
import api.ReaderApi
import app.bookdetail2.BookDetailAbTest
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.LangArea
import app.eventbus.SetWrapper
import ext.isBlankString
import ext.isNotNullLiteral
import ext.isNullString
import app.account.SolutionLanguageConfig
import account.RegionConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util3.LanguageManager

object CommonConfigManager {
    const val RECHARGE_PAGE_KEY = "is_recharge_page"

    const val FB_PAGE_KEY = "is_fb_page"
    const val RED_DOT_KEY = "red_dot"
    const val ENABLE_3D_TURN_PAGE_KEY = "enable_3d_turn_page"

    private class ConfigCallback : Callback<Result<CommonConfigBean>> {
        override fun onResponse(call: Call<Result<CommonConfigBean>>, response: Response<Result<CommonConfigBean>>) {
            val result = response.body()
            // A missing or not-ok result sets the native clock from device time and changes
            // nothing else.
            if (result == null || !result.isOk) {
                saveCurrentTime(null)
                return
            }
            // An ok result without a body returns before any state, including the clock, is
            // changed.
            val config = result.body ?: return
            saveCurrentTime(config.drm_timestamp?.timeStamp)
            RegionConfig.saveCountryCode(config.country_code)
            applyArea(config.lang_area)
            dotConfig = config.red_dot
            rechargePage = config.show_promo_code == 1
            // An absent value resets the countdown to 60.
            signAdCountDown = config.sign_ad_count_down ?: 60
            config.is_welfare_page?.let {
                AppPrefs.putBoolean("IS_SHOW_WELFARE_TAB", it == 1)
            }
            SPHelper.getInstance().setInt("state_lanuch_state_from_sever", config.start_page ?: 0)
            // Thresholds missing from the response are stored as 0.
            BookDetailAbTest.setAddToShelfThresholds(config.book_shelf_page_begin ?: 0, config.book_shelf_chapter_begin ?: 0)
            SPHelperTemp.getInstance().setBoolean(ENABLE_3D_TURN_PAGE_KEY, config.disable3DTurnPage)
            // The whole bean is posted only after every value has been stored, so subscribers read
            // the updated state.
            SetWrapper.post(config)
        }

        override fun onFailure(call: Call<Result<CommonConfigBean>>, t: Throwable) {
            saveCurrentTime(null)
        }
    }

    @Volatile
    private var lastLoadTime: Long = 0
    var signAdCountDown: Int = 60
    var dotConfig: DotConfigBean? = null

    var fbPage: Boolean = false
    var rechargePage: Boolean = false
    val isWelfareTabShown: Boolean
        get() = AppPrefs.getBoolean("IS_SHOW_WELFARE_TAB", false)

    fun loadCommonConfig() {
        val now = System.currentTimeMillis()
        // A call 5 s after the last enqueue is dropped, while a call 10 s or more after it goes
        // on.
        if (now - lastLoadTime < 10 * 1000) {
            LOG.logInfo("hit repeat call loadCommonConfig ----->")
            return
        }
        val app = APP.getAppContext()
        val netType = DeviceInfor.getRawNetworkType(app)
        if (netType == -1) {
            saveCurrentTime(null)
            return
        }
        if (!Account.getInstance().hasAccount()) {
            return
        }
        val api = ReaderApi()
        val call = api.getCommonConfig()
        call.enqueue(ConfigCallback())
        lastLoadTime = System.currentTimeMillis()
    }

    private fun applyArea(langArea: LangArea?) {
        langArea ?: return
        // The sales tag is set only when area passes isNotNullLiteral, and the locale is updated
        // only when fid is not -1 and the language is not blank.
        if (langArea.area.isNotNullLiteral) {
            SolutionLanguageConfig.setSalesTag(langArea.area)
        }
        if (langArea.fid != -1 && !langArea.language.isBlankString) {
            SolutionLanguageConfig.getInstance().updateSolutionAndLocale(langArea.fid.toString(), langArea.language, langArea.area)
        }
        SensorDataReporter.registerSuperPropertyPairs(
            "region", langArea.area ?: "unknown")

        LanguageManager.saveRegion(langArea.area)
    }

    private fun saveCurrentTime(timestamp: String?) {
        // Device time is sent in seconds, so 12,345 ms becomes 12. A server timestamp is parsed as
        // given and passed to setMemTime.
        if (timestamp.isNullString) {
            val now = System.currentTimeMillis()
            core.setPhoneCurtTime(now / 1000)
        } else {
            core.setMemTime(timestamp!!.toLong())
        }
    }

    fun isSignAdEnable() = true

    /** True when the server turned the 3D page turn off (stored under ENABLE_3D_TURN_PAGE_KEY). */
    fun isSupported() = SPHelperTemp.getInstance().getBoolean(ENABLE_3D_TURN_PAGE_KEY, false)
}
