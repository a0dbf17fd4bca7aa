/*
 * Keeps one shared set of AppLovin MAX ad managers (app-open, interstitial, rewarded, and
 * per-placement banner, MREC and native) and relays their status events to listeners registered by
 * placement. The SDK is configured and started once, and its completion callback sets
 * sdkInitialized, which every create method checks first. Activity resumes and SDK completion both
 * choose which ad groups to build from the app's background state and AdConfigRepository. Each
 * manager's listener feeds notifyStatusListeners, which fans events out and builds the remaining
 * ads once the app-open placement settles.
 */
package app.ad.manager

import android.app.Activity
import android.content.Context
import app.ad2.AdConfigRepository
import app.ad.callback.AdEventListener
import app.ad.MaxAdLogger
import ad.max.AppOpenAdManager
import ad.max.MaxBannerAd
import ad.max.MaxInterstitialManager
import ad.max.MaxMrecAd
import ad.max.MaxNativeManualAd
import ad.max.RewardedAdManager
import app.statistic.PageEventTracker
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appsflyer.AppsFlyerLib
import com.facebook.ads.AdSettings
import android.content.pm.ApplicationInfo
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.AdMaxInit
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object AdPool {

    // 广告管理器相关常量和成员变量...
    private const val TAG = " adPool:底通,插页,订单,书城"

    /**
     * Created only by initRewardAd when an Activity is available; setRewardAd can replace or clear
     * it.
     */
    private var rewardAd: RewardedAdManager? = null
    @Volatile
    private var appOpenAd: AppOpenAdManager? = null
    @Volatile
    private var interstitialAd: MaxInterstitialManager? = null
    private var bannerAds = HashMap<String, MaxBannerAd>()
    private var mrecAds = HashMap<String, MaxMrecAd>()
    private var nativeAds = HashMap<String, MaxNativeManualAd>()

    /**
     * Set only by the SDK completion callback or setSdkInitialized; while false, every init and
     * get-or-create method returns early or returns null.
     */
    private var sdkInitialized = false

    /**
     * Replaced on each onActivityResumed; the weak reference lets a finished Activity be
     * collected, so get() may return null at any time.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)

    // key 为 placement，或 placement#bookId
    private val statusListeners = ConcurrentHashMap<String, AdEventListener>()

    /** 初始化 Max SDK（初始化完成后不再重复；可由登录态/启动触发） */
    private fun initMaxSdk() {
        // The flag is set only when the SDK reports completion, so this guard skips the work only
        // after that callback has run.
        if (sdkInitialized) return
        LOG.E("applovin", " initMaxSdk ")

        // 隐私合规
        AppLovinPrivacySettings.setHasUserConsent(true, context)
        // These privacy flags are applied on every run, before initializeSdk starts the SDK.
        AppLovinPrivacySettings.setDoNotSell(false, context)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)

        AdSettings.setDataProcessingOptions(arrayOfNulls(0))

        // Debug 开启
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Verbose SDK logging is turned on only for debuggable builds.
            AppLovinSdk.getInstance(context).settings.setVerboseLogging(true)
        }

        // 设置用户标识
        AppLovinSdk.getInstance(context).userIdentifier =
            Account.getInstance().userName + ":" + AppsFlyerLib.getInstance().getAppsFlyerUID(context)

        // The identifier set just above joins the account name and the AppsFlyer UID with a colon,
        // e.g. reader1:abc123.
        AppLovinSdk.getInstance(context).setMediationProvider("max")

        // Startup is asynchronous: onMaxSdkInitialized runs later in this callback, while the
        // tracking event below fires at once.
        AppLovinSdk.initializeSdk(context) {
            onMaxSdkInitialized(it)
        }

        PageEventTracker.handleEvent(AdMaxInit())
    }

    private fun onMaxSdkInitialized(configuration: AppLovinSdkConfiguration) {
        LOG.E("applovin", " initMaxSdk end")
        // From here on the get-or-create and init methods stop returning early.
        sdkInitialized = true

        // 若已 resume Activity，SDK 初始化完成后补拉广告
        if (activityRef.get() != null) {
            // Same branching as onActivityResumed: background with hot-start allowed builds only
            // the hot-start chain, background otherwise builds everything, and foreground goes to
            // initAdsForUser. With no live Activity nothing is built here, and the next resume
            // does it.
            if (APP.isAppInBackground()) {
                if (AdConfigRepository.canShowHotStartAd()) {
                    initAdsFromConfig()
                } else {
                    initAllAds()
                }
            } else {
                initAdsForUser()
            }
        }
    }

    /**
     * Delegates to initMaxSdk; it is also the action queued by initMaxSdkWhenLoggedIn when there
     * is no account yet.
     */
    fun initMaxSdkOnStart() {
        initMaxSdk()
    }


    private fun initReaderAds() {
        // 阅读器底通/插页
        if (!AdConfigRepository.canShowPageAd()) return

        // Walks a chain: null asks for the first type, and each later call passes the previous
        // one. E.g. native_manual, then interstitial, then null builds the native ad and the
        // interstitial; other type names are skipped.
        var placement = AdConfigRepository.getPageNextAdType(null)
        while (true) {
            when (placement) {
                "native_manual" -> {
                    getNativeAd("阅读器插页")
                }

                "mrec" -> {
                    getOrCreateMrecAd("阅读器插页")
                }

                "interstitial" -> {
                    initInterstitialAd()
                }
            }
            // Checked after the when, so a null or blank first result builds nothing and exits.
            if (placement.isNullOrBlank()) break
            placement = AdConfigRepository.getPageNextAdType(placement)
        }
    }

    private fun initReadBottomAds() {
        MaxAdLogger.logInfo(TAG, "initBookReadBottomAdPlacement")
        // Gated by isAdEnabled, while the other chains use their own placement switches.
        if (!AdConfigRepository.isAdEnabled()) return
        // 书内底通
        var placement = AdConfigRepository.getNextBottomAdType(null)
        while (true) {
            when (placement) {
                "native_manual" -> {
                    getNativeAd("阅读器吸底")
                }

                "banner" -> {
                    getOrCreateBannerAd("阅读器吸底")
                }
            }
            if (placement.isNullOrBlank()) break
            placement = AdConfigRepository.getNextBottomAdType(placement)
        }
    }

    private fun initShelfNativeAds() {
        // Only native_manual is acted on in the shelf chain.
        if (!AdConfigRepository.canShowBookShelfAd()) return
        var placement = AdConfigRepository.getBookShelfNextAdType(null)
        while (true) {
            when (placement) {
                "native_manual" -> {
                    getNativeAd("书架")
                }
            }
            if (placement.isNullOrBlank()) break
            placement = AdConfigRepository.getBookShelfNextAdType(placement)
        }
    }

    @Synchronized
    private fun initAppOpenAd() {
        MaxAdLogger.logInfo(TAG, "initAppOpenAdType " + sdkInitialized + ' ' + (activityRef.get() == null) + ' ')
        // Unlike the reward and interstitial managers, this one takes the application context, so
        // it needs no resumed Activity.
        if (!sdkInitialized) return

        if (appOpenAd == null) {
            appOpenAd = AppOpenAdManager(context)
            appOpenAd?.listener = object : AdEventListener {
                override fun onStatusChange(
                    unit: String,
                    placement: String?,
                    status: String,
                    ad: MaxAd?
                ) {
                    // A null placement is reported as the app-open placement so the app-open
                    // branch in notifyStatusListeners still fires.
                    notifyStatusListeners(unit, placement ?: "开屏", status, ad)
                }
            }
        }
    }

    /**
     * Builds the rewarded manager once, needing both the SDK and a live Activity; if either is
     * missing it does nothing and a later call retries. The null check keeps a single instance
     * across the several paths that call it.
     */
    @Synchronized
    fun initRewardAd() {
        MaxAdLogger.logInfo(TAG, "AdPool initRewardAd1")
        if (!sdkInitialized) return
        val act = activityRef.get()
        if (rewardAd == null && act != null) {
            val manager = RewardedAdManager(act)
            manager.listener = object : AdEventListener {
                override fun onStatusChange(
                    unit: String,
                    placement: String?,
                    status: String,
                    ad: MaxAd?
                ) {
                    notifyStatusListeners(unit, placement, status, ad)
                }
            }
            rewardAd = manager
        }
    }

    @Synchronized
    private fun initInterstitialAd(activity: Activity? = null) {
        MaxAdLogger.logInfo(TAG, "InterstitialAdTye " + sdkInitialized + ' ' + (activityRef.get() == null) + ' ' + activity)
        if (!sdkInitialized) return
        // An Activity passed in wins over the remembered one.
        val act = activity ?: activityRef.get()
        if (interstitialAd == null && act != null) {
            MaxAdLogger.logInfo(TAG, "InterstitialAdTye AppLovinMaxInterstitialAd ")
            val manager = MaxInterstitialManager(act)
            manager.listener = object : AdEventListener {
                override fun onStatusChange(
                    unit: String,
                    placement: String?,
                    status: String,
                    ad: MaxAd?
                ) {
                    notifyStatusListeners(unit, placement, status, ad)
                }
            }
            interstitialAd = manager
        }
    }

    private fun initRewardAdIfEnabled() {
        if (!AdConfigRepository.canShowUnlockRewardAd()) return
        initRewardAd()
    }

    /** 依次初始化书架、阅读器吸底、阅读器插页、激励及插屏广告 */
    fun initAllAds() {
        initShelfNativeAds()
        initReadBottomAds()
        initReaderAds()
        // This and initRewardAdIfEnabled check the same switch, so the second call finds rewardAd
        // already set and does nothing.
        initRewardAdOnConfig()
        initRewardAdIfEnabled()
        // Rewarded and interstitial here are gated by the page-ad switch, not the reward switch.
        initRewardAndInterstitial()
    }

    /** 非后台且未锁定时补拉激励广告 */
    fun initAdsForUser() {
        // Does nothing while the app is in the background or locked; both calls end in
        // initRewardAd, so the second is a no-op once the first has built the manager.
        if (!APP.isAppInBackground() && !APP.isAppLocked()) {
            initRewardAdDirect()
            initRewardAdFallback()
        }
    }

    private fun initRewardAndInterstitial() {
        if (!AdConfigRepository.canShowPageAd()) return

        initRewardAd()// 激励广告
        initInterstitialAd(null)
    }

    private fun initRewardAdOnConfig() {
        if (!AdConfigRepository.canShowUnlockRewardAd()) return
        initRewardAd()
    }

    private fun initRewardAdFallback() {
        initRewardAd()
    }

    private fun initRewardAdDirect() {
        initRewardAd()
    }

    fun unregisterAdStatusListener(placement: String, adShowStatusListener: AdEventListener, bookId: String? = null) {
        MaxAdLogger.logInfo(TAG, "unregisterAdStatusListener $placement $adShowStatusListener $bookId")
        // The key is built as in registerAdStatusListener, so the same placement and bookId are
        // needed to find the entry.
        val key: String = if (!bookId.isNullOrBlank()) {
            "$placement#$bookId"
        } else {
            placement
        }
        // The entry is removed only while it still holds the listener that is passed.
        statusListeners.remove(key, adShowStatusListener)
    }

    private fun notifyStatusListeners(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        MaxAdLogger.logInfo(
            TAG,
            "AdPool adStatusChange adUnit = " + adUnit + ", placement = " + placement + ", status = " + status + ", ad = " + ad
        )

        // ConcurrentHashMap iteration does not fail if listeners are added or removed during the
        // loop.
        for ((key, value) in statusListeners) {
            MaxAdLogger.logInfo(TAG, " onStatusChange  key : $key $value")
            // E.g. key 书架#42 with placement 书架 gives [书架, 42]: it matches, and the listener
            // receives 42 as its placement. A plain key 书架 receives 书架, and a null placement
            // matches no key.
            val list = key.split("#")
            if (list[0] == placement) {
                // key 带 # 后缀时，以后缀作为回调的 placement
                val bizKey = if (list.size > 1) list[1] else placement
                MaxAdLogger.logInfo(TAG, " onStatusChange  p2 : $bizKey $value")
                value?.onStatusChange(adUnit, bizKey, status, ad)
            }
        }

        // When the app-open ad has loaded, failed or timed out, the remaining groups are built;
        // managers that already exist are kept, so repeats only re-walk the chains.
        when (placement) {
            "开屏" -> when (status) {
                "loaded", "load_fail", "loaded_timeout" -> {
                    initAllAds()
                }
            }
        }
    }

    /** 已有账号时直接初始化 Max SDK，否则交由 APP 延后执行 */
    fun initMaxSdkWhenLoggedIn() {
        // Without an account, APP is handed initMaxSdkOnStart to run later.
        if (Account.getInstance().hasAccount()) {
            initMaxSdk()
        } else {
            APP.runWhenAccountReady { initMaxSdkOnStart() }
        }
    }

    // 获取应用上下文
    val context: Context
        get() = IreaderApplication.getInstance()

    /**
     * Returns the reference object itself; resume replaces it rather than updating it, so a caller
     * holding an old one keeps seeing the old Activity.
     */
    fun getActivityRef() = activityRef

    fun onActivityResumed(ref: WeakReference<Activity>) {
        // Stored before the checks below so every init path reads the newly resumed Activity.
        activityRef = ref
        if (ref.get() != null) {
            if (APP.isAppInBackground()) {
                if (AdConfigRepository.canShowHotStartAd()) {
                    initAdsFromConfig()
                } else {
                    initAllAds()
                }
            } else {
                initAdsForUser()
            }
        }
    }

    @Synchronized
    fun initAdsFromConfig() {
        // Rechecked here because this method is also public and callable directly.
        if (!AdConfigRepository.canShowHotStartAd()) return
        // Same chain walk as initReaderAds, with app-open, interstitial, MREC and native handled
        // for the app-open placement.
        var placement = AdConfigRepository.getNextHotAdType(null)
        while (true) {
            when (placement) {
                "app_open" -> {
                    initAppOpenAd()
                }

                "interstitial" -> {
                    initInterstitialAd()
                }

                "mrec" -> {
                    getOrCreateMrecAd("开屏")
                }

                "native_manual" -> {
                    getNativeAd("开屏")
                }
            }
            if (placement.isNullOrBlank()) break
            placement = AdConfigRepository.getNextHotAdType(placement)
        }
    }

    fun registerAdStatusListener(placement: String, adShowStatusListener: AdEventListener, bookId: String? = null) {
        MaxAdLogger.logInfo(TAG, "registerAdStatusListener $placement $adShowStatusListener $bookId")
        val key: String = if (!bookId.isNullOrBlank()) {
            "$placement#$bookId"
        } else {
            placement
        }
        // A later registration with the same key replaces the earlier listener.
        statusListeners[key] = adShowStatusListener
    }

    fun getRewardAd(): RewardedAdManager? {
        return rewardAd
    }

    @Synchronized
    fun getOrCreateMrecAd(placement: String): MaxMrecAd? {
        // Returns null before SDK init; otherwise the single MREC for this placement, built with
        // the application context on first call.
        if (!sdkInitialized) return null
        if (mrecAds[placement] == null) {
            mrecAds[placement] = MaxMrecAd(context, placement)
            mrecAds[placement]?.listener = object : AdEventListener {
                override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
                    notifyStatusListeners(unit, placement, status, ad)
                }
            }
        }
        return mrecAds[placement]
    }

    @Synchronized
    fun getOrCreateBannerAd(placement: String): MaxBannerAd? {
        // Same create-once rule as the MREC getter; this listener also logs each event before
        // forwarding it.
        if (!sdkInitialized) return null
        if (bannerAds[placement] == null) {
            bannerAds[placement] = MaxBannerAd(context, placement)
            bannerAds[placement]?.eventListener = object : AdEventListener {
                override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
                    MaxAdLogger.logInfo(
                        TAG,
                        "ReadBottomManager onStatusChange adUnit = " + unit + ", placement = " + placement + ", status = " + status
                    )
                    notifyStatusListeners(unit, placement, status, ad)
                }
            }
        }
        return bannerAds[placement]
    }

    @Synchronized
    fun getNativeAd(placement: String): MaxNativeManualAd? {
        // Same create-once rule; the manager's second constructor argument is passed as null.
        if (!sdkInitialized) return null
        if (nativeAds[placement] == null) {
            nativeAds[placement] = MaxNativeManualAd(context, null, placement).apply {
                listener = object : AdEventListener {
                    override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
                        notifyStatusListeners(unit, placement, status, ad)
                    }
                }
            }
        }
        return nativeAds[placement]
    }

    // 自定义方法，以便设置和重置单例对象
    fun setAppOpenAd(manager: AppOpenAdManager?) {
        // These setters replace the instance outright; an init method builds a new manager only
        // after null has been set.
        appOpenAd = manager
    }

    fun getAppOpenAd(): AppOpenAdManager? {
        return appOpenAd
    }

    fun setInterstitialAd(manager: MaxInterstitialManager?) {
        interstitialAd = manager
    }

    fun getInterstitialAd(): MaxInterstitialManager? {
        return interstitialAd
    }

    fun setRewardAd(manager: RewardedAdManager?) {
        rewardAd = manager
    }

    fun setSdkInitialized(isInitialized: Boolean) {
        // Setting false makes every create method return early again, while setting true lets them
        // build managers before the SDK callback has run.
        sdkInitialized = isInitialized
    }

    fun isSdkInitialized(): Boolean {
        return sdkInitialized
    }

    fun getTag() = TAG
}
