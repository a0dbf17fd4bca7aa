/*
 * Shows the app-open ad as a splash page and closes the page when the ad flow ends. onStart hands
 * the splash manager singleton this activity and its ad container, then starts the ad once. The
 * listener stops the config-update countdown on every result and only logs codes 0 and 1. For any
 * other code it posts a finish through mHandler with the push_alpha_in/push_alpha_out transition.
 */
package com.torbedor.read.kt.LauncherAd

import android.os.Bundle
import android.view.ViewGroup
import app.ad.callback.ResultListener
import app.ad2.AdConfigRepository
import ads.splash.SplashAdManager
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

//开屏页
class ActivityLaunchAdFree : FragmentActivityBase() {
    /**
     * Set on the first onStart, so a later onStart on the same instance, such as after returning
     * from the background, does not request a second ad.
     */
    private var adStarted = false

    override fun finish() {
        super.finish()
    }

    override fun isEnableLaunchAd(): Boolean {
        //开屏页本身不需要被拦截检查
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate so the flag is already false while the base setup runs;
        // the status bar is then set up by SystemBarUtil instead.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.activity_launch_ad_free)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()
        if (!adStarted) {
            adStarted = true

            // The container and activity are assigned before showAppOpenAd runs, because that call
            // itself is passed only a flag and the listener.
            SplashAdManager.instance.adContainer = findViewById<ViewGroup>(R.id.native_ad_root)
            SplashAdManager.instance.currentActivity = this
            SplashAdManager.instance.showAppOpenAd(false, object : ResultListener {
                override fun onResult(
                    resultType: Int, msg: String?, data: String?
                ) {
                    // Runs for every result code, including 0 and 1, which leave the page open.
                    AdConfigRepository.stopCountDownForUpdateConfig()
                    // For example, resultType 1 only logs and the page stays, while 2 logs showEnd
                    // and closes it; an unlisted code such as 5 closes it without a log line.
                    when (resultType) {
                        0 -> {
                            LOG.logInfo("appOpenAd: resultType=" + resultType + ", default")
                        }

                        1 -> {
                            LOG.logInfo("appOpenAd: resultType=" + resultType + ", show")
                        }

                        // every other result closes the splash page
                        else -> {
                            when (resultType) {
                                3 -> {
                                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", fail")
                                }

                                4 -> {
                                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", notShow")
                                }

                                2 -> {
                                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", showEnd")
                                }

                                7 -> {
                                    LOG.logInfo("appOpenAd: resultType=" + resultType + ", displayed")
                                }
                            }

                            val mActivity= this@ActivityLaunchAdFree
                            // The finish is posted rather than called inline, and the
                            // isFinishing/isDestroyed check skips it if the page is already
                            // closing when the post runs; if mHandler is null nothing is posted
                            // and the page stays open.
                            mHandler?.post {
                                if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                                    mActivity.finish()
                                    Util.overridePendingTransition(
                                        mActivity,
                                        R.anim.push_alpha_in,
                                        R.anim.push_alpha_out
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }
    }

}
