/*
 * Runs the paid-chapter page of the TXT reader. A companion object holds process-wide caches keyed
 * "bookId_chapterId" for each chapter's fee state, preview text and fee view host, and picks a
 * view type from each state. Each instance registers on the event bus when built. It builds
 * fee-page HTML from two templates in the cover directory and turns link actions from the rendered
 * page into purchase, recharge, sign-in, auto-buy and unlock steps, reporting clicks on the way.
 * Main-process branches use a lazily created ChapterFeeController (orderPage); the other branches
 * use a ChapterFeeDownloader (feeDialog); release must be called to unregister and clear the
 * shared caches.
 */
package reader.fee

import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.fee.AutoOrderManager
import app.kit.ActivityStack as TimeProvider
import com.torbedor.iReader.JNI.UICore
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.JNI.ui.JNIHtmlItem
import com.torbedor.iReader.JNI.ui.JNIMessageStrs
import com.torbedor.iReader.account.vip.VipHomeActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.batchbuy.model.BatchBuyItem
import com.torbedor.read.kt.model.EventGotFeeUnit
import com.torbedor.read.kt.model.EventShowFeeTpl
import com.torbedor.read.kt.read.order.view.FeeBatchBuyView
import com.torbedor.read.kt.read.order.view.FeeRechargeView
import com.torbedor.read.kt.read.order.view.FeeViewAdUnlock
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeVipInValidViewInRead
import com.torbedor.read.kt.read.order.view.FeeVipViewInRead
import com.torbedor.read.kt.statistic.model.ClickReadPageReChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.eventbus.SetWrapper as EventBusUtil
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import api.NewUserRechargeManager
import order.ReadOrderHost
import org.greenrobot.eventbus.Subscribe
import popup.UnlockCallback
import app.reader.BookReader
import app.reader.ChapterCacheReader
import app.analytics2.SensorDataReporter
import app.statistic.FromPageHelper
import app.statistic.PageEventTracker
import app.statistic.TechEventTracker
import app.bookstore.RechargeLauncher
import app.delayunlock.ChapterUnlockManager

/**
 * 阅读器收费流程管理器
 * - 管理章节订阅状态（loading、已订阅、错误）
 * - 构建和缓存收费 HTML 内容
 * - 处理自动订阅、批量购买、充值等流程
 */
class ReaderFeeManager(readerActivity: Activity_BookBrowser_TXT) {

    /**
     * Action prefixes matched by handleFeeMessage, view-type codes produced by resolveViewType and
     * consumed by createView, and the caches every instance shares.
     */
    companion object {
        /**
         * "fee_reload" is also the href of the links in the failure hint built by buildFeeHtml and
         * buildFeeHtmlV2, so a tap on those links comes back through handleFeeMessage.
         */
        const val FEE_RELOAD_ACTION = "fee_reload"
        const val AUTO_BUY_OFF_ACTION = "auto_buy_check_off"
        const val AUTO_BUY_ON_ACTION = "auto_buy_check_on"
        const val BATCH_BUY_ACTION = "action_to_batch_buy"
        const val RECHARGE_ACTION = "action_to_recharge"
        const val DELAY_UNLOCK_ACTION = "delay_unlock_click"
        const val UNLOCK_CHAPTER_ACTION = "action_to_unlock_chapter"
        const val CONTINUE_READ_ACTION = "action_to_continue_read"
        const val SIGN_ACTION = "action_to_sign"

        const val PREVIEW_LOAD_ERROR = "fee_preview_load_error"

        /**
         * Returned when no view applies; createView maps it to null, so getOrCreateView and
         * getFeeView then yield no view.
         */
        const val INVALID_STATE = -1
        const val VIEW_TYPE_VIP = 1
        const val VIEW_TYPE_VIP_INVALID = 2
        const val VIEW_TYPE_BATCH_BUY = 3
        const val VIEW_TYPE_RECHARGE = 4
        const val VIEW_TYPE_IN_READ = 5
        const val VIEW_TYPE_AD_UNLOCK = 6

        /**
         * Used as the adType of the JNIAdItem that injectAdHtml turns into the ad block of the fee
         * page.
         */
        const val ORDER_AD_TYPE = 1000

        // 以 "书id_章节id" 为键的缓存
        private val feeCache = ConcurrentHashMap<String, FeePreviewState>()
        private val previewTextCache = HashMap<String, String>()
        private val viewCache = HashMap<String, ReadOrderHost>()

        @JvmStatic
        @Synchronized
        fun getRechargeView(
            context: Activity_BookBrowser_TXT, bookId: Int, chapterId: Int
        ): FeeRechargeView? {
            // Gives a view only when the chapter's state resolves to VIEW_TYPE_RECHARGE and null
            // for any other type; getInReadView and getBatchBuyView follow the same pattern for
            // their own type.
            val type = resolveViewType(getFeeStateOf(bookId, chapterId))
            if (type == VIEW_TYPE_RECHARGE) {
                return getOrCreateView(context, bookId, chapterId, type) as FeeRechargeView?
            }
            return null
        }

        @JvmStatic
        @Synchronized
        fun getInReadView(
            context: Activity_BookBrowser_TXT, bookId: Int, chapterId: Int
        ): FeeViewInRead? {
            val type = resolveViewType(getFeeStateOf(bookId, chapterId))
            if (type == VIEW_TYPE_IN_READ) {
                return getOrCreateView(context, bookId, chapterId, type) as FeeViewInRead?
            }
            return null
        }

        @JvmStatic
        @Synchronized
        fun getFeeStateOf(bookIdInt: Int, currentChapIndex: Int): FeePreviewState {
            val key = "${bookIdInt}_$currentChapIndex"
            var state = feeCache[key]
            if (state == null) {
                state = FeePreviewState(currentChapIndex)
                feeCache[key] = state
            }
            // loadStatus is filled from previewTextCache only while it is empty. A missing entry
            // gives "" and leaves it empty, so the next call tries the lookup again.
            if (state.loadStatus.length == 0) {
                state.loadStatus = lookupPreviewText(bookIdInt, currentChapIndex)
            }
            return state
        }

        @JvmStatic
        @Synchronized
        fun getBatchBuyView(
            context: Activity_BookBrowser_TXT, bookId: Int, chapterId: Int
        ): FeeBatchBuyView? {
            val type = resolveViewType(getFeeStateOf(bookId, chapterId))
            if (type == VIEW_TYPE_BATCH_BUY) {
                return getOrCreateView(context, bookId, chapterId, type) as FeeBatchBuyView?
            }
            return null
        }

        @JvmStatic
        @Synchronized
        fun removeOrderState(bookId: Int, chapterId: Int) {
            feeCache.remove("${bookId}_$chapterId")
        }

        @JvmStatic
        @Synchronized
        fun clearAll() {
            feeCache.clear()
            for ((_, value) in viewCache) {
                value.clear()
            }
            viewCache.clear()
        }

        @JvmStatic
        @Synchronized
        fun getOrCreateView(
            context: Activity_BookBrowser_TXT, bookId: Int, chapterId: Int, type: Int
        ): ReadOrderHost? {
            val key = "${bookId}_$chapterId"
            var cached = viewCache[key]
            // A cached host is reused only when its chapterCount equals the requested type;
            // otherwise a new host is built and stored. When createView returns null, null is
            // returned and the old entry stays in the map.
            if (cached == null || cached.chapterCount != type) {
                cached = createView(type, context)
                if (cached != null) {
                    viewCache[key] = cached
                }
            }
            return cached
        }

        @JvmStatic
        @Synchronized
        fun clearOrderCache() {
            // Clears only the fee states; views and preview text survive.
            feeCache.clear()
        }

        /**
         * Codes 1 to 6 each map to one host class. Any other code, INVALID_STATE included, gives
         * null.
         */
        private fun createView(type: Int, readerActivity: Activity_BookBrowser_TXT): ReadOrderHost? {
            return when (type) {
                VIEW_TYPE_VIP -> FeeVipViewInRead(readerActivity)
                VIEW_TYPE_VIP_INVALID -> FeeVipInValidViewInRead(readerActivity)
                VIEW_TYPE_BATCH_BUY -> FeeBatchBuyView(readerActivity)
                VIEW_TYPE_RECHARGE -> FeeRechargeView(readerActivity)
                VIEW_TYPE_IN_READ -> FeeViewInRead(readerActivity)
                VIEW_TYPE_AD_UNLOCK -> FeeViewAdUnlock(readerActivity)
                else -> null
            }
        }

        @JvmStatic
        @Synchronized
        fun lookupPreviewText(bookId: Int, chapterId: Int): String {
            return previewTextCache["${bookId}_$chapterId"] ?: ""
        }

        @JvmStatic
        @Synchronized
        fun removeView(bookId: Int, chapterId: Int) {
            viewCache["${bookId}_$chapterId"]?.clear()
            viewCache.remove("${bookId}_$chapterId")
        }

        @JvmStatic
        @Synchronized
        fun cachePreviewText(bookId: Int, chapterId: Int, text: String) {
            // Blank text is never stored, so a blank value leaves any earlier text for the same
            // key in place.
            if (!text.isBlank()) previewTextCache["${bookId}_$chapterId"] = text
        }

        @JvmStatic
        @Synchronized
        fun clearAllCaches() {
            // Clears all three caches. Because they live in the companion, this affects every
            // instance in the process.
            feeCache.clear()
            previewTextCache.clear()
            for ((_, value) in viewCache) {
                value.clear()
            }
            viewCache.clear()
        }

        // 根据收费状态决定使用哪种收费视图
        private fun resolveViewType(state: FeePreviewState): Int {
            if (!state.hasPreviewData()) {
                return INVALID_STATE
            }
            if (APP.isMainProcess()) {
                val watchAd = state.watchAdInfo
                return if (watchAd == null || watchAd.watchAd) VIEW_TYPE_AD_UNLOCK else INVALID_STATE
            }
            if (APP.isOnlyShowVip()) {
                return if (state.vipStatus == 2) VIEW_TYPE_VIP_INVALID else VIEW_TYPE_VIP
            }
            if (!state.isUnlockable()) {
                return VIEW_TYPE_RECHARGE
            }
            return if (!state.isChargeable()) VIEW_TYPE_BATCH_BUY else VIEW_TYPE_IN_READ
        }
    }

    /**
     * Every UI, layout, session and download request of this class goes through this activity.
     */
    private val readerActivity: Activity_BookBrowser_TXT = readerActivity /**TXT 阅读器*/

    /**
     * Written into AutoOrderManager by purchaseChapter and prepareFeeForChapter, and sent as
     * is_auto_buy or is_auto_purchase in click reports; the two auto-buy actions in
     * handleFeeMessage change it.
     */
    var autoBuy: Boolean = true
    var previewText: String = "" //预览内容缓存

    /**
     * 1-based: handleFeeMessage stores the 0-based index it receives plus one.
     */
    var currentChapterId = 0 // 当前章节id
    /**
     * The 1-based chapter whose fee HTML was built most recently; onEventGotFeeUnit reloads the
     * fee template for this chapter.
     */
    var lastChapterId = 0

    /**
     * Loaded once by getChapterName and reused afterwards; it is not reloaded when the session's
     * chapter list changes.
     */
    var chapterItems: ArrayList<ChapterItem>? = null

    /**
     * Main-process branches call orderPage, which ensureOrderPage creates. The other branches call
     * feeDialog, which showFeeDialogOf creates.
     */
    var orderPage: ChapterFeeController? = null
    var feeDialog: ChapterFeeDownloader? = null

    /**
     * Every call on it is null-safe, so timer cancels, unlock requests and cancelAll are skipped
     * while it is null.
     */
    var orderPreloader: ChapterUnlockManager? = null

    /**
     * Set only at the end of a successful buildFeeHtml or buildFeeHtmlV2, and read by the
     * reporting methods for price, balance and free-chapter count.
     */
    var feeState: FeePreviewState? = null

    var batchBuyItem: BatchBuyItem? = null

    /**
     * Set by startRecharge; handleFeeMessage resets it at the start of every message it gets past
     * the null checks.
     */
    var rechargePending = false

    /**
     * Both templates are read from the cover directory on first use and read again only while the
     * stored text is null or empty.
     */
    private var feeHtmlTemplate: String? = null
    private var chapterTemplate: String? = null // HTML模版

    init {
        // Registers for onEventGotFeeUnit; release is the matching unregister.
        EventBusUtil.register(this)
    }

    fun release() {
        // Both clear calls act on the shared companion caches, so releasing one reader instance
        // also empties the caches for any other instance in the process.
        clearAll()
        clearAllCaches()
        orderPage?.clearFeeTplQueue()
        EventBusUtil.unregister(this)
        orderPreloader?.cancelAll()
    }


    @Synchronized
    fun reset() {
    }

    /** The chapter the fee page acts on, and the batch offer chosen on it (null: none). */
    fun setChapterAndBatchItem(chapterId: Int, item: BatchBuyItem?) {
        currentChapterId = chapterId
        batchBuyItem = item
    }

    @Subscribe
    fun onEventGotFeeUnit(event: EventGotFeeUnit) {
        if (APP.isMainProcess()) {
            if (event.feeUnit == 0) {
                orderPage?.loadFeeTplForBuyChapter(lastChapterId)
            } else {
                orderPage?.requestFeeTpl(lastChapterId)
            }
        }
    }

    /**
     * Reloads the fee page of the given chapter through whichever helper the current process
     * branch uses.
     */
    fun notifyFeeUnitChanged(chapterId: Int) {
        if (APP.isMainProcess()) {
            orderPage?.loadFeeTplForBuyChapter(chapterId)
        } else {
            feeDialog?.reloadFeePage(chapterId)
        }
    }

    /**
     * Same assignments as setChapterAndBatchItem.
     */
    fun updateBatchBuy(chapterId: Int, item: BatchBuyItem?) {
        this.currentChapterId = chapterId
        this.batchBuyItem = item
    }

    /**
     * Share of the display height the preview may fill; a 2000 px high display allows 1600 px.
     */
    private fun getPreviewHeightRatio(): Float = 0.8f

    /**
     * Only creates the downloader, and only once, so the bookId and filePath of the first call
     * stay in use; it shows nothing by itself.
     */
    private fun showFeeDialogOf(bookId: Int, filePath: String) {
        if (feeDialog == null) {
            feeDialog = ChapterFeeDownloader(readerActivity, this, bookId, filePath)
        }
    }

    @JvmOverloads
    fun showFeeDialog(chapterId: Int, source: String? = null) {
        if (feeDialog == null) {
            val bookId = readerActivity.parseBookId()
            val filePath = readerActivity.currentBook?.mFile ?: ""
            showFeeDialogOf(bookId, filePath)
        }
        if (APP.isOnlyShowVip()) feeDialog?.requestFeePageNovelWorld(chapterId, source) else feeDialog?.requestFeePage(chapterId, source)
    }

    //上报会员点击
    fun reportVipClick(bookId: String?) {
        val bookID = feeState?.feeResult?.fee_info?.book_id

        val readpageVipContent = ClickReadpageVipContent(bookID, bookId)
        readpageVipContent.event_time = TimeProvider.getPreciseTime().toString()
        readpageVipContent.page_arrive_key = EnterReadPage.s_page_arrive_key
        PageEventTracker.handleEvent(readpageVipContent)
    }

    @JvmOverloads
    fun downloadChapter(downloadUrl: String, chapterId: Int) {
        orderPage?.downLoadSingleChapter(downloadUrl, chapterId)
    }

    /**
     * Resolves the view for the chapter's current state, lets it show progress, then calls reset.
     */
    fun refreshChapterState(bookId: Int, chapterId: Int) {
        val orderState = getFeeStateOf(bookId, chapterId)
        val feeViewClz = getOrCreateView(readerActivity, bookId, chapterId, resolveViewType(orderState))
        feeViewClz?.onProgress(bookId, chapterId)
        reset()
    }

    /**
     * chapIndexCur is 0-based and chapterId is 1-based: index 4 matches chapter 5. With no layout
     * core the index counts as 0, so chapter 1 matches.
     */
    fun isCurrentChapter(chapterId: Int): Boolean {
        return (readerActivity.layoutCore?.chapIndexCur ?: 0) + 1 == chapterId
    }


    ///提前预加载章节
    fun preloadChapter(bookId: Int, fileName: String, chapterId: Int) {
        val state = getFeeStateOf(bookId, chapterId)

        if (feeDialog == null) {
            showFeeDialogOf(bookId, fileName)
        }

        LOG.I("serialChap", "downLoadChapByCache chapterId $chapterId")
        LOG.I("serialChap", "downLoadChapByCache -> isError -> " + state.isLoadError())
        LOG.I("serialChap", "downLoadChapByCache -> isBalanceEnough -> " + state.isUnlockable())
        LOG.I("serialChap", "downLoadChapByCache -> isAutoOrderFast -> " + AutoOrderManager.isAutoOrder(bookId))
        LOG.I("serialChap", "downLoadChapByCache -> loadFeeTpl $chapterId")

        if (APP.isOnlyShowVip()) {
            readerActivity.readViewModel.requestFeeTpl(bookId.toString(), chapterId.toString(), "preload") { feeResultBeanResult ->
                onPreloadResult(feeResultBeanResult, chapterId, bookId)
            }
        } else {
            readerActivity.readViewModel.requestFeeTplFallback(bookId.toString(), chapterId.toString(), "preload") { feeResultBeanResult ->
                onPreloadResultAutoBuy(feeResultBeanResult, chapterId, bookId)
            }
        }
    }

    /**
     * A failed or empty result is ignored. A free chapter downloads its file directly. A paid
     * chapter that needs no recharge is bought with the response's coupon key. A chapter that
     * needs a recharge is left alone.
     */
    private fun onPreloadResult(body: Result<FeeResultBean>?, chapterId: Int, bookId: Int) {
        if (body == null || !body.isOk) {
            LOG.I("serialChap", "downLoadChapByCache -> body is null")
            return
        }

        val response = body.body
        if (response != null) {
            if (response.isFree) {
                LOG.I("serialChap", "getFeeInfo -> 免费 -> loadFeeTpl $chapterId")
                feeDialog?.downloadChapterFile(response.download_info.url, bookId, chapterId)
            } else if (!response.isNeedRecharge) {
                LOG.I("serialChap", "getFeeInfo -> 付费 -> justBuy $chapterId")
                feeDialog?.downloadChapterUrl(chapterId, response.couponKey, "preload", null)
            } else {
                LOG.I("serialChap", "getFeeInfo -> 付费，余额不足 -> do nothing")
            }
        }
    }

    fun onPageChanged(newPosition: Int) {
    }

    /**
     * 预加载免费章节 VIP专用
     */
    fun preloadFreeChapter(bookId: Int, filePath: String) {
        if (APP.isOnlyShowVip()) {
            readerActivity.readViewModel.requestFeeTpl(bookId.toString(), "1", "preload") { response ->
                onFreeResult(response, bookId, filePath)
            }
        }
    }

    /**
     * If the first chapter is free, the whole book download starts from index 0. If not, the VIP
     * home screen opens. A failed or empty result does neither.
     */
    private fun onFreeResult(body: Result<FeeResultBean>?, bookId: Int, filePath: String) {
        if (body == null || !body.isOk) {
            return
        }
        val response = body.body
        if (response != null) {
            if (response.isFree) {
                showFeeDialogOf(bookId, filePath)
                feeDialog?.downloadBook(response.download_info, 0, null)
            } else {
                VipHomeActivity.launch(readerActivity)
            }
        }
    }

    /**
     * Like onPreloadResult, except that a paid chapter is bought only when auto order is on for
     * the book.
     */
    private fun onPreloadResultAutoBuy(body: Result<FeeResultBean>?, chapterId: Int, bookId: Int) {
        if (body == null || !body.isOk) {
            LOG.I("serialChap", "downLoadChapByCache -> body is null")
            return
        }
        val response = body.body
        if (response != null) {
            if (response.isFree) {
                LOG.I("serialChap", "getFeeInfo -> 免费 -> loadFeeTpl $chapterId")
                feeDialog?.downloadChapterFile(response.download_info.url, bookId, chapterId)
            } else if (!response.isNeedRecharge && AutoOrderManager.isAutoOrder(bookId)) {
                LOG.I("serialChap", "getFeeInfo -> 付费 -> justBuy $chapterId")
                feeDialog?.downloadChapterUrl(chapterId, response.couponKey, "preload", null)
            } else {
                LOG.I("serialChap", "getFeeInfo -> 付费，余额不足 -> do nothing")
            }
        }
    }


    /**
     * Splits on "\n" and skips empty lines. With format set, the first non-empty line becomes an
     * h1, and the final line loses its last character and gets "..." appended; every other line
     * becomes a body paragraph. Example with format: "T\nAb\nCd" gives h1 T, p Ab, p C... .
     */
    fun wrapContentHtml(data: String, format: Boolean): String {
        if (TextUtils.isEmpty(data)) {
            return ""
        }
        val cachedBuffer = StringBuilder()
        val paragraphs: Array<String> =
            data.split("\n").toTypedArray()

        for (n in paragraphs.indices) {
            val line = paragraphs[n]
            if (!TextUtils.isEmpty(line)) {
                if (format && cachedBuffer.isEmpty()) {
                    cachedBuffer.append("<h1 class=\"text-title-1\">").append(line)
                        .append("</h1>")
                } else {
                    cachedBuffer.append("<p class=\"bodytext\">")
                    // The ellipsis test compares against the last split index, so text ending in
                    // "\n" ends with an empty line and gets no ellipsis; a one-character last line
                    // becomes just "...".
                    if (format && n == paragraphs.size - 1) {
                        cachedBuffer.append(line.substring(0, line.length - 1)).append("...")
                    } else {
                        cachedBuffer.append(line)
                    }
                    cachedBuffer.append("</p>")
                }
            }
        }
        // The result is later inserted with String.replace(Regex, String), where "$" and "\" have
        // special meaning in the replacement; quoteReplacement escapes them so preview text stays
        // literal.
        return Matcher.quoteReplacement(cachedBuffer.toString())
    }

    /**
     * Joins the primary label (recharge or purchase) and the secondary label (ad unlock, delayed
     * unlock when delayInfo is set, or welfare) with one space. Example: openRecharge false,
     * showAdOption true, delayInfo null gives the purchase label, a space, then the ad-unlock
     * label.
     */
    private fun buildButtonLabel(
        openRecharge: Boolean,
        showAdOption: Boolean,
        orderState: FeePreviewState
    ): String {
        val primaryLabel = if (openRecharge) "充值按钮" else "购买按钮"
        val secondaryLabel = if (showAdOption) {
            if (orderState.delayInfo == null) {
                "广告解锁章节按钮"
            } else {
                "延迟解锁按钮"
            }
        } else {
            "赚福利按钮"
        }
        return "$primaryLabel $secondaryLabel"
    }

    /**
     * 处理收费页消息
     */
    fun handleFeeMessage(msg: JNIMessageStrs, chapterId: Int): Boolean {
        // Returns true when a message was handled. chapterId arrives 0-based; the fee state and
        // currentChapterId use it plus one. The state is fetched, and rechargePending cleared,
        // before the null check on the message.
        if (readerActivity.layoutCore == null || readerActivity.bookSession2 == null) {
            return false
        }
        currentChapterId = chapterId + 1
        val message = msg.str1
        val bookId = readerActivity.bookSession2.mBookItem.mBookID

        val state = getFeeStateOf(bookId, currentChapterId)
        rechargePending = false
        if (message == null) return false

        when {
            // Each case matches by prefix, case-sensitive, so extra text after the action name is
            // allowed.
            message.startsWith(FEE_RELOAD_ACTION, false) -> {
                // Outside the main process the chapter shows its loading state, and feeDialog
                // fetches the fee page again.
                if (!APP.isMainProcess()) {
                    readerActivity.showChapterLoading(chapterId)
                    if (APP.isOnlyShowVip()) feeDialog?.requestFeePage(currentChapterId) else feeDialog?.reloadFeePage(currentChapterId)
                } else if (!APP.isMainProcess() && readerActivity.getRequestedState() == 0) {
                    readerActivity.loadChapterFeeInfo()
                } else {
                    // In the main process, a state whose ad info says watchAd is false and that
                    // carries a non-blank download URL downloads the chapter directly; in every
                    // other case the fee template is requested again.
                    if (APP.isMainProcess()) {
                        val watchAdInfo = state.watchAdInfo
                        if (watchAdInfo != null && !watchAdInfo.watchAd) {
                            val downloadUrl = state.watchAdInfo?.downloadInfo?.downloadUrl
                            if (downloadUrl != null && !downloadUrl.isBlank()) {
                                downloadChapter(downloadUrl, currentChapterId)
                                return true
                            }
                        }
                    }
                    orderPage?.requestFeeTpl(currentChapterId)
                }
                return true
            }

            message.startsWith(AUTO_BUY_OFF_ACTION, false) -> {
                // Both auto-buy actions set the flag as written here and re-render the fee page of
                // this 0-based chapter index so it reflects the new value.
                autoBuy = true
                readerActivity.refreshFeeHtml(intArrayOf(chapterId))
                return true
            }

            message.startsWith(AUTO_BUY_ON_ACTION, false) -> {
                autoBuy = false
                readerActivity.refreshFeeHtml(intArrayOf(chapterId))
                return true
            }

            message.startsWith(BATCH_BUY_ACTION, false) -> {
                readerActivity.updateChapterPosition(chapterId, 2)
                return true
            }

            message.startsWith(SIGN_ACTION, false) -> {
                ActivitySign.launch(APP.getAppContext(), "阅读器")
                reportPurchase("赚福利按钮")
                return true
            }

            // The click is reported first. Unlocking is requested only when delay info exists with
            // status -1, and the page is re-rendered only when the unlock succeeds while the
            // activity is still open.
            message.startsWith(DELAY_UNLOCK_ACTION, false) -> {
                reportPurchase("延迟解锁按钮")
                val delayInfo = state.delayInfo
                if (delayInfo != null && delayInfo.status == -1) {
                    orderPreloader?.requestUnlock(delayInfo, bookId, chapterId, object : UnlockCallback {
                        override fun onUnlockResult(unlocked: Boolean) {
                            if (unlocked && !readerActivity.isFinishing) {
                                readerActivity.refreshFeeHtml(intArrayOf(chapterId))
                            }
                        }
                    })
                }
                return true
            }

            message.startsWith(RECHARGE_ACTION, false) -> {
                // Opens the recharge flow, which also sets rechargePending and reports the button,
                // then sends the recharge-block click event.
                startRecharge()
                reportPurchaseClick()
                return true
            }

            message.startsWith(CONTINUE_READ_ACTION, false) -> {
                // Uses the 1-based chapter number and returns purchaseChapter's result as the
                // handled flag.
                return purchaseChapter(bookId, currentChapterId)
            }

            else -> return false
        }
    }


    /**
     * Sends nothing until a fee page has been built, since feeState and its feeInfo are needed.
     * Recharge-specific fields are fixed to "none" because no recharge item is known at this
     * point.
     */
    private fun reportPurchaseClick() {
        if (feeState != null) {
            val orderInfo = feeState?.feeInfo
            if (orderInfo != null) {
                val clickReadPageReChargeBlock =
                    ClickReadPageReChargeBlock(
                        orderInfo.book_id, orderInfo.book_name, FromPageHelper.getBookType(orderInfo.book_id),
                        FILE.getExt(orderPage?.fileName) ?: "none"
                    )
                clickReadPageReChargeBlock.icoins_price =
                    orderInfo.price.toString()
                clickReadPageReChargeBlock.ivouchers_balance =
                    orderInfo.vouchers_balance.toString()
                clickReadPageReChargeBlock.icoins_balance =
                    orderInfo.coin_balance.toString()
                clickReadPageReChargeBlock.chapter = orderInfo.chapter_name
                clickReadPageReChargeBlock.cid = currentChapterId.toString()
                clickReadPageReChargeBlock.pay_amount = "none"
                clickReadPageReChargeBlock.recharge_sub_id = "none"
                clickReadPageReChargeBlock.icoins_recharge = "none"
                clickReadPageReChargeBlock.ivouchers_recharge = "none"
                clickReadPageReChargeBlock.button = "purchase"
                clickReadPageReChargeBlock.is_auto_buy = autoBuy
                FromPageHelper.fillFromIntent(clickReadPageReChargeBlock, readerActivity.intent)
                PageEventTracker.handleEvent(clickReadPageReChargeBlock)
            }
        }
    }

    /**
     * 上报充值点击
     * */
    fun reportRechargeDetail(
        state: FeePreviewState?,
        rechargeItem: ChargeBean?,
        selectedWay: RechargeWayWrapV2?,
        isShowTopUpCard: Boolean,
        isNewUserFlagDetail: Boolean
    ) {
        // Nothing is reported without a state and its feeInfo. Outside the main process and
        // VIP-only mode the file name comes from feeDialog; in every other case it comes from
        // orderPage.
        if (state == null) return
        val orderInfo = state.feeInfo
        if (orderInfo == null) return

        val fileExt = if (!APP.isMainProcess()) {
            if (!APP.isOnlyShowVip()) {
                feeDialog?.fileName
            } else {
                orderPage?.fileName
            }

        } else {
            orderPage?.fileName
        }
        val clickReadPageReChargeBlock =
            ClickReadPageReChargeBlock(
                orderInfo.book_id, orderInfo.book_name, FromPageHelper.getBookType(orderInfo.book_id),
                FILE.getExt(fileExt) ?: "none"
            )
        // Sends the string "null" when the result or its real price is missing.
        clickReadPageReChargeBlock.icoins_price = if (state.feeResult?.getRealPrice() != null) state.feeResult?.getRealPrice().toString() else "null"
        clickReadPageReChargeBlock.ivouchers_balance =
            orderInfo.vouchers_balance.toString()
        clickReadPageReChargeBlock.icoins_balance =
            orderInfo.coin_balance.toString()
        clickReadPageReChargeBlock.chapter = orderInfo.chapter_name
        clickReadPageReChargeBlock.cid = state.chapterIndex.toString()

        var amount = 0
        if (rechargeItem != null) {
            clickReadPageReChargeBlock.pay_amount = rechargeItem.mAmoutShow
            clickReadPageReChargeBlock.recharge_sub_id = rechargeItem.mID
            clickReadPageReChargeBlock.icoins_recharge = rechargeItem.getICoins().toString()

            // Top-up card vouchers are added only when the card is shown and the item allows it.
            // Example: 100 item vouchers and a 20-voucher card give ivouchers_recharge "120" and
            // top_up_card_ivouchers "20"; without the card they give "100" and "0".
            if (isShowTopUpCard) {
                if (rechargeItem.canUserTopUpCard()) {
                    amount = rechargeItem.topupCardIVouchers
                }
            }
            clickReadPageReChargeBlock.ivouchers_recharge =
                (rechargeItem.getIVouchers() + amount).toString()
        }

        clickReadPageReChargeBlock.payment_method = selectedWay?.way?.name

        // Sends the new-user activity amount only when the new-user flag is set, else "none".
        clickReadPageReChargeBlock.new_user_ivouchers =
            if (isNewUserFlagDetail) NewUserRechargeManager.getActivityAmount().toString() else "none"

        clickReadPageReChargeBlock.top_up_card_ivouchers = amount.toString()
        clickReadPageReChargeBlock.button = "purchase"
        clickReadPageReChargeBlock.is_auto_buy = autoBuy
        PageEventTracker.handleEvent(clickReadPageReChargeBlock)
    }


    fun startRecharge(gotoRecharge: Boolean = true, gotoH5: String? = "0") {
        // The pending flag is set and the click reported even when gotoRecharge is false and no
        // recharge screen opens.
        rechargePending = true

        if (gotoRecharge) {
            RechargeLauncher.launchRechargeFrom(readerActivity, "orderPlugin", gotoH5)
        }

        reportPurchase("充值按钮")
    }


    /**购买章节*/
    @JvmOverloads
    fun purchaseChapter(
        bookId: Int,
        chapterIndex: Int,
        requireInput: Boolean = false,
        source: String? = "",
        feeResult: FeeResultBean? = null
    ): Boolean {
        if (feeResult == null) return false
        if (!requireInput) {
            orderPreloader?.cancelTimer(bookId, chapterIndex - 1)
            AutoOrderManager.setAutoOrder(bookId, autoBuy)
        }

        // A fee_unit of 10 takes the whole-book path (fullDownload or fetchDownloadBean); any
        // other unit downloads the single chapter, through orderPage in the main process and
        // feeDialog otherwise.
        if (APP.isMainProcess()) {
            if (feeResult.fee_info.fee_unit == 10) orderPage?.fullDownload(
                chapterIndex, source
            ) else orderPage?.downLoadChapter(chapterIndex, source)
        } else {
            if (feeResult.fee_info.fee_unit == 10) feeDialog?.fetchDownloadBean(
                chapterIndex, source
            ) else feeDialog?.downloadChapterUrl(chapterIndex, source, "startDownload", null)
        }
        reportPurchase("继续阅读")
        return true
    }

    /**
     * 按章节收费状态准备下载
     */
    @JvmOverloads
    fun prepareFeeForChapter(bookId: Int, chapterIndex: Int): Boolean {
        val state = getFeeStateOf(bookId, chapterIndex)
        if (APP.isMainProcess()) {
            if (orderPage == null) {
                val filePath = readerActivity.bookSession2?.bookItem?.mFile
                if (filePath != null) {
                    ensureOrderPage(readerActivity.parseBookId(), filePath, state)
                }
            }
            // Chargeable states take the whole-book download and the rest take the single-chapter
            // download, whether or not preview data exists.
            if (state.hasPreviewData()) {
                orderPreloader?.cancelTimer(bookId, chapterIndex - 1)
                AutoOrderManager.setAutoOrder(bookId, autoBuy)
                if (state.isChargeable()) {
                    orderPage?.fullDownload(chapterIndex, "")
                } else {
                    orderPage?.downLoadChapter(chapterIndex, "")
                }
                return true
            } else if (state.isChargeable()) {
                orderPage?.fullDownload(chapterIndex, "")
            } else {
                orderPage?.downLoadChapter(chapterIndex, "")
            }
        } else {
            if (feeDialog == null) {
                val filePath = readerActivity.bookSession2?.bookItem?.mFile
                if (filePath != null) {
                    showFeeDialogOf(readerActivity.parseBookId(), filePath)
                }
            }
            if (state.isChargeable()) {
                feeDialog?.fetchDownloadBean(chapterIndex, "")
            } else {
                feeDialog?.downloadChapterUrl(chapterIndex, "", "downloadChap4Md5")
            }
        }
        return false
    }

    /**
     * Needs an open book session and a layout core. Keys and values alternate in one array spread
     * into trackEventPairs. Example: 10 free chapters and chapIndexCur 10 give chapter_id 11,
     * begin_chapter_id 11 and is_purchase_id true.
     */
    fun reportPurchase(buttonType: String, adStatus: String = "", amount: Int = 0, type: String = "") {
        if (readerActivity.bookSession2 == null) return

        val startPosition = (feeState?.freeChapterCount ?: 0) + 1
        val index = readerActivity.layoutCore!!.chapIndexCur
        val paramsArray = arrayOf(
            "book_id", "${readerActivity.bookSession2.mBookItem.mBookID}",
            "book_name", readerActivity.bookSession2.mBookItem.mName,
            "chapter_id", index + 1,
            "chapter_name", getChapterName(index),
            "is_purchase_id", startPosition == index + 1,
            "begin_chapter_id", startPosition,
            "type", if (feeState?.isChargeable() == true) "全本" else "单章",
            "button_type", buttonType,
            "ad_status", adStatus,
            "amount", amount,
            "recharge_type", type,
            "order_version", "version3",
            "is_auto_purchase", autoBuy
        )
        SensorDataReporter.trackEventPairs("order_click", *paramsArray)
    }

    /**
     * Takes a 0-based index. Returns "" when no chapter list can be loaded, when the index is past
     * the end of the list, or when the item has no name.
     */
    fun getChapterName(chapindex: Int): String {
        if (chapterItems == null) {
            chapterItems = readerActivity.bookSession2.getChapters(false)
        }
        var name: String? = if ((chapterItems?.size ?: return "") > chapindex) chapterItems?.get(
            chapindex
        )?.mName else ""
        if (name == null) name = ""
        return name
    }

    // 预览文字以章节名开头时去掉章节名
    fun stripChapterTitle(previewText: String, chapterId: Int): String {
        var text = previewText
        val title = getChapterName(chapterId - 1)
        if (!title.isBlank() && text.startsWith(title, false)) {
            text = text.substring(title.length).trim()
        }
        return text
    }

    /**
     * charterIndex is 0-based and chapterId is that index plus one. The page has three variants: a
     * failure hint with reload links when loading failed, a measured preview when preview text is
     * ready, or a loading hint otherwise. The chosen HTML gets its ad block, the state becomes
     * feeState, and any exception is reported and turned into null.
     */
    fun buildFeeHtml(chapter: BookReader?, charterIndex: Int): JNIHtmlItem? {
        if (!checkOrderAvailable(chapter, charterIndex)) return null

        val bookId = readerActivity.parseBookId()
        val chapterId = charterIndex + 1

        LOG.I("serialChap", "getFeeHtml chapterId $chapterId")
        val state = getFeeStateOf(bookId, chapterId)
        // Copies the free-chapter count into the activity only while the activity still holds 0,
        // so a value set earlier is kept.
        if (state.hasPreviewData() && readerActivity.freeChapterCount == 0) {
            readerActivity.freeChapterCount = state.freeChapterCount
        }
        val filePath: String = chapter!!.mBookItem.mFile
        ensureOrderPage(bookId, filePath, state)
        // Outside the main process, a chapter that is the one being read, loaded without error,
        // unlockable and on auto order goes straight to applyFeeTplFree.
        if (!APP.isMainProcess() && !state.isLoadError() && state.isUnlockable() && AutoOrderManager.isAutoOrder(
                bookId
            ) && chapterId == readerActivity.getCurrentChapterNumber()
        ) {
            orderPage?.applyFeeTplFree(chapterId)
        }

        // The fee template is requested only when the chapter is not downloaded, not in error and
        // has no preview data yet; this avoids repeating the request on every re-render.
        if (!state.download && !state.isLoadError() && !state.hasPreviewData()) {
            orderPage?.requestFeeTpl(chapterId)
        }

        lastChapterId = chapterId

        // Templates are read from the cover directory once per instance and read again only
        // while empty.
        if (TextUtils.isEmpty(feeHtmlTemplate)) {
            feeHtmlTemplate = FILE.read(PATH.getCoverDir() + "order_940_native_fee.xhtml")
        }
        var template = feeHtmlTemplate
        // Room for preview text on the page. For a 2000 px display it is 1600 px; the error and
        // loading branches subtract 20% more (400 px) for the hint, leaving 1200 px.
        val maxContentHeight = DeviceInfor.DisplayHeight() * getPreviewHeightRatio()

        if (TextUtils.isEmpty(chapterTemplate)) {
            chapterTemplate = FILE.read(PATH.getCoverDir() + "order_content_v2.xhtml")
        }
        val chapTemplate = chapterTemplate
        val result = JNIHtmlItem()
        result.htmlPath = ""


        try {
            val chapterTitle = getChapterName(charterIndex)
            val htmlContent = if (state.isLoadError()) {
                val reportMap = HashMap<String, String>()
                reportMap["b"] = "$bookId"
                reportMap["c"] = "$chapterId"
                reportMap["s"] = "fail"
                traceReadEvent("read_order_status", reportMap)

                // The hint keeps the literal "text50color" colour placeholder, which injectAdHtml
                // later replaces; its links carry FEE_RELOAD_ACTION.
                val hint = "<p\n                class=\"error_hint\"\n                style=\"width:100%;height:20%;text-align:center;vertical-align: middle;margin-bottom:0\">\n                <a\n                    href=\"fee_reload\"\n                    style=\"color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">" +
                        APP.getString(R.string.loading_failed) +
                        "                </a>\n            </p>\n            <a\n                href=\"fee_reload\"\n                class=\"reload_container\">\n                <div\n                    class=\"bottom_button_container\"\n                    style=\"width:30%;margin: 0 auto;\">\n                    <div class=\"normal_button_style\">\n                        <a\n                            href=\"fee_reload\"\n                            style=\"color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">Tap\n                            to reload\n                        </a>\n                    </div>\n                </div>\n            </a>"
                // The chapter template gets its "chapatername" placeholder replaced with the title
                // and its "book_content" placeholder emptied. The result is laid out by the layout
                // core only to measure how much fits above the reduced height.
                var htmlStuffing = chapTemplate!!.replace("chapatername", chapterTitle)
                htmlStuffing = htmlStuffing.replace("book_content".toRegex(), "")
                result.htmlData = htmlStuffing.toByteArray(StandardCharsets.UTF_8)
                val previewHtml = readerActivity.layoutCore!!.extractHtmlContentAbove(result, maxContentHeight - DeviceInfor.DisplayHeight() * 20 / 100.0f)
                // The fee template's "book_content" placeholder becomes an h1 holding the measured
                // text, or the chapter title when nothing came back, followed by the hint.
                template!!.replace(
                    "book_content".toRegex(),
                    "<h1 class=\"text-title-1\">${previewHtml ?: chapterTitle}</h1>" + hint
                )
            } else if (state.isPreviewReady()) {
                var htmlStuffing = chapTemplate!!.replace("chapatername", chapterTitle)
                // loadStatus carries the cached preview text that getFeeStateOf copied in.
                htmlStuffing = htmlStuffing.replace("book_content".toRegex(), state.loadStatus)
                result.htmlData = htmlStuffing.toByteArray(StandardCharsets.UTF_8)

                //提取一页内可展示的文字
                val extractText = readerActivity.layoutCore!!.extractHtmlContentAbove(result, maxContentHeight)
                val content = if (TextUtils.isEmpty(extractText)) {
                    template!!.replace("book_content".toRegex(), "<h1 class=\"text-title-1\">$chapterTitle</h1>")
                } else {
                    template!!.replace("book_content".toRegex(), wrapContentHtml(extractText!!, true))
                }

                // Posted each time a preview page is built, so subscribers hear about every
                // re-render and not just the first one.
                EventBusUtil.post(EventShowFeeTpl())
                content
            } else {
                if (state.hasPreviewData()) {
                    // While the preview is not ready but preview data exists, an asynchronous
                    // preview load starts; the loading hint is shown meanwhile.
                    orderPage?.loadPreviewAsync(chapterId)
                }

                val reportMap = HashMap<String, String>()
                reportMap["b"] = "$bookId"
                reportMap["c"] = "$chapterId"
                reportMap["s"] = "loading"
                traceReadEvent("read_order_status", reportMap)

                val hint = "<p class=\"error_hint\" style=\"width:100%;height:20%;text-align:center;vertical-align: middle;color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">" +
                        APP.getString(R.string.dealing_tip) + "</p>"
                var htmlStuffing = chapTemplate!!.replace("chapatername", chapterTitle)
                htmlStuffing = htmlStuffing.replace("book_content".toRegex(), "")
                result.htmlData = htmlStuffing.toByteArray(StandardCharsets.UTF_8)
                val ext = readerActivity.layoutCore!!.extractHtmlContentAbove(result, maxContentHeight - DeviceInfor.DisplayHeight() * 20 / 100.0f)
                // Same layout as the failure branch, using the loading hint and no reload link.
                if (ext == null) template =
                    template!!.replace(
                        "book_content".toRegex(),
                        "<h1 class=\"text-title-1\">$chapterTitle</h1>" + hint
                    ) else template =
                    template!!.replace(
                        "book_content".toRegex(),
                        "<h1 class=\"text-title-1\">$ext</h1>" + hint
                    )

                template
            }

            // The ad id is the 0-based chapter index. When injectAdHtml returns "" because
            // configChanger is missing, htmlData ends up empty.
            val annotated = injectAdHtml(htmlContent, charterIndex)
            result.htmlData = annotated.toByteArray(StandardCharsets.UTF_8)

            // Set only here, after the page is built, so the reporting methods see the state of
            // the last rendered chapter.
            this.feeState = state

            return result
        } catch (e: Exception) {
            e.printStackTrace()
            val tmphashMap = HashMap<String, String>()
            tmphashMap["msg"] = Log.getStackTraceString(e)

            tmphashMap["b"] = bookId.toString()
            tmphashMap["c"] = chapterId.toString()
            TechEventTracker.error(TechEventTracker.EventCategory.READ.name, "getFeeHtml", tmphashMap)
            return null
        }

    }

    /**
     * Same three variants as buildFeeHtml, but it always works through feeDialog: the downloader
     * is created first, and the fee page is requested when there is neither preview data nor an
     * error. It does not set up orderPage, copy the free-chapter count or apply the free template.
     * Errors are reported as "getFeeHtml2".
     */
    fun buildFeeHtmlV2(chapter: BookReader?, charterIndex: Int): JNIHtmlItem? {
        if (!checkOrderAvailable(chapter, charterIndex)) return null
        val bookId = readerActivity.parseBookId()
        val chapterId = charterIndex + 1

        val state = getFeeStateOf(bookId, chapterId)
        val filePath: String = chapter!!.mBookItem.mFile

        showFeeDialogOf(bookId, filePath)

        if (!state.hasPreviewData() && !state.isLoadError()) {
            showFeeDialog(chapterId, "getFeeHtmlV2")
        }
        lastChapterId = chapterId

        if (TextUtils.isEmpty(feeHtmlTemplate)) {
            feeHtmlTemplate = FILE.read(PATH.getCoverDir() + "order_940_native_fee.xhtml")
        }
        val feeTemplate = feeHtmlTemplate
        val maxContentHeight = DeviceInfor.DisplayHeight() * getPreviewHeightRatio()

        if (TextUtils.isEmpty(chapterTemplate)) {
            chapterTemplate = FILE.read(PATH.getCoverDir() + "order_content_v2.xhtml")
        }
        val chapTemplate = chapterTemplate
        val result = JNIHtmlItem()
        result.htmlPath = ""

        try {
            val chapterTitle = getChapterName(charterIndex)
            val htmlContent = when {
                state.isLoadError() -> {
                    val reportMap = HashMap<String, String>()
                    reportMap["b"] = "$bookId"
                    reportMap["c"] = "$chapterId"
                    reportMap["s"] = "fail"
                    traceReadEvent("read_order_status", reportMap)

                    val hint = "<p\n                class=\"error_hint\"\n                style=\"width:100%;height:20%;text-align:center;vertical-align: middle;margin-bottom:0\">\n                <a\n                    href=\"fee_reload\"\n                    style=\"color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">" +
                            APP.getString(R.string.loading_failed) +
                            "                </a>\n            </p>\n            <a\n                href=\"fee_reload\"\n                class=\"reload_container\">\n                <div\n                    class=\"bottom_button_container\"\n                    style=\"width:30%;margin: 0 auto;\">\n                    <div class=\"normal_button_style\">\n                        <a\n                            href=\"fee_reload\"\n                            style=\"color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">Tap\n                            to reload\n                        </a>\n                    </div>\n                </div>\n            </a>"
                    val withContent = chapTemplate!!.replace("chapatername", chapterTitle)
                    val cleaned = withContent.replace("book_content".toRegex(), "")
                    result.htmlData = cleaned.toByteArray(StandardCharsets.UTF_8)
                    val paragraphText = readerActivity.layoutCore!!.extractHtmlContentAbove(
                        result, maxContentHeight - DeviceInfor.DisplayHeight() * 20 / 100.0f
                    )
                    // Falls back to the chapter title when the layout core extracts nothing.
                    val safeParagraph = paragraphText ?: chapterTitle
                    feeTemplate!!.replace(
                        "book_content".toRegex(),
                        "<h1 class=\"text-title-1\">$safeParagraph</h1>" + hint
                    )
                }

                state.isPreviewReady() -> {
                    var htmlStuffing = chapTemplate!!.replace("chapatername", chapterTitle)
                    htmlStuffing = htmlStuffing.replace("book_content".toRegex(), state.loadStatus)
                    result.htmlData = htmlStuffing.toByteArray(StandardCharsets.UTF_8)
                    val preview = readerActivity.layoutCore!!.extractHtmlContentAbove(result, maxContentHeight)

                    // An empty preview shows only the title heading, the same as in buildFeeHtml.
                    val contentHtml = if (TextUtils.isEmpty(preview)) {
                        "<h1 class=\"text-title-1\">$chapterTitle</h1>"
                    } else {
                        wrapContentHtml(preview!!, true)
                    }
                    val content = feeTemplate!!.replace("book_content".toRegex(), contentHtml)
                    EventBusUtil.post(EventShowFeeTpl())
                    content
                }

                else -> {
                    // Starts the asynchronous preview load through orderPage; the call does
                    // nothing while orderPage is null.
                    if (state.hasPreviewData()) {
                        orderPage?.loadPreviewAsync(chapterId)
                    }

                    val reportMap = HashMap<String, String>()
                    reportMap["b"] = "$bookId"
                    reportMap["c"] = "$chapterId"
                    reportMap["s"] = "loading"
                    traceReadEvent("read_order_status", reportMap)

                    val hint = "<p class=\"error_hint\" style=\"width:100%;height:20%;text-align:center;vertical-align: middle;color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">" +
                            APP.getString(R.string.dealing_tip) + "</p>"
                    val withContent = chapTemplate!!.replace("chapatername", chapterTitle)
                    val cleaned = withContent.replace("book_content".toRegex(), "")
                    result.htmlData = cleaned.toByteArray(StandardCharsets.UTF_8)
                    val paragraphText = readerActivity.layoutCore!!.extractHtmlContentAbove(
                        result,
                        maxContentHeight - DeviceInfor.DisplayHeight() * 20 / 100.0f
                    )
                    val safeParagraph = paragraphText ?: chapterTitle

                    feeTemplate!!.replace(
                        "book_content".toRegex(),
                        "<h1 class=\"text-title-1\">$safeParagraph</h1>" + hint
                    )
                }
            }

            // Final bytes replace the measuring HTML that was stored in result earlier in the same
            // branch.
            val annotated = injectAdHtml(htmlContent, charterIndex)
            result.htmlData = annotated.toByteArray(StandardCharsets.UTF_8)

            this.feeState = state

            return result
        } catch (e: Exception) {
            e.printStackTrace()
            val tmpMap = HashMap<String, String>()
            tmpMap["msg"] = Log.getStackTraceString(e)
            tmpMap["b"] = bookId.toString()
            tmpMap["c"] = chapterId.toString()
            TechEventTracker.error(TechEventTracker.EventCategory.READ.name, "getFeeHtml2", tmpMap)
            return null
        }
    }

    private fun injectAdHtml(html: String, adId: Int): String {
        // Each "text50color" placeholder is replaced with "#" followed by what
        // Util.colorChangeAlpha returns for the hex font colour and "A6". Without a configChanger
        // the whole page becomes "".
        val config = readerActivity.configChanger ?: return ""
        val adAlpha = Integer.toHexString(config.renderConfig.fontColor)
        val customFeeTpl = html.replace("text50color".toRegex(), "#" + Util.colorChangeAlpha(adAlpha, "A6"))

        // The ad item spans the display width with zero height, and the HTML from UICore replaces
        // the "bottomFeeInfo" placeholder of the page.
        val adItem = JNIAdItem()
        adItem.adId = adId
        adItem.adType = ORDER_AD_TYPE
        adItem.setAdRect(RectF(0f, 0f, DeviceInfor.DisplayWidth().toFloat(), 0f))

        val adHtml: String = UICore.convertAdItemToHtml(adItem, true)
        return customFeeTpl.replace("bottomFeeInfo", adHtml)
    }

    private fun checkOrderAvailable(chapter: BookReader?, charterIndex: Int): Boolean {
        // One map is shared by all checks, so each later event carries the keys already put in by
        // earlier ones.
        val tmphashMap = HashMap<String, String>()
        if (readerActivity.layoutCore == null || chapter == null || chapter.bookItem == null) {
            tmphashMap["msg"] = (if (readerActivity.layoutCore == null) "mCore is null " else if (chapter == null) "book is null " else "book.bookItem is null")
            TechEventTracker.info(
                TechEventTracker.EventCategory.READ.name,
                "notSupportOrderInRead",
                tmphashMap,
                "null"
            )
        }
        // Each condition below only records a notSupportOrderInRead info event tagged with its own
        // reason, and the method goes on to the next check.
        if (ConfigMgr.getInstance().readConfig.mScreenDirection == 1) {
            tmphashMap["msg"] =
                "Direction is " + ConfigMgr.getInstance().readConfig.mScreenDirection
            TechEventTracker.info(
                TechEventTracker.EventCategory.READ.name,
                "notSupportOrderInRead",
                tmphashMap,
                "Direction"
            )
        }
        // The download check uses the layout core's book property together with the book file and
        // the 0-based chapter index; the event adds whether the core has the chapter and whether a
        // chapter file exists.
        val bookProperty = readerActivity.layoutCore!!.bookProperty
        if (!ChapterCacheReader.shouldDownloadChapFor(
                bookProperty,
                chapter?.bookItem?.mFile,
                charterIndex
            )
        ) {
            tmphashMap["msg"] = "not needDownloadChap "
            tmphashMap["f"] =
                chapter?.bookItem?.mFile ?: "file is null"
            tmphashMap["c"] = charterIndex.toString()
            tmphashMap["hasChap"] =
                core.hasChap(
                    chapter?.bookItem?.mFile,
                    charterIndex
                ).toString()
            tmphashMap["fileExit"] =
                ChapterCacheReader.hasChapFile(readerActivity.layoutCore!!.bookProperty, charterIndex)
                    .toString()
            TechEventTracker.info(
                TechEventTracker.EventCategory.READ.name,
                "notSupportOrderInRead",
                tmphashMap,
                "NotNeedDownloadChap"
            )
        }
        if (ConfigMgr.getInstance().readConfig.mIsVLayout) {
            tmphashMap["msg"] =
                "mIsVLayout:" + ConfigMgr.getInstance().readConfig.mIsVLayout + " "
            TechEventTracker.info(
                TechEventTracker.EventCategory.READ.name,
                "notSupportOrderInRead",
                tmphashMap,
                "IsVLayout"
            )
        }
        return true
    }

    /**
     * Returns null without a layout core, chapter or book item, or when the state has no preview
     * data. Otherwise the resolved host gets the state, the 1-based chapter and the book id as a
     * string. release is called on it before its view is read, and the read-order status event
     * maps the view type to a label; ad unlock maps to "".
     */
    fun getFeeView(chapter: BookReader?, charterIndex: Int): View? {
        val layoutCore = readerActivity.layoutCore
        var view: View? = null
        if (layoutCore != null && chapter != null && chapter.bookItem != null) {
            val bookId = readerActivity.parseBookId()
            val chapterId = charterIndex + 1
            val state = getFeeStateOf(bookId, chapterId)
            if (!state.hasPreviewData()) {
                return null
            }
            val viewType = resolveViewType(state)
            val host = getOrCreateView(readerActivity, bookId, chapterId, viewType)
            if (host != null) {
                host.readOrder = state
                host.chapterId = chapterId
                host.bookId = bookId.toString()
                host.release()
                val reportMap = HashMap<String, String>()
                reportMap["b"] = bookId.toString()
                reportMap["c"] = chapterId.toString()
                reportMap["s"] = when (viewType) {
                    INVALID_STATE -> "invalid"
                    VIEW_TYPE_VIP -> "recharge"
                    VIEW_TYPE_VIP_INVALID -> "vip invalid"
                    VIEW_TYPE_BATCH_BUY, VIEW_TYPE_IN_READ -> "purchase"
                    VIEW_TYPE_RECHARGE -> "recharge"
                    else -> ""
                }
                traceReadEvent("read_order_status", reportMap)
                view = host.view
            }
        }
        return view
    }

    /**
     * The controller is created once with the first book and path. Every call passes it the given
     * state, so it always holds the state of the last chapter rendered.
     */
    private fun ensureOrderPage(bookId: Int, filePath: String, state: FeePreviewState) {
        if (orderPage == null) {
            orderPage = ChapterFeeController(readerActivity, this, bookId, filePath)
        }
        orderPage!!.setFeeState(state)
    }
}
