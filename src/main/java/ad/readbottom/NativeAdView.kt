package ad.readbottom

import ad.max.MaxNativeManualAd
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.torbedor.read.R

/**
 * The full-screen view that shows a splash native or MREC ad: the ad itself, and a countdown that
 * becomes a skip button. Tapping it runs the timeout task, as the end of the countdown does.
 */
class NativeAdView(context: Context) {

    private val root = FrameLayout(context)
    private val adHolder = FrameLayout(context)
    private val countdown = TextView(context)
    private var portraitAdView: MaxNativeAdView? = null
    private var landscapeAdView: MaxNativeAdView? = null
    private var timeoutTask: (() -> Unit)? = null
    private var statTag: String = ""

    init {
        root.addView(adHolder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        countdown.setTextColor(Color.WHITE)
        countdown.setBackgroundColor(0x66000000)
        countdown.setPadding(24, 8, 24, 8)
        countdown.setOnClickListener { timeoutTask?.invoke() }
        root.addView(countdown, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun getView(): View = root

    /** Builds the portrait and landscape ad views for this ad and shows the one its media fits. */
    fun bindNativeAd(context: Context, nativeAd: MaxNativeManualAd) {
        portraitAdView = nativeAd.createNativeAdView(adLayout(context, LinearLayout.VERTICAL))
        landscapeAdView = nativeAd.createNativeAdView(adLayout(context, LinearLayout.HORIZONTAL))
        adHolder.removeAllViews()
        adHolder.addView(if (nativeAd.isPortraitMedia()) portraitAdView else landscapeAdView)
    }

    fun getPortraitAdView(): MaxNativeAdView? = portraitAdView

    fun getLandscapeAdView(): MaxNativeAdView? = landscapeAdView

    fun setStatTag(tag: String) {
        statTag = tag
        root.tag = tag
    }

    fun setTimeoutTask(task: () -> Unit) {
        timeoutTask = task
    }

    fun setRootViewBackColor() {
        root.setBackgroundColor(Color.BLACK)
    }

    fun updateCountdownText(seconds: Int) {
        countdown.text = seconds.toString()
    }

    private fun adLayout(context: Context, orientation: Int): View {
        val layout = LinearLayout(context)
        layout.orientation = orientation
        layout.addView(ImageView(context).apply { id = R.id.icon_image_view })
        layout.addView(FrameLayout(context).apply { id = R.id.media_view_container })
        layout.addView(TextView(context).apply { id = R.id.title_text_view })
        layout.addView(TextView(context).apply { id = R.id.advertiser_text_view })
        layout.addView(TextView(context).apply { id = R.id.body_text_view })
        layout.addView(FrameLayout(context).apply { id = R.id.ad_options_view })
        layout.addView(TextView(context).apply { id = R.id.cta_button })
        return layout
    }
}
