/*
 * Runs a single splash-placement ad flow. showAppOpenAd checks whether the current mode allows a
 * splash, registers this object as the pool's status listener for "开屏", and then either shows the
 * configured default type or waits for it with a CountDownTimer. Native and MREC ads are drawn
 * into adContainer through the shared adView and kept on screen by a display countdown, while
 * interstitial and app-open ads are shown by their own managers and end through status events.
 * Only one timer is held at a time, in splashTimeoutTimer. Every path ends in notifyShowResult,
 * which hands a code to the stored callback and, for codes AdConfig treats as special, clears the
 * listener, timer and ad type.
 */
package ads.splash

import app.ad.AdConfig
import app.ad.MaxAdLogger
import app.ad2.AdConfigRepository
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import app.ad.callback.AdEventListener
import app.ad.callback.ResultListener
import com.applovin.mediation.MaxAd
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.AdShowOpenAd
import kotlin.jvm.Volatile
import app.ad.manager.AdPool
import ad.max.AppOpenAdManager
import ad.max.MaxInterstitialManager
import ad.max.MaxMrecAd
import ad.max.MaxNativeManualAd
import ad.readbottom.NativeAdView
import app.statistic.PageEventTracker

/**
 * 开屏广告管理器
 *
 * 单例，管理开屏广告：
 * 1. 支持原生广告、MREC、插屏、APPOpen四种类型
 * 2. 点击跳转后返回时触发回调
 * 3. 支持倒计时和超时处理
 */
class SplashAdManager : AdEventListener {

    // ==================== 核心组件 ====================

    /** 广告视图 */
    private val adView: NativeAdView = NativeAdView(AdPool.context)

    /** 当前显示结果回调 */
    private var showResultCallback: ResultListener? = null

    /** 当前显示的Activity */
    var currentActivity: Activity? = null

    /** 广告容器 */
    var adContainer: ViewGroup? = null

    // ==================== 状态管理 ====================

    /** 是否被点击跳转（返回时触发回调） */
    var isClickedJump = false

    /** 待执行的回调 */
    @Volatile
    private var pendingCallback: (() -> Unit)? = null

    /** 当前显示的广告类型（用于跟踪） */
    var currentAdType: String? = null

    /** 是否为自动显示 */
    private var isAutoShowMode = true

    /** 开屏倒计时定时器 */
    private var splashTimeoutTimer: CountDownTimer? = null

    // ==================== 生命周期方法 ====================

    /**
     * 点击跳转后返回当前页面时回调结果
     */
    fun onActivityResumed(activity: Activity) {
        // Only a resume of the same activity that showed the ad counts as the return from a native
        // or MREC click. The flag is set in the clicked branch of onStatusChange and cleared here,
        // so a later resume does not fire the callback again.
        if (isClickedJump && activity == currentActivity) {
            isClickedJump = false
            // Reloading comes before reporting because a reset inside notifyShowResult clears
            // currentAdType, and dispatchPendingAd picks what to reload from that field.
            dispatchPendingAd()
            notifyShowResult(2)
        }
    }

    /**
     * Pause and stop are only logged; the return after a click is handled on resume.
     */
    fun onActivityPaused(activity: Activity) {
        logDebug("onPause " + activity.javaClass.name)
    }

    fun onActivityStopped(activity: Activity) {
        logDebug("onStop")
    }

    // ==================== 内部方法 ====================

    /**
     * 显示原生广告
     */
    private fun showNativeAd() {
        logDebug(" showNativeAd ")
        val container = adContainer
        val nativeAd = if (container != null) {
            getNativeManualAd()
        } else {
            null
        }
        // A missing container skips the pool lookup entirely. Either missing piece ends the flow
        // with code 4, and no display timer is started.
        if (container == null || nativeAd == null) {
            // 没有容器或广告，直接失败
            notifyShowResult(4)
            return
        }
        // Setting currentAdType marks the splash as showing, which makes later loaded events in
        // onStatusChange do nothing and lets dispatchPendingAd reload this type afterwards.
        currentAdType = "native_manual"
        container.visibility = View.VISIBLE

        // 获取广告视图并添加到容器
        val adViewInstance = adView.getView()
        // The one adView is reused for every show, so it is detached from any earlier parent
        // first; Android's addView throws if the child still has a parent.
        adViewInstance?.let { view ->
            // 如果已经在其他容器中，先移除
            (view.parent as? ViewGroup)?.removeView(view)
        }
        container.addView(
            adViewInstance,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // 绑定广告数据
        adView.bindNativeAd(container.context, nativeAd)
        // The media orientation picks which of adView's two layouts receives the rendering, and
        // the stat tag records which one was used.
        if (nativeAd.isPortraitMedia()) {
            nativeAd.renderLoadedAd(adView.getPortraitAdView())
            adView.setStatTag("native_manual_v")
        } else {
            nativeAd.renderLoadedAd(adView.getLandscapeAdView())
            adView.setStatTag("native_manual_h")
        }
        // 设置超时回调
        adView.setTimeoutTask {
            // Runs when adView's own timeout fires. The display timer is cancelled first so its
            // onFinish cannot report a second time, then the ad is reloaded for the next show.
            cancelTimeoutCountdown()
            notifyShowResult(2)
            //刷新下一个广告
            nativeAd.loadAd()
        }
        // Deferred through APP.post, so it runs after this call has added and bound the view.
        APP.post {
            logDebug(" setRootViewBackColor ")
            adView.setRootViewBackColor()
        }

        // 开始倒计时
        startViewCountdown()
    }

    /**
     * 显示MREC广告
     */
    private fun showMrecAd() {
        logDebug(" showMrecAd ")
        val container = adContainer
        val mrecAd = if (container != null) {
            getMrecAd()
        } else {
            null
        }
        if (container == null || mrecAd == null) {
            // 没有容器或广告，直接失败
            notifyShowResult(4)
            return
        }
        // Same flow as showNativeAd, except there is no binding or orientation step: the MREC view
        // is attached as it is and tagged "mrec".
        currentAdType = "mrec"
        container.visibility = View.VISIBLE

        // 获取广告视图并添加到容器
        val adViewInstance = adView.getView()
        adViewInstance?.let { view ->
            // 如果已经在其他容器中，先移除
            (view.parent as? ViewGroup)?.removeView(view)
        }
        container.addView(
            adViewInstance,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        adView.setStatTag("mrec")
        // 设置超时回调
        adView.setTimeoutTask {
            // Cancelling here keeps the display timer from also reporting code 2 when it finishes.
            cancelTimeoutCountdown()
            notifyShowResult(2)
            //刷新下一个广告
            mrecAd.loadAd()
        }
        APP.post {
            logDebug(" setRootViewBackColor ")
            adView.setRootViewBackColor()
        }

        startViewCountdown()
    }

    /**
     * 开启广告展示倒计时，展示时长超过跳过时间后更新倒计时显示
     */
    private fun startViewCountdown() {
        logDebug(" startViewAdCountDownTimer ")
        val totalSec = AdConfigRepository.getAppOpenDisplayTime()
        val skipSec = AdConfigRepository.getSplashSkipTime()
        // Replaces any wait timer still running, since only one timer is held in
        // splashTimeoutTimer.
        cancelTimeoutCountdown()
        splashTimeoutTimer = object : CountDownTimer(totalSec * 1000L, 500L) {
            override fun onTick(millisUntilFinished: Long) {
                logDebug(" startNativeTimer leftTime " + millisUntilFinished)
                // Integer division truncates, so 2600 ms left counts as 2 seconds.
                val leftTime = millisUntilFinished / 1000
                val usedTime = totalSec - leftTime
                // The text stays unchanged until skipSec seconds have passed. Example: with
                // totalSec 5 and skipSec 2, 4100 ms left gives usedTime 1 and no update; 3600 ms
                // left gives usedTime 2 and shows 3; 2600 ms left shows 2.
                if (usedTime >= skipSec) {
                    APP.post {
                        // A last tick with under one second left gives leftTime 0, which is
                        // skipped, so the text never shows 0.
                        if (leftTime > 0L) {
                            adView.updateCountdownText(leftTime.toInt())
                        }
                    }
                }
            }

            override fun onFinish() {
                // When the display time runs out, the ad is reloaded and code 2 is reported, in
                // that order for the same reason as on resume.
                cancelTimeoutCountdown()
                dispatchPendingAd()
                notifyShowResult(2)
            }
        }
        splashTimeoutTimer?.start()
    }

    private fun hasAvailableAd(): Boolean {
        // Searches the whole configured hot order, not only the default type.
        val adType = findReadyAdType()
        return !adType.isNullOrBlank()
    }

    private fun hasCountdownTimer(): Boolean {
        // True while a wait or display countdown is live. cancelTimeoutCountdown nulls the field,
        // so this turns false as soon as a timer is cancelled.
        return splashTimeoutTimer != null
    }

    /**
     * 注册广告状态监听
     */
    private fun loadSplashAd() {
        // Registration happens on every showAppOpenAd call; resetState unregisters the same
        // listener under the same name.
        AdPool.registerAdStatusListener("开屏", this)
    }

    /**
     * 按当前广告类型重新加载广告
     */
    private fun dispatchPendingAd() {
        // Only native and MREC are reloaded. The interstitial and app-open entries do nothing, and
        // a null type matches no branch.
        when (currentAdType) {
            "native_manual" -> {
                // A missing manager ends the method with nothing reloaded.
                val nativeAd = getNativeManualAd() ?: return
                nativeAd.loadAd()
            }
            "mrec" -> {
                val mrec = getMrecAd() ?: return
                mrec.loadAd()
            }
            "interstitial" -> {}
            "app_open" -> {}
        }
    }

    // ==================== 辅助方法 ====================

    /**
     * 获取原生广告管理器
     */
    private fun getNativeManualAd(): MaxNativeManualAd? {
        // Each getter queries AdPool on every call and keeps no reference between calls.
        return AdPool.getNativeAd("开屏")
    }

    /**
     * 获取MREC广告管理器
     */
    private fun getMrecAd(): MaxMrecAd? {
        return AdPool.getOrCreateMrecAd("开屏")
    }

    /**
     * 获取插屏广告管理器
     */
    private fun getInterstitialAd(): MaxInterstitialManager? {
        return AdPool.getInterstitialAd()
    }

    /**
     * 获取APPOpen广告管理器
     */
    private fun getAppOpenAd(): AppOpenAdManager? {
        return AdPool.getAppOpenAd()
    }

    /**
     * 按配置顺序查找第一个已就绪的广告类型
     */
    private fun findReadyAdType(): String? {
        // Walks the configured order by feeding the previous type back into getNextHotAdType,
        // starting from null. The first type whose manager reports ready is returned, and a null
        // or blank next type ends the walk with null. Example: for the order native_manual then
        // mrec with only the MREC loaded, mrec is returned on the second step.
        var nextType: String? = null
        do {
            nextType = AdConfigRepository.getNextHotAdType(nextType)
            // A type outside the four known ones matches no branch, and the walk moves on to the
            // next one.
            when (nextType) {
                "native_manual" -> {
                    val hasReadyAd = getNativeManualAd()?.hasLoadedAd() ?: false
                    if (hasReadyAd) {
                        return nextType
                    }
                }
                "mrec" -> {
                    val hasReadyAd = getMrecAd()?.loaded ?: false
                    if (hasReadyAd) {
                        return nextType
                    }
                }
                "interstitial" -> {
                    val hasReadyAd = getInterstitialAd()?.isReady() ?: false
                    if (hasReadyAd) {
                        return nextType
                    }
                }
                "app_open" -> {
                    val hasReadyAd = getAppOpenAd()?.isReady() ?: false
                    if (hasReadyAd) {
                        return nextType
                    }
                }
            }
        } while (!nextType.isNullOrBlank())
        return null
    }

    private fun findShowingAdType(): String? {
        // Checks only the configured default type. It returns that type when its ad is ready and
        // null otherwise, so a loaded event for any other type never triggers a show.
        val adType = AdConfigRepository.getShowSplashAdDefaultType()
        when (adType) {
            "native_manual" -> {
                val hasReadyAd = getNativeManualAd()?.hasLoadedAd() ?: false
                if (hasReadyAd) {
                    return adType
                }
            }
            "mrec" -> {
                val hasReadyAd = getMrecAd()?.loaded ?: false
                if (hasReadyAd) {
                    return adType
                }
            }
            "interstitial" -> {
                val hasReadyAd = getInterstitialAd()?.isReady() ?: false
                if (hasReadyAd) {
                    return adType
                }
            }
            "app_open" -> {
                val hasReadyAd = getAppOpenAd()?.isReady() ?: false
                if (hasReadyAd) {
                    return adType
                }
            }
        }
        return null
    }

    fun showAppOpenAd(isAuto: Boolean, callback: ResultListener?) {
        logDebug("showAppOpenAd $isAuto ")
        // Replaces any earlier callback, so only the latest caller receives the result.
        showResultCallback = callback
        //注册事件
        loadSplashAd()
        //判断当前是否允许展示
        if (!hasCachedAd(isAuto)) {
            // Code 4 here means the mode's config check refused. The listener registered just
            // above stays registered unless AdConfig treats code 4 as special.
            notifyShowResult(4)
        } else {
            // The default type is tried first. Falling back through the configured order happens
            // only when startShowCountdown expires.
            showAdWithType(isAuto, AdConfigRepository.getShowSplashAdDefaultType())
        }
    }

    fun hasCachedAd(isAutoMode: Boolean): Boolean {
        // Only the config permission is consulted: canShowSplashAd in auto mode and
        // canShowHotStartAd otherwise. No ad readiness is checked.
        return if (isAutoMode) {
            AdConfigRepository.canShowSplashAd()
        } else {
            AdConfigRepository.canShowHotStartAd()
        }
    }

    private fun showAdWithType(isAuto: Boolean = false, adType: String?) {
        // Stored so that later timers, which call getOpenAdTimeout and showAdWithType again, use
        // the same mode.
        isAutoShowMode = isAuto
        // Every type makes the same three-way choice. With no manager yet, it polls with
        // scheduleInitCountdown; with a ready ad, it shows it; with an unready ad, it waits with
        // startShowCountdown for the configured timeout, converted from seconds to ms.
        when (adType) {
            "native_manual" -> {
                val nativeAd = getNativeManualAd()
                if (nativeAd == null) {
                    scheduleInitCountdown(isAuto)
                } else {
                    if (nativeAd.hasLoadedAd()) {
                        // Native and MREC are shown from a posted runnable. currentAdType is set
                        // only inside the show method, so until that runs, a loaded event can
                        // still see a blank type.
                        APP.post {
                            PageEventTracker.handleEvent(AdShowOpenAd())
                            showNativeAd()
                        }
                    } else {
                        startShowCountdown(AdConfigRepository.getOpenAdTimeout(isAutoShowMode) * 1000L)
                    }
                }
            }
            "mrec" -> {
                val mrecAd = getMrecAd()
                if (mrecAd == null) {
                    scheduleInitCountdown(isAuto)
                } else {
                    if (mrecAd.loaded) {
                        APP.post {
                            PageEventTracker.handleEvent(AdShowOpenAd())
                            showMrecAd()
                        }
                    } else {
                        startShowCountdown(AdConfigRepository.getOpenAdTimeout(isAutoShowMode) * 1000L)
                    }
                }
            }
            "interstitial" -> {
                val interstitial = getInterstitialAd()
                if (interstitial == null) {
                    scheduleInitCountdown(isAuto)
                } else {
                    if (interstitial.isReady()) {
                        // Full-screen types set currentAdType before showing. Their end comes from
                        // hide, displayed or display_fail events rather than a local timer.
                        currentAdType = adType
                        PageEventTracker.handleEvent(AdShowOpenAd())
                        interstitial.show("开屏")
                    } else {
                        // The load is requested before the wait, so a loaded event can show the ad
                        // early while the timer runs.
                        interstitial.loadWithPlacement("开屏")
                        //设置倒计时
                        startShowCountdown(AdConfigRepository.getOpenAdTimeout(isAutoShowMode) * 1000L)
                    }
                }
            }
            "app_open" -> {
                val appOpen = getAppOpenAd()
                if (appOpen == null) {
                    scheduleInitCountdown(isAuto)
                } else {
                    if (appOpen.isReady()) {
                        currentAdType = adType
                        PageEventTracker.handleEvent(AdShowOpenAd())
                        appOpen.showAdIfReady("开屏")
                    } else {
                        // The timer is started before the request, so hasCountdownTimer is already
                        // true when this request's loaded event is handled.
                        startShowCountdown(AdConfigRepository.getOpenAdTimeout(isAutoShowMode) * 1000L)
                        appOpen.requestAd("开屏")
                    }
                }
            }
            else -> {
                // 未配置广告类型，直接完成
                notifyShowResult(4)
            }
        }
    }

    /**
     * Every outcome passes through here. The callback gets the code with placement "开屏". Only
     * codes accepted by AdConfig.isSpecialCode also reset the last show time and clear the
     * listener, timer and currentAdType; other codes leave the flow running.
     */
    private fun notifyShowResult(code: Int) {
        logDebug(" notifyShowResult " + code + " ")
        showResultCallback?.onResult(code, "开屏")
        if (AdConfig.isSpecialCode(code)) {
            AdConfigRepository.resetLastShowTime()
            resetState()
        }
    }

    /**
     * 广告事件回调
     * @param status 广告事件状态
     * @param ad MAX广告对象（可能为null）
     */
    override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        logDebug(" 开屏 onStatusChange status:$status ")
        // Events arrive for any ad unit the pool reports under "开屏", so each branch matches adUnit
        // against the managers' ids to find which ad the event belongs to.
        when (status) {
            //加载成功时，若倒计时仍在进行且尚未展示，则直接展示对应广告
            "loaded" -> {
                // Acts only while waiting, meaning no ad is shown yet and a timer is live. The
                // loaded unit must belong to the default type, which findShowingAdType returns
                // only once it is ready. The timer is cancelled before showing so its onFinish
                // cannot start a second show.
                if (currentAdType.isNullOrBlank() && hasCountdownTimer()) {
                    val typeToShow = findShowingAdType()
                    logDebug(" AD_STATUS_LOADED   " + typeToShow + " ")
                    if (adUnit == getAppOpenAd()?.getAdUnitId()) {
                        if (typeToShow == "app_open") {
                            cancelTimeoutCountdown()
                            getAppOpenAd()?.showAdIfReady(placement)
                        }
                    } else if (adUnit == getInterstitialAd()?.getAdUnitId()) {
                        if (typeToShow == "interstitial") {
                            cancelTimeoutCountdown()
                            getInterstitialAd()?.show(placement)
                        }
                    } else if (adUnit == getNativeManualAd()?.adUnitId) {
                        if (typeToShow == "native_manual") {
                            cancelTimeoutCountdown()
                            showNativeAd()
                        }
                    } else if (adUnit == getMrecAd()?.getAdKey() && typeToShow == "mrec") {
                        cancelTimeoutCountdown()
                        showMrecAd()
                    }
                }
            }
            "hide", "displayed", "display_fail" -> {
                // 仅处理插屏和APPOpen广告
                if (adUnit == getInterstitialAd()?.getAdUnitId() || adUnit == getAppOpenAd()?.getAdUnitId()) {
                    //通知结果
                    notifyShowResult(AdConfig.getStatusCode(status))
                }
            }
            "show", "load_fail" -> {
                // Show and load-fail events are ignored. A failed load is left to the running
                // timer, whose onFinish either falls back through the order or reports code 3.
                return
            }
            "clicked" -> {
                // Called for every click, before the unit is matched.
                AdConfigRepository.scheduleStopCountDown()
                if (adUnit == getNativeManualAd()?.adUnitId) {
                    // 原生点击时停止倒计时
                    cancelTimeoutCountdown()
                    // With an activity set and in auto mode, the result waits for
                    // onActivityResumed after the user comes back; otherwise code 2 is sent right
                    // away.
                    isClickedJump = true
                    if (currentActivity == null || !isAutoShowMode) {
                        notifyShowResult(2)
                    }
                } else if (adUnit == getMrecAd()?.getAdKey()) {
                    //停止倒计时
                    cancelTimeoutCountdown()
                    //设置状态为正在点击
                    isClickedJump = true
                    if (currentActivity == null || !isAutoShowMode) {
                        notifyShowResult(2)
                    }
                    // The MREC is reloaded at click time; the native branch has no reload here.
                    getMrecAd()?.loadAd()
                }
            }
            else -> {
                // Any other status is mapped to a code by AdConfig and reported, which may end the
                // flow.
                notifyShowResult(AdConfig.getStatusCode(status))
            }
        }
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // The callback is cleared so no result reaches an old caller. adView, adContainer and
        // currentActivity are left in place.
        showResultCallback = null
        //取消监听
        AdPool.unregisterAdStatusListener("开屏", this)
        //取消倒计时
        cancelTimeoutCountdown()
        currentAdType = null
    }

    /**
     * 取消倒计时定时器
     */
    private fun cancelTimeoutCountdown() {
        splashTimeoutTimer?.cancel()
        // Nulling the field is what hasCountdownTimer checks; cancel alone would leave it
        // returning true.
        splashTimeoutTimer = null
    }

    /**
     * 生命周期回调
     * 页面销毁时移除广告视图并清理状态
     */
    fun onActivityDestroyed(activity: Activity) {
        // Cleanup is skipped for a different activity. Any pending ad state is reset first.
        if (currentActivity != activity) return
        logDebug("onDestroyed")
        // resetState runs first, so the listener and timer are already gone before the view is
        // detached.
        resetState()
        val view = adView.getView()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(adView.getView())
        }
        // The container is hidden and emptied, then dropped along with the activity, so the
        // singleton holds no reference to the destroyed page.
        adContainer?.let { container ->
            container.visibility = View.GONE
            container.removeAllViews()
        }
        adContainer = null
        isClickedJump = false
        currentActivity = null
    }

    /**
     * 开启一个等待广告就绪的倒计时，期间按配置类型尝试展示广告
     * 倒计时结束仍未展示则回调结果
     */
    private fun scheduleInitCountdown(isAutoMode: Boolean) {
        logDebug("初始化倒计时剩余时间 开始  " + AdConfigRepository.getOpenAdTimeout(isAutoMode))
        // Polls every 200 ms until a manager for the default type exists. On the first tick that
        // finds one, polling stops and the ad is either shown now or the remaining time goes to
        // startShowCountdown. Example: with a 5 s timeout and the manager found at a tick showing
        // 3800 ms left, a 3800 ms show wait starts, so the total wait stays near 5 s.
        cancelTimeoutCountdown()
        // 创建倒计时定时器
        val totalMs = AdConfigRepository.getOpenAdTimeout(isAutoMode) * 1000L
        val intervalMs = 200L

        splashTimeoutTimer = object : CountDownTimer(totalMs, intervalMs) {
            override fun onTick(millisUntilFinished: Long) {
                logDebug("初始化倒计时剩余时间   " + millisUntilFinished)
                // A default type outside the four known ones does nothing on each tick, so polling
                // runs on until onFinish.
                when (AdConfigRepository.getShowSplashAdDefaultType()) {
                    "native_manual" -> {
                        // The return leaves only this onTick call, and polling continues at the
                        // next tick.
                        val nativeManualAd = getNativeManualAd() ?: return
                        // Cancelled before showing or handing off, so this poll stops and its
                        // onFinish does not fire after a success.
                        cancelTimeoutCountdown()
                        if (nativeManualAd.hasLoadedAd()) {
                            showNativeAd()
                        } else {
                            //开启倒计时
                            startShowCountdown(millisUntilFinished)
                        }
                    }
                    "mrec" -> {
                        val mrecAd = getMrecAd() ?: return
                        cancelTimeoutCountdown()
                        if (mrecAd.loaded) {
                            showMrecAd()
                        } else {
                            //开启倒计时
                            startShowCountdown(millisUntilFinished)
                        }
                    }
                    "interstitial" -> {
                        val interstitial = getInterstitialAd() ?: return
                        cancelTimeoutCountdown()
                        if (interstitial.isReady()) {
                            currentAdType = "interstitial"
                            interstitial.show("开屏")
                        } else {
                            interstitial.loadWithPlacement("开屏")
                            //开启倒计时
                            startShowCountdown(millisUntilFinished)
                        }
                    }

                    "app_open" -> {
                        val appOpen = getAppOpenAd() ?: return
                        cancelTimeoutCountdown()
                        if (appOpen.isReady()) {
                            currentAdType = "app_open"
                            appOpen.showAdIfReady("开屏")
                        } else {
                            appOpen.requestAd("开屏")
                            //开启倒计时
                            startShowCountdown(millisUntilFinished)
                        }
                    }

                    else -> {}
                }
            }

            override fun onFinish() {
                // Reached only when no manager appeared in time. Code 3 is reported without trying
                // the other types.
                logDebug("初始化倒计时剩余时间 结束 ")
                cancelTimeoutCountdown()
                notifyShowResult(3)
            }
        }

        splashTimeoutTimer?.start()
    }

    /** 开启一个展示计时器，进行正式的展示环节 **/
    private fun startShowCountdown(timeoutMs: Long) {
        logDebug("显示倒计时剩余时间 " + timeoutMs)
        cancelTimeoutCountdown()
        // Ticks only log. The work happens in onFinish, unless a loaded event cancels this timer
        // first and shows the ad.
        splashTimeoutTimer = object : CountDownTimer(timeoutMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                logDebug("显示倒计时剩余时间 " + millisUntilFinished)
            }

            override fun onFinish() {
                logDebug("显示倒计时结束")
                cancelTimeoutCountdown()
                // At expiry the whole configured order is searched, so any ready type can be
                // shown, and showAdWithType shows it at once. With none ready, code 3 ends the
                // flow.
                if (hasAvailableAd()) {
                    showAdWithType(isAutoShowMode, findReadyAdType())
                } else {
                    notifyShowResult(3)
                }
            }
        }

        splashTimeoutTimer?.start()
    }

    /**
     * 当前配置的开屏类型为APPOpen或插屏且已就绪时返回 true
     */
    fun isShowingAd() = findShowingAdType().let {
        // Only the default type is considered, and readiness is checked again after
        // findShowingAdType. Native and MREC give false.
        when (it) {
            "app_open" -> {
                val appOpenManager = getAppOpenAd()
                appOpenManager?.isReady() == true
            }
            "interstitial" -> {
                val interstitialManager = getInterstitialAd()
                interstitialManager?.isReady() == true
            }
            else -> false
        }
    }

    companion object {

        var showDelay = 0L

        /** 单例实例 */
        private val INSTANCE: SplashAdManager = SplashAdManager()
        /**
         * INSTANCE is built when the companion initialises, and that also creates adView from
         * AdPool.context, so AdPool.context must be usable by the first access.
         */
        val instance: SplashAdManager
            get() = INSTANCE

        val adSlotName = "广告位：开屏"

        /**
         * All logging goes through MaxAdLogger under adSlotName.
         */
        fun logDebug(msg: String) {
            MaxAdLogger.logInfo(adSlotName, msg)
        }
    }
}
