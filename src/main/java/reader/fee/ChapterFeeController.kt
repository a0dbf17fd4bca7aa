/*
 * Runs the paid-chapter flow for one open book. It asks the fee service what a chapter costs,
 * loads preview text for locked chapters and, once a chapter is free or can be unlocked, downloads
 * either the whole book or the single chapter according to the activity's fee mode. Fee requests
 * go through a FIFO queue of chapter indexes plus an atomic in-flight marker, and each handled
 * response removes its chapter and starts the request for the new head. Results end up in
 * per-chapter state kept by ReaderFeeManager, in page refreshes posted to the UI thread, and in
 * the progress dialog being hidden. Two server codes stop the flow: one posts a last-page event
 * and the other finishes the activity, and both clear the queue.
 */
package reader.fee

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import api.BookFeeRepository
import app.api.DownloadApiProvider
import app.api.FeeRepository
import app.download4.ChapterTaskManager
import app.download4.BookDownloadManager
import app.eventbus.SetWrapper
import app.fee.AutoOrderManager
import app.reader.ui.SettingKeys
import app.statistic.PageEventTracker
import app.statistic.TechEventTracker
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.statistic.model.ReadPageHideLoadingEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import dialog.CommonDialog
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Bound to one reader activity and one book. fileName is also used as the local file path, both
 * for the existence check and for whole-book download tasks.
 */
class ChapterFeeController(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: ReaderFeeManager,
    val bookId: Int,
    val fileName: String,
) {

    // ── 服务层 ──
    private var downloadApi: DownloadApiProvider? = null
    /**
     * Both clients start as null and are built on first use by the getters below, then reused for
     * every later call.
     */
    private var feeApi: BookFeeRepository? = null

    /**
     * Elvis-then-also pattern: the first call builds the repository and stores it, and later calls
     * return the stored instance.
     */
    private fun getFeeApi(): BookFeeRepository = feeApi ?: BookFeeRepository().also { feeApi = it }
    private fun getDownloadApi(): DownloadApiProvider = downloadApi ?: DownloadApiProvider().also { downloadApi = it }

    // ── 弹窗 ──
    private var feeDialog: CommonDialog? = null

    // ── 前试读状态 ──
    private var feeState: FeePreviewState? = null

    // ── 请求队列（FIFO，队头为当前请求，其余等待） ──
    private val feeTplQueue = java.util.ArrayDeque<Int>()

    // ── 正在加载试读内容的章节 ──
    private val previewingChapters = CopyOnWriteArrayList<Int>()

    // ── 全本下载请求进行中标志 ──
    @Volatile var requesting = false

    // ─── 工具方法 ─────────────────────────────

    private fun previousIndex(currentChapterIndex: Int): Int = max(0, currentChapterIndex - 1)

    /**
     * peek() returns null on an empty ArrayDeque, so an empty queue never reports any chapter as
     * its head.
     */
    private fun isFeeTplHead(chapterIndex: Int): Boolean {
        val head = feeTplQueue.peek()
        return head != null && chapterIndex == head
    }
    /**
     * Linear scan. It is enough here because enqueueFeeTpl keeps each index in the queue at most
     * once.
     */
    private fun isInFeeTplQueue(chapterIndex: Int): Boolean = feeTplQueue.contains(chapterIndex)

    /**
     * Refreshes the page before the chapter: chapter 5 refreshes data index 4, and chapter 0 stays
     * at 0 because previousIndex clamps it. The refresh is posted to the UI thread because callers
     * include network callbacks and coroutines.
     */
    private fun postPageRefresh(currentChapterIndex: Int) {
        APP.runOnUiThread {
            val dataIndex = previousIndex(currentChapterIndex)
            readerActivity.refreshFeeHtml(max(0, dataIndex))
        }
    }

    // ─── 队列管理 ─────────────────────────────

    private fun retryFeeTplHead() {
        // This is how the queue advances. When a finished chapter is removed, the new head is
        // requested through the normal gate in requestFeeTpl, and re-enqueuing it there adds
        // nothing because it is already present.
        if (feeTplQueue.isNotEmpty()) {
            val head = feeTplQueue.peek() ?: 0
            requestFeeTpl(head)
        }
    }

    /**
     * Keeps each index in the queue at most once, so repeated taps on the same chapter do not pile
     * up duplicate requests.
     */
    private fun enqueueFeeTpl(chapterIndex: Int) {
        if (!isInFeeTplQueue(chapterIndex)) feeTplQueue.add(chapterIndex)
    }

    /**
     * Normally called with the current head. Any other index is logged as an error but is still
     * removed from wherever it sits, and the head, old or new, is then requested again.
     */
    fun removeFromFeeTplQueue(chapterIndex: Int) {
        val head = feeTplQueue.peek()
        if (head == null || chapterIndex != head) {
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $chapterIndex")
        }
        feeTplQueue.remove(chapterIndex)
        retryFeeTplHead()
    }

    /**
     * Only the queue is emptied. requestingChapter and previewingChapters keep their values.
     */
    fun clearFeeTplQueue() { feeTplQueue.clear() }

    // ─── 前试读状态 ───────────────────────────

    fun getFeeState(): FeePreviewState? = feeState
    fun setFeeState(state: FeePreviewState?) { feeState = state }

    /**
     * -1 means no fee request is in flight. Any other value is the chapter whose fee request is
     * outstanding, and requestFeeTpl reads it together with the queue head to decide whether a new
     * request may start.
     */
    private val requestingChapter = AtomicInteger(-1)

    // ─── 公开：加载失败处理 ───────────────

    fun onFeePreviewError(chapterIndex: Int) {
        // Marks the chapter's shared fee state with the error load status, then redraws its page
        // so that status can be shown.
        ReaderFeeManager.getFeeStateOf(bookId, chapterIndex).loadStatus = "fee_preview_load_error"
        postPageRefresh(chapterIndex)
    }

    // ─── 订购结果分发 ───────────────────────────

    fun onUnlockAdType(chapterIndex: Int, unlockAdType: String = "") {
    }

    // ─── 下载全本 ─────────────────────────────

    fun fullDownload(chapterIndex: Int, token: String? = "") {
        // The volatile flag stops a second whole-book request while one is pending. Both callbacks
        // reset it.
        if (requesting) return
        requesting = true
        // Hides the progress dialog before the request is sent, and both outcomes hide it again.
        APP.hideProgressDialog()
        getDownloadApi().requestBook(bookId.toString(), token)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                // The failure path only resets the flag and the dialog. The chapter is left in the
                // fee queue.
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                    requesting = false
                }
                override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                    // The result is handled before the chapter leaves the queue, so the next head
                    // is only requested after the download or dialog for this one has been set up.
                    handleFullDownloadResult(response.body(), chapterIndex)
                    removeFromFeeTplQueue(chapterIndex)
                    requesting = false
                }
            })
    }

    private fun handleFullDownloadResult(result: Result<DownloadBookBean>?, chapterIndex: Int) {
        APP.hideProgressDialog()
        try {
            // Only a successful result with a non-null body leads to opening the book. Anything
            // thrown while opening it is logged and dropped.
            val bean = if (result?.isOk == true) result.body else null
            if (bean != null) openDownloadedBook(bean, chapterIndex)
        } catch (e: Exception) {
            LOG.E("fullDownload", e.message)
        }
    }

    fun downLoadChapter(chapterIndex: Int, token: String? = "") {
        var tk = token
        // A null or blank token falls back to feeHelper.previewText, which is used once: it is
        // cleared here so a later call does not send the same value again.
        if (tk.isNullOrBlank()) { tk = feeHelper.previewText; feeHelper.previewText = "" }
        getDownloadApi().requestChapter(bookId.toString(), chapterIndex.toString(), tk)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                }
                override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                    handleChapterDownload(response.body(), chapterIndex)
                }
            })
    }

    /**
     * Returns true when the book file already exists, whether or not a dialog is now shown.
     * Returns false when a whole-book download task was queued instead.
     */
    private fun openDownloadedBook(bean: DownloadBookBean, chapterIndex: Int): Boolean {
        APP.hideProgressDialog()
        if (FILE.isExist(fileName)) {
            // If the activity already shows a dialog, nothing more is done for an existing file.
            if (readerActivity.isShowDialog) {
                return true
            }
            // These keys must match the ones showDownLoadDialog reads back in its click listener.
            // Renaming one side makes getString or getInt throw there, and that exception is only
            // printed.
            val json = JSONObject()
            json.put("bookId", bookId); json.put("filePathName", fileName)
            json.put("feeURL", ""); json.put("downloadURL", bean.url)
            json.put("Version", bean.drm_version); json.put("getDrmAuth", bean.is_need_drm)
            showDownLoadDialog(json, chapterIndex)
            return true
        } else {
            // The toast only says a task for this file already exists. addBookTaskOrRetry below is
            // still called in that case.
            if (!TextUtils.isEmpty(fileName) && BookDownloadManager.getInstance().containsTask(fileName)) {
                APP.showToast(R.string.downloadeding)
                SettingKeys.debugLog("toast2Log", fileName + " " + APP.getString(R.string.downloadeding))
            }
            val map = HashMap<String, Any>().apply {
                put("getDRMAuth", bean.is_need_drm)
                put("bookVersion", bean.drm_version)
            }
            val task = BookDownloadManager.getInstance().addBookTaskOrRetry(
                bookId, fileName, bean.file_size, "", bean.url, map,
            )
            // The book is opened with a tip only when the returned task is neither downloading nor
            // waiting.
            if (!BookDownloadManager.getInstance().isDownloading(task)
                && !BookDownloadManager.getInstance().isWaiting(task)
            ) {
                BookDownloadManager.openBookWithTip(APP.getString(R.string.opening_tip), fileName)
            }
            return false
        }
    }

    /**
     * Success passes the download bean on. A failed or null result and any exception are each
     * reported to TechEventTracker with the message under key "m", and the progress dialog is
     * hidden.
     */
    fun handleChapterDownload(result: Result<DownloadBookBean>?, chapterIndex: Int) {
        try {
            val bean = if (result?.isOk == true) result.body else null
            if (bean != null) downloadByMode(bean, chapterIndex)
            else {
                val d = HashMap<String, String>(); d["m"] = "err: $result"
                TechEventTracker.error("serialChap", "handleChapterDownload", d)
                APP.hideProgressDialog()
            }
        } catch (e: Exception) {
            val d = HashMap<String, String>(); d["m"] = "exception: ${e.message}"
            TechEventTracker.error("serialChap", "handleChapterDownload", d)
            APP.hideProgressDialog()
        }
    }

    /**
     * Whatever the bean carries, only its url is used here, and it always goes to the
     * single-chapter path.
     */
    private fun downloadByMode(bean: DownloadBookBean, chapterIndex: Int) {
        val url = bean.url
        downLoadSingleChapter(url, chapterIndex)
    }

    // ─── 下载单章 ─────────────────────────────

    fun downLoadSingleChapter(downloadUrl: String, chapterIndex: Int) {
        // Chapter tasks are keyed by the previous index: chapter 5 is stored under index 4, and
        // chapter 0 under 0. The same shifted index is passed to downloadChapter below.
        val path = PATH.getChap2Path(bookId, previousIndex(chapterIndex))
        // A running task for this path is left alone. A task that exists but is not downloading is
        // removed from both AutoOrderManager and ChapterTaskManager before a fresh one is started.
        if (ChapterTaskManager.getInstance().containsTask(path)) {
            if (ChapterTaskManager.getInstance().isDownloading(path)) return
            AutoOrderManager.getInstance().removeTask(path)
            ChapterTaskManager.getInstance().removeTask(path)
        }
        ChapterTaskManager.getInstance().downloadChapter(bookId, previousIndex(chapterIndex), null, null, downloadUrl)
    }

    // ─── 下载弹窗 ─────────────────────────────

    private fun showDownLoadDialog(json: JSONObject, chapterIndex: Int) {
        // The dialog is built once. Each call sets its click listener again, so it uses this
        // call's json and chapterIndex.
        if (feeDialog?.isShowing == true) return
        if (feeDialog == null) {
            feeDialog = CommonDialog(readerActivity)
            feeDialog?.setCanceledOnTouchOutside(false)
            feeDialog?.setDescText(APP.getString(R.string.down_chap2Pack))
            feeDialog?.setTitleText(APP.getString(R.string.tanks_tip))
            feeDialog?.setOkTextColor(APP.getResColor(R.color.app_theme_color))
            feeDialog?.setSingleButton(false)
        }
        // The listener reads all of its values back from the json built in openDownloadedBook.
        // Version and getDrmAuth use opt getters with defaults, but the other three keys must be
        // present.
        feeDialog?.withClickListener { _ ->
                try {
                    val path = json.getString("filePathName")
                    val id = json.getInt("bookId")
                    val feeUrl = json.getString("feeURL")
                    val downloadUrl = json.getString("downloadURL")
                    val drmVersion = json.optInt("Version")
                    val isNeedDrm = json.optBoolean("getDrmAuth", true)

                    // Deletes the local book file, its cache file and its database record before
                    // the whole book is queued again.
                    FILE.delete(path)
                    FILE.delete(PATH.getBookCacheFile(path))
                    DBAdapter.getInstance().deleteBook(path)

                    val map = HashMap<String, Any>().apply {
                        put("getDRMAuth", isNeedDrm)
                        put("bookVersion", drmVersion)
                    }
                    // Leaves the reader and stops this file's chapter tasks before the whole-book
                    // task is added.
                    if (readerActivity != null && !readerActivity.isFinishing) {
                        readerActivity.exitReaderWithAd()
                        ChapterTaskManager.stopTasks(fileName, chapterIndex, false)
                    }
                    // File size is passed as 0 here, while openDownloadedBook passes the bean's
                    // file_size.
                    val task = BookDownloadManager.getInstance().addBookTaskOrRetry(id, path, 0, feeUrl, downloadUrl, map)
                    if (!BookDownloadManager.getInstance().isDownloading(task)
                        && !BookDownloadManager.getInstance().isWaiting(task)
                    ) {
                        BookDownloadManager.openBookWithTip(
                            APP.getAppContext().resources.getString(R.string.opening_tip),
                            path,
                        )
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        feeDialog?.show()
    }

    /**
     * Handles fee results in watch-ad unlock mode. It reads a WatchAdDownloadInfo in place of a
     * FeeResultBean, but has the same tracing, stop codes and branch order as handleFeeResult.
     */
    private fun handleWatchAdResult(chapterIndex: Int, result: Result<WatchAdDownloadInfo>?, watchAd: Boolean, feeFreeType: Int) {
        val buttonState = ReaderFeeManager.getFeeStateOf(bookId, chapterIndex)

        if (result?.isOk == true) {
            val m = HashMap<String, String>()
            m["b"] = bookId.toString(); m["c"] = chapterIndex.toString()
            // Trace value "ft": "2" when the body asks for an ad, otherwise "-1".
            m["ft"] = if (result.body?.watchAd == true) "2" else "-1"
            m["auto"] = AutoOrderManager.queryAutoOrderFast(bookId).toString()
            traceReadEvent("request_feetpl_ok", m)
        } else {
            traceReadFailEvent(
                "request_feetpl_fail",
                bookId.toString(), chapterIndex.toString(),
                "200", result?.code?.toString() ?: "0",
                result?.msg ?: "result is null",
            )
        }

        // Both codes end the flow at once and clear the whole queue, so no later queued chapter is
        // requested.
        when (result?.code) {
            DRM_ERROR_CHAPTER_EXIST -> {
                APP.hideProgressDialog()
                SetWrapper.post(EventLastPageAction())
                clearFeeTplQueue()
                return
            }
            DRM_ERROR_BOOK_EXPIRE -> {
                APP.hideProgressDialog()
                APP.showToast(R.string.copyright_limit)
                readerActivity.finish()
                clearFeeTplQueue()
                return
            }
        }

        // The body is stored as the chapter's watchAdInfo even when it is null.
        buttonState.watchAdInfo = result?.body
        val info = result?.body?.downloadInfo

        // A successful result that needs no ad counts as downloadable. Inside this branch the
        // assigned value is always true.
        if (result?.isOk == true && result.body?.watchAd != true) {
            buttonState.download = result.body?.watchAd != true
            if (info != null) {
                // Builds a download bean from the ad info with the DRM flag off and version 0,
                // then hands it to the normal download routing.
                handleFeeDownloadBean(buttonState, chapterIndex, DownloadBookBean().apply {
                    url = info.downloadUrl
                    file_size = info.fileSize
                    is_need_drm = false
                    drm_version = 0
                })
            } else {
                APP.hideProgressDialog()
                clearFeeTplQueue()
            }
        } else if (info != null) {
            buttonState.loadStatus = ReaderFeeManager.lookupPreviewText(bookId, chapterIndex)
            postPageRefresh(chapterIndex)
            removeFromFeeTplQueue(chapterIndex)
            APP.hideProgressDialog()
            if (buttonState.needsLoad()) loadPreviewAsync(chapterIndex)
            if (feeFreeType == 1) APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
        } else {
            APP.hideProgressDialog()
            onFeePreviewError(chapterIndex)
        }
    }

    /**
     * Clears any earlier delayInfo, starts the preview load if needed, and then goes through the
     * normal queued fee request.
     */
    fun loadFeeTplForBuyChapter(chapterIndex: Int, watchAd: Boolean = false) {
        val buttonState = ReaderFeeManager.getFeeStateOf(bookId, chapterIndex)
        buttonState.delayInfo = null
        if (buttonState.needsLoad()) loadPreviewAsync(chapterIndex)
        requestFeeTpl(chapterIndex, watchAd)
    }

    /**
     * Gate example: a request for 3 is in flight and the queue is [3]. A call for 7 makes the
     * queue [3,7]; 7 is not the head and the marker is 3, so it returns. Later
     * removeFromFeeTplQueue(3) leads to requestFeeTpl(7), which now passes the gate.
     */
    fun requestFeeTpl(chapterIndex: Int, watchAd: Boolean = false, feeFreeType: Int = 0) {
        enqueueFeeTpl(chapterIndex)
        // A non-head chapter may still go ahead when nothing is in flight (marker -1).
        if (!isFeeTplHead(chapterIndex) && requestingChapter.get() != -1) return
        // Skips sending when this very chapter already has a request in flight.
        if (requestingChapter.get() != chapterIndex) {
            val buttonState = ReaderFeeManager.getFeeStateOf(bookId, chapterIndex)
            if (buttonState.needsLoad()) loadPreviewAsync(chapterIndex)
            // Watch-ad mode sends its request through a coroutine. Otherwise a Retrofit call is
            // built for the current fee mode.
            if (APP.isWatchAdUnlockMode()) {
                loadFeeTplAsync(chapterIndex, watchAd, feeFreeType)
            } else {
                val call = buildFeeTplCall(chapterIndex, feeFreeType)
                // No call is built when the fee mode is neither 10 nor 20. In that case nothing is
                // sent and the marker is not set.
                if (call != null) {
                    // The marker is set before enqueue, so a second call for the same chapter is
                    // held back by the check above.
                    requestingChapter.set(chapterIndex)
                    traceReadEvent("request_feetpl_start", bookId.toString(), chapterIndex.toString())
                    call.enqueue(object : Callback<Result<FeeResultBean>> {
                        override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                            traceReadFailEvent(
                                "request_feetpl_fail",
                                bookId.toString(), chapterIndex.toString(),
                                "0", "0", Log.getStackTraceString(t),
                            )
                            APP.hideProgressDialog()
                            onFeePreviewError(chapterIndex)
                            requestingChapter.set(-1)
                        }
                        override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                            handleFeeResult(chapterIndex, response.body(), watchAd, feeFreeType)
                            // compareAndSet is used rather than set because handleFeeResult may
                            // already have removed this chapter and started the next head, which
                            // replaced the marker. A plain set would wipe out that newer value.
                            requestingChapter.compareAndSet(chapterIndex, -1)
                        }
                    })
                }
            }
        }
    }

    /**
     * previewingChapters keeps one preview load per chapter at a time. It is a
     * CopyOnWriteArrayList because entries are added here and removed inside the coroutine.
     */
    fun loadPreviewAsync(chapterIndex: Int) {
        if (!previewingChapters.contains(chapterIndex)) {
            previewingChapters.add(chapterIndex)
            readerActivity.lifecycleScope.launch {
                try {
                    traceReadEvent("request_preview_start", bookId.toString(), chapterIndex.toString())
                    val result = getFeeApi().fetchChapterPrices(bookId.toString(), chapterIndex, 1)
                    if (result.isOk) {
                        val buttonState = ReaderFeeManager.getFeeStateOf(bookId, chapterIndex)
                        // The body is a map keyed by the chapter index as a string. A null or
                        // blank entry counts as a failed preview.
                        val previewText: String? = result.body?.get(chapterIndex.toString())
                        if (!previewText.isNullOrBlank()) {
                            traceReadEvent("request_preview_ok", bookId.toString(), chapterIndex.toString())
                            val cleaned = feeHelper.stripChapterTitle(previewText.trim(), chapterIndex)
                            // A blank wrap result is stored as a single space, so the cached and
                            // stored value is never blank.
                            var html = feeHelper.wrapContentHtml(cleaned, false)
                            if (html.isBlank()) html = " "
                            ReaderFeeManager.cachePreviewText(bookId, chapterIndex, html)
                            buttonState.loadStatus = html
                            if (buttonState.hasPreviewData()) postPageRefresh(chapterIndex)
                        } else {
                            traceReadFailEvent(
                                "request_preview_fail", bookId.toString(), chapterIndex.toString(),
                                "200", "0", "previewText is null",
                            )
                            onFeePreviewError(chapterIndex)
                        }
                        // The reader's current chapter is passed here, not chapterIndex, because
                        // the loading indicator belongs to the page being shown.
                        finishPreviewLoading(readerActivity.currentChapterIndex, "ok")
                    } else {
                        onFeePreviewError(chapterIndex)
                        traceReadFailEvent(
                            "request_preview_fail", bookId.toString(), chapterIndex.toString(),
                            "200", result.code.toString(), result.msg,
                        )
                        finishPreviewLoading(readerActivity.currentChapterIndex, "No")
                    }
                    // Reached on both the ok and the non-ok result, so the chapter can be
                    // previewed again later. The catch block removes it separately.
                    previewingChapters.remove(chapterIndex)
                } catch (t: Throwable) {
                    traceReadFailEvent(
                        "request_preview_fail", bookId.toString(), chapterIndex.toString(),
                        "0", "0", Log.getStackTraceString(t),
                    )
                    onFeePreviewError(chapterIndex)
                    previewingChapters.remove(chapterIndex)
                    finishPreviewLoading(readerActivity.currentChapterIndex, "onFailure")
                }
            }
        }
    }

    /**
     * Acts only once the current chapter's state has a load result. If the chapter is still the
     * current one and the loading indicator is up, it clears the flag, cancels the pending
     * hideLoadingRunnable and reports a hide-loading page event.
     */
    private fun finishPreviewLoading(llCurrentChapterIndex: Int, msg: String) {
        val buttonState = ReaderFeeManager.getFeeStateOf(bookId, readerActivity.currentChapterIndex)
        if (buttonState.hasLoadResult()) {
            APP.hideProgressDialog()
            if (llCurrentChapterIndex == readerActivity.currentChapterIndex && APP.isShowingLoading) {
                APP.setShowingLoading(false)
                if (APP.getCurrHandler() != null && readerActivity.hideLoadingRunnable != null) {
                    APP.getCurrHandler().removeCallbacks(readerActivity.hideLoadingRunnable)
                }
                val item = readerActivity.getCurrentBook()
                val event = ReadPageHideLoadingEvent(bookId.toString(), llCurrentChapterIndex.toString(), item?.mName)
                PageEventTracker.handleEvent(event)
            }
        }
    }

    private fun handleFeeResult(chapterIndex: Int, result: Result<FeeResultBean>?, watchAd: Boolean, feeFreeType: Int) {
        val buttonState = ReaderFeeManager.getFeeStateOf(bookId, chapterIndex)

        if (result?.isOk == true) {
            val m = HashMap<String, String>()
            m["b"] = bookId.toString(); m["c"] = chapterIndex.toString()
            // Trace value "ft": "-1" for free, "3" when a recharge is needed, and "2" otherwise.
            m["ft"] = if (result.body?.isFree == true) "-1" else if (result.body?.isNeedRecharge == true) "3" else "2"
            m["auto"] = AutoOrderManager.queryAutoOrderFast(bookId).toString()
            traceReadEvent("request_feetpl_ok", m)
        } else {
            traceReadFailEvent(
                "request_feetpl_fail",
                bookId.toString(), chapterIndex.toString(),
                "200", result?.code?.toString() ?: "0",
                result?.msg ?: "result is null",
            )
        }

        when (result?.code) {
            DRM_ERROR_CHAPTER_EXIST -> {
                APP.hideProgressDialog()
                SetWrapper.post(EventLastPageAction())
                clearFeeTplQueue()
                return
            }
            DRM_ERROR_BOOK_EXPIRE -> {
                APP.hideProgressDialog()
                APP.showToast(R.string.copyright_limit)
                readerActivity.finish()
                clearFeeTplQueue()
                return
            }
        }

        val info = result?.body
        // A free chapter updates its state from the result and goes straight to download routing.
        // A null download_info falls back to dispatchFeeRequest in handleFeeDownloadBean.
        if (result?.isOk == true && info?.isFree == true) {
            buttonState.updateFromResult(info)
            handleFeeDownloadBean(buttonState, chapterIndex, info.download_info)
        } else if (info?.fee_info != null) {
            buttonState.loadStatus = ReaderFeeManager.lookupPreviewText(bookId, chapterIndex)
            buttonState.updateFromResult(info)
            // Unlocks without showing the fee page only when the state is unlockable and either
            // the caller asked for an ad unlock, or auto-order is on and this is the chapter being
            // read.
            if (buttonState.isUnlockable() &&
                (watchAd || readerActivity.currentChapterIndex == chapterIndex && AutoOrderManager.queryAutoOrderFast(bookId))
            ) {
                applyFeeTplFree(chapterIndex)
                // In whole-book mode the fullDownload response takes the chapter off the queue.
                if (readerActivity.feeMode != 10) removeFromFeeTplQueue(chapterIndex)
            } else {
                // Otherwise the fee page is shown: the page is redrawn, the queue advances and the
                // preview loads if it is still needed.
                postPageRefresh(chapterIndex)
                removeFromFeeTplQueue(chapterIndex)
                if (buttonState.needsLoad()) loadPreviewAsync(chapterIndex)
                if (feeFreeType == 1) APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
            }
        } else {
            APP.hideProgressDialog()
            onFeePreviewError(chapterIndex)
        }
    }

    /**
     * Saves the helper's autoBuy setting as the book's auto-order flag, then starts the download
     * for the current fee mode.
     */
    fun applyFeeTplFree(chapterIndex: Int) {
        AutoOrderManager.setAutoOrder(bookId, feeHelper.autoBuy)
        dispatchFeeRequest(chapterIndex)
    }

    /**
     * Sets the marker without the Retrofit path's non-null call check, because this path always
     * sends a request.
     */
    private fun loadFeeTplAsync(chapterIndex: Int, watchAd: Boolean, feeFreeType: Int) {
        requestingChapter.set(chapterIndex)
        readerActivity.lifecycleScope.launch {
            try {
                traceReadEvent("request_feetpl_start", bookId.toString(), chapterIndex.toString())
                val result = getFeeApi().fetchWatchAdDownloadInfo(chapterIndex.toString(), bookId.toString())
                // Only successful results reach handleWatchAdResult. Failed results and exceptions
                // both clear the marker and show the preview error.
                if (result?.isOk == true) {
                    handleWatchAdResult(chapterIndex, result, watchAd, feeFreeType)
                    // Uses compareAndSet for the same reason as the Retrofit path: the next head
                    // may already have replaced the marker.
                    requestingChapter.compareAndSet(chapterIndex, -1)
                } else {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId.toString(), chapterIndex.toString(),
                        "0", "0", "${result?.msg} ${result?.code}",
                    )
                    APP.hideProgressDialog()
                    onFeePreviewError(chapterIndex)
                    requestingChapter.set(-1)
                }
            } catch (t: Throwable) {
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId.toString(), chapterIndex.toString(),
                    "0", "0", Log.getStackTraceString(t),
                )
                LOG.logError(t.message)
                APP.hideProgressDialog()
                onFeePreviewError(chapterIndex)
                requestingChapter.set(-1)
            }
        }
    }

    /**
     * A null bean asks the server for a download through dispatchFeeRequest. A non-null bean is
     * opened or queued as a whole book (mode 10) or downloaded as one chapter (mode 20), and the
     * chapter then leaves the queue.
     */
    fun handleFeeDownloadBean(feeButtonData: FeePreviewState?, chapterIndex: Int, bean: DownloadBookBean?) {
        if (bean == null) {
            dispatchFeeRequest(chapterIndex)
        } else {
            when (readerActivity.feeMode) {
                10 -> openDownloadedBook(bean, chapterIndex)
                20 -> downloadByMode(bean, chapterIndex)
            }
            removeFromFeeTplQueue(chapterIndex)
        }
    }

    // 计费模式：10 为整本，20 为单章
    private fun dispatchFeeRequest(chapterIndex: Int) {
        // Any other fee mode does nothing.
        when (readerActivity.feeMode) {
            10 -> fullDownload(chapterIndex)
            20 -> downLoadChapter(chapterIndex)
        }
    }

    /**
     * Builds a fresh FeeRepository for each call. Mode 10 asks for the whole book's fee, and mode
     * 20 asks for one chapter's fee button along with feeFreeType.
     */
    private fun buildFeeTplCall(chapterIndex: Int, feeFreeType: Int): Call<Result<FeeResultBean>>? {
        val api = FeeRepository()
        return when (readerActivity.feeMode) {
            10 -> api.getBookFee(bookId.toString(), "")
            20 -> api.getChapterFeeButton(bookId.toString(), chapterIndex.toString(), feeFreeType, "")
            else -> null
        }
    }

    companion object {
        /**
         * Compared against result.code in both handleFeeResult and handleWatchAdResult, before any
         * other handling of the body.
         */
        private const val DRM_ERROR_CHAPTER_EXIST = 100012
        private const val DRM_ERROR_BOOK_EXPIRE = 100011
    }
}
