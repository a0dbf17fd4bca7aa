/*
 * Manages the "书架" native ad slot and the BookShelfAdView it renders into. On construction it
 * registers itself with AdPool under "书架", and it looks up the native controller from AdPool on
 * every access rather than keeping it. showAd checks AdConfigRepository first. If an ad is already
 * loaded it renders it; otherwise it leaves needRenderNative set, so the next "loaded" status for
 * the controller's ad unit renders the ad in onStatusChange. Every status change is also passed to
 * callback as a code, and release unregisters the listener and clears callback.
 */
package ads.splash

import android.content.Context
import android.view.View
import app.ad.AdConfig
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.ad.callback.ResultListener
import app.ad.manager.AdPool
import app.ad2.AdConfigRepository
import app.statistic.PageEventTracker
import ad.max.MaxNativeManualAd
import com.applovin.mediation.MaxAd
import com.torbedor.read.kt.ad.view.placement.BookShelfAdView
import com.torbedor.read.kt.statistic.model.AdShowBookShelfAd

class BookShelfAdHolder(val context: Context? = null) : AdEventListener {
    val placementName = "广告位：书架"
    /**
     * Built from the given context, or from AdPool.context when the holder is created without one.
     */
    private val adView: BookShelfAdView =
        BookShelfAdView(context ?: AdPool.context)
    var renderMode: String? = null
    /**
     * Set when showAd wants an ad on screen and cleared as soon as one is rendered, whether in
     * showAd or in onStatusChange, so each request renders only once.
     */
    private var needRenderNative = false
    var callback: ResultListener? = null

    init {
        AdPool.registerAdStatusListener("书架", this)
    }

    /**
     * Fetched fresh from AdPool on each read and may be null, which is why every use goes through
     * a safe call.
     */
    private val controller: MaxNativeManualAd?
        get() {
            return AdPool.getNativeAd("书架")
        }

    fun getView(): View {
        return adView.getView()
    }

    fun release() {
        MaxAdLogger.logInfo(placementName, " release ")
        controller?.destroyAllAds()

        callback = null
        AdPool.unregisterAdStatusListener("书架", this)
    }

    fun reload() {
        MaxAdLogger.logInfo(placementName, " reload ")

        controller?.loadAd()
    }

    fun getRatio(): Float {
        // Falls back to a square ratio of 1f when AdPool has no controller for "书架".
        return controller?.getMediaAspectRatio() ?: 1f
    }

    fun showAd() {
        MaxAdLogger.logInfo(placementName, " showAd ")
        if (!canShow()) {
            // Result code 4 tells callback the slot is switched off by config, and no load is
            // requested.
            callback?.onResult(4, "书架")
            return
        }
        needRenderNative = true

        if (controller?.hasLoadedAd() == true) {
            PageEventTracker.handleEvent(AdShowBookShelfAd())
            MaxAdLogger.logInfo(placementName, " showAd isReady ")
            if (needRenderNative) {
                // Callback hears code 1 before the ad is rendered into adView.nativeAdView.
                callback?.onResult(1, "书架")
                controller?.renderLoadedAd(adView.nativeAdView)
                renderMode = "native_manual"
                needRenderNative = false
                MaxAdLogger.logInfo(placementName, " showAd render ")
            }

            adView.showAdTypeView("native_manual")

        } else {
            MaxAdLogger.logInfo(placementName, " showAd not ready ")

            // nothing has been shown yet, so fall back to the default view
            if (controller?.hasShownAd() != true) {
                adView.showDefaultView()
            }
        }

        // Runs after both branches: after a render it loads the next ad, and when nothing was
        // ready it requests the load whose "loaded" status triggers the pending render.
        reload()
    }


    fun canShow(): Boolean {
        MaxAdLogger.logInfo(placementName, "canShow ${AdConfigRepository.canShowBookShelfAd()}")

        return AdConfigRepository.canShowBookShelfAd()
    }

    override fun onStatusChange(
        adUnit: String,
        adType: String?,
        status: String,
        ad: MaxAd?
    ) {
        MaxAdLogger.logInfo(placementName, " onStatusChange status:$status needRenderNative $needRenderNative")

        // Every status is forwarded first, whatever adUnit it names; only the render below is
        // limited to this controller's ad unit.
        notifyStatus(AdConfig.getStatusCode(status))

        if (adUnit == controller?.adUnitId && status == "loaded") {

            if (needRenderNative) {
                callback?.onResult(1, "书架")

                controller?.renderLoadedAd(adView.nativeAdView)

                renderMode = "native_manual"
                needRenderNative = false

                // After rendering a freshly loaded ad, another load starts so the next showAd can
                // render at once.
                reload()
            }
        }
    }

    private fun notifyStatus(status: Int) {
        MaxAdLogger.logInfo(placementName, " notify $status")

        callback?.onResult(status, "书架")
    }
}
