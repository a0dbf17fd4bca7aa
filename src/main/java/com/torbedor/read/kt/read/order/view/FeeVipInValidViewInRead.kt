/*
 * A VIP-expired panel that the TXT reader hosts through ReadOrderHost. The host calls release() to
 * bind it: that tints the lock icon and mask views from the reader's current background and font
 * colors, refreshes the expired tip, then reports a panel exposure. onProgress() repeats the
 * exposure check on every progress callback. Both paths share the exposureReported flag, which
 * keeps one report per stay on the order's chapter.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.statistic.PageEventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInvalidInReadViewBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent
import order.ReadOrderHost
import reader.fee.FeePreviewState

class FeeVipInValidViewInRead @JvmOverloads constructor(override var activityTxt: Activity_BookBrowser_TXT, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, override var bookId: String? = null, override var chapterId: Int = 0, override var readOrder: FeePreviewState? = null) : ConstraintLayout(
    activityTxt, attrs, defStyleAttr, defStyleRes
), ReadOrderHost {

    override val chapterCount: Int
        get() = 2

    var binding: RechargeVipInvalidInReadViewBinding =
        RechargeVipInvalidInReadViewBinding.inflate(LayoutInflater.from(context), this)

    private fun updateExpiredTip() {
        // With no order the pay type falls back to 2, and the tip is drawn in white.
        val expiredTip = VipInfo.getExpiredTip(readOrder?.payType ?: 2, true, APP.getColor(R.color.white))
        binding.vipInvalidContent.text = expiredTip
    }

    /**
     * Reset on every bind and whenever the order's chapter stops being current, so leaving the
     * chapter and coming back to it reports again.
     */
    private var exposureReported = false

    private fun reportPanelExposure() {
        // Reports once each time the order's chapter becomes the current one. A missing order counts as
        // chapter 0, and a missing fee helper means no report.
        if (activityTxt?.feeHelper?.isCurrentChapter(readOrder?.chapterIndex ?: 0) != true) {
            exposureReported = false
            return
        }
        if (exposureReported) return
        exposureReported = true

        // The id is taken from the activity, not from the bookId property.
        val bookId = activityTxt.parseBookId().toString()
        val panelTitle = binding.vipTitle.text.toString()
        PageEventTracker.handleEvent(
            GetReadingVipPanelContent(bookId, panelTitle, true)
        )
    }

    override val view: View
        get() = this

    /**
     * Colors are read from the reader when this runs, so the panel follows whichever theme is
     * active at bind time.
     */
    override fun release() {
        activityTxt?.let {
            val configValueLoader = it.configChanger.renderConfig
            val controller = it.mReaderHelper

            val bgColor = controller.resolveBackgroundColor(configValueLoader)
            val subject = configValueLoader.fontColor

            val colorBg = "#" + Integer.toHexString(bgColor)
            val colorSubject = Integer.toHexString(subject)

            val colorSubject50 = controller.parseColorWithAlpha(colorSubject, "A6")

            // Both mask colors come from the same background, with alpha FF and 00, and vMask1
            // gets a gradient between them; any exception here is dropped, so the tip and exposure
            // steps below still run.
            try {
                binding.ivLock.setColorFilter(colorSubject50)
                val bgColorGradientStart = controller.parseColorWithAlpha(colorBg, "FF")
                val bgColorGradientEnd = controller.parseColorWithAlpha(colorBg, "00")
                binding.vMask0.setBackgroundColor(bgColorGradientStart)

                (binding.vMask1.background as GradientDrawable).setColors(
                    intArrayOf(
                        bgColorGradientStart, bgColorGradientEnd
                    )
                )
            } catch (_: Exception) {
            }
        }
        updateExpiredTip()
        // A new bind is a new exposure; only the progress callbacks after it are deduplicated.
        exposureReported = false
        reportPanelExposure()
    }

    override fun clear() {}

    override fun onProgress(percent: Int, curPosition: Int) {
        // Runs on every progress callback. The current-chapter check and the reported flag limit the reports.
        reportPanelExposure()
    }

}
