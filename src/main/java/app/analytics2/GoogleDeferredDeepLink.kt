/*
 * Watches a private SharedPreferences file for a deferred deep link value and passes it on to the
 * routing and start-up event helpers. init, called from WelcomeActivity, opens the file once and
 * builds a change listener. resumeListening registers that listener, and scheduleAutoUnregister
 * drops it after three minutes if no link has arrived. When the deep link key changes, the
 * listener removes itself and then either parses the URL at once or holds it in deferredUrl until
 * checkDeferDeepLink runs. The companion's parse methods skip repeated links and otherwise record,
 * source and hand on the link, logging each outcome.
 */
package app.analytics2

import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.ui.activity.WelcomeActivity
import backup.UrlRouter
import app.statistic.TechEventTracker
import app.statistic2.StartAppEventHelper

/**
 * 监听谷歌导流的 deeplink
 */
class GoogleDeferredDeepLink {
    /**
     * Non-null only between initPrefsListener and unregisterListener. initPrefsListener returns
     * early while it is set, and unregisterAfterDelay uses it to tell whether a link already
     * arrived.
     */
    private var prefs : SharedPreferences? = null
    private var prefsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun init(activity : WelcomeActivity) {
        initPrefsListener(activity)

    }

    /**
     * Posts on the application's handler, if it has one, so that after 3 * 60 * 1000 = 180000 ms
     * the listener is dropped if it is still registered. The post is not cancelled when a link
     * arrives earlier; in that case unregisterAfterDelay finds prefs null and does nothing.
     */
    fun scheduleAutoUnregister() {
        IreaderApplication.getInstance().handler?.postDelayed(
            { unregisterAfterDelay() }, 3 * 60 * 1000
        )
    }

    fun resumeListening() {
        registerListener()

    }

    private fun registerListener() {
        // Does nothing before init, or after unregisterListener has cleared both fields, so
        // resuming after the link arrived or the delay passed stays silent.
        if (prefsListener != null && prefs != null) {
            prefs?.registerOnSharedPreferenceChangeListener(prefsListener)
        }

    }
    private fun unregisterListener() {
        if (prefsListener != null) {
            prefs?.unregisterOnSharedPreferenceChangeListener(prefsListener)
            prefs = null
            prefsListener = null
        }
    }

    private fun unregisterAfterDelay() {
        // A null prefs means the listener already removed itself after receiving a link, so this
        // tracking event marks only the timeout case.
        if (prefs != null) {
            unregisterListener()
            TechEventTracker.info(
                "app", "GA4F_unregister_by_delay", null
            )
        }
    }


    private fun isAppReady(): Boolean {
        // Treats the app as ready once APP.currentInstance is set; before that, the link is held
        // in deferredUrl for checkDeferDeepLink.
        return APP.currentInstance != null
    }

    private fun initPrefsListener(activity : WelcomeActivity) {
        if (prefs != null) {
            return
        }

        TechEventTracker.info(
            "app", "GA4F_GA4FDeepLinkHelper_onCreate", null
        )

        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // 设置监听器
        prefsListener =
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                LOG.logInfo("Deep link changed")
                // Records the new value only for the two keys of interest; a change to any other
                // key is still logged, with an empty map.
                val data: MutableMap<String, String> = HashMap()
                if (deepLinkKey == key) {
                    val v: String? = sharedPreferences.getString(key, null)
                    data[key] = "$v"
                } else if ("timestamp" == key) {
                    val v: Long = sharedPreferences.getLong(key, 0)
                    data[key] = "$v"
                }
                TechEventTracker.info(
                    "app",
                    "GA4F_OnSharedPreferenceChangeListener", data
                )
                if (deepLinkKey == key) {
                    // Cleared first so that a stale held link is not replayed when this value is
                    // blank or is handled directly.
                    deferredUrl = null

                    // Removing the listener here makes it one-shot: later writes to the deep link
                    // key are not seen.
                    unregisterListener()
                    val url: String? = sharedPreferences.getString(key, null)

                    val dm: MutableMap<String, String> = HashMap()
                    dm[deepLinkKey] = "$url"
                    TechEventTracker.info(
                        "app",
                        "GA4F_OnSharedPreferenceChangeListener_deeplink", dm
                    )

                    if (url != null && !url.isBlank()) {
                        if (isAppReady()) {
                            parseGoogleDdlBySchemeUrl(url, true)
                        } else {
                            deferredUrl = url
                        }
                    }
                    LOG.logInfo("Deep link retrieved: $url")
                }
            }
    }

    companion object {
        const val prefsName = "google.analytics.deferred.deeplink.prefs"
        const val deepLinkKey = "deeplink"
        const val adwordsSource = "googleadwords_int"
        /**
         * Holds a link that arrived before the app was ready; checkDeferDeepLink consumes it and
         * resets it to null.
         */
        var deferredUrl : String? = null
        const val trialReadUrlTemplate: String = "native://trialread?id=BOOK_ID&chapterid=1&h5from=gg"
        var appLinkBase: String = "www.deeplinks.example/open/flavor-b"

        /**
         * Picks the app link host by checking the flavor predicates in order, and the first one
         * that is true wins; appLinkBase is the fallback when none match.
         */
        val flavorAppLinkBase: String
            get() = if (APP.isiReaderFlavor()) {
                "www.deeplinks.example/open/flavor-a"
            } else if (APP.isMyNovelFlavor()) {
                "www.deeplinks.example/open/flavor-b"
            } else if (APP.isStorySomeFlavor()) {
                "www.deeplinks.example/open/flavor-c"
            } else if (APP.isStoryRoomFlavor()) {
                "www.deeplinks.example/open/flavor-d"
            } else if (APP.isStoryaholicFlavor()) {
                "www.deeplinks.example/open/flavor-e"
            } else if (APP.isNovelWorld()) {
                "www.deeplinks.example/open/flavor-f"
            } else if (APP.isHuayuFlavor()) {
                "www.deeplinks.example/open/flavor-g"
            } else if (APP.isNovelPark()) {
                "www.deeplinks.example/open/flavor-h"
            }else if (APP.isRosaNovala()) {
                "www.deeplinks.example/open/flavor-i"
            }else if (APP.isIReaderPor()) {
                "www.deeplinks.example/open/flavor-j"
            }else if (APP.isThFlavor()) {
                "www.deeplinks.example/open/flavor-k"
            }
            else {
                appLinkBase
            }

        fun isGoogleAdwordsLink(url : String?): Boolean{
            return url?.equals(adwordsSource, ignoreCase = true) == true
        }

        private fun extractQueryString(schemeUrl: String?): String? {
            if (schemeUrl == null || schemeUrl.isBlank()) {
                return null
            }
            return if (schemeUrl.contains("?")) {
                val query = schemeUrl.substringAfter("?")
                if (query.isNotEmpty()) query else null
            } else {
                null
            }
        }

        /**
         * Compares, ignoring case, with the value that saveLastDdl last stored under the shared
         * key.
         */
        private fun isSameAsLastDdl(url: String?): Boolean {
            return url != null && url.equals(
                SPHelperTemp.getInstance().getString(
                    "key_deeplink_source_google_defer_url", ""
                ), ignoreCase = true
            )
        }



        private fun saveLastDdl(value: String?) {
            SPHelperTemp.getInstance().setString(
                "key_deeplink_source_google_defer_url", value
            )
        }

        /**
         * Treats the query string as the source id. With no query, only a message is logged. With
         * saveToSp, an id equal to the last saved one, or a URL that StartAppEventHelper reports
         * as unchanged, stops here. Otherwise the source is set and the URL is handed to
         * handleDeepLink. One tracking event is sent for every outcome.
         */
        @JvmStatic
        fun parseGoogleDdlBySchemeUrl(
            schemeUrl: String, saveToSp: Boolean
        ) {
            val data: MutableMap<String, String> = HashMap()
            data["url"] = schemeUrl
            data["d"] = "$saveToSp"

            val ga4FSourceId: String? = extractQueryString(schemeUrl)
            data["n"] = ga4FSourceId ?: "none"

            if (ga4FSourceId == null || ga4FSourceId.isBlank()) {
                data["msg"] = "native url is null"
            } else if (saveToSp && isSameAsLastDdl(ga4FSourceId)) {
                data["msg"] = "equal with last google ddl"
            } else {
                // Called even when saveToSp is false, where its result is ignored, so the last URL
                // is updated either way.
                val lastUrlChanged =
                    StartAppEventHelper.setLastUrlIfChanged(schemeUrl)
                if (!lastUrlChanged && saveToSp) {
                    data["msg"] = "has report same url"
                } else {
                    if (saveToSp) {
                        saveLastDdl(ga4FSourceId)
                    }
                    data["msg"] = "GOOGLEDDLSUCCESS"

                    UrlRouter.setSource("google_feeds", ga4FSourceId)
                    StartAppEventHelper.handleDeepLink(schemeUrl, saveToSp)
                }
            }
            TechEventTracker.info(
                "app", "GA4F_parseGoogleDDLBySchemeUrl", data
            )
        }

        /**
         * 按 "_" 拆分后取以 4: 开头的片段，去掉前缀 4: 返回后面的字符串
         */
        fun extractSourceId(url: String?): String? {
            // Example: "a_4:123_b" splits into a, 4:123 and b, and the first piece starting with
            // "4:" gives "123". A piece like "4:12:9" gives "12", since only the second
            // colon-separated part is kept.
            if (url == null || url.isBlank()) {
                return null
            }
            val params = url.split("_")

            val fourParam = params.find {
                it.startsWith("4:") && it.length > 2
            }
            return if (!fourParam.isNullOrEmpty()) {
                val parts = fourParam.split(":")
                if (parts.size >= 2 && parts[1].isNotEmpty()) parts[1]
                else null
            } else {
                null
            }
        }

        /**
         * Unlike the scheme variant, the whole url is the value compared and saved. Nothing is
         * saved or routed when setLastUrlIfChanged reports no change, and the event is then sent
         * without a msg. A blank url returns before any event.
         */
        fun parseGoogleDdlByNativeUrl(url: String?) {
            val data: MutableMap<String, String> = HashMap()
            data["url"] = url ?: "none"

            if (url == null || url.isBlank()) {
                return
            }

            if (isSameAsLastDdl(url)) {
                data["msg"] = "equal with last google ddl"
            } else {
                val lastUrlChanged = StartAppEventHelper.setLastUrlIfChanged(url)
                if (lastUrlChanged) {
                    saveLastDdl(url)
                    data["msg"] = "GOOGLEDDLSUCCESS"

                    UrlRouter.setSource("google_feeds", url)
                    StartAppEventHelper.handleDeepLink(url, true)
                }
            }
            TechEventTracker.info(
                "app", "GA4F_parseGoogleDDLByNativeUrl", data
            )
        }

        fun reportGoogleDdlIfValid(url: String) {
            if (url.isBlank()) return
            val parts = url.split("_".toRegex())
                .toTypedArray()
            if (parts.size > 2) {
                val bookId = parts[2]

                val realBookId = Util.parseInt(bookId)
                // Parsed book ids below 10_000_000 are dropped; for example, "x_y_12345678" routes
                // with id 12345678, while "x_y_42" does nothing. URLs with fewer than three
                // underscore-separated parts are ignored.
                if (realBookId < 10_000_000) {
                    return
                }

                UrlRouter.route("google_ddl", "native://trialread?id=$bookId", url)
            }
        }

        fun checkDeferDeepLink() {
            // 先从 deferredUrl 获取  如果没获取到 从 SP 获取
            var url: String? = deferredUrl
            val data: MutableMap<String, String> = HashMap()
            if (url == null || url.isBlank()) {
                val prefs = APP.getAppContext().getSharedPreferences(
                    prefsName, Context.MODE_PRIVATE
                )
                // Reads the deep link key from the preferences file directly, which covers links
                // written while no listener was registered.
                url = "${prefs?.getString(deepLinkKey, "")}"
                data["spUrl"] = url
            } else {
                data["cacheUrl"] = url
            }
            if (url != null && !url.isBlank()) {
                parseGoogleDdlBySchemeUrl(url, true)
            }
            TechEventTracker.info("app", "GA4F_checkDeferDeepLink", data)
            // Reset after every check, so a held link is parsed at most once through this path.
            deferredUrl = null
        }
    }
}
