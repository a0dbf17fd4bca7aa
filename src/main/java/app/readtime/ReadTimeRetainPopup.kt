/*
 * Shows a full-screen popup over the TXT reader that tells the user how much reading time is left
 * before a voucher reward, and lets them leave or keep reading. The constructor inflates the
 * binding, sets up the window and fills the views once through setupViews, so the duration and
 * task values stay fixed for the popup's life. Showing the popup and each leave or continue tap
 * send an event to PageEventTracker with the book id and sourceTag. The leave paths dismiss first
 * and then call the activity's exitReaderWithAd.
 */
package app.readtime

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import app.statistic.PageEventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadTimeTaskRetainDialogBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogClick
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogShow

class ReadTimeRetainPopup(
    readActivity: Activity_BookBrowser_TXT,
    private val durationSec: Int,
    private val readTimeTask: ReadTimeTask
) : BasePopupWindow() {

    private val activity: Activity_BookBrowser_TXT
    val binding: ReadTimeTaskRetainDialogBinding
    /**
     * Every tracking event reads this when it is sent, so it must be assigned before
     * showAtLocation to appear in the show event.
     */
    var sourceTag: String = ""

    init {
        this.activity = readActivity
        binding = ReadTimeTaskRetainDialogBinding.inflate(readActivity.layoutInflater)
        // -1 is the MATCH_PARENT value, so the popup spans the whole window and its root works as
        // the backdrop behind the dialog.
        width = -1
        height = -1
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        setupViews()
    }

    private fun setupViews() {
        binding.root.setOnClickListener { v -> this.onRootClicked(v) }
        binding.dialogRoot.setOnClickListener { v -> this.onEmptyClick(v) }
        // The close button and backdrop taps share the same leave flow, while continueReadBtn only
        // dismisses.
        binding.closeId.setOnClickListener { v -> this.onConfirmClicked(v) }
        binding.continueReadBtn.setOnClickListener { v -> this.onReadAgainClicked(v) }

        val prefix = APP.getString(R.string.read_time_task_read)
        // Example: durationSec 125 gives minutes 2 and secs 5, formatted as "02:05".
        val minutes = durationSec / 60
        val secs = durationSec % 60
        val timeStr = String.format("%02d:%02d", minutes, secs)
        val text = prefix + " " + timeStr + " "
        // The highlight starts at prefix.length, so the space, the time and the trailing space are
        // styled while the prefix keeps the layout style.
        binding.readCountDownId.text = buildHighlightText(text, prefix.length, 14)

        val voucherText =
            APP.getString(R.string.to_get_ivouchers) + " " + readTimeTask.amount + " " + APP.getString(R.string.read_time_task_iouvcher)
        // Only the text after the to_get_ivouchers string, the amount and its unit, is
        // highlighted, at size 18.
        binding.getVouchersId.text = buildHighlightText(
            voucherText,
            APP.getString(R.string.to_get_ivouchers).length,
            18
        )

        // Shows the covered fraction of the configured time: with readTimeConfigSec 600 and
        // durationSec 150 it is 450 / 600 = 0.75. Float division keeps this from truncating to
        // zero.
        binding.progressBar.setProgress((readTimeTask.readTimeConfigSec - durationSec).toFloat() / readTimeTask.readTimeConfigSec)
        binding.progressBar.setColorProgress(APP.getColor(R.color.color_D8FF9F1A))
        binding.progressBar.setColorBg(APP.getColor(R.color.color_40FF9F1A))

        val iconRes: Int
        // API 21 and below use the non-ic drawables; any step other than 1 to 3 falls back to the
        // step 4 image.
        if (Build.VERSION.SDK_INT <= 21) {
            iconRes = when (readTimeTask.step) {
                1 -> R.drawable.readtime_task_step_start_1
                2 -> R.drawable.readtime_task_step_start_2
                3 -> R.drawable.readtime_task_step_start_3
                else -> R.drawable.readtime_task_step_start_4
            }
        } else {
            iconRes = when (readTimeTask.step) {
                1 -> R.drawable.ic_readtime_task_step_start_1
                2 -> R.drawable.ic_readtime_task_step_start_2
                3 -> R.drawable.ic_readtime_task_step_start_3
                else -> R.drawable.ic_readtime_task_step_start_4
            }
        }
        binding.readTaskIcon.setImageDrawable(ContextCompat.getDrawable(activity, iconRes))
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // The show event is sent after the window is up and carries the remaining time as mm:ss
        // and the task amount.
        super.showAtLocation(parent, gravity, x, y)
        val minutes = durationSec / 60
        val secs = durationSec % 60
        val timeStr = String.format("%02d:%02d", minutes, secs)
        val content = String.format("再阅读%s，可获得%d", timeStr, readTimeTask.amount)
        PageEventTracker.handleEvent(
            ReadTimeTaskRetainDialogShow(
                content,
                activity.parseBookId().toString(),
                sourceTag
            )
        )
    }

    /**
     * true with empty content marks the leave choice in the click event.
     */
    private fun onConfirmClicked(view: View?) {
        dismiss()
        PageEventTracker.handleEvent(
            ReadTimeTaskRetainDialogClick(
                true,
                "",
                activity.parseBookId().toString(),
                sourceTag
            )
        )
        activity.exitReaderWithAd()
    }

    private fun onRootClicked(view: View?) {
        dismiss()
        PageEventTracker.handleEvent(
            ReadTimeTaskRetainDialogClick(
                true,
                "",
                activity.parseBookId().toString(),
                sourceTag
            )
        )
        activity.exitReaderWithAd()
    }

    private fun buildHighlightText(
        text: String,
        highlightStart: Int,
        textSizeSp: Int
    ): SpannableStringBuilder {
        // All three spans cover highlightStart to the end of text, so highlightStart must not
        // exceed text.length or setSpan throws. The size span's true argument gives the size in
        // density-independent units.
        val spannable = SpannableStringBuilder(text)

        spannable.setSpan(
            AbsoluteSizeSpan(textSizeSp, true),
            highlightStart,
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            highlightStart,
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(APP.getColor(R.color.color_FF5050)),
            highlightStart,
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannable
    }

    private fun onReadAgainClicked(view: View?) {
        // This content carries durationSec as raw seconds, not mm:ss; false marks the continue
        // choice, and the reader stays open.
        val content = String.format("再阅读%d，可获得%d", durationSec, readTimeTask.amount)
        PageEventTracker.handleEvent(
            ReadTimeTaskRetainDialogClick(
                false,
                content,
                activity.parseBookId().toString(),
                sourceTag
            )
        )
        dismiss()
    }

    // Consumes clicks on the dialog body so they don't reach the dismissing root listener.
    private fun onEmptyClick(view: View?) {
    }
}
