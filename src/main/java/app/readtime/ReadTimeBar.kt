/*
 * Runs the reading-time task bar inside the TXT reader. A ReadTimeTask arriving through
 * onInfoChanged is stored by bindTask, the bar is shown, and a CountdownTicker starts unless
 * timers are disabled or the book detail is showing. Ticks feed onSecondsChanged, which keeps
 * remainingSeconds and redraws the progress and the mm:ss label; when the timer ends, the task is
 * marked finished and the view model is told it is no longer showing. timerEnabled and
 * countDownTimer are shared by the lifecycle hooks: onStop disables and cancels, and onDestroy
 * re-enables and restarts from remainingSeconds. Tapping the bar logs a click event and opens
 * ActivityWelfare.
 */
package app.readtime

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.kit.ClickThrottle
import app.kit.PayIcons
import app.reader.base.TxtReaderBase
import app.statistic.PageEventTracker
import app.text2.applyCorner
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ClickReadTaskContent
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadTaskContent

class ReadTimeBar(activity: Activity_BookBrowser_TXT, binding: BrowserTxtBinding) : TxtReaderBase(activity, binding) {
    init {
        binding.readTime.root.setOnClickListener {
            // Repeated taps that come too soon are dropped before any event is logged or any
            // screen is opened.
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            val currentTask = task
            if (currentTask != null) {
                PageEventTracker.handleEvent(
                    ClickReadTaskContent(
                        bookId = readActivity.parseBookId().toString(),
                        readTask = currentTask,
                        arrive_key = if (readActivity.bookDetailHelper.isInBookDetail) EnterBookDetailPage.s_page_arrive_key
                        else EnterReadPage.s_page_arrive_key
                    )
                )
            }
            readActivity?.stopTTS()
            readActivity.startActivity(Intent(readActivity, ActivityWelfare::class.java))
            Util.overridePendingTransition(
                readActivity,
                R.anim.push_left_in,
                R.anim.push_left_out
            )
        }
    }

    /**
     * Holds the seconds from the last tick, or task.countDown after binding; startCountdown builds
     * the timer length from it, and the retain popup receives it.
     */
    var remainingSeconds: Int = 0
    private var task: ReadTimeTask? = null
    /**
     * Only gates tick handling: when false, ticks change nothing on screen, but onFinish still
     * runs finishTask.
     */
    var timerEnabled = true
    private var countDownTimer: CountdownTicker? = null

    class CountdownTicker(val task: ReadTimeBar, millis: Long, interval: Long) :
        CountDownTimer(millis, interval) {

        override fun onTick(millisUntilFinished: Long) {
            if (task.timerEnabled) {
                // Integer division floors the value, so 61,999 ms becomes 61. With a 500 ms
                // interval, the same second can arrive twice.
                task.onSecondsChanged((millisUntilFinished / 1000).toInt())
            }
        }

        override fun onFinish() {
            task.finishTask()
        }
    }

    private fun finishTask() {
        if (task != null) {
            task!!.isFinished = true
        }
        // Runs even when no task is bound, so the view model is always told the task stopped
        // showing.
        readActivity.getReadViewModel().setTaskShowing(false)
    }

    override val layoutResId: Int
        get() = 1

    override fun onFinish2() {
        cancelTimer()
    }

    /**
     * Splits seconds into minutes and remainder, so 125 gives minutes 2 and remainder 5, shown as
     * "02:05" after the task label.
     */
    private fun updateCountdownText(seconds: Int) {
        val curTask = task ?: return
        val secondsRemainder = seconds % 60
        val minutes = seconds / 60
        val time = String.format("%02d:%02d", minutes, secondsRemainder)
        val text = APP.getString(R.string.read_time_task_read) + " " + time
        val readTimeBinding = mBinding.readTime
        // Text too wide for the start slot moves to the end slot
        if (readTimeBinding.countDownTimeStartA.paint.measureText(text) > 50.dpToPx() - 1) {
            readTimeBinding.countDownTimeStartA.visibility = View.GONE
            readTimeBinding.countDownTimeEndA.visibility = View.VISIBLE
            readTimeBinding.countDownTimeEndA.text = text
            // Clears the hidden slot so that only one view carries the label.
            readTimeBinding.countDownTimeStartA.text = ""
        } else {
            readTimeBinding.countDownTimeStartA.visibility = View.VISIBLE
            readTimeBinding.countDownTimeEndA.visibility = View.GONE
            readTimeBinding.countDownTimeStartA.text = text
            readTimeBinding.countDownTimeEndA.text = ""

        }
        // Fraction of the configured time already read: with readTimeConfigSec 300 and 120 seconds
        // left, (300 − 120) / 300 = 0.6. The division is done in Float, so a readTimeConfigSec of
        // 0 gives a non-finite value.
        val progress = (curTask.readTimeConfigSec - seconds).toFloat() / curTask.readTimeConfigSec
        readTimeBinding.readTimeProgress.setProgress(progress)
    }

    /**
     * Nulls the field after cancelling, so later checks see that no ticker exists.
     */
    private fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Returns true only when the retain popup was shown. With no task bound, or once today's flag
     * is set, nothing is shown.
     */
    override fun needsRefresh(): Boolean {
        val currentTask = task ?: return false
        if (!ReadTimeSignStore.isRetainShownToday()) {
            // The flag is marked before showing the popup, so a second call on the same day
            // returns false.
            ReadTimeSignStore.markRetainShownToday()
            val popup = ReadTimeRetainPopup(readActivity, remainingSeconds, currentTask)
            popup.sourceTag = (
                if (readActivity.bookDetailHelper.isInBookDetail)
                    EnterBookDetailPage.s_page_arrive_key
                else
                    EnterReadPage.s_page_arrive_key
            )
            popup.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
            return true
        }
        return false
    }

    /**
     * Uses the same fraction as updateCountdownText but leaves the label untouched.
     */
    private fun updateProgress(seconds: Int) {
        val curTask = task ?: return
        val progress = (curTask.readTimeConfigSec - seconds).toFloat() / curTask.readTimeConfigSec
        mBinding.readTime.readTimeProgress.setProgress(progress)
    }

    private fun reportTaskShown() {
        val currentTask = task ?: return
        PageEventTracker.handleEvent(
            GetReadTaskContent(
                bookId = readActivity.parseBookId().toString(),
                readTask = currentTask,
                arrive_key = if (readActivity.bookDetailHelper.isInBookDetail)
                    EnterBookDetailEventModel.s_page_arrive_key
                else
                    EnterReadPage.s_page_arrive_key
            )
        )
    }

    /**
     * Cancels the old ticker without nulling it; startCountdown replaces it later.
     */
    private fun bindTask(task: ReadTimeTask?) {
        this.task = task
        countDownTimer?.cancel()
        if (mBinding.readTime.root.visibility != View.VISIBLE) {
            mBinding.readTime.root.visibility = View.VISIBLE
        }
        // A null task or a null countDown gives 0 seconds.
        remainingSeconds = task?.countDown?: 0
        // Reapplies the theme and invalidates the bar; it does not pause the timer.
        onPause()
        // While the timer is disabled or the book detail is showing, the bar shows a static
        // snapshot of remainingSeconds.
        if (timerEnabled && !readActivity.bookDetailHelper.isInBookDetail) {
            startCountdown()
        } else {
            updateProgress(remainingSeconds)
            updateCountdownText(remainingSeconds)
        }
    }

    private fun onSecondsChanged(seconds: Int) {
        // Shows the bar again while time remains, in case a lifecycle hook hid it.
        if (seconds > 0 && mBinding.readTime.root.visibility != View.VISIBLE) {
            mBinding.readTime.root.visibility = View.VISIBLE
        }
        // Stored before the task check, so a later restart resumes from the last tick even if the
        // task was cleared.
        remainingSeconds = seconds
        val curTask = task ?: return  // 如果 task 已经被清空，不更新

        updateProgress(seconds)
        updateCountdownText(seconds)
    }

    /**
     * Ignores any data that is not a ReadTimeTask.
     */
    override fun onInfoChanged(info: TypedData) {
        val data = info.data
        if (data is ReadTimeTask) {
            bindTask(data)
            mBinding.readTime.root.visibility = View.VISIBLE
            reportTaskShown()
            // Runs after bindTask, so the step icon reflects the new task.
            applyTheme()
        }
    }

    override fun onResume() {
        // Cancels without nulling and keeps remainingSeconds, so a later startCountdown resumes
        // from the last tick.
        mBinding.readTime.root.visibility = View.GONE
        countDownTimer?.cancel()
    }

    override fun onPause() {
        applyTheme()
        mBinding.readTime.root.postInvalidate()
    }

    override fun onStop() {
        timerEnabled = false
        cancelTimer()
    }

    override fun onDestroy() {
        // Keeps the timer stopped while the book detail or the end page is showing.
        if (readActivity.bookDetailHelper.isInBookDetail || readActivity.isInBookEndPage) {
            return
        }

        timerEnabled = true
        startCountdown()
        reportTaskShown()
    }

    fun startCountdown() {
        cancelTimer()
        // Ticks every 500 ms; 90 remaining seconds gives a 90,000 ms timer.
        countDownTimer = CountdownTicker(this, remainingSeconds * 1000L, 500L)
        countDownTimer!!.start()
    }

    fun applyTheme() {
        val b = mBinding.readTime

        // apply corner
        b.root.applyCorner(18.dpToPx())
        // The icon depends on task.step, so this must run after a task is bound to show the right
        // step.
        b.iconImage.setImageDrawable(getStepDrawable())
        b.readTimeProgress.setColorBg(APP.getColor(R.color.color_40FFB933))
        b.readTimeProgress.setColorProgress(APP.getColor(R.color.color_D8FFB933))
        b.countDownTimeStartA.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.8f))
        b.countDownTimeEndA.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.8f))
        if (isDarkTheme) {
            // In dark theme, the window background colour is turned into a hex string and combined
            // with the alpha string passed to PayIcons.parseColorWithAlpha to mask the progress
            // bar.
            val originalColorStr = Integer.toHexString(ConfigMgr.getInstance().getWindowBackColor())
            val overlayColor = PayIcons.parseColorWithAlpha(originalColorStr, "50")
            b.readTimeProgress.setColorMask(overlayColor)
        } else {
            b.readTimeProgress.clearColorMask()
        }
    }

    /**
     * Maps steps 1–3 to their own icon. Above Lollipop the ic_ variants are used; any other step,
     * including a null task, uses readtime_task_step_4 on both paths.
     */
    private fun getStepDrawable(): Drawable? {
        val resId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            when (task?.step) {
                1 -> R.drawable.ic_readtime_task_step_1
                2 -> R.drawable.ic_readtime_task_step_2
                3 -> R.drawable.ic_readtime_task_step_3
                else -> R.drawable.readtime_task_step_4
            }
        } else {
            when (task?.step) {
                1 -> R.drawable.readtime_task_step_1
                2 -> R.drawable.readtime_task_step_2
                3 -> R.drawable.readtime_task_step_3
                else -> R.drawable.readtime_task_step_4
            }
        }
        // mutate() gives this drawable its own state, so the alpha change does not reach other
        // users of the same resource.
        val drawable = ContextCompat.getDrawable(readActivity, resId)?.mutate()
        if (isDarkTheme && drawable != null) {
            // Half of 255, truncated to 127.
            val alpha = (255 * 0.5f).toInt()
            drawable.alpha = alpha
        }
        return drawable
    }
}
