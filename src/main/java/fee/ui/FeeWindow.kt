/*
 * Runs a purchase sheet for paid book content: it requests a price quote for the current fee type
 * and, from the response, either unlocks or downloads straight away (free or auto-ordered content)
 * or builds the sheet and binds balance, price, coupon, batch and delayed-unlock controls to it.
 * The bound quote lives in currFeeBean. Batch and single-chapter quotes are kept aside in
 * cachedFeeBean and backupFeeBean, and multi-chapter quotes also go into feeCache by request URL,
 * so switching modes or batch options can reuse them. Confirming either opens recharge or calls
 * the download API matching the fee type and book type, and the download handlers end by
 * scheduling dismissal. A successful payment event re-fetches the quote and resumes the purchase
 * once the balance suffices, while analytics are reported on show, click and close.
 */
package fee.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.delayunlock.ChapterUnlockManager
import app.util.StringUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.cartoon.ui.ActivityCartoon
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeDownloadInfoChapterBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox
import com.torbedor.read.R
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.model.EventAdUnlockChapter
import com.torbedor.read.kt.model.EventExitReadPageOnCloseFeeWindow
import com.torbedor.read.kt.model.EventInsertAd
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.model.EventOpenBookInfoError
import com.torbedor.read.kt.model.EventPackPaySuccess
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventShowFeeTpl
import com.torbedor.read.kt.model.EventVideoAd
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.model.FeeBatchItemBean
import com.torbedor.read.kt.statistic.model.BaseReadModels
import com.torbedor.read.kt.statistic.model.ClickReadPageReBulkChargeBlock
import com.torbedor.read.kt.statistic.model.PopUpReadPageBulkChargeWindow
import app.bookstore.RechargeLauncher
import app.bookshelf.cover.InternalBookLoader
import app.analytics2.SensorDataReporter
import app.api.DownloadApiProvider
import app.api.FeeRepository
import app.download.CartoonHeadManager
import app.download.PageTask
import app.download.TaskManager
import app.download4.ChapterDownloadManager
import app.download4.ChapterTaskManager
import app.download4.BookDownloadManager
import app.eventbus.SetWrapper
import app.book2.CartoonBookUtil
import app.fee.AutoOrderManager
import app.reader.ui.SettingKeys
import app.statistic.FromPageHelper
import app.statistic.PageEventTracker
import app.util3.HtmlCompat
import app.util3.LanguageManager
import app.vip.launcher.VipLauncher
import api.BookFeeRepository
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends FeeAnimBase, whose getters (getTitle, getChapterId, getFeeType, getBookType, getPageNo,
 * getFilePath) supply the book and chapter context. getTitle() is passed throughout as the book id
 * and is parsed to an Int for the managers and the DB.
 */
class FeeWindow(activity: Activity?) : FeeAnimBase(activity) {
    private var balanceView: TextView? = null
    private var confirmButton: Button? = null
    private var autoBuyCheckBox: SmoothCheckBox? = null
    private var priceView: TextView? = null
    private var originalPriceView: TextView? = null
    private var payAmountView: TextView? = null
    private var batchEntryView: TextView? = null
    private var batchContainer: FlexboxLayout? = null
    private var chapterDescView: TextView? = null
    private var voucherBatchView: TextView? = null
    private var discountCornerView: TextView? = null
    private var voucherButton: MaterialButton? = null
    private var couponLayout: View? = null
    private var couponTipView: TextView? = null
    private var batchBuyContainer: ViewGroup? = null
    private var delayUnlockHelper: ChapterUnlockManager? = null
    /**
     * Index of the highlighted child in batchContainer. It is reset to 0 each time the batch
     * buttons are rebuilt, and onBatchItemClick compares against it so a second tap on the same
     * option does nothing.
     */
    private var selectedBatchIndex: Int = 0
    /**
     * Current mode of the sheet. While it is true, createFeeCall forces fee type 2, and the
     * confirm route, analytics labels and recharge source all branch on it.
     */
    private var isBatchPurchase: Boolean = false
    private var couponName: String? = null
    private var couponKey: String? = null
    /**
     * Size of the last non-empty voucher list; bindVoucherPrice reads it for the available-coupons
     * tip when no coupon is chosen.
     */
    private var voucherCount: Int = 0
    /**
     * Amount to be charged after any coupon, set only by bindVoucherPrice. isBalanceInsufficient,
     * the confirm button and the charge report all compare against it, so the price must be bound
     * before any of them is used.
     */
    private var payPrice: Int = 0
    /**
     * Set from bindFeeInfoFull when the sheet opens straight into batch mode. Unlike
     * isBatchPurchase it does not change when the user switches modes, and while it is true the
     * back-to-single button stays hidden.
     */
    private var isBatchEntry: Boolean = false
    /**
     * Chapter count sent with batch quote and batch download requests; seeded from the first
     * option in loadBatchOptions and replaced by the option the user taps.
     */
    private var batchChapterCount: Int = 0
    private var adUnlockEnabled: Boolean = false
    /**
     * True only between a confirm tap that opened recharge and the next updateConfirmButtonText
     * call; onRecallFeeTplEvent needs it to resume the purchase after payment.
     */
    private var purchasePending: Boolean = false
    /**
     * Set only when the show animation runs in showWindow, and gates order_end reporting in
     * logOrderEvent.
     */
    private var feeTplShown: Boolean = false
    private var feeApi: FeeRepository = FeeRepository()
    /**
     * Quote currently bound to the views; every binder reads fee_info from it and returns early
     * while it is null.
     */
    private var currFeeBean: FeeResultBean? = null
    /**
     * Last quote covering more than one chapter, reused when the user goes back to batch mode
     * without a new request.
     */
    private var cachedFeeBean: FeeResultBean? = null
    /**
     * Last single-chapter quote, reused by the back-to-single button. setFeeTplActive clears
     * whichever of these two does not match the current mode.
     */
    private var backupFeeBean: FeeResultBean? = null
    /**
     * Batch options from fetchFeeBatch; null until loaded, and showWindow fetches them only while
     * still null.
     */
    private var batchItems: List<FeeBatchItemBean>? = null
    /**
     * Cleared when the quote response code is 100012 for a fee type other than 1. While false, the
     * batch row is hidden and the batch entry click does nothing.
     */
    private var batchAvailable: Boolean = false
    /**
     * Tag from bindFeeInfoFull, forwarded with every quote request and the order_show event.
     */
    private var sourceTag: String? = null

    /**
     * The pattern ### prints whole numbers only, so fractional discount values are rounded when
     * formatted.
     */
    private val discountFormat = DecimalFormat("###")

    /**
     * Entry point: stores the context in the base class, then either fetches batch options first
     * (when chapterIndex is 2) or goes straight to the quote request.
     */
    override fun bindFeeInfoFull(
        bookId: String?,
        chapterIndex: Int,
        bookPath: String?,
        initData: String?,
        logoUrl: String?,
        firstFree: Int,
        fallbackPath: String?,
        tag: String?
    ) {
        super.bindFeeInfoFull(bookId, chapterIndex, bookPath, initData, logoUrl, firstFree, fallbackPath, tag)
        sourceTag = tag

        setFallbackPath(fallbackPath)
        // A chapterIndex of 2 opens the sheet in batch mode; both flags start equal, and only
        // isBatchPurchase changes later.
        isBatchPurchase = chapterIndex == 2
        isBatchEntry = chapterIndex == 2
        if (isBatchEntry) {
            loadBatchOptions(true)
        } else {
            loadFeeDetail()
        }
    }

    /**
     * Quotes keyed by the full request URL. loadFeeDetail fills it for multi-chapter quotes,
     * loadFeeInfo(true) reads it, and setFeeTplActive empties it after a fresh quote because
     * cached entries carry the old coin and voucher balances.
     */
    private val feeCache: MutableMap<String, FeeResultBean> = HashMap()

    /**
     * First quote request. Its response decides whether the sheet is shown at all, since
     * auto-ordered or free content is unlocked or downloaded without any UI.
     */
    private fun loadFeeDetail() {
        // A null call means getFeeType() matched none of the four request kinds in createFeeCall,
        // so only the error toast is shown.
        val call = createFeeCall() ?: run {
            APP.showErrorToast()
            return
        }
        APP.showProgressDialog()
        call.enqueue(object : Callback<Result<FeeResultBean>> {
            override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                APP.hideProgressDialog()
            }

            override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                APP.hideProgressDialog()
                val resultFee = response.body()
                if (resultFee == null) {
                    APP.showErrorToast()
                    return
                }
                if (resultFee.code == 100011) {
                    APP.showToast(R.string.copyright_limit)
                    return
                }
                // Batch buying is assumed possible unless the code check below says otherwise.
                batchAvailable = true
                // For code 100012, fee type 1 posts EventLastPageAction and ends. Other fee types
                // keep going with batch buying switched off.
                if (resultFee.code == 100012) {
                    if (getFeeType() == 1) {
                        SetWrapper.post(EventLastPageAction())
                        return
                    }
                    batchAvailable = false
                }
                currFeeBean = resultFee.body
                // Without a body, a toast is shown for a blank message or for code 100012. Other
                // codes that carry a message are only logged.
                if (currFeeBean == null) {
                    val msg = resultFee.msg
                    if (msg.isNullOrBlank()) {
                        APP.showErrorToast()
                    } else {
                        if (resultFee.code == 100012) {
                            APP.showToast(APP.getString(R.string.the_rest_chapters_are_not_enough))
                        }
                        LOG.logError("loadFeeDetailData: resultCode=" + resultFee.code)
                    }
                    return
                }
                val feeInfo = currFeeBean!!.fee_info
                if (feeInfo != null) {
                    // Quotes for more than one chapter are treated as batch quotes and cached by
                    // URL so that loadFeeInfo(true) can skip the network. Single-chapter quotes
                    // become the back-to-single fallback.
                    if (feeInfo.fee_chapter_count > 1) {
                        cachedFeeBean = currFeeBean
                        // The URL lookup is wrapped so that a failure there only skips caching.
                        try {
                            val body = resultFee.body
                            if (body != null) {
                                feeCache[call.request().url().toString()] = body
                            }
                        } catch (ignored: Exception) {
                        }
                    } else {
                        backupFeeBean = currFeeBean
                    }
                }
                // Fee type 1 on a book with auto-order enabled, where no recharge is needed, is
                // bought at once: the chapter limit is set and setChapterUnlock(false) runs, so
                // the sheet never appears.
                if (getFeeType() == 1 && (feeInfo == null || !feeInfo.is_recharging_needed)
                    && AutoOrderManager.queryAutoOrderFast(Util.parseInt(getTitle()))
                ) {
                    ChapterTaskManager.getInstance().setChapterLimit(Util.parseInt(getTitle()), Util.parseInt(getChapterId()))
                    setChapterUnlock(false)
                } else if (currFeeBean != null && currFeeBean!!.isFree) {
                    when (getFeeType()) {
                        1 -> setChapterUnlock(true)
                        2 -> requestBatchDownload(batchChapterCount, currFeeBean!!)
                        3 -> downloadFeeBook()
                        4 -> {
                            APP.hideProgressDialog()
                            downloadCartoonChapters(currFeeBean!!.download_info.chapters)
                        }
                    }
                } else {
                    // showWindow touches views, so it is posted to the main thread.
                    APP.postToMain { showWindow() }
                }
            }
        })
    }

    /**
     * Requests the chapter file with the selected couponKey. isFree only changes how a cartoon
     * result is tracked in handleChapterDownloadResult. On failure, the sheet is dismissed and
     * EventOpenBookInfoError is posted.
     */
    private fun setChapterUnlock(isFree: Boolean) {
        // Runs before the request, so a book outside the reader that is not of type 2 is already
        // being opened online at the current page.
        refreshBookState()
        DownloadApiProvider().requestChapter(getTitle(), getChapterId(), couponKey)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                    scheduleDismiss()
                    SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
                }

                override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                    handleChapterDownloadResult(response.body(), isFree)
                }
            })
        // Runs right after enqueueing, not after the response, so the add-to-shelf flag is cleared
        // even when the request fails.
        clearShelfFlag()
    }

    /**
     * Skipped when the reader activity is in front or the book type is 2; whether pageNo is 0 or
     * below is passed as the third argument.
     */
    private fun refreshBookState() {
        val currActivity = APP.getCurrActivity()
        if (currActivity !is Activity_BookBrowser_TXT && getBookType() != 2) {
            val pageNo = getPageNo()
            ChapterTaskManager.openBookOnline(getFilePath(), pageNo, pageNo <= 0)
        }
    }

    private fun loadDownloadFeeDetail() {
        feeApi.getChapterFeeButton(getTitle(), getChapterId(), 1, sourceTag)
            .enqueue(object : Callback<Result<FeeResultBean>> {
                override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                }

                override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                    val result = response.body()
                    if (result != null) {
                        val bean = result.body
                        if (bean != null) {
                            if (bean.is_download || (bean.fee_info?.price ?: 0) <= 0) {
                                setChapterUnlock(true)
                                return
                            }
                            if (!isBatchPurchase) {
                                currFeeBean = bean
                                cachedFeeBean = null
                                backupFeeBean = currFeeBean
                                bindVoucherButton(voucherButton)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Refreshes the quote after a mode or batch option change. With useCache and a hit in
     * feeCache, the views are rebound at once; otherwise FeeRefreshCallback handles the network
     * result.
     */
    private fun loadFeeInfo(useCache: Boolean) {
        val call = createFeeCall() ?: return
        if (useCache) {
            try {
                // The key matches the one written in loadFeeDetail only when createFeeCall built a
                // request with the same parameters, and therefore the same URL.
                val cached = feeCache[call.request().url().toString()]
                if (cached != null) {
                    cachedFeeBean = cached
                    currFeeBean = cached
                    // A cache hit rebinds the title as batch, the coupons (and through them the
                    // price), the button text and the auto-buy row.
                    APP.postToMain {
                        updateChapterTitle(true)
                        bindCoupons()
                        updateConfirmButtonText()
                        bindAutoBuyCheckBox()
                    }
                    return
                }
            } catch (ignored: Exception) {
            }
        }
        APP.showProgressDialog()
        call.enqueue(FeeRefreshCallback(useCache, this))
    }

    /**
     * Maps the fee type to a quote request, overridden by the current mode: batch mode always uses
     * type 2, and single mode turns a type 2 into a type 1 request. For example, a sheet opened as
     * type 2 after tapping back to single uses getChapterFeeButton.
     */
    private fun createFeeCall(): Call<Result<FeeResultBean>>? {
        var feeType = getFeeType()
        if (isBatchPurchase) {
            feeType = 2
        } else if (feeType == 2) {
            feeType = 1
        }
        val call: Call<Result<FeeResultBean>>? = when (feeType) {
            1 -> feeApi.getChapterFeeButton(getTitle(), getChapterId(), 0, sourceTag)
            2 -> {
                // The start chapter is sent only when getChapterId() parses to a number above 0;
                // otherwise null is sent.
                var startChapterId = 0
                try {
                    if (StringUtils.isNotNullLiteral(getChapterId())) {
                        startChapterId = Util.parseInt(getChapterId())
                    }
                } catch (ignored: NumberFormatException) {
                }
                feeApi.requestFeeInfo(getTitle(), if (startChapterId > 0) getChapterId() else null, batchChapterCount, sourceTag)
            }
            3 -> feeApi.getBookFee(getTitle(), sourceTag)
            4 -> feeApi.getChaptersFee(getTitle(), getChapterId(), sourceTag)
            else -> null
        }
        // Stored in the base class's mFeeCall as well as returned.
        mFeeCall = call
        return call
    }

    /**
     * Builds the sheet from currFeeBean: it finds all views, decides the batch UI, binds prices,
     * coupons, buttons and delayed unlock, attaches and animates the anchor, registers for events
     * and reports the exposure. It returns early without a live activity, a quote, or fee_info.
     */
    private fun showWindow() {
        val activity = getActivity() ?: return
        if (activity.isFinishing || currFeeBean == null) return
        // Removes a previously attached sheet so that repeated calls do not stack views.
        removeTaggedView()
        val feeInfo = currFeeBean!!.fee_info
        if (feeInfo == null) {
            APP.showErrorToast()
            return
        }

        show(View.inflate(getActivity(), R.layout.fee_window_detail_v2, null))

        // Nothing is bound if no anchor view is present after show().
        val view = getAnchorView() ?: return
        setAnimView(view.findViewById<FeeShowAnimView>(R.id.fee_container))

        balanceView = view.findViewById(R.id.balance_text)
        confirmButton = view.findViewById(R.id.mbtn_fee_ok)
        autoBuyCheckBox = view.findViewById(R.id.fee_auto_buy_check)
        priceView = view.findViewById(R.id.tv_now_price)
        originalPriceView = view.findViewById(R.id.tv_original_price)
        payAmountView = view.findViewById(R.id.tv_need_pay)
        batchEntryView = view.findViewById(R.id.tv_to_batch)
        batchContainer = view.findViewById(R.id.flex_container_batch)
        chapterDescView = view.findViewById(R.id.tv_chapter_buy_desc)
        voucherBatchView = view.findViewById(R.id.tv_get_voucher_batch)
        voucherButton = view.findViewById(R.id.mbtn_get_voucher)
        couponLayout = view.findViewById(R.id.coupon_layout)
        couponTipView = view.findViewById(R.id.coupon_available_tip)
        batchBuyContainer = view.findViewById(R.id.fl_batch_buy)
        discountCornerView = view.findViewById(R.id.tv_discount_corner)
        delayUnlockView = view.findViewById(R.id.defer_unlock_txt_id)
        val contentContainer = view.findViewById<View>(R.id.container)
        val progressView = view.findViewById<View>(R.id.loading_progress)
        val tipsView = view.findViewById<TextView>(R.id.tv_batch_tips)
        val cancelView = view.findViewById<View>(R.id.fee_cancel)
        val backToSingleView = view.findViewById<View>(R.id.iv_back_to_single)

        // Setup batch UI
        if (batchAvailable && getFeeType() != 4 && getFeeType() != 3) {
            // Batch UI is only for fee types 1 and 2 when batching is allowed. Options already in
            // memory, or a batch entry, are shown directly; otherwise they are fetched without
            // triggering another quote.
            if (isBatchEntry || batchItems != null) {
                showBatchOptions()
            } else {
                loadBatchOptions(false)
            }
        } else {
            batchBuyContainer?.visibility = View.GONE
        }

        // The mode is applied before coupons are bound so the matching voucher button is set up
        // first. Batch layout needs both batchAvailable and isBatchPurchase.
        switchToBatchMode(backToSingleView, batchAvailable && isBatchPurchase)
        bindCoupons()
        // The back-to-single button only applies when the sheet did not open in batch mode and a
        // chapter id is present.
        if (isBatchEntry || StringUtils.isNullString(getChapterId())) {
            backToSingleView.visibility = View.GONE
        } else {
            if (isBatchPurchase) {
                backToSingleView.visibility = View.VISIBLE
            }
            // Going back reuses backupFeeBean when present; otherwise a single-chapter quote is
            // fetched with the cache bypassed.
            backToSingleView.setOnClickListener {
                isBatchPurchase = false
                switchToBatchMode(backToSingleView, false)
                val cache = backupFeeBean
                if (cache == null) {
                    loadFeeInfo(false)
                } else {
                    currFeeBean = cache
                    bindCoupons()
                    updateConfirmButtonText()
                }
            }
        }
        // Switching to batch mode reuses cachedFeeBean when present, otherwise fetches with the
        // cache enabled; the reuse path only rebinds coupons.
        batchEntryView?.setOnClickListener {
            if (batchAvailable) {
                isBatchPurchase = true
                switchToBatchMode(backToSingleView, true)
                val cache = cachedFeeBean
                if (cache == null) {
                    loadFeeInfo(isBatchPurchase)
                } else {
                    currFeeBean = cache
                    bindCoupons()
                }
            }
        }

        // Batch tips show only when the sheet was opened for fee type 2.
        tipsView.visibility = if (getFeeType() == 2) View.VISIBLE else View.GONE
        cancelView.setOnClickListener {
            dismissForCartoon()
        }
        contentContainer.visibility = View.VISIBLE
        progressView.visibility = View.GONE

        // Shows coins and vouchers from the quote as two amounts joined by a plus sign.
        bindBalanceText()

        // Confirm button text
        updateConfirmButtonText()

        // Auto-buy checkbox
        bindAutoBuyCheckBox()

        // Confirm button click
        bindConfirmButton(contentContainer, progressView, currFeeBean!!.fee_info)

        // Delayed unlock applies only to fee type 1; bindDelayUnlock returns early for other
        // types.
        bindDelayUnlock(currFeeBean!!.delayInfo)

        setPageLoading(view.findViewById(R.id.window_bg))

        val contentView = getContentView()
        if (contentView != null) {
            contentView.setOnClickListener(null)
            contentView.startAnimation(fadeInAnim)
        }

        // The anchor is added to the decor view only after everything is bound.
        getDecorView2()?.addView(getAnchorView())

        // The show animation, feeTplShown, EventShowFeeTpl and order_show tracking all happen only
        // on API 21 or later; older versions attach the sheet without them.
        getAnimView()?.let { animView ->
            if (Util.isAndroidVersionAtLeast(21)) {
                // Bottom padding keeps the sheet content above the navigation bar.
                animView.setPaddingRelative(0, 0, 0, DeviceInfor.getNavigationBarHeight())
                getAnimView()!!.show()
                feeTplShown = true
                SetWrapper.post(EventShowFeeTpl())
                trackOrderShow()
            }
        }

        // Registered here and unregistered in onDismissRequested, so the @Subscribe handlers below
        // receive events only while a sheet has been built.
        SetWrapper.register(this)
        BEvent.firebaseScreenEvent("order")
        val bookName = resolveFileName()
        // The Firebase event name depends on whether the text reader or the cartoon activity is
        // current; other screens send none.
        if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
            BEvent.firebaseEvent("book_read_click", "showorder", getTitle(), bookName)
        } else if (APP.getCurrActivity() is ActivityCartoon) {
            BEvent.firebaseEvent("comic_read_click", "showorder", getTitle(), bookName)
        }

        // order_expose carries the mode label, the button mix from buildButtonType and the
        // auto-buy state as set by bindAutoBuyCheckBox above.
        SensorDataReporter.trackEventPairs(
            "order_expose",
            "book_id", getTitle(),
            "book_name", bookName,
            "chapter_id", Util.parseInt(getChapterId()),
            "chapter_name", getChapterName(),
            "type", if (isBatchPurchase) "批量" else "单章",
            "button_type", buildButtonType(),
            "order_version", "version1",
            "is_auto_purchase", autoBuyCheckBox?.isChecked ?: false
        )
        // Reports only for fee type 2.
        reportBulkChargeWindow()
    }

    /**
     * Space-separated button labels for analytics: the recharge label when the balance is short,
     * otherwise the buy label. The voucher label is added when the batch voucher view is visible,
     * and the delayed-unlock label when the quote has delayInfo and adUnlockEnabled is false.
     */
    private fun buildButtonType(): String {
        val sb = StringBuilder(if (isBalanceInsufficient()) "充值按钮" else "购买按钮")
        if (voucherBatchView?.visibility == View.VISIBLE) {
            sb.append(" 赚福利按钮")
        }
        if (adUnlockEnabled) {
            sb.append(" 广告解锁章节按钮")
        } else if (currFeeBean?.delayInfo != null) {
            sb.append(" 延迟解锁按钮")
        }
        return sb.trim().toString()
    }

    /**
     * begin_chapter_id is one past the free chapter count. For example, with 10 free chapters it
     * is 11, and is_purchase_id is true only when the current chapter id is 11.
     */
    fun trackOrderClickDefault(buttonType: String, adStatus: String = "") {
        val beginId = (currFeeBean?.fee_info?.free_chapter_count ?: 0) + 1
        SensorDataReporter.trackEventPairs(
            "order_click",
            "book_id", getTitle(),
            "book_name", resolveFileName(),
            "chapter_id", Util.parseInt(getChapterId()),
            "chapter_name", getChapterName(),
            "is_purchase_id", beginId == Util.parseInt(getChapterId()),
            "begin_chapter_id", beginId,
            "type", if (isBatchPurchase) "批量" else "单章",
            "button_type", buttonType,
            "ad_status", adStatus,
            "order_version", "version1",
            "is_auto_purchase", autoBuyCheckBox?.isChecked ?: false
        )
    }

    /**
     * Logs a manual close before dismissing; closes after a purchase go through scheduleDismiss
     * and log a different end type.
     */
    override fun dismissForCartoon(): Boolean {
        logOrderEvent("手动关闭")
        return super.dismissForCartoon()
    }

    /**
     * Logs only for a sheet whose show animation ran.
     */
    private fun logOrderEvent(endType: String) {
        if (feeTplShown) {
            SensorDataReporter.trackEventPairs(
                "order_end",
                "book_id", getTitle(),
                "book_name", resolveFileName(),
                "chapter_id", Util.parseInt(getChapterId()),
                "chapter_name", getChapterName(),
                "type", if (isBatchPurchase) "批量" else "单章",
                "end_type", endType
            )
        }
    }

    /**
     * Text of the delayed-unlock control. It is bound in showWindow, set up by bindDelayUnlock,
     * and refreshed by timer messages in handleMessage.
     */
    private var delayUnlockView: TextView? = null

    /**
     * Restores the checkbox from AutoOrderManager when the book's DB row has an mAutoOrder other
     * than -1; otherwise it is checked by default. Tapping the parent row toggles it as well. The
     * row shows only when the balance suffices, the fee type is not 3 and fee_unit is not 10;
     * INVISIBLE keeps its space in the layout.
     */
    private fun bindAutoBuyCheckBox() {
        val feeInfo = currFeeBean?.fee_info ?: return
        autoBuyCheckBox?.let { checkBox ->
            val book = DBAdapter.getInstance().queryBookID(Util.parseInt(getTitle()))
            if (book != null && book.mAutoOrder != -1) {
                checkBox.setChecked(AutoOrderManager.isAutoOrderById(getTitle()))
            } else {
                checkBox.setChecked(true)
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                trackOrderEvent(if (isChecked) "openauto" else "closeauto")
            }
            val parent = autoBuyCheckBox!!.parent
            if (parent is View) {
                parent.setOnClickListener {
                    autoBuyCheckBox!!.setChecked(!autoBuyCheckBox!!.isChecked(), true)
                }
                if (!isBalanceInsufficient() && getFeeType() != 3 && feeInfo.fee_unit != 10) {
                    parent.visibility = View.VISIBLE
                } else {
                    parent.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Compares payPrice with coins alone, or with coins plus vouchers when the quote allows
     * vouchers. For example, payPrice 78 with 40 coins and 30 allowed vouchers gives 78 > 70, so
     * true. Without a quote it reports false.
     */
    private fun isBalanceInsufficient(): Boolean {
        val feeInfo = currFeeBean?.fee_info ?: return false
        return if (feeInfo.is_vouchers_allowed) {
            payPrice > feeInfo.coin_balance + feeInfo.vouchers_balance
        } else {
            payPrice > feeInfo.coin_balance
        }
    }

    /**
     * Also clears purchasePending, so a recharge started from this sheet only counts until the
     * next rebind.
     */
    private fun updateConfirmButtonText() {
        purchasePending = false
        if (isBalanceInsufficient()) {
            confirmButton?.text = APP.getString(R.string.btn_fee_buy_coins)
            val discountView = discountCornerView
            if (discountView != null) {
                val discount = currFeeBean?.max_recharge_discount ?: 0f
                // The discount corner appears for a positive max_recharge_discount; for example,
                // 0.2 shows 20 followed by the fee_discount text.
                if (discount > 0f) {
                    discountView.visibility = View.VISIBLE
                    discountView.text = "" + discountFormat.format(discount * 100) + APP.getString(R.string.fee_discount)
                }
            }
        } else {
            confirmButton?.text = APP.getString(R.string.btn_continue_read)
            discountCornerView?.visibility = View.GONE
        }
    }

    /**
     * feeInfo is captured when the sheet is built, so its fee_unit decides the route even after
     * currFeeBean changes; the balance is checked afresh on each tap.
     */
    private fun bindConfirmButton(contentContainer: View, progressView: View, feeInfo: FeeInfoBean) {
        if (autoBuyCheckBox == null || confirmButton == null) return
        confirmButton!!.setOnClickListener {
            // Repeated taps are filtered so that one purchase request is sent per tap.
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            // A short balance opens recharge and sets purchasePending, so a successful payment
            // event can resume the purchase.
            if (isBalanceInsufficient()) {
                purchasePending = true
                openRecharge()
                trackOrderClickDefault("充值按钮")
                if (isBatchPurchase) {
                    reportBatchChargeClick()
                }
                return@setOnClickListener
            }
            // Content is hidden and progress shown while the request runs; the download handlers
            // dismiss the sheet afterwards.
            contentContainer.visibility = View.INVISIBLE
            progressView.visibility = View.VISIBLE
            trackOrderEvent("purchase")
            when {
                // fee_unit 10 is bought as a whole book, like fee type 3, before the other fee
                // type checks apply.
                getFeeType() == 3 || feeInfo.fee_unit == 10 -> {
                    downloadFeeBook()
                    trackOrderClickDefault("购买按钮")
                }
                getFeeType() == 1 || getFeeType() == 2 -> {
                    // The auto-order choice is saved before the purchase request for fee types 1,
                    // 2 and 4.
                    AutoOrderManager.setAutoOrder(Util.parseInt(getTitle()), autoBuyCheckBox!!.isChecked())
                    if (isBatchPurchase) {
                        currFeeBean?.let { requestBatchDownload(batchChapterCount, it) }
                        trackOrderClickDefault("批量购买")
                        reportBatchChargeClick()
                    } else {
                        setChapterUnlock(false)
                        trackOrderClickDefault("购买按钮")
                    }
                }
                getFeeType() == 4 -> {
                    AutoOrderManager.setAutoOrder(Util.parseInt(getTitle()), autoBuyCheckBox!!.isChecked())
                    requestChapterDownload()
                    trackOrderClickDefault("购买按钮")
                }
            }
        }
    }

    /**
     * Prices the quote with the first voucher in the list as the default coupon. It then
     * overwrites the tip with the discount of the list's minimum, by CouponBean's ordering, and
     * opens the coupon picker on tap. With no vouchers, the price is bound without a coupon and
     * the tip says none are available.
     */
    private fun bindCoupons() {
        val bean = currFeeBean ?: return
        val coupons = bean.voucher_list
        var defaultCoupon: CouponBean? = null
        if (!(coupons == null || coupons.size == 0)) {
            defaultCoupon = coupons[0]
        }
        bindVoucherPrice(defaultCoupon)
        if (coupons != null && coupons.size != 0) {
            voucherCount = coupons.size
            val minCoupon = Collections.min(coupons)
            couponTipView?.text = formatDiscount(minCoupon.discount)
            val listener = CouponClickListener(this, coupons)
            couponLayout?.setOnClickListener(listener)
        } else {
            couponTipView?.setText(R.string.fee_detail_coupon_unavailable)
            couponTipView?.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Binds one of the two earn-vouchers buttons (single or batch layout). A tap opens
     * ActivitySign from the top activity, schedules dismissal and reports the click.
     */
    private fun bindVoucherButton(button: TextView?) {
        button?.equals(voucherButton)
        if (button == null) return
        button.visibility = View.VISIBLE
        button.text = APP.getString(R.string.btn_fee_earn_vouchers)
        adUnlockEnabled = false
        val feeInfo = currFeeBean?.fee_info
        if (feeInfo != null && feeInfo.fee_unit == 20) {
            currFeeBean?.button_show?.toInt()
        }
        onVoucherShown()
        BEvent.firebaseEvent("order_click", "offer_button_show", if (adUnlockEnabled) "watch_ad" else "get_voucher")
        button.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            ActivitySign.open(APP.getTopActivity(), "阅读器")
            scheduleDismiss()
            trackOrderClickDefault("赚福利按钮")
            BEvent.firebaseEvent("order_click", "offer_button_click", if (adUnlockEnabled) "watch_ad" else "get_voucher")
        }
    }

    /**
     * Status -1 either says a chapter is already waiting (book_locked) or offers a tap that asks
     * ChapterUnlockManager to start the unlock. Status 0 shows the helper's wait text, which
     * handleMessage keeps refreshing. Other statuses leave the view visible with a click handler
     * that does nothing.
     */
    private fun bindDelayUnlock(delayInfo: DelayInfo?) {
        if (getFeeType() != 1) return
        delayUnlockView?.let { view ->
            val chapterIndex = getPageNo()
            if (delayInfo == null) return@let
            view.visibility = View.VISIBLE
            delayUnlockHelper = ChapterUnlockManager()
            // Consume clicks until a status-specific action is attached
            view.setOnClickListener { }
            when (delayInfo.status) {
                -1 -> {
                    view.text = if (delayInfo.book_locked) {
                        APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
                    } else {
                        // wait_time is formatted into the string resource, and the result is
                        // parsed as HTML.
                        val text = String.format(
                            APP.getString(R.string.click_and_wait_for_to_unlock_chapter_red),
                            delayInfo.wait_time
                        )
                        HtmlCompat.fromHtml(text)
                    }
                    view.setOnClickListener {
                        trackOrderClickDefault("延迟解锁按钮")
                        delayUnlockHelper?.requestUnlock(delayInfo, getBookIdInt(), chapterIndex)
                    }
                }
                0 -> {
                    view.text = delayUnlockHelper?.buildWaitText(
                        delayInfo,
                        getBookIdInt(),
                        chapterIndex
                    )
                }
            }
        }
    }

    /**
     * The entry row shows the discount of the minimum option by FeeBatchItemBean's ordering; both
     * bindings run on the main thread.
     */
    private fun showBatchOptions() {
        val options = batchItems ?: return
        val min = Collections.min(options)
        APP.postToMain {
            bindBatchDiscount(min)
            buildBatchButtons(options)
        }
    }

    /**
     * Discounts of 1.0 or more show no text.
     */
    private fun bindBatchDiscount(item: FeeBatchItemBean) {
        batchEntryView?.let {
            it.text = if (item.discount < 1.0f) formatDiscount(item.discount) else ""
        }
    }

    /**
     * Rebuilds one button per option. It is skipped once the activity is finishing or the anchor
     * or anim view is gone, since it also runs from loadBatchOptions' response.
     */
    private fun buildBatchButtons(options: List<FeeBatchItemBean>) {
        val container = batchContainer ?: return
        val act = getActivity() ?: return
        if (act.isFinishing || getAnchorView() == null || getAnimView() == null) return
        container.removeAllViews()
        val params = container.layoutParams as LinearLayout.LayoutParams
        // Fewer than three options are aligned to the start; three or more are centered.
        if (options.size < 3) {
            params.gravity = Gravity.START
        } else {
            params.gravity = Gravity.CENTER
        }
        for (i in options.indices) {
            // Destructuring takes the discount and the chapter count; a count of 0 labels the
            // option as all remaining chapters.
            val (discount, _, count) = options[i]
            val itemView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_fee_batch, batchContainer, false)
            val text = itemView.findViewById<TextView>(R.id.tv_batch_desc)
            val discountView = itemView.findViewById<TextView>(com.torbedor.read.storyroom.R.id.tv_discount)
            // Book type 2 uses the cartoon word for chapters.
            val chapterWord = APP.getString(if (getBookType() == 2) R.string.chapter_cartoon else R.string.chapter_txt)
            if (count == 0) {
                text.setText(R.string.fee_next_all)
            } else {
                text.text = String.format(APP.getString(R.string.fee_next), count, chapterWord)
            }
            // A discount of exactly 1.0 hides the badge; for example, 0.9 shows
            // formatDiscount(0.9).
            if (discount != 1.0f) {
                discountView.visibility = View.VISIBLE
                discountView.text = formatDiscount(discount)
            } else {
                discountView.visibility = View.GONE
            }
            // The first option starts highlighted, and the selection index is reset with it.
            if (i == 0) {
                selectedBatchIndex = 0
                text.setBackgroundResource(R.drawable.bg_border_blue_2dp_corner_5dp)
            }
            itemView.setOnClickListener {
                onBatchItemClick(i, text, count)
            }
            batchContainer!!.addView(itemView)
        }
    }

    /**
     * Moves the highlight, switches to batch mode with the option's chapter count and refreshes
     * the quote, from feeCache when possible.
     */
    private fun onBatchItemClick(index: Int, textView: TextView, chapterCount: Int) {
        if (selectedBatchIndex == index) return
        // Guards getChildAt against an index left over from a container rebuilt with fewer
        // children.
        if (batchContainer!!.childCount > selectedBatchIndex) {
            val prev = batchContainer!!.getChildAt(selectedBatchIndex)
            prev.findViewById<View>(R.id.tv_batch_desc)
                .setBackgroundResource(R.drawable.bg_selector_rect_f8_corner_5dp)
        }
        textView.setBackgroundResource(R.drawable.bg_border_blue_2dp_corner_5dp)
        selectedBatchIndex = index
        isBatchPurchase = true
        batchChapterCount = chapterCount
        loadFeeInfo(true)
        // Counts from 1 to 200 give a per-count action such as download_50_chapter; 0 or anything
        // above 200 gives download_all_chapter.
        val eventAction = if (chapterCount in 1..200) "download_${chapterCount}_chapter" else "download_all_chapter"
        BEvent.firebaseEvent("bulk_order_click", eventAction, getTitle(), resolveFileName())
    }

    /**
     * Flips the visible controls between the batch and single layouts. buttonsContainer is the
     * back-to-single view passed in, the bound voucher button is the batch or single one, and the
     * chapter title is recomputed for the mode.
     */
    private fun switchToBatchMode(buttonsContainer: View, isBatch: Boolean) {
        if (isBatch) {
            bindVoucherButton(voucherBatchView)
            buttonsContainer.visibility = View.VISIBLE
            batchContainer?.visibility = View.VISIBLE
            voucherBatchView?.visibility = View.VISIBLE
            batchBuyContainer?.visibility = View.GONE
            voucherButton?.visibility = View.GONE
            chapterDescView?.setBackgroundColor(APP.getColor(R.color.public_white))
            updateChapterTitle(true)
            BEvent.firebaseScreenEvent("batch_buy")
        } else {
            bindVoucherButton(voucherButton)
            buttonsContainer.visibility = View.GONE
            batchContainer?.visibility = View.GONE
            voucherBatchView?.visibility = View.GONE
            batchBuyContainer?.visibility = View.VISIBLE
            voucherButton?.visibility = View.VISIBLE
            chapterDescView?.setBackgroundColor(APP.getColor(R.color.gray_f8))
            updateChapterTitle(false)
        }
    }

    /**
     * Batch titles prefer start_chapter_name, then chapter_name, wrapped in
     * batch_buy_from_chapter. Single titles depend on fee type: type 4 gets a pluralized chapter
     * count, type 3 the book name, and others chapter name, start chapter name and book name in
     * that order.
     */
    private fun updateChapterTitle(fromBatchEntry: Boolean) {
        val view = chapterDescView ?: return
        val feeInfo = currFeeBean?.fee_info ?: return
        var title: String?
        if (fromBatchEntry) {
            title = feeInfo.start_chapter_name
            if (StringUtils.isNullString(title)) {
                title = feeInfo.chapter_name
            }
            if (StringUtils.isNotNullLiteral(title)) {
                title = APP.getResources().getString(R.string.batch_buy_from_chapter, title)
            }
        } else {
            if (getFeeType() == 4) {
                title = APP.getResources().getQuantityString(
                    R.plurals.chapters_selected,
                    feeInfo.fee_chapter_count,
                    feeInfo.fee_chapter_count
                )
            } else if (getFeeType() == 3) {
                title = feeInfo.book_name
            } else {
                title = feeInfo.chapter_name
                if (StringUtils.isNullString(title)) {
                    title = feeInfo.start_chapter_name
                }
                if (StringUtils.isNullString(title)) {
                    title = feeInfo.book_name
                }
            }
        }
        view.text = title
    }

    /**
     * Two display conventions are chosen by the is_china_discount resource. For example, discount
     * 0.8 becomes 0.8 × 10 = 8 in one, and (1 − 0.8) × 100 = 20 in the other, each followed by
     * fee_discount.
     */
    private fun formatDiscount(discount: Float): String {
        val suffix = APP.getString(R.string.fee_discount)
        return if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            discountFormat.format(discount * 10.0) + suffix
        } else {
            discountFormat.format((1.0f - discount) * 100.0) + suffix
        }
    }

    /**
     * Reported as read when the text reader or cartoon activity is current, otherwise as detail.
     */
    private fun trackOrderShow() {
        val reportType = if (APP.getCurrActivity() is Activity_BookBrowser_TXT ||
            APP.getCurrActivity() is ActivityCartoon
        ) "read" else "detail"
        BEvent.iEventClick(reportType, "order_show", sourceTag, getTitle())
    }

    /**
     * Re-reports the bulk charge window when the sheet was detached since the last report; both
     * report methods clear the flag.
     */
    override fun onAttach() {
        super.onAttach()
        if (isPendingExposure()) {
            reportBulkChargeWindow()
        }
    }

    override fun onDetach() {
        super.onDetach()
        setPendingExposure(true)
    }

    /**
     * Returns true only when a hide animation was started, and the close event is logged only
     * then. The coupon listener and delayed-unlock timer are dropped first, and event delivery
     * stops.
     */
    override fun onDismissRequested(): Boolean {
        setCouponSelectListener(null)
        // The timer is keyed by chapter index chapterId − 1, the same offset handleMessage uses;
        // parse failures skip the cancel.
        try {
            if (delayUnlockHelper != null) {
                delayUnlockHelper!!.cancelTimer(
                    getTitle().toInt(),
                    getChapterId().toInt() - 1
                )
            }
        } catch (ignored: NumberFormatException) {
        }
        SetWrapper.unregister(this)
        val anchor = getAnchorView()
        val animView = getAnimView()
        val content = getContentView()
        var logged = false
        // With the full sheet attached, the anim view is hidden and the content fades out; the
        // anchor is removed when the animation ends. In cartoon mode,
        // EventExitReadPageOnCloseFeeWindow is posted first, flagged with whether the activity is
        // BookStoreMainActivity.
        if (anchor != null && anchor.parent != null && animView != null && content != null) {
            animView.hideAnimated(object : CheckCallback() {
                override fun onAnimationEnd(animation: Animation?) {
                    if (isInCartoonMode()) {
                        SetWrapper.post(
                            EventExitReadPageOnCloseFeeWindow(
                                getActivity() is BookStoreMainActivity
                            )
                        )
                        setInCartoonMode(false)
                    }
                    postRemoveAnchorView()
                    VipLauncher.reset()
                }
            })
            content.startAnimation(fadeOutAnim)
            logged = true
        } else if (animView != null) {
            if (animView.parent is ViewGroup) {
                animView.hideAnimated(object : CheckCallback() {
                    override fun onAnimationEnd(animation: Animation?) {
                        APP.postToMain {
                            if (getAnimView() != null) {
                                (getAnimView()!!.parent as ViewGroup).removeView(getAnimView())
                                VipLauncher.reset()
                            }
                        }
                    }
                })
                logged = true
            }
        }
        if (logged) {
            trackOrderEvent("close")
        }
        return logged
    }

    /**
     * Used after purchase and download outcomes; logs the auto-close end type after the base class
     * schedules the dismissal.
     */
    override fun scheduleDismiss() {
        super.scheduleDismiss()
        logOrderEvent("购买成功后自动关闭")
    }

    /**
     * Prefers getExtraInfo(), then the quote's chapter_name, then start_chapter_name, and returns
     * an empty string if all are null.
     */
    fun getChapterName(): String {
        var name = getExtraInfo()
        if (currFeeBean != null) {
            val feeInfo = currFeeBean!!.fee_info
            if (feeInfo != null) {
                if (name.isNullOrBlank()) {
                    name = feeInfo.chapter_name
                }
                if (name.isNullOrBlank()) {
                    name = feeInfo.start_chapter_name
                }
            }
        }
        return if (name == null) "" else name
    }

    /**
     * The event name follows the current mode, so the same action is counted under
     * bulk_order_click while in batch mode.
     */
    private fun trackOrderEvent(action: String) {
        val event = if (isBatchPurchase) "bulk_order_click" else "order_click"
        BEvent.firebaseEvent(event, action, getTitle(), resolveFileName())
    }

    @Subscribe
    fun onAdEvent(event: EventInsertAd) {
    }

    @Subscribe
    fun onAdEvent(event: EventVideoAd) {
    }

    @Subscribe
    fun onEventAdUnlockChapter(event: EventAdUnlockChapter) {
        onAdUnlockChapter()
    }

    /**
     * A pack payment success closes the sheet through scheduleDismiss.
     */
    @Subscribe
    fun onEventPackPaySuccess(event: EventPackPaySuccess?) {
        scheduleDismiss()
    }

    private fun onAdUnlockChapter() {
    }

    /**
     * Runs on an EventBus background thread. The purchase resumes only when the payment succeeded
     * and this sheet opened the recharge.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        val success = event.isSuccess && purchasePending
        setFeeTplActive(success)
    }

    /**
     * Message 90071 refreshes the delayed-unlock wait text and 90072 unlocks the chapter, each
     * only when arg1 is this book's id and arg2 + 1 equals the chapter id. The base class then
     * handles every message.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            90071 -> {
                val bean = currFeeBean
                if (bean != null && getTitle().toInt() == msg.arg1) {
                    val chapterIndex = msg.arg2
                    if (getChapterId().toInt() == chapterIndex + 1) {
                        val view = delayUnlockView
                        val delayInfo = bean.delayInfo
                        if (view != null && delayInfo != null) {
                            view.text = delayUnlockHelper?.buildWaitText(delayInfo, msg.arg1, chapterIndex)
                        }
                    }
                }
            }
            90072 -> {
                if (getTitle().toInt() == msg.arg1 && getChapterId().toInt() == msg.arg2 + 1 &&
                    getFeeType() == 1
                ) {
                    // Only for fee type 1, matching where bindDelayUnlock shows the control.
                    setChapterUnlock(false)
                }
            }
        }
        super.handleMessage(msg)
    }

    /**
     * Re-fetches the quote after a payment event. A free quote, or unlock true (payment succeeded
     * after a recharge from this sheet) with enough balance, continues the purchase for the fee
     * type, saving the auto-buy choice first when unlocking. A failed request is ignored.
     */
    private fun setFeeTplActive(unlock: Boolean = false) {
        val call = createFeeCall() ?: return
        call.enqueue(object : Callback<Result<FeeResultBean>> {
            override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                val result = response.body() ?: return
                // Nothing happens for a non-ok result or when this sheet never had a quote.
                if (!result.isOk || currFeeBean == null) return
                // Cached quotes carry the old balances, so all of them are dropped.
                feeCache.clear()
                currFeeBean = result.body
                // The fresh quote is filed under the current mode and the other fallback is
                // cleared, so the next mode switch fetches again.
                if (isBatchPurchase) {
                    cachedFeeBean = currFeeBean
                    backupFeeBean = null
                } else {
                    cachedFeeBean = null
                    backupFeeBean = currFeeBean
                }
                val feeInfo = currFeeBean?.fee_info
                APP.postToMain {
                    bindBalanceText()
                    updateConfirmButtonText()
                    bindAutoBuyCheckBox()
                    bindCoupons()
                    if (!isBatchPurchase) {
                        bindVoucherButton(voucherButton)
                    }
                    // If the balance is still short, the sheet stays open for another try.
                    if (isBalanceInsufficient()) {
                        APP.hideProgressDialog()
                        return@postToMain
                    }
                    // A price of 0 or below continues even without a recharge.
                    if (feeInfo != null && (feeInfo.price <= 0 || unlock)) {
                        when (getFeeType()) {
                            3 -> downloadFeeBook()
                            1 -> {
                                if (unlock) {
                                    AutoOrderManager.setAutoOrder(Util.parseInt(getTitle()), autoBuyCheckBox != null && autoBuyCheckBox!!.isChecked())
                                }
                                setChapterUnlock(true)
                            }
                            2 -> {
                                if (unlock) {
                                    AutoOrderManager.setAutoOrder(Util.parseInt(getTitle()), autoBuyCheckBox != null && autoBuyCheckBox!!.isChecked())
                                }
                                requestBatchDownload(batchChapterCount, currFeeBean!!)
                            }
                            4 -> {
                                APP.hideProgressDialog()
                                if (currFeeBean?.download_info != null) {
                                    downloadCartoonChapters(currFeeBean?.download_info?.chapters)
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
            }
        })
    }

    /**
     * Computes payPrice and fills the price, struck-through original price and to-pay lines. With
     * no coupon, the quote's price is used as is; with a coupon, it is scaled by the discount and
     * rounded down. It also records couponKey and couponName, which the download requests send.
     */
    private fun bindVoucherPrice(coupon: CouponBean?) {
        val feeInfo = currFeeBean?.fee_info ?: return
        if (couponTipView == null || couponLayout == null || priceView == null ||
            originalPriceView == null || payAmountView == null) return
        // An original_price of 0 falls back to price, so no struck-through line is shown.
        val originalPrice = if (feeInfo.original_price == 0f) feeInfo.price * 1.0f else feeInfo.original_price
        val price = feeInfo.price
        if (coupon == null) {
            val tipText = String.format(APP.getString(R.string.fee_detail_coupon_available_num), voucherCount)
            couponTipView!!.text = if (voucherCount <= 0) APP.getString(R.string.fee_detail_coupon_unavailable) else tipText
            couponTipView!!.setTextColor(Color.parseColor("#999999"))
            couponTipView!!.background = null
            if (price <= 0) {
                priceView!!.setText(R.string.free)
            } else {
                val priceText = String.format(LanguageManager.currentLocale, "%d %s", price, APP.getString(R.string.icoins))
                val priceSpan = SpannableString(priceText)
                val start = priceSpan.length - APP.getString(R.string.icoins).length
                val textSize = Util.sp2px(APP.getTopActivity(), 18.0f)
                // Only the coin unit after the number is drawn at 18sp.
                priceSpan.setSpan(AbsoluteSizeSpan(textSize), start, priceSpan.length, 17)
                priceView!!.text = priceSpan
            }
            if (originalPrice > price) {
                originalPriceView!!.visibility = View.VISIBLE
                originalPriceView!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPriceView!!.text = String.format(LanguageManager.currentLocale, "%.2f %s", originalPrice, APP.getString(R.string.icoins))
                priceView!!.gravity = Gravity.END
            } else {
                originalPriceView!!.visibility = View.GONE
                priceView!!.gravity = Gravity.CENTER_HORIZONTAL
            }
            couponKey = null
            couponName = null
            payPrice = price
        } else {
            couponKey = coupon.key
            couponName = coupon.voucherName
            couponTipView!!.text = formatDiscount(coupon.discount)
            couponTipView!!.setBackgroundResource(R.drawable.batch_fee_window_dis_bg)
            couponTipView!!.setTextColor(Color.parseColor("#ffffff"))
            // For example, price 100 with discount 0.8 gives 80, and 80 − 80 % 6 = 78 becomes
            // payPrice.
            val discountedPrice = (price * coupon.discount).toInt()
            // Round the discounted price down to a multiple of 6
            val cleanPrice = discountedPrice - discountedPrice % 6
            if (originalPrice > cleanPrice) {
                originalPriceView!!.visibility = View.VISIBLE
                originalPriceView!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPriceView!!.text = String.format(LanguageManager.currentLocale, "%.2f %s", originalPrice, APP.getString(R.string.icoins))
                priceView!!.gravity = Gravity.END
            } else {
                originalPriceView!!.visibility = View.GONE
                priceView!!.gravity = Gravity.CENTER_HORIZONTAL
            }
            if (cleanPrice <= 0) {
                priceView!!.setText(R.string.free)
            } else {
                val priceText = String.format(LanguageManager.currentLocale, "%d %s", cleanPrice, APP.getString(R.string.icoins))
                val priceSpan = SpannableString(priceText)
                val start = priceSpan.length - APP.getString(R.string.icoins).length
                priceSpan.setSpan(RelativeSizeSpan(0.6f), start, priceSpan.length, 17)
                priceView!!.text = priceSpan
                val discountText = String.format(LanguageManager.currentLocale, "%.2f %s", originalPrice, APP.getString(R.string.icoins))
                val discountSpan = SpannableString(discountText)
                val textSize = Util.sp2px(APP.getTopActivity(), 18.0f)
                discountSpan.setSpan(AbsoluteSizeSpan(textSize), priceSpan.length - APP.getString(R.string.icoins).length, discountSpan.length, 17)
            }
            payPrice = cleanPrice
        }
        // The to-pay line spends vouchers first when they are allowed. For example, payPrice 78
        // with 30 vouchers shows 48 coins + 30 vouchers, and with 100 vouchers it shows 78
        // vouchers.
        if (payPrice <= 0) {
            payAmountView!!.text = String.format(LanguageManager.currentLocale, " 0 %s", APP.getString(R.string.icoins))
        } else if (!feeInfo.is_vouchers_allowed) {
            payAmountView!!.text = String.format(LanguageManager.currentLocale, " %d %s", payPrice, APP.getString(R.string.icoins))
        } else {
            val vouchers = feeInfo.vouchers_balance
            if (payPrice <= vouchers) {
                payAmountView!!.text = String.format(LanguageManager.currentLocale, " %d %s", payPrice, APP.getString(R.string.fee_vouchers))
            } else {
                payAmountView!!.text = String.format(LanguageManager.currentLocale, " %d %s + %d %s", payPrice - vouchers, APP.getString(R.string.icoins), vouchers, APP.getString(R.string.fee_vouchers))
            }
        }
        // Rebinds auto-buy because its visibility depends on the new payPrice through
        // isBalanceInsufficient.
        bindAutoBuyCheckBox()
    }

    private fun bindBalanceText() {
        val feeInfo = currFeeBean?.fee_info ?: return
        if (balanceView != null) {
            balanceView!!.text = String.format(
                LanguageManager.currentLocale,
                "%d %s + %d %s",
                feeInfo.coin_balance,
                APP.getString(R.string.icoins),
                feeInfo.vouchers_balance,
                APP.getString(R.string.fee_vouchers)
            )
        }
    }

    /**
     * Handles a whole-book purchase result. Book type 2 is reopened or refreshed; an existing
     * local file leads to the re-download dialog; otherwise a task is added and the book opened if
     * the task is neither running nor queued. Errors and non-ok results post
     * EventOpenBookInfoError, and every path schedules dismissal, directly or through
     * showRedownDialog.
     */
    private fun handleDownloadResponse(response: Response<Result<DownloadBookBean>>) {
        APP.hideProgressDialog()
        try {
            if (response.body() != null && response.body()!!.isOk) {
                val book = response.body()!!.body as DownloadBookBean
                if (getBookType() == 2) {
                    val pageIndex = Util.parseInt(getChapterId())
                    if (APP.getCurrActivity() is ActivityCartoon) {
                        CartoonHeadManager.getInstance().clearAll()
                        // Inside the cartoon activity, the head cache is cleared and message
                        // 910028 is sent instead of reopening.
                        APP.sendEmptyMessage(910028)
                    } else {
                        CartoonBookUtil.openCartoon(Util.parseInt(getTitle()), pageIndex, 1)
                    }
                    scheduleDismiss()
                    return
                }
                // These JSON keys are the ones both showRedownDialog variants read back.
                if (FILE.isExist(getFilePath())) {
                    val params = JSONObject()
                    params.put("bookId", getTitle())
                    params.put("filePathName", getFilePath())
                    params.put("feeURL", "")
                    params.put("downloadURL", book.url)
                    params.put("Version", book.drm_version)
                    params.put("getDrmAuth", book.is_need_drm)
                    showRedownDialog(params)
                    return
                }
                // A download already running only adds a toast; the task is still added or retried
                // below.
                if (!TextUtils.isEmpty(getFilePath()) && BookDownloadManager.getInstance().isDownloading(getFilePath())) {
                    APP.showToast(R.string.downloadeding)
                    SettingKeys.debugLog("toast2Log", getFilePath() + " " + APP.getString(R.string.downloadeding))
                }
                val params = HashMap<String, Any>()
                params["getDRMAuth"] = book.is_need_drm
                params["bookVersion"] = book.drm_version
                val taskId = BookDownloadManager.getInstance().addBookTaskOrRetry(
                    Util.parseInt(getTitle()),
                    getFilePath(),
                    book.file_size,
                    "",
                    book.url,
                    params
                )
                if (!BookDownloadManager.getInstance().isDownloading(taskId) &&
                    !BookDownloadManager.getInstance().isWaiting(taskId)
                ) {
                    BookDownloadManager.openBookWithTip(APP.getString(R.string.opening_tip), getFilePath())
                }
            } else {
                SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
            }
        } catch (e: Exception) {
            LOG.E("fullDownload", e.message)
            SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
        }
        scheduleDismiss()
    }

    /**
     * feeBean is passed along so the chapter range and price come from the quote used for this
     * purchase, not from a later currFeeBean.
     */
    private fun requestBatchDownload(chapterCount: Int, feeBean: FeeResultBean) {
        refreshBookState()
        val book = DownloadApiProvider()
        // The start chapter is sent only when the id parses above 0.
        val startChapter = if (Util.parseInt(getChapterId()) > 0) getChapterId() else null
        book.requestBatchChapters(
            getTitle(),
            startChapter,
            chapterCount,
            couponKey
        ).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                scheduleDismiss()
                SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
            }

            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                handleBatchDownloadResponse(response, feeBean)
            }
        })
        clearShelfFlag()
    }

    /**
     * Split results go through the cartoon chapter task path; otherwise one ranged download is
     * queued.
     */
    private fun handleBatchDownloadResponse(response: Response<Result<DownloadBookBean>>, feeBean: FeeResultBean) {
        APP.hideProgressDialog()
        try {
            if (response.body() != null && response.body()!!.isOk) {
                val book = response.body()!!.body as DownloadBookBean
                if (book.is_chapter_divided) {
                    downloadCartoonChapters(book.chapters)
                } else {
                    val fullUrl = book.url
                    // A leftover open-fail marker for this file causes the file and its cache to
                    // be deleted before downloading again, unless the device type is -1.
                    if (!TextUtils.isEmpty(getFilePath()) && FILE.isExist(PATH.getOpenFailFile(getFilePath())) &&
                        Device.getDeviceType() != -1
                    ) {
                        FILE.delete(PATH.getBookCacheFile(getFilePath()))
                        FILE.delete(getFilePath())
                    }
                    val srcUrl = InternalBookLoader.getInstance().appendSrcFlag(fullUrl, Util.parseInt(getTitle()))
                    if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
                        APP.showToast(APP.getString(R.string.pack_accept_success))
                    }
                    // The range and price come from fee_info; without it, download_info supplies
                    // the range and the price is reported as 0.
                    val info = feeBean.fee_info
                    val price: String
                    val startChapterId: Int
                    val endChapterId: Int
                    if (info != null) {
                        price = info.price.toString()
                        startChapterId = info.start_chapter_id
                        endChapterId = info.end_chapter_id
                    } else {
                        price = "0"
                        startChapterId = feeBean.download_info.start_chapter_id
                        endChapterId = feeBean.download_info.end_chapter_id
                    }
                    // getDownloadPath() is used when non-empty, otherwise the book file path.
                    val savePath = if (StringUtils.isNullString(getDownloadPath())) getFilePath() else getDownloadPath()!!
                    ChapterDownloadManager.getInstance().downloadChapter(
                        Util.parseInt(getTitle()),
                        price,
                        startChapterId,
                        endChapterId,
                        "",
                        srcUrl,
                        savePath
                    )
                }
            } else {
                SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
            }
        } catch (e: Exception) {
            LOG.E("handleBatchDownload", e.message)
            SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
        }
        scheduleDismiss()
    }

    /**
     * Fee type 4 purchase of the listed chapters. Every outcome dismisses the sheet; a non-ok
     * result dismisses without an error event.
     */
    private fun requestChapterDownload() {
        DownloadApiProvider().requestDiscreteChapters(getTitle(), getChapterId(), couponKey)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                    scheduleDismiss()
                }

                override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                    APP.hideProgressDialog()
                    try {
                        if (response.body() == null) {
                            scheduleDismiss()
                            return
                        }
                        val result = response.body()!!
                        if (result.isOk) {
                            val book = result.body as DownloadBookBean
                            downloadCartoonChapters(book.chapters)
                        }
                        scheduleDismiss()
                    } catch (e: Exception) {
                        scheduleDismiss()
                    }
                }
            })
    }

    /**
     * Book type 0 queues the chapter file at index chapterId − 1, first cancelling any running
     * download of that file and its auto-order task. Book type 2 updates the cartoon head key
     * inside the cartoon activity, or opens the cartoon elsewhere.
     */
    private fun handleChapterDownloadResult(result: Result<DownloadBookBean>?, isFree: Boolean) {
        APP.hideProgressDialog()
        try {
            if (result != null && result.isOk) {
                val book = result.body
                val url = book?.url
                val pageIndex = Util.parseInt(getChapterId())
                if (getBookType() == 0) {
                    val bookId = Util.parseInt(getTitle())
                    val chapterId = pageIndex - 1
                    val filePath = PATH.getChap2Path(bookId, chapterId)
                    if (ChapterTaskManager.getInstance().isDownloading(filePath)) {
                        AutoOrderManager.getInstance().removeTask(filePath)
                        ChapterTaskManager.getInstance().cancelTask(filePath)
                    }
                    ChapterTaskManager.getInstance().downloadChapterDefault(
                        Util.parseInt(getTitle()),
                        chapterId,
                        getFilePath(),
                        null,
                        url
                    )
                } else if (getBookType() == 2) {
                    if (APP.getCurrActivity() is ActivityCartoon) {
                        val headKey = CartoonHeadManager.getInstance().updateHeadKey(
                            url,
                            getTitle(),
                            pageIndex,
                            true
                        )
                        // Head usage is recorded only for paid unlocks with a non-empty key.
                        if (!isFree && !TextUtils.isEmpty(headKey)) {
                            CartoonHeadManager.getInstance().recordHeadUsage(headKey)
                        }
                        trackComicAutoBuy(isFree)
                    } else {
                        CartoonBookUtil.openCartoon(Util.parseInt(getTitle()), pageIndex, 1)
                    }
                }
            } else {
                SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
            }
        } catch (e: Exception) {
            LOG.E("handleChapterDownload", e.message)
            SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
        }
        scheduleDismiss()
    }

    /**
     * Runs through APP.runAsync. Free downloads report freedownload, auto-ordered books report
     * autobuy, and anything else reports nothing.
     */
    private fun trackComicAutoBuy(isFree: Boolean) {
        APP.runAsync {
            val action = if (isFree) {
                "freedownload"
            } else if (AutoOrderManager.queryAutoOrderFast(getBookIdInt())) {
                "autobuy"
            } else {
                null
            }
            if (action != null) {
                BEvent.firebaseEvent("comic_read_click", action, getTitle(), getFilePath())
            }
        }
    }

    /**
     * Creates one page task per chapter, with its URL passed through URL.applyEnvAndParams. The
     * list replaces the book's tasks in TaskManager before the download page opens. Null or empty
     * input does nothing, and errors are only logged.
     */
    private fun downloadCartoonChapters(chapters: List<FeeDownloadInfoChapterBean>?) {
        chapters ?: return
        try {
            val count = chapters.size
            if (count > 0) {
                val tasks = ArrayList<PageTask>()
                for (i in 0 until count) {
                    val chapterId = chapters[i].id
                    val url = chapters[i].url
                    tasks.add(
                        TaskManager.getInstance().createTask(
                            getTitle(),
                            chapterId,
                            "",
                            URL.applyEnvAndParams(url)
                        )
                    )
                }
                TaskManager.getInstance().setTasks(getTitle(), tasks)
                CartoonBookUtil.openDownloadPageWithTip(getTitle(), "", 1, true)
            }
        } catch (e: Exception) {
            LOG.E("batchDownloadCartoon", e.message)
        }
    }

    /**
     * With shouldLoadDetail (batch entry), the progress dialog stays up on success and
     * loadFeeDetail follows. From showWindow, only the option buttons are built, plus a cached
     * batch quote when already in batch mode.
     */
    private fun loadBatchOptions(shouldLoadDetail: Boolean) {
        if (shouldLoadDetail) {
            APP.showProgressDialog()
        }
        BookFeeRepository().fetchFeeBatch(getTitle(), getChapterId())
            .enqueue(object : Callback<Result<FeeBatchBean>> {
                override fun onFailure(call: Call<Result<FeeBatchBean>>, t: Throwable) {
                    APP.hideProgressDialog()
                }

                override fun onResponse(call: Call<Result<FeeBatchBean>>, response: Response<Result<FeeBatchBean>>) {
                    val result = response.body() ?: run {
                        APP.hideProgressDialog()
                        return
                    }
                    // Any non-zero code hides the dialog before the checks below.
                    if (result.code != 0) {
                        APP.hideProgressDialog()
                    }
                    when (result.code) {
                        // Codes 100011 and 100012 dismiss the sheet and show their toasts on the
                        // main thread.
                        100011 -> {
                            scheduleDismiss()
                            APP.postToMain { APP.showToast(R.string.copyright_limit) }
                            return
                        }
                        100012 -> {
                            scheduleDismiss()
                            APP.postToMain { APP.showToast(R.string.buy_chapter_lack) }
                            return
                        }
                    }
                    if (result.isOk) {
                        val bean = result.body
                        val options = bean?.options?.let { ArrayList(it) }
                        batchItems = options
                        if (batchItems != null && !batchItems!!.isEmpty()) {
                            // The first option's value becomes the initial batch size for quote
                            // and download requests.
                            batchChapterCount = batchItems!![0].value
                            if (shouldLoadDetail) {
                                loadFeeDetail()
                            } else {
                                if (isBatchPurchase) {
                                    loadFeeInfo(true)
                                }
                                showBatchOptions()
                            }
                        } else if (shouldLoadDetail) {
                            // No options at entry: the dialog is hidden and no sheet follows.
                            APP.hideProgressDialog()
                        }
                    }
                }
            })
    }

    /**
     * Dismisses first, then asks before replacing the local file. In the text reader, the reader
     * activity is finished before the file is deleted and re-queued. Elsewhere, the book row is
     * also removed from the DB and message 10110 is sent. A result of 2 returns without acting.
     */
    private fun showRedownDialog(params: JSONObject) {
        scheduleDismiss()
        if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
            APP.showConfirmDialog(
                APP.getString(R.string.tanks_tip),
                APP.getString(R.string.down_chap2Pack),
                { result: Int, currObj: Any, param: Any, _: Int ->
                    val json = param as JSONObject
                    try {
                        // handleDownloadResponse puts no bookCatalog key, so for its params the
                        // resource fields keep these defaults.
                        val catalogJson = json.optJSONObject("bookCatalog")
                        var genreName = ""
                        var genreId = 0
                        var orderId = 0
                        var resourceType = 0
                        if (catalogJson != null) {
                            val jsonCatalogData = catalogJson.optJSONObject("data")
                            resourceType = catalogJson.optInt("type")
                            if (jsonCatalogData != null) {
                                genreName = jsonCatalogData.optString("genreName")
                                genreId = jsonCatalogData.optInt("genreId")
                                orderId = jsonCatalogData.optInt("orderId")
                            }
                        }
                        // getString and getInt throw for a missing key, which the catch below
                        // logs; the second variant uses opt* reads instead.
                        val filePath = json.getString("filePathName")
                        val bookId = json.getInt("bookId")
                        val feeUrl = json.getString("feeURL")
                        val downloadUrl = json.getString("downloadURL")
                        val version = json.optInt("Version")
                        val needDrm = json.optBoolean("getDrmAuth", true)
                        val confirmed = currObj as Boolean
                        if (result == 2) return@showConfirmDialog
                        if (confirmed) {
                            // The reader is finished before its file is deleted and re-downloaded.
                            APP.getCurrActivity().finish()
                            FILE.delete(filePath)
                            FILE.delete(PATH.getBookCacheFile(filePath))
                            val taskParams = HashMap<String, Any>()
                            taskParams["getDRMAuth"] = needDrm
                            taskParams["bookVersion"] = version
                            taskParams["resourceName"] = genreName
                            taskParams["resourceId"] = genreId
                            taskParams["resourceType"] = resourceType
                            taskParams["resourceVersion"] = orderId
                            val taskId = BookDownloadManager.getInstance().addBookTaskOrRetry(
                                bookId, filePath, 0, feeUrl, downloadUrl, taskParams
                            )
                            if (!BookDownloadManager.getInstance().isDownloading(taskId) &&
                                !BookDownloadManager.getInstance().isWaiting(taskId)
                            ) {
                                BookDownloadManager.openBookWithTip(
                                    APP.getAppContext().getResources().getString(R.string.opening_tip),
                                    filePath
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                params
            )
            return
        }
        APP.showConfirmDialog(
            APP.getString(R.string.tanks_tip),
            APP.getString(R.string.redown_exist_book),
            { result: Int, currObj: Any, param: Any, _: Int ->
                val json = param as JSONObject
                try {
                    val catalogJson = json.optJSONObject("bookCatalog")
                    var genreName = ""
                    var genreId = 0
                    var orderId = 0
                    var resourceType = 0
                    if (catalogJson != null) {
                        val jsonCatalogData = catalogJson.optJSONObject("data")
                        resourceType = catalogJson.optInt("type")
                        if (jsonCatalogData != null) {
                            genreName = jsonCatalogData.optString("genreName")
                            genreId = jsonCatalogData.optInt("genreId")
                            orderId = jsonCatalogData.optInt("orderId")
                        }
                    }
                    val filePath = json.optString("filePathName")
                    val bookId = json.optInt("bookId")
                    val feeUrl = json.optString("feeURL")
                    val downloadUrl = json.optString("downloadURL")
                    val version = json.optInt("Version")
                    val needDrm = json.optBoolean("getDrmAuth", true)
                    val confirmed = currObj as Boolean
                    if (result == 2) return@showConfirmDialog
                    if (confirmed) {
                        FILE.delete(filePath)
                        FILE.delete(PATH.getBookCacheFile(filePath))
                        DBAdapter.getInstance().deleteBook(filePath)
                        val taskParams = HashMap<String, Any>()
                        taskParams["getDRMAuth"] = needDrm
                        taskParams["bookVersion"] = version
                        taskParams["resourceName"] = genreName
                        taskParams["resourceId"] = genreId
                        taskParams["resourceType"] = resourceType
                        taskParams["resourceVersion"] = orderId
                        val taskId = BookDownloadManager.getInstance().addBookTaskOrRetry(
                            bookId, filePath, 0, feeUrl, downloadUrl, taskParams
                        )
                        if (!BookDownloadManager.getInstance().isDownloading(taskId) &&
                            !BookDownloadManager.getInstance().isWaiting(taskId)
                        ) {
                            BookDownloadManager.openBookWithTip(
                                APP.getAppContext().getResources().getString(R.string.opening_tip),
                                filePath
                            )
                        }
                        // Sent only in the non-reader variant, after the task is queued or
                        // retried.
                        val readEvent = Message.obtain()
                        readEvent.what = 10110
                        APP.sendMessage(readEvent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            params
        )
    }

    private fun onVoucherShown() {
    }

    private fun reportAdEvent(eventName: String, action: String, label: String, value: String) {
    }

    /**
     * In the text reader with no local file, the reader is closed and the book reopened online
     * after 500 ms at the saved page; elsewhere refreshBookState does the opening. The book
     * request and clearShelfFlag run in both cases.
     */
    private fun downloadFeeBook() {
        if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
            if (!FILE.isExist(getFilePath())) {
                APP.getCurrActivity().finish()
                // The page number is read before the delay, while the reader still holds it.
                val pageNo = getPageNo()
                APP.postDelayed(500L) {
                    ChapterTaskManager.openBookOnline(getFilePath(), pageNo, pageNo <= 0)
                }
            }
        } else {
            refreshBookState()
        }
        val book = DownloadApiProvider()
        book.requestBook(getTitle(), couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                handleDownloadResponse(response)
            }

            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                scheduleDismiss()
                SetWrapper.post(EventOpenBookInfoError(getTitle(), getPageNo()))
            }
        })
        clearShelfFlag()
    }

    /**
     * In the text reader, the activity clears the flag itself. Otherwise the DB row is updated
     * only when mAddToShelf is 1.
     */
    private fun clearShelfFlag() {
        val activity = getActivity()
        if (activity != null && activity is Activity_BookBrowser_TXT) {
            activity.clearAddToShelfFlag(true)
        } else {
            val book = DBAdapter.getInstance().queryBookID(Util.parseInt(getTitle()))
            if (book != null && book.mAddToShelf == 1) {
                book.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(book)
            }
        }
    }

    /**
     * Only for fee type 2. It splits payPrice into coin and voucher parts like the to-pay line:
     * payPrice 78 with 30 allowed vouchers gives icoins 48 and ivouchers 30, and with vouchers not
     * allowed it gives icoins 78 and ivouchers 0.
     */
    private fun reportBatchChargeClick() {
        if (getFeeType() != 2) return
        val bookId = getTitle()
        val bookName = resolveFileName()
        val bookType = FromPageHelper.getBookType(getTitle())
        val pageName = FILE.getExt(getFilePath())
        val block = ClickReadPageReBulkChargeBlock(bookId, bookName, bookType, pageName)
        block.chapter = getExtraInfo()
        block.cid = getChapterId()
        block.buy_chapter_count = batchChapterCount.toString()
        block.icoins_real_price = payPrice.toString()
        val feeInfo = currFeeBean
        feeInfo?.fee_info?.let { info ->
            block.icoins_price = info.original_price.toString()
            block.icoins_balance = info.coin_balance.toString()
            block.ivouchers_balance = info.vouchers_balance.toString()
            var icoinsPay = "0"
            if (payPrice > 0 && (!info.is_vouchers_allowed || info.vouchers_balance < payPrice)) {
                icoinsPay = if (info.is_vouchers_allowed) {
                    if (info.vouchers_balance > 0) {
                        "" + (payPrice - info.vouchers_balance)
                    } else {
                        payPrice.toString()
                    }
                } else payPrice.toString()
            }
            block.icoins_pay_amount = icoinsPay
            var vouchersPay = "0"
            if (info.is_vouchers_allowed) {
                vouchersPay = if (info.vouchers_balance > payPrice) {
                    payPrice.toString()
                } else info.vouchers_balance.toString()
            }
            block.ivouchers_pay_amount = vouchersPay
        }
        // A missing coupon key or name is reported as none.
        block.coupon_key = if (couponKey.isNullOrBlank()) "none" else couponKey
        block.coupon_name = if (couponName.isNullOrBlank()) "none" else couponName
        // Records the confirm button's current text, which depends on the balance check.
        block.button = confirmButton?.text.toString()
        block.is_auto_buy = autoBuyCheckBox != null && autoBuyCheckBox!!.isChecked()
        val activity = getActivity()
        if (activity != null) {
            FromPageHelper.fillFromIntent(block, activity.getIntent())
        }
        PageEventTracker.handleEvent(block)
        setPendingExposure(false)
    }

    /**
     * Only for fee type 2; clears the pending flag that onDetach sets, so onAttach will not report
     * again.
     */
    private fun reportBulkChargeWindow() {
        if (getFeeType() != 2) return
        val bookId = getTitle()
        val bookName = resolveFileName()
        val bookType = FromPageHelper.getBookType(getTitle())
        val pageName = FILE.getExt(getFilePath())
        val model: BaseReadModels = PopUpReadPageBulkChargeWindow(bookId, bookName, bookType, pageName)
        model.chapter = getExtraInfo()
        model.cid = getChapterId()
        val activity = getActivity()
        if (activity != null) {
            FromPageHelper.fillFromIntent(model, activity.getIntent())
        }
        PageEventTracker.handleEvent(model)
        setPendingExposure(false)
    }

    /**
     * In the cartoon activity, message 11200000 is sent before launching. The launch source label
     * follows the current mode.
     */
    private fun openRecharge() {
        val activity = APP.getCurrActivity()
        val isCartoon = activity is ActivityCartoon
        if (isCartoon) {
            APP.sendEmptyMessage(11200000)
        }
        RechargeLauncher.launchRechargeFrom(
            activity,
            if (isBatchPurchase) "batchPurchasePopup" else "purchasePopup",
            getTitle()
        )
        if (activity is Activity_BookBrowser_TXT || isCartoon) {
            BEvent.iEventClick("read", "recharge", "", getTitle())
        }
        trackOrderEvent("recharge")
    }

    // What the fee and coupon callbacks reach of the window.
    fun setCachedFeeBean(bean: FeeResultBean?) {
        cachedFeeBean = bean
    }

    fun getCachedFeeBean(): FeeResultBean? = cachedFeeBean

    fun setBackupFeeBean(bean: FeeResultBean?) {
        backupFeeBean = bean
    }

    fun getBackupFeeBean(): FeeResultBean? = backupFeeBean

    fun setCurrFeeBean(bean: FeeResultBean?) {
        currFeeBean = bean
    }

    fun setBatchPurchase(batch: Boolean) {
        isBatchPurchase = batch
    }

    /**
     * Exposes the same map that loadFeeInfo reads, so entries written by callers are found by
     * request URL.
     */
    fun getFeeCache(): MutableMap<String, FeeResultBean> = feeCache

    /**
     * The title follows the current mode.
     */
    fun refreshFeeView() = updateChapterTitle(isBatchPurchase)

    fun refreshPurchaseButton() = updateConfirmButtonText()

    fun refreshCouponInfo() = bindCoupons()

    /**
     * Choosing a coupon reprices through bindVoucherPrice, which also updates the couponKey sent
     * by the next download request.
     */
    fun setSelectedCoupon(coupon: CouponBean?) = bindVoucherPrice(coupon)

    fun reportCouponEvent(action: String) = trackOrderEvent(action)
}
