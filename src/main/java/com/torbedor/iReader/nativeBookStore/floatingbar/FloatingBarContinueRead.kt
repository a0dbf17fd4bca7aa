/*
 * Shows a bottom continue-reading bar for the last recorded book. It hides after ten seconds, on a
 * close tap, on a continue tap that reopens the book, or when a book-opened event arrives. show()
 * posts work to the application handler, which loads the record from LastReadRecord and fills the
 * bar only if isAttached() holds and the bar is not already up. The auto-hide timer is a single
 * Runnable on that handler: onPause removes it and saves the time left, and onResume reposts it
 * with that remainder. The constructor must run first, since it registers for events and inflates
 * the layout that every other method reaches through binding.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.bookstore.ImageLoadUtil
import app.eventbus.SetWrapper
import app.filebrowser.ui.FileUtils
import app.kit.ClickThrottle
import app.overlay.LastReadRecord
import app.statistic.PageEventTracker
import app.ui.ShakeBookOpener
import app.util.StringUtils
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutFloatingContinueReadBinding
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.statistic.model.ClickContinueReadBarEventModel
import com.torbedor.read.kt.statistic.model.ShowContinueReadBarEventModel
import org.greenrobot.eventbus.Subscribe

/**
 * 展示时机：
 * 1. 通过调用 show() 方法判断是否展示浮窗
 *    1.1 浮窗没有展示中
 * 2. 展示时开始 10s 计时，判断是否关闭浮窗
 *    2.1 等待时满 10s 关闭浮窗
 *    2.2 用户在浮窗展示期间打开阅读器 -> 关闭浮窗
 *
 * 关闭浮窗：
 * 3. 重置展示标识
 * 4. 取消计时
 *
 * 数据记录：记录以下操作
 * 5. 点击事件“继续阅读”打开阅读器
 *   5.1 关闭浮窗
 * 6. 点击事件“关闭”
 *   6.1 关闭浮窗
 * 7. 10s 后未操作
 *   7.1 关闭浮窗
 * 8. 进入阅读器后关闭
 */
class FloatingBarContinueRead : AbsBottomFloatingBar {
    /**
     * Null until attach() inflates the layout; every later access goes through ?., so view updates
     * before then do nothing.
     */
    private var binding: LayoutFloatingContinueReadBinding? = null
    /**
     * Reloaded on each show attempt. When it is null, showBar logs a failure and both click
     * handlers do nothing.
     */
    private var historyEntry: ReadHistoryEntry? = null

    /**
     * Set only by showBar and cleared only by close, so a second show cannot restart the timer or
     * resend the show event.
     */
    private var showing = false
    /**
     * True between onPause and onResume. While it is set, showBar shows the bar without posting
     * the timer, and onResume later posts it using remainingDelay.
     */
    private var paused = false

    // region 计时器
    // 内置自动隐藏逻辑
    private val autoHideDelay = 10000L  // 10秒
    /**
     * Time left before auto-hide; showBar resets it to the full delay and onPause shrinks it.
     */
    private var remainingDelay = autoHideDelay
    /**
     * Start of the current timer run; onPause measures the elapsed time from here.
     */
    private var lastActionTime: Long = 0
    private val autoHideTask = Runnable { onAutoHideTimeout() } // 自动隐藏任务
    // endregion

    constructor(parent: ViewGroup) {
        // Registering lets onOpenBookSuccess receive events; onDestroy undoes it.
        SetWrapper.register(this)
        this.attach(parent)
        lastActionTime = System.currentTimeMillis()
    }

    override fun attach(parent: ViewGroup) {
        // Inflated straight into the parent with its root hidden, so the bar sits in the layout
        // but stays invisible until showBar.
        binding = LayoutFloatingContinueReadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        ).also {
            it.root.visibility = View.GONE
            it.root.setOnClickListener(::onContinueClick)
            it.ivContinueReadClose.setOnClickListener(::onCloseClick)
        }
    }

    private fun loadReadHistory() {
        val lastEntry = LastReadRecord.instance.loadRecord()

        historyEntry = lastEntry
        logMessage("获取阅读记录：mData=${lastEntry}")
    }

    private fun onCloseClick(it: View) {
        // Throttled taps are dropped before anything is closed or reported.
        if (ClickThrottle.isViewClickTooSoon()) {
            return
        }
        logMessage("点击关闭按钮关闭")
        close()

        historyEntry?.let {
            PageEventTracker.handleEvent(ClickContinueReadBarEventModel(it.bookName ?: "none", it.bookId.toString(), "close"))
        }
    }

    private fun onContinueClick(it: View) {
        if (ClickThrottle.isViewClickTooSoon()) {
            return
        }
        // The bar closes and reports "sure" even when no book matches bookFullPath; only the open
        // step depends on the lookup.
        historyEntry?.let { entry ->
            val bookItem: BookItem? = DBAdapter.getInstance().queryBook(entry.bookFullPath)

            bookItem?.let {
                val bookSettings = DBAdapter.getInstance().queryBookWithHolder(bookItem.mID)
                ShakeBookOpener.openBook(APP.getCurrActivity(), bookSettings)
            }

            logMessage("打开书籍后关闭")
            close()

            PageEventTracker.handleEvent(ClickContinueReadBarEventModel(entry.bookName ?: "none", entry.bookId.toString(), "sure"))
        }
    }

    private fun showBar() {
        historyEntry?.let { entry ->
            if (!isShowing()) {
                // 展示时记录当前 session
                LastReadRecord.instance.markCurrentSession()

                showing = true
                binding?.root?.visibility = View.VISIBLE

                binding?.tvContinueReadBookName?.text = Util.getClearBookName(entry.bookName)
                // 优先使用历史数据章节名，否则使用章节名默认值
                val displayChapter = StringUtils.fallbackIfEmpty(
                    entry.chapterName,
                    String.format(APP.getString(R.string.chapter_x), entry.chapterId)
                )
                binding?.tvContinueReadPosition?.text = APP.getString(R.string.read_to) + displayChapter
                // Cover source: the local file at coverPath if it exists, otherwise picUrl when it
                // is non-blank, otherwise a remote cover address built from bookId.
                val imageUrl = if (FileUtils.isExistingFile(entry.coverPath)) {
                    entry.coverPath
                } else if (entry.picUrl?.isBlank() == false) {
                    entry.picUrl
                } else {
                    "https://api.books.example/store/book/cover_pic?book_id=" + entry.bookId
                }
                ImageLoadUtil.loadImageDefault(binding?.ivContinueReadBookCover, imageUrl)

                onBarShown()

                logMessage("显示继续阅读")
                PageEventTracker.handleEvent(ShowContinueReadBarEventModel(entry.bookName ?: "none", entry.bookId.toString()))
                // Each show starts a fresh full-length timer run.
                lastActionTime = System.currentTimeMillis()
                remainingDelay = autoHideDelay
                if (!paused) {
                    logMessage("显示继续阅读，等待 ${autoHideDelay/1000}s 关闭浮窗")
                    IreaderApplication.getInstance().handler.postDelayed(autoHideTask, autoHideDelay)
                }
            } else {
                logMessage("正在显示中")
            }
        } ?: run {
            logMessage("show fail, mData=null")
        }
    }

    override fun getLayerId(): Int {
        return 200
    }

    override fun isAttached(): Boolean {
        // The bar can show only while LastReadRecord reports isExpired; autoShowIfAvailable checks
        // this before loading the record.
        return LastReadRecord.instance.isExpired
    }

    override fun isShowing(): Boolean {
        return showing
    }

    override fun close() {
        // Does nothing when the bar is already hidden, so the several close paths cannot hide it
        // or cancel the timer twice.
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            IreaderApplication.getInstance().handler.removeCallbacks(autoHideTask)
            showing = false
            lastActionTime = System.currentTimeMillis()
            onBarHidden()
        }
    }

    override fun release() {
        // Only the pending timer is removed; the view and flags keep their values.
        IreaderApplication.getInstance().handler.removeCallbacks(autoHideTask)
    }

    override fun show() {
        // Posting moves the check and show into a later handler message instead of running them
        // inside the caller.
        IreaderApplication.getInstance().handler.post {
            autoShowIfAvailable()
        }
    }

    override fun refresh() {
    }

    override fun setData(data: Any?) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        paused = false

        logMessage("调用，onResume()，isShowing=${isShowing()}")
        // Reposts only while time remains. A bar hidden during the pause, or one with no time
        // left, gets no new timer.
        if (isShowing() && remainingDelay > 0) {
            lastActionTime = System.currentTimeMillis()
            IreaderApplication.getInstance().handler.postDelayed(autoHideTask, remainingDelay)
            logMessage("重新启动计时关闭，剩余等待关闭时间：$remainingDelay")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
        logMessage("调用 onPause()，mIsPause = $paused，isShowing=${isShowing()}")

        if (isShowing()) {
            IreaderApplication.getInstance().handler.removeCallbacks(autoHideTask)
            // Example: shown at t=0 with 10000 ms and paused at t=4000, this leaves 0 + 10000 -
            // 4000 = 6000. After resuming and pausing again 2000 ms later, 4000 remain.
            remainingDelay = lastActionTime + remainingDelay - System.currentTimeMillis()
            logMessage("暂停，剩余等待关闭时间：$remainingDelay")
        }
    }

    // 进入阅读器关闭
    @Subscribe
    fun onOpenBookSuccess(event: EventOpenBookSuccess) {
        // Only a bar on screen is closed and reported as autohide; book openings while it is
        // hidden are ignored.
        if (isShowing()) {
            close()

            historyEntry?.let {
                PageEventTracker.handleEvent(ClickContinueReadBarEventModel(it.bookName ?: "none", it.bookId.toString(), "autohide"))
            }
            logMessage("进入阅读器后关闭，thread=${Thread.currentThread().name}")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        SetWrapper.unregister(this)
    }

    private fun onAutoHideTimeout() {
        // Skips closing and reporting if the layout was never inflated.
        binding?.root?.let {
            logMessage("等待 ${autoHideDelay/1000}s 结束，自动关闭")
            close()

            historyEntry?.let {
                PageEventTracker.handleEvent(ClickContinueReadBarEventModel(it.bookName ?: "none", it.bookId.toString(), "autohide"))
            }
        }
    }

    private fun autoShowIfAvailable() {
        // 满足展示条件时加载阅读记录并展示
        if (isAttached()) {
            // The record is reloaded on every attempt, so the bar reflects the latest saved
            // history.
            loadReadHistory() // 加载已保存的阅读历史
            showBar()
        }
    }

    // region callback
    fun onBarShown() {

    }

    fun onBarHidden() {

    }
    // endregion

    fun logMessage(msg: String) {
        LOG.logWithDepth("continue_read", msg, 1)
    }
}
