/*
 * Fetches splash-ad and reward-ad settings from the server and records them in SplashAdManager and
 * AdScheduler. loadAdConfig and showLaunchScreen each launch their own IO coroutine and return
 * nothing, turning exceptions into log lines. Their effects show up in SplashAdManager,
 * AdScheduler, SPHelperTemp and the EventLaunchCache event. showLaunchScreen reads the Google
 * timeout that loadAdConfig stores, so once loadAdConfig has finished, its value decides the race
 * between the request and the timer. The remaining methods return Retrofit Calls or suspend
 * results for the caller to run.
 */
package api

import app.ad3.AdScheduler
import ad.SplashAdManager
import app.eventbus.SetWrapper
import app.statistic.TechEventTracker
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.BaseResult
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.RewardVideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdRepository : BaseRepository() {

    private val repositoryName = "AdRepository"

    /**
     * 查询是否首充
     */
    fun getFirstRechargeStatus(): Call<Result<IsFirstRecharge>> {
        return createApiService<ApiService>().getIsFirstRecharge()
    }

    /**
     * 获取配置信息
     * 无论有没有配置广告信息都拉取广告信息
     *
     */
    fun loadAdConfig() {
        // A new CoroutineScope on Dispatchers.IO is not tied to any screen, so the request runs to
        // completion even if the caller goes away. runCatching turns network errors and a null
        // response from the !! into a log line.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val result = createApiService<ApiService>().getOpenScreenConfig()!!
                if (result.isOk()) {
                    LOG.I(repositoryName, "getNewAdInfo() ok ${result.body}")
                    LOG.I(
                        repositoryName,
                        "showAdView() startTimes: ${result.body?.displayCount}"
                    )
                    // The flag is set whenever the server answers ok, even when body turns out to
                    // be null and none of the SplashAdManager setters run.
                    SPHelperTemp.getInstance().setBoolean("key_get_ad_config", true)
                    result.body?.let {
                        // 广告缓存（展示）次数
                        SplashAdManager.setSplashDayTimes(it.displayCount)
                        // 热启间隔
                        SplashAdManager.setHotStartTimeout(it.hotStartLimitTime)
                        // 开屏超时时间
                        SplashAdManager.setSplashTimeout(it.displayTime)
                        // 谷歌开屏超时时间
                        SplashAdManager.setGoogleAdTimeout(it.openScreenTimeOut)

                        // 谷歌开屏广告id
                        it.google_adId_android?.let { id ->
                            SplashAdManager.setGoogleAdId(id)
                        }
                    }
                } else {
                    LOG.I(repositoryName, "getNewAdInfo() failed: ret ${result.code}")
                }
            }.onFailure {
                LOG.E(repositoryName, "getNewAdInfo() runCatching onFailure")
            }
        }
    }


    fun showLaunchScreen() {

        // 到达超时时间后置为 true，之后返回的配置只存入缓存
        val isTimeOut = AtomicBoolean(false)
        // The timer and the IO request race each other. Once the delay elapses, isTimeOut flips,
        // and a response arriving later is only stored for a future launch. AtomicBoolean makes
        // the flag written on the handler's thread visible to the IO thread. The timeout is
        // treated as seconds, so a stored 3 becomes a 3000 ms delay.
        APP.getCurrHandler().postDelayed({
            isTimeOut.set(true)
        }, (SplashAdManager.getGoogleAdTimeout() * 1000).toLong())


        // The cached ad is cleared before the request. After a late or failed response it stays
        // null, and only a response that beats the timer sets it again.
        SplashAdManager.setCachedAd(null)

        LOG.E("LaunchScreen", "timeOut:  ${SplashAdManager.getGoogleAdTimeout()}")
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val result = createApiService<ApiService>().getOpenScreenConfigV2()!!
                TechEventTracker.info("ad", "ad_screen_request",null)
                if (result.isOk()) {
                    result.body?.let {
                            // The tracking map records the current and next ad type and id under
                            // the short keys cs, ci, ns and ni.
                            val map = HashMap<String, String>().apply {
                                put("cs", it.current.adType)
                                put("ci", it.current.adId)
                                put("ns", it.next.adType)
                                put("ni", it.next.adId)
                            }
                            TechEventTracker.info("ad", "ad_screen_request_success",map)


                        // Late response: both ads are saved and queued, while the cached ad stays
                        // null.
                        if (isTimeOut.get()) {
                            // 超时后返回，存入缓存
                            SplashAdManager.saveCurrentAd(it.current)
                            SplashAdManager.saveNextAd(it.next)

                            AdScheduler.enqueue(it.current)
                            AdScheduler.enqueue(it.next)
                            LOG.E("LaunchScreen", "超过一秒  show 缓存")
                        } else {
                            // 超时前返回
                            LOG.E(
                                "LaunchScreen",
                                "AdRepository 1秒之内  show 当前的Current 保存 next ,  adType: ${it.current.adType}, id: ${it.current.adId}"
                            )
                            // The saved current and next ads are read before any save below. This
                            // lets the else branch still move the previous current ad to next, and
                            // lets the second branch promote the saved next ad.
                            val v = SplashAdManager.getCurrentAd()
                            val v1 = SplashAdManager.getNextAd()
                            AdScheduler.enqueue(it.current)
                            SplashAdManager.setCachedAd(it.current)
                            // A repeat of the saved current ad only schedules next. A match with
                            // the saved next ad promotes it to current. Otherwise the old current,
                            // if any, moves to next, and this ad is saved as current and next is
                            // scheduled.
                            when {
                                SplashAdManager.isSameAsCurrentAd(it.current) -> {
                                    SplashAdManager.scheduleAd(it.next )
                                }
                                SplashAdManager.isSameAsNextAd(it.current) -> {
                                    SplashAdManager.saveCurrentAd(v1)
                                    SplashAdManager.scheduleAd(it.next  )
                                }

                                else -> {
                                    if (v != null) {
                                        SplashAdManager.saveNextAd(v)
                                    }
                                    SplashAdManager.saveCurrentAd(it.current )
                                    SplashAdManager.scheduleAd(it.next )
                                }
                            }
                        }
                    }
                } else {
                    // A non-ok answer and a thrown exception both post EventLaunchCache through
                    // SetWrapper, so listeners are told on either path, and no saved ad is changed
                    // on these paths.
                    SetWrapper.post(EventLaunchCache())
                    LOG.E("LaunchScreen", "网络请求失败，需要告知 显示模块 不需要轮询，直接显示缓存的中数据模型")
                    val map = HashMap<String, String>().apply {
                        put("msg", result.msg.toString())
                    }
                    TechEventTracker.error("ad", "ad_screen_request_failure", map)
                }
            }.onFailure {
                val map = HashMap<String, String>().apply {
                    put("msg", "onFailure"  )
                }

                TechEventTracker.info("ad", "ad_screen_request_failure", map)
                SetWrapper.post(EventLaunchCache())
                LOG.E("LaunchScreen", "网络请求失败，需要告知 显示模块 不需要轮询，直接显示缓存的中数据模型")
            }
        }
    }

    /**
     * 获取激励视频信息
     */
    fun getRewardVideoInfo(): Call<Result<RewardVideoInfo>> {
        return createApiService<ApiService>().getRewardVideoInfo()
    }

/**
 * Unlike the Call-returning methods, these two suspend and return the nullable Result directly, so
 * they must be called from a coroutine.
 */
suspend fun getAdConfig() : Result<AdConfigBean>?{
    return createApiService<ApiService>().getAdConfig()
}

    suspend fun reportAdEvent(channel:String): Result<AdReportResultBody>? {
        return createApiService<ApiService>().reportAd(channel)
    }

    fun reportAdShow(vipLevel:Int): Call<BaseResult> {
        return createApiService<ApiService>().receiveVideoAdRewards(vipLevel)
    }


}
