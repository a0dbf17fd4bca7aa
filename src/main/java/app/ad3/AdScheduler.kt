package app.ad3

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2

/**
 * Fetches a launch-screen ad's pictures into the image cache ahead of time, under the keys that
 * SplashAdManager.isAdImageReady looks for, so the ad can show at the next start.
 */
object AdScheduler {

    fun scheduleAd(ad: AdOpenScreeConfigModelV2?) {
        enqueue(ad)
    }

    fun enqueue(ad: AdOpenScreeConfigModelV2?) {
        if (ad == null || !ad.isValid()) return
        // The image cache may only be used on the main thread; the launch-ad request calls this from IO.
        APP.runOnUiThread {
            preload(ad.imgUrl)
            if (ad.adType != "operation") preload(ad.bookImgUrl)
        }
    }

    private fun preload(url: String?) {
        if (url.isNullOrBlank()) return
        val key = FileDownloadConfig.getDownloadFullIconPathHashCode(url)
        if (VolleyLoader.getInstance().isCached(key)) return
        VolleyLoader.getInstance().get(url, key, object : ImageListener {
            override fun onResponse(response: ImageContainer?, isImmediate: Boolean) {
            }

            override fun onErrorResponse(error: ErrorVolley?) {
            }
        }, 100, 100)
    }
}
