package ads.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.LoginController
import app.account.LoginListener
import app.account.LoginType
import app.ad2.AdConfigRepository
import app.adconfig.AdConfigStore
import app.launcher.WeixinLinkHandler
import app.popup.RewardDialog
import backend.BackendServer
import com.torbedor.iReader.Platform.Share.ShareEnum
import com.torbedor.iReader.Platform.Share.UIReaderMoreDialog
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.Start
import com.torbedor.read.kt.model.RewardVideoInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The app asks the backend's ad strategy once an account is in place; in a store book's reader the
 * bottom banner's free-ad entry offers the rewarded video, which, watched to its end, is reported, and the strategy
 * the backend then gives keeps banners and interstitials off; the reader's more menu shares the book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RewardedAdUnlockTest {

    @After
    fun stop() {
        BackendServer.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun rewardWatchedInTheReaderKeepsItsAdsOff() {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0))
        val home = Start.launch()
        // No account at the start: the strategy is asked for once the e-mail login puts one in place.
        assertFalse(AdConfigStore.hasAdConfig())
        LoginController().apply {
            setListener(object : LoginListener {
                override fun onResult(isSuccess: Boolean, type: Int, msg: String?, isNewUser: Boolean, needPay: Boolean) {}
                override fun onFinish() {}
            })
        }.login(LoginType.Email, "reader@example.com", "lantern42")
        waitFor { AdConfigStore.hasAdConfig() }
        assertTrue(AdConfigRepository.canShowBottomAd() && AdConfigRepository.canShowPageAd())

        // A store book opens in the reader with the bottom banner and its free-ad entry; the video offered plays.
        val reader = openStoreBook(home, "The Iron Lantern")
        val slots = reader.adSlots
        assertEquals(View.VISIBLE, slots.bottomSlot.visibility)
        slots.freeAdEntry.performClick()
        slots.offer.findViewById<View>(R.id.btn_watch_reward).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().dismiss() // closed at its end
        waitFor { !AdConfigRepository.canShowBottomAd() }
        assertFalse(AdConfigRepository.canShowPageAd())
        assertEquals(View.GONE, slots.bottomSlot.visibility)

        // The read menu's more menu shares the book: "More" hands its link to the system.
        val page = reader.readerView
        val t = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.width / 2f, page.height / 2f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.width / 2f, page.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Util.resetLastClickTime()
        reader.findViewById<View>(R.id.title_more_id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = ShadowDialog.getLatestDialog() as UIReaderMoreDialog
        layout(more.window!!.decorView)
        val other = (0 until more.mAdapter.itemCount).first { more.mAdapter.getItem(it).enum == ShareEnum.OTHER }
        more.mBinding.shareItems.scrollToPosition(other)
        layout(more.window!!.decorView)
        Util.resetLastClickTime()
        more.mBinding.shareItems.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val send = shadowOf(reader).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(WeixinLinkHandler.buildBookUrl(1001)))
        File(PATH.getBooksDir()).listFiles()?.filter { it.name.startsWith("The Iron Lantern.ebk3") }?.forEach { it.delete() }
    }

    @Test
    fun rewardDialogOpensWithNoHourlyLimitAndNoWatchesYet() {
        // 5 videos a day, all 5 left, no hourly count given (0), nothing watched on this device yet
        val info = RewardVideoInfo(1, true, 0, 5, 5, false, 10, null)
        val dialog = RewardDialog(RuntimeEnvironment.getApplication(), info, 0)
        assertEquals(View.GONE, dialog.timeLayout.visibility)
    }

    private fun openStoreBook(home: Activity, name: String): Activity_BookBrowser_TXT {
        var book: View? = null
        // the store's channel pages: the search box above them may name the book too
        waitFor { find(home.findViewById(R.id.home_viewpager), name).also { book = it } != null }
        File(PATH.getBooksDir()).listFiles()?.filter { it.name.startsWith("$name.ebk3") }?.forEach { it.delete() }
        while (!book!!.hasOnClickListeners()) book = book!!.parent as View
        book!!.performClick()
        var next: Intent? = null
        waitFor { shadowOf(home).nextStartedActivity.also { next = it } != null }
        val reader = Robolectric.buildActivity(Activity_BookBrowser_TXT::class.java, next).setup().get()
        waitFor { reader.adSlots != null }
        layout(reader.window.decorView)
        return reader
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && text.contentEquals(view.text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
