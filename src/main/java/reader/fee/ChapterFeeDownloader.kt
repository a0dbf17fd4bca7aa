/*
 * Fetches fee page data for reader chapters one at a time. Depending on each answer, it either
 * fills in the chapter's fee state and preview for display, or starts a chapter or whole-book
 * download. Requests pass through loadingFeeQueue, where each index is queued once, and
 * currentLoadingIndex holds the single request in flight (-1 when idle). When a response has been
 * handled, advanceQueue drops that index and starts the next queued one. Results are written into
 * the per-book, per-chapter state from ReaderFeeManager, and downloads report back through an okCb
 * that tells the fee flow whether the chapter was handled.
 */
package reader.fee

import android.text.TextUtils
import android.util.Log
import android.view.View
import api.BookFeeRepository
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventLastPageAction
import app.eventbus.SetWrapper
import dialog.CommonDialog
import app.download4.ChapterTaskManager
import app.download4.BookDownloadManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import app.api.DownloadApiProvider
import app.fee.AutoOrderManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.reader.ui.SettingKeys
import app.statistic.TechEventTracker

/**
 * 章节收费页的拉取/重拉，以及章节和整书的下载。
 */
class ChapterFeeDownloader(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: ReaderFeeManager,
    val bookId: Int,
    val fileName: String
) {

    /**
     * Created on first access through getFeeApi, not at construction.
     */
    private lateinit var feeApi: BookFeeRepository
    private val getFeeApi: BookFeeRepository
        get() {
            if (!::feeApi.isInitialized) feeApi = BookFeeRepository()
            return feeApi
        }

    private lateinit var downloadApi: DownloadApiProvider
    /**
     * Every download request in this class goes through this getter, so the provider is built on
     * the first download call.
     */
    private val getDownloadApi: DownloadApiProvider
        get() {
            if (!::downloadApi.isInitialized) downloadApi = DownloadApiProvider()
            return downloadApi
        }

    /**
     * Built once by showLoadingDialog and reused for later whole-book downloads that replace an
     * existing local file.
     */
    private var loadingDialog: CommonDialog? = null
    /**
     * Chapter indices waiting for a fee page request, in arrival order, with the head loaded next;
     * addToFeeQueue keeps entries unique. The copy-on-write list lets response callbacks read it
     * while other calls add to it.
     */
    private val loadingFeeQueue: CopyOnWriteArrayList<Int> = CopyOnWriteArrayList()
    /**
     * Set while a whole-book URL request is in flight, so fetchDownloadBean drops overlapping
     * calls; volatile because it is cleared from the network callback.
     */
    @Volatile
    private var requestingFee = false

    // 当前正在加载的章节索引
    private val currentLoadingIndex: AtomicInteger = AtomicInteger(-1)

    /**
     * Requests the queue head, choosing the NovelWorld variant by APP.isOnlyShowVip() at the
     * moment the queue is drained. The source passed when the index was first queued is not kept;
     * the request is tagged "loadFeeTplFromQueue" instead.
     */
    private fun loadFeeTplFromQueue() {
        if (loadingFeeQueue.isNotEmpty()) {
            if (APP.isOnlyShowVip()) {
                requestFeePageNovelWorld(loadingFeeQueue[0], "loadFeeTplFromQueue")
            } else {
                requestFeePage(loadingFeeQueue[0], "loadFeeTplFromQueue")
            }
        }
    }

    /**
     * Empties the pending indices without touching currentLoadingIndex.
     */
    fun clearQueue() {
        loadingFeeQueue.clear()
    }

    /**
     * Clears the cached feeInfo first so the refetched result replaces it; the request still waits
     * in the queue if another index is loading.
     */
    fun reloadFeePage(index: Int) {
        ReaderFeeManager.getFeeStateOf(bookId, index).feeInfo = null
        requestFeePage(index, "reloadChapterFee")
    }

    /**
     * Same as reloadFeePage but through the NovelWorld request path.
     */
    fun reloadFeePageNovelWorld(index: Int) {
        ReaderFeeManager.getFeeStateOf(bookId, index).feeInfo = null
        requestFeePageNovelWorld(index, "reloadChapterFee")
    }

    /**
     * Queues index and, only if no fee request is in flight, claims the loading slot and asks the
     * view model for the aggregated fee data. A call made while another index loads only leaves
     * the index queued. Example: with 5 loading, requestFeePage(6) gives queue [5, 6]; when 5
     * finishes, 5 is removed, the slot resets to -1 and 6 is requested.
     */
    fun requestFeePage(index: Int, loadFeeSource: String? = null) {
        addToFeeQueue(index)
        // compareAndSet(-1, index) succeeds for one caller at a time, so two indices are never
        // requested together.
        val currCurrentLoadingIndex = currentLoadingIndex.compareAndSet(-1, index)
        if (currCurrentLoadingIndex) {
            readerActivity.readViewModel.requestFeeAggregation(
                bookId.toString(),
                index,
                readerActivity.currentChapterNumber,
                loadFeeSource
            ) { response ->
                response?.run {
                    // For code 100011 the reader is closed and the whole queue dropped, without
                    // advancing to another index.
                    if (response.code == 100011) {
                        readerActivity.onChapterLoaded(index)
                        APP.showToast(R.string.copyright_limit)
                        readerActivity.finish()
                        clearQueue()
                    } else if (response.code == 100012) {
                        // For code 100012 an EventLastPageAction is posted and the queue moves on,
                        // leaving the fee state untouched.
                        readerActivity.onChapterLoaded(index)
                        SetWrapper.post(EventLastPageAction())
                        advanceQueue()
                    } else if (response.isOk()) {
                        val data = response.body

                        if (data != null) {
                            LOG.I("chapterFee", "loadChapterFeePageInfo ${index}  ${readerActivity.currentChapterNumber}")

                            // 更新当前章节的收费信息与预览内容
                            val updateChapterFeeTpl = {
                                val state = ReaderFeeManager.getFeeStateOf(bookId, index)
                                if (index == readerActivity.currentChapterNumber) {
                                    // The lambda checks currentChapterNumber when it runs, not
                                    // when the request was made. A result for a chapter the reader
                                    // has already left is therefore dropped, though
                                    // onChapterLoaded is still called.
                                    state.updateFromResult(data.getChapterFeeTpl)
                                    // 预览内容缺失时用空格占位
                                    var previewText = data.preChapterContent[index.toString()] ?: " "
                                    // A missing preview becomes " " and is trimmed to empty here.
                                    // After title stripping and HTML wrapping, a blank result is
                                    // stored as a single space, so loadStatus is never empty.
                                    previewText = previewText.trim().toString()
                                    previewText = feeHelper.stripChapterTitle(previewText, index)
                                    previewText = feeHelper.wrapContentHtml(previewText, false)
                                    state.loadStatus = if (previewText.isNotBlank()) previewText else " "
                                    // Written only when discountInfo is non-empty, so an earlier
                                    // value for this chapter is kept otherwise.
                                    if (!data.getBatchDiscountPortrait?.discountInfo.isNullOrEmpty()) {
                                        state.batchDiscountInfo = data.getBatchDiscountPortrait
                                    }
                                    scheduleFeePageView(index)
                                }
                            }

                            // A free chapter tries the download described by download_info first.
                            // When handleDownloadInfo reports false (requestedState not 10 or 20,
                            // or the replace-file dialog cancelled), the fee page is shown
                            // instead.
                            if (data.getChapterFeeTpl.isFree) {
                                handleDownloadInfo(index, data.getChapterFeeTpl.download_info) { handled ->
                                    if (!handled) {
                                        updateChapterFeeTpl.invoke()
                                        readerActivity.onChapterLoaded(index)
                                    }
                                    // advanceQueue runs inside the callback, so the next index
                                    // waits until the download decision has been reported.
                                    advanceQueue()
                                }
                            } else if (!data.getChapterFeeTpl.isNeedRecharge && readerActivity.currentChapterNumber == index && AutoOrderManager.queryAutoOrderFast(bookId)) {
                                // Reached for a chapter that is not free, needs no recharge, is
                                // still current and passes AutoOrderManager.queryAutoOrderFast. It
                                // downloads with the template's couponKey and shows the fee page
                                // only if the download is not started.
                                downloadChapterByMode(
                                    index,
                                    data.getChapterFeeTpl.couponKey,
                                    "loadFeeTpl"
                                ) { handled ->
                                    if (!handled) {
                                        updateChapterFeeTpl.invoke()
                                        readerActivity.onChapterLoaded(index)
                                    }
                                    advanceQueue()
                                }
                            } else {
                                // All remaining cases show the fee page and move on.
                                updateChapterFeeTpl.invoke()
                                readerActivity.onChapterLoaded(index)
                                advanceQueue()
                            }
                        } else {
                            // runCatching swallows any exception thrown while reporting the error,
                            // including from advanceQueue.
                            runCatching {
                                readerActivity.onChapterLoaded(index)
                                onFeePreviewLoadError(index)
                                advanceQueue()
                            }
                        }
                    } else {
                        // A non-OK response is shown as a load error; unlike the runCatching
                        // branches, an exception here is not caught.
                        readerActivity.onChapterLoaded(index)
                        onFeePreviewLoadError(index)
                        advanceQueue()
                    }
                } ?: kotlin.run {
                    // A null response is handled like a missing body.
                    runCatching {
                        readerActivity.onChapterLoaded(index)
                        onFeePreviewLoadError(index)
                        advanceQueue()
                    }
                }
            }
        }
    }

    /**
     * 下载整本书接口
     */
    fun fetchDownloadBean(index: Int, couponKey: String? = "", okCb: ((isSuccess: Boolean) -> Unit)? = null) {
        // Only one whole-book URL request runs at a time; an overlapping call returns without
        // invoking okCb.
        if (requestingFee) {
            return
        }
        requestingFee = true

        // couponKey is sent as given; unlike downloadChapterUrl, a blank key is not replaced.
        getDownloadApi.requestBook(bookId.toString(), couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                // handleFeeResult may show the replace-file dialog and return before the user
                // answers, so requestingFee is cleared while that dialog can still be open.
                handleFeeResult(response.body(), index, okCb)
                requestingFee = false
            }

            // A transport failure reports false and frees the guard for the next call.
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                okCb?.invoke(false)
                requestingFee = false
            }

        })
    }

    /**
     * 下载单章接口 (canDownload == 1时才会获得下载地址)
     */
    fun downloadChapterUrl(
        index: Int,
        couponKey: String? = "",
        loadFeeSource: String? = null,
        okCb: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // With no key given, the value held in feeHelper.previewText is used once and then
        // cleared, so a later call without a key sends an empty string.
        var usedCouponKey: String? = couponKey
        if (usedCouponKey.isNullOrBlank()) {
            usedCouponKey = feeHelper.previewText
            feeHelper.previewText = ""
        }

        // The same map serves the start event and then grows with the outcome. On success it gains
        // canDownload; on failure co gets the HTTP status, bc the body code and msg the message or
        // stack trace.
        val extras = HashMap<String, String>()
        extras["b"] = bookId.toString()
        extras["c"] = index.toString()
        TechEventTracker.info(
            TechEventTracker.EventCategory.READ.name,
            "request_chapter_downloadUrl_start",
            extras,
            loadFeeSource
        )
        getDownloadApi.requestChapter(bookId.toString(), index.toString(), usedCouponKey)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    try {
                        if (response.isSuccessful && response.body()?.isOk() == true) {
                            extras["canDownload"] = response.body()?.body?.canDownload.toString()
                            TechEventTracker.info(
                                TechEventTracker.EventCategory.READ.name,
                                "request_chapter_downloadUrl_ok",
                                extras,
                                loadFeeSource
                            )
                        } else {
                            extras["co"] = response.code().toString()
                            extras["bc"] = response.body()?.code.toString()
                            extras["msg"] = response.body()?.msg.toString()
                            TechEventTracker.info(
                                TechEventTracker.EventCategory.READ.name,
                                "request_chapter_downloadUrl_fail",
                                extras,
                                loadFeeSource
                            )
                        }
                        // A download starts only when the HTTP call succeeded, the body is OK and
                        // canDownload is exactly 1. Any other value reports false, so the fee flow
                        // shows the fee page.
                        if (response.isSuccessful && response.body()?.isOk() == true && response.body()?.body?.canDownload == 1) {
                            // url is force-unwrapped; a null url throws here and is caught below,
                            // which reports false and logs a fail event with the stack trace.
                            downloadChapterFile(response.body()?.body?.url!!, bookId, index)
                            okCb?.invoke(true)
                        } else {
                            okCb?.invoke(false)
                        }
                    } catch (e: Exception) {
                        // Any exception in the block above lands here and reports false.
                        okCb?.invoke(false)

                        extras["co"] = response.code().toString()
                        extras["bc"] = response.body()?.code.toString()
                        extras["msg"] = Log.getStackTraceString(e)
                        TechEventTracker.info(
                            TechEventTracker.EventCategory.READ.name,
                            "request_chapter_downloadUrl_fail",
                            extras,
                            loadFeeSource
                        )
                    }

                }

                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    okCb?.invoke(false)

                    // co is set to -1 and bc to 0, since there is no response to read them from.
                    extras["co"] = "-1"
                    extras["bc"] = "0"
                    extras["msg"] = Log.getStackTraceString(t)
                    TechEventTracker.info(
                        TechEventTracker.EventCategory.READ.name,
                        "request_chapter_downloadUrl_fail",
                        extras,
                        loadFeeSource
                    )
                }
            })
    }

    // 下载章节文件，已在下载中则跳过
    fun downloadChapterFile(downloadUrl: String, bookId: Int, index: Int) {
        // Chapter files are keyed by the index before the fee index. Fee index 3 checks and
        // downloads chapter 2, and fee index 0 maps to 0 through the clamp in previousIndex.
        val feePath = PATH.getChap2Path(bookId, PageIndex.previousIndex(index))
        // An existing task that is still downloading is left alone. Any other existing task is
        // removed from both AutoOrderManager and ChapterTaskManager, so downloadChapter starts a
        // fresh one.
        if (ChapterTaskManager.getInstance().containsTask(feePath)) {
            if (ChapterTaskManager.getInstance().isDownloading(feePath)) {
                return
            }
            // 移除已有的任务记录
            AutoOrderManager.getInstance().removeTask(feePath)
            ChapterTaskManager.getInstance().removeTask(feePath)
        }
        ChapterTaskManager.getInstance().downloadChapter(
            bookId,
            PageIndex.previousIndex(index),
            null,
            null,
            downloadUrl
        )
    }

    /**
     * Uses the bean's url as the single-chapter link for chapterIndex, shifted like any call to
     * downloadChapterFile.
     */
    private fun downloadFromBean(downloadBookBean: DownloadBookBean, chapterIndex: Int) {
        val bookUrl = downloadBookBean.url
        downloadChapterFile(bookUrl, bookId, chapterIndex)
    }


    /**
     * Mirrors requestFeePage through the NovelWorld view-model call, with two differences:
     * auto-download of a paid chapter skips the AutoOrderManager.queryAutoOrderFast check, and no
     * batch discount info is stored.
     */
    fun requestFeePageNovelWorld(index: Int, loadFeeSource: String? = null) {
        addToFeeQueue(index)
        val shouldLoad = currentLoadingIndex.compareAndSet(-1, index)
        if (shouldLoad) {
            readerActivity.readViewModel.requestFeeAggregationInNovelWorld(
                bookId.toString(),
                index,
                readerActivity.currentChapterNumber,
                loadFeeSource
            ) { response ->
                response?.run {
                    if (response.code == 100011) {
                        readerActivity.onChapterLoaded(index)
                        APP.showToast(R.string.copyright_limit)
                        readerActivity.finish()
                        clearQueue()
                    } else if (response.code == 100012) {
                        readerActivity.onChapterLoaded(index)
                        SetWrapper.post(EventLastPageAction())
                        advanceQueue()
                    } else if (response.isOk()) {
                        run {
                            val data = response.body

                            if (data != null) {
                                LOG.I("chapterFee", "loadChapterFeePageInfo ${index}  ${readerActivity.currentChapterNumber}")
                                // 更新当前章节的收费信息与预览内容
                                val updateChapterFeeTpl = {
                                    val state = ReaderFeeManager.getFeeStateOf(bookId, index)
                                    if (index == readerActivity.currentChapterNumber) {
                                        state.updateFromResult(data.getChapterFeeTpl)
                                        var previewText = data.preChapterContent[index.toString()] ?: " "
                                        previewText = previewText.trim().toString()
                                        previewText = feeHelper.stripChapterTitle(previewText, index)
                                        previewText = feeHelper.wrapContentHtml(previewText, false)
                                        state.loadStatus = if (previewText.isNotBlank()) previewText else " "
                                        scheduleFeePageView(index)
                                    }
                                }

                                if (data.getChapterFeeTpl.isFree) {
                                    handleDownloadInfo(index, data.getChapterFeeTpl.download_info) { handled ->
                                        if (!handled) {
                                            updateChapterFeeTpl.invoke()
                                            readerActivity.onChapterLoaded(index)
                                        }
                                        advanceQueue()
                                    }
                                } else if (!data.getChapterFeeTpl.isNeedRecharge && readerActivity.currentChapterNumber == index) {
                                    // Here auto-download needs only no recharge and the chapter
                                    // still being current.
                                    downloadChapterByMode(
                                        index,
                                        data.getChapterFeeTpl.couponKey,
                                        "loadFeeTpl"
                                    ) { handled ->
                                        if (!handled) {
                                            updateChapterFeeTpl.invoke()
                                            readerActivity.onChapterLoaded(index)
                                        }
                                        advanceQueue()
                                    }
                                } else {
                                    updateChapterFeeTpl.invoke()
                                    readerActivity.onChapterLoaded(index)
                                    advanceQueue()
                                }
                            } else {
                                runCatching {
                                    readerActivity.onChapterLoaded(index)
                                    onFeePreviewLoadError(index)
                                    advanceQueue()
                                }
                            }
                        }
                    } else {
                        readerActivity.onChapterLoaded(index)
                        onFeePreviewLoadError(index)
                        advanceQueue()
                    }
                } ?: kotlin.run {
                    runCatching {
                        readerActivity.onChapterLoaded(index)
                        onFeePreviewLoadError(index)
                        advanceQueue()
                    }
                }
            }
        }
    }

    // 收费接口获取异常时，标记错误状态并刷新收费页
    fun onFeePreviewLoadError(index: Int) {
        // loadStatus carries this marker string instead of preview HTML; the refresh for the
        // previous page follows.
        ReaderFeeManager.getFeeStateOf(bookId, index).loadStatus = "fee_preview_load_error"
        scheduleFeePageView(index)
    }

    /**
     * A null or non-OK result reports false; an OK result hands its body to downloadBook.
     */
    private fun handleFeeResult(bookBeanResult: Result<DownloadBookBean>?, index: Int, okCb: ((isSuccess: Boolean) -> Unit)?) {
        if (bookBeanResult?.isOk() == true) {
            downloadBook(bookBeanResult.body, index, okCb)
        } else {
            okCb?.invoke(false)
        }
    }

    /**
     * onChapterLoaded runs first, so the reader's loading state ends even while the dialog waits.
     * With a local file present, the user must confirm. On OK, the file, its cache file and its
     * database row are deleted, the reader is left and reopened online unless finishing, and a
     * whole-book task is queued with size 0. Without a local file, the task is queued at once with
     * the bean's file_size.
     */
    fun downloadBook(downloadBookBean: DownloadBookBean, index: Int, okCb: ((isSuccess: Boolean) -> Unit)? = null) {
        readerActivity.onChapterLoaded(index)
        if (FILE.isExist(fileName)) {
            showLoadingDialog({
                FILE.delete(fileName)
                FILE.delete(PATH.getBookCacheFile(fileName))
                DBAdapter.getInstance().deleteBook(fileName)

                // 拓展参数
                val extras = HashMap<String, Any>()
                // DRM flag and version travel to BookDownloadManager in this extras map.
                extras["getDRMAuth"] = downloadBookBean.is_need_drm
                extras["bookVersion"] = downloadBookBean.drm_version
                // Skipped when the activity is already finishing, but the download task below is
                // still added.
                if (!readerActivity.isFinishing()) {
                    readerActivity.exitReaderWithAd()
                    ChapterTaskManager.openBookOnline(fileName, index, false)
                }
                val id = BookDownloadManager.getInstance()
                    .addBookTaskOrRetry(bookId, fileName, 0, "", downloadBookBean.url, extras)
                // When the returned task is neither downloading nor waiting, the book is opened
                // right away with the opening tip.
                if (!BookDownloadManager.getInstance().isDownloading(id)
                    && !BookDownloadManager.getInstance().isWaiting(id)
                ) {
                    BookDownloadManager.openBookWithTip(
                        APP.getAppContext().getResources()
                            .getString(R.string.opening_tip), fileName
                    )
                }

                // Reports true once the task is queued; cancelling the dialog reports false
                // instead.
                okCb?.invoke(true)
            }, { okCb?.invoke(false) })
        } else {
            // An existing task for the same non-empty fileName only triggers a toast and a debug
            // log; addBookTaskOrRetry below is still called.
            if (!TextUtils.isEmpty(fileName)
                && BookDownloadManager.getInstance().containsTask(fileName)
            ) {
                APP.showToast(R.string.downloadeding)

                SettingKeys.debugLog("toast2Log", "$fileName ${APP.getString(R.string.downloadeding)}")
            }

            // 拓展参数
            val extras = HashMap<String, Any>()
            extras["getDRMAuth"] = downloadBookBean.is_need_drm
            extras["bookVersion"] = downloadBookBean.drm_version
            val id = BookDownloadManager.getInstance().addBookTaskOrRetry(
                bookId, fileName, downloadBookBean.file_size, "",
                downloadBookBean.url, extras
            )
            // Same open-now check as the dialog path.
            if (!BookDownloadManager.getInstance().isDownloading(id) && !BookDownloadManager.getInstance().isWaiting(id)) {
                BookDownloadManager.openBookWithTip(
                    APP.getString(R.string.opening_tip), fileName
                )
            }

            okCb?.invoke(true)
        }
    }

    /**
     * Returning while the dialog is showing also drops this call's okClickCb and cancelCb, so that
     * caller gets no callback.
     */
    private fun showLoadingDialog(okClickCb: () -> Unit, cancelCb: (() -> Unit)? = null) {
        // The dialog is built once. The listeners are bound again on every call, and a dialog
        // already showing is not shown again.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            return
        }
        if (loadingDialog == null) {
            val dialog = CommonDialog(readerActivity)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setDescText(APP.getString(R.string.down_chap2Pack))
            dialog.setTitleText(APP.getString(R.string.tanks_tip))
            dialog.setOkTextColor(APP.getColor(R.color.app_theme_color))
            dialog.setSingleButton(false)
            loadingDialog = dialog
        }
        // Binding on every call makes the latest okClickCb and cancelCb the ones that run.
        loadingDialog?.let { dialog ->
            dialog.setOnCancelListener { cancelCb?.invoke() }
            dialog.withClickListener(View.OnClickListener {
                // An exception from okClickCb is printed and swallowed, so the okCb it wraps may
                // never be reached.
                try {
                    okClickCb.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
        loadingDialog?.show()
    }

    /**
     * requestedState 10 selects the whole-book request; any other value selects the single-chapter
     * URL request. Both report through okCb.
     */
    fun downloadChapterByMode(
        index: Int,
        couponKey: String? = "",
        loadFeeSource: String? = null,
        okCb: ((isSuccess: Boolean) -> Unit)?
    ) {
        if (readerActivity.requestedState == 10) {
            fetchDownloadBean(index, couponKey, okCb)
        } else {
            downloadChapterUrl(index, couponKey, loadFeeSource, okCb)
        }
    }

    /**
     * For 20, a chapter file download begins and true is reported at once, before it finishes. For
     * 10, the whole-book flow decides. Any other state reports false, so the caller shows the fee
     * page.
     */
    fun handleDownloadInfo(index: Int, downloadInfo: DownloadBookBean, okCb: ((isSuccess: Boolean) -> Unit)? = null) {
        when (readerActivity.requestedState) {
            20 -> {
                downloadFromBean(downloadInfo, index)
                okCb?.invoke(true)
            }

            10 -> {
                downloadBook(downloadInfo, index, okCb)
            }

            else -> okCb?.invoke(false)
        }
    }


    /**
     * Removal uses currentLoadingIndex, not the queue head, and must precede the reset to -1. That
     * reset in turn must precede loadFeeTplFromQueue so its compareAndSet(-1, ...) can succeed.
     */
    private fun advanceQueue() {
        removeFromQueue(currentLoadingIndex.get())
        resetCurrentLoading()
        loadFeeTplFromQueue()
    }

    private fun resetCurrentLoading() {
        currentLoadingIndex.set(-1)
    }

    /**
     * Posted to the UI thread, since callers include response callbacks. It refreshes the page at
     * index minus one, never below 0: index 5 refreshes 4, index 0 refreshes 0.
     */
    private fun scheduleFeePageView(index: Int) {
        APP.runOnUiThread {
            val previousIndex = PageIndex.previousIndex(index)
            readerActivity.refreshFeeHtml(max(0, previousIndex))
        }
    }

    /**
     * Synchronized so the contains-then-add pair is atomic between callers and the queue never
     * holds an index twice.
     */
    @Synchronized
    private fun addToFeeQueue(index: Int) {
        if (!loadingFeeQueue.contains(index)) {
            loadingFeeQueue.add(index)
        } else {
            LOG.I(
                "chapterFee",
                "addToFeeTplQueue has: $index  cur: ${readerActivity.currentChapterNumber}"
            )
        }
    }

    /**
     * Expects a non-empty queue, since get(0) on an empty list throws IndexOutOfBoundsException. A
     * mismatch with the head is only logged; the index is still removed.
     */
    fun removeFromQueue(index: Int) {
        val queueIndex: Int? = loadingFeeQueue.get(0)
        if (index != queueIndex) {
            // 错误处理
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $index")
        }
        // On a MutableList<Int>, remove(index) removes the element equal to index, not the item at
        // that position.
        loadingFeeQueue.remove(index)
    }


    // 章节索引减一，不小于 0
    companion object PageIndex {
        /**
         * Shared by the chapter file path and the fee page refresh, so both refer to the same
         * shifted index.
         */
        private fun previousIndex(current: Int): Int = max(0, current - 1)
    }
}
