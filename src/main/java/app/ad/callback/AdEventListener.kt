package app.ad.callback

import com.applovin.mediation.MaxAd

/**
 * 广告状态回调：loaded, load_fail, loaded_timeout, show, displayed, display_fail, clicked, hide ...
 */
interface AdEventListener {
    fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?)
}
