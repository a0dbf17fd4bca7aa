package ads.splash

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ad.manager.AdPool
import app.ad2.AdConfigRepository
import com.torbedor.read.kt.ad.model.getTestConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

/** Job 13: a rewarded ad watched to its end and closed gives the ad-free time its placement grants. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdUnlockTest {

    @Test
    fun closingTheRewardedAdStartsTheAdFreeTime() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdConfigRepository.saveAdConfig(getTestConfig())
        AdPool.setSdkInitialized(true)
        AdPool.onActivityResumed(WeakReference(activity))
        AdPool.initRewardAd()
        shadowOf(Looper.getMainLooper()).idle()

        val ad = RewardInterstitialAd()
        assertFalse(AdConfigRepository.isFreeRewardTime(ad.adName))
        ad.showRewardVideo()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AdConfigRepository.isFreeRewardTime(ad.adName))
    }
}
