/*
 * Runs per-chapter unlock countdowns and sends delayed-unlock requests. Timers live in one map
 * keyed by book id and chapter index. A timer is created after a successful unlock request, or
 * lazily when wait text or a status description is built for a chapter whose status is 0. The text
 * builders read the remaining time from that timer and fall back to the DelayInfo countdown when
 * no timer exists. Entries leave the map through a timer's listener, cancelTimer or cancelAll.
 */
package app.delayunlock

import android.text.Spanned
import app.delayunlockdb.DelayUnlockDb
import app.delayunlockapi.DelayUnlockRepository
import app.util3.fromHtml
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import popup.UnlockCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 章节解锁核心逻辑管理类
 * 负责倒计时和解锁请求
 */
class ChapterUnlockManager {


    /**
     * Holds at most one timer per book and chapter pair; TimerKey's value equality makes
     * separately built keys find the same entry.
     */
    val countdownTimers = HashMap<TimerKey, TickTimer>()


    /**
     * 启动倒计时
     */
    private fun startCountdown(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int) {
        val key = TimerKey(bookId, chapterIndex)
        // A running timer is never replaced, so repeated text builds keep counting from the first
        // start.
        if (countdownTimers.containsKey(key))
            return

        // A zero count_down means the full wait applies, taken as wait_time hours: a wait_time of
        // 2 gives 7,200,000 ms. Otherwise count_down is seconds, so 90 becomes 90,000 ms.
        val chapterTimer = TickTimer(
            if (delayInfo.count_down == 0L)
                delayInfo.wait_time.toLong() * 60 * 60 * 1000
            else
                delayInfo.count_down * 1000,
            1000,
            bookId,
            chapterIndex)
        // When the timer invokes its listener, cancelTimer cancels it and removes it from the map.
        chapterTimer.setListener { bookId, chapterIndex ->
            cancelTimer(bookId, chapterIndex)
        }
        countdownTimers[key] = chapterTimer
        chapterTimer.start()
    }

    /**
     * 查找计时器
     */
    private fun findTimer(bookId: Int, chapterIndex: Int): TickTimer? {
        val key = TimerKey(bookId, chapterIndex)
        return countdownTimers[key]
    }

    /**
     * 获取剩余时间，优先从缓存拿，没有则用本次初始化的
     */
    private fun getRemainingMillis(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int): Long {
        // 尝试从缓存获取
        val timer = findTimer(bookId,chapterIndex)
        // Null when no timer exists for this chapter.
        var remaining = timer?.getRemaining()
        if (remaining == null) {
            // 没有缓存，初始化为本次给定倒计时
            if (delayInfo.status == 0) {
                // 等待解锁中才启动新计时器
                startCountdown(delayInfo, bookId, chapterIndex)
            }
            // Without a timer the given count_down in seconds is used, even when a timer was just
            // started above.
            remaining = delayInfo.count_down * 1000
        }
        return remaining
    }

    /**
     * 构建等待解锁文案
     */
    fun buildWaitText(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int): Spanned? {
        // Only the waiting status has a countdown; every other status yields null.
        if (delayInfo.status == 0) {
            val remainingMillis =  getRemainingMillis(delayInfo, bookId, chapterIndex)
            // For 3,723,000 ms this gives 1 hour, 2 minutes and 3 seconds.
            val hours = remainingMillis / (1000 * 60 * 60)
            val minute = remainingMillis % (1000 * 60 * 60) / (1000 * 60)
            val seconds = remainingMillis % (1000 * 60) / (1000)
            return APP.getString(R.string.time_to_chapter_unlock)
                .format(hours,minute,seconds)
                .fromHtml()
        } else {
            return null
        }
    }

    /**
     * 请求解锁
     */
    fun requestUnlock(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int, callback: UnlockCallback? = null) {
        // A book with a locked flag already has a waiting chapter, so only a toast is shown and no
        // request is sent.
        if (delayInfo.book_locked) {
            APP.showToast(APP.getString(R.string.only_1_chapter_can_be_waited_to_unlock_for_1_book_at_the_same_time))
        } else {

            CoroutineScope(Dispatchers.IO).launch {
                // The server is sent a one-based chapter number, so index 0 goes out as 1.
                val response = DelayUnlockRepository().requestDelayUnlock(
                    bookId.toString(),
                    chapterIndex + 1
                )

                if (response.isOk()) {
                    // The record is stored on the IO dispatcher before switching threads.
                    DelayUnlockDb.instance.insertRecord(bookId, chapterIndex)
                }

                // Toasts, the status change and the timer map are handled on the main thread.
                withContext(Dispatchers.Main) {
                    if (response.isOk()) {
                        // Marking the chapter as waiting makes buildWaitText and describeStatus
                        // show the countdown afterward.
                        delayInfo.status = 0
                        APP.showToast(APP.getString(R.string.added_to_the_wait_to_read_list_on_bookshelf))
                        startCountdown(delayInfo, bookId, chapterIndex)
                    } else {
                        // Code 1 gets a fixed message; any other failure shows the server's msg.
                        APP.showToast(if (response.code == 1) {
                            //1文案提示：「今日免费解锁章节机会已耗尽」
                            APP.getString(R.string.the_opportunity_to_unlock_free_chapters_has_been_exhausted_today)
                        } else {
                            response.msg
                        })
                    }
                    // The callback runs after the toast, with the same success flag.
                    callback?.onUnlockResult(response.isOk())
                }
            }.start()
        }
    }
    /**
     * 状态说明
     */
    fun describeStatus(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int): String {
        return when (delayInfo.status) {
            -1 -> {
                if (delayInfo.book_locked)
                    APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
                else
                    APP.getString(R.string.click_and_wait_for_to_unlock_chapter).format(delayInfo.wait_time)

            }
            0 -> {
                // This may start a timer as a side effect, just as buildWaitText does.
                val remainingMillis = getRemainingMillis(delayInfo, bookId, chapterIndex)
                val hours = remainingMillis / (1000 * 60 * 60)
                val minute = remainingMillis % (1000 * 60 * 60) / (1000 * 60)
                val seconds = remainingMillis % (1000 * 60) / (1000)
                "${APP.getString(R.string.time_to_chapter_unlock).format(hours,minute,seconds).fromHtml()}"
            }
            // Status 2 shares the same text as a locked book in status -1.
            2 ->
                APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
            else -> ""
        }
    }
    /**
     * 取消并移除指定章节的倒计时
     */
    fun cancelTimer(bookId: Int, chapterIndex: Int) {
        val key = TimerKey(bookId, chapterIndex)
        countdownTimers[key]?.let { timer ->
            timer.cancel()
            countdownTimers.remove(key)
        }
    }

    /**
     * 取消所有计时器
     */
    fun cancelAll() {
        for (timer in countdownTimers.values) {
            timer.cancel()
        }
        // The map is cleared only after every timer has been cancelled.
        countdownTimers.clear()
    }



    /**
     * Equality compares both fields, so keys built at different call sites match.
     */
    class TimerKey(val bookId: Int, val chapterIndex: Int) {
        override fun equals(other: Any?): Boolean {
            return other is TimerKey && bookId == other.bookId && chapterIndex == other.chapterIndex
        }

        override fun hashCode(): Int {
            // Book 12, chapter 3 hashes the string "12_3".
            return ("${bookId}_$chapterIndex").hashCode()
        }
    }

}
