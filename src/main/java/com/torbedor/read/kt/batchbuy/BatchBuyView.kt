/*
 * Shows a book's chapter batch-purchase options as selectable item views, displays the price and
 * balances for the chosen one, and either starts a batch download or opens a recharge dialog.
 * `reloadBatchData` asks the view model for the item list, and the `itemLiveData` observer set up
 * in `observeViewModel` rebuilds the item views inside `batchItemFlow`. Selecting an item either
 * uses its bundled price info or requests fee info, which the `feeResult` observer turns into
 * price text. The fields `selectedItemView`, `feeResult` and `isRechargeSuccess` are shared
 * between these paths. `activityBase` must be assigned before `observeViewModel` or `clear` is
 * called.
 */
package com.torbedor.read.kt.batchbuy

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchBuyItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.batchbuy.model.BatchBuyItem
import com.torbedor.read.kt.batchbuy.model.BatchBuyItemList
import com.torbedor.read.kt.batchbuy.viewmodel.BatchViewModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import app.text2.dpToPx
import extension.setLayoutHeight
import app.fee.AutoOrderManager
import app.util3.LanguageManager
import org.json.JSONArray
import reader.fee.FeePreviewState
import app.statistic.FromPageHelper

class BatchBuyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as parent, so the layout's children and the item views added later
     * are siblings, and `batchItemFlow` positions the item views.
     */
    val binding = BatchOrderViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Root of the highlighted item view. Its position in the flow's referenced ids is the index of
     * the chosen item in `getVisibleItems`.
     */
    private var selectedItemView: View? = null
    /**
     * Receives the fee, the chosen item, and `true` when called after a successful recharge or
     * `false` when called from the action button.
     */
    var btnActionClick: ((FeeResultBean, BatchBuyItem, Boolean) -> Unit)? = null
    /**
     * The price info currently shown. The action button does nothing until this is set.
     */
    private var feeResult: FeeResultBean? = null
    /**
     * Set by `buySelectedItem`. When it is true and the next fee result needs no recharge, the fee
     * observer buys automatically and then resets the flag.
     */
    var isRechargeSuccess: Boolean = false

    // Values of 0 or below fall back to chapter 1
    var startChapterId: Int = 1
        get() = if (field <= 0) 1 else field
    var bookId: String = "0"
    var fileName: String = ""

    /**
     * Receives an error code; 100012 is used for an empty list, for a single free item, and for a
     * failed result that has no code.
     */
    var dataError: ((Int) -> Unit)? = null

    private var viewModel = BatchViewModel()
    /**
     * Lifecycle owner for the observers; accessing it before assignment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var activityBase: FragmentActivity

    /**
     * Forwarded to `RechargeDialog` as the page type.
     */
    var pageType: String = "reading"

    init {
        setPriceInfoBack(false)
        updateTipView(isShowTip = false, isTipError = false)
    }

    fun clear() {
        // Observer removal is queued on the view's message queue rather than run immediately.
        post {
            viewModel.feeResult.removeObservers(activityBase)
            viewModel.itemLiveData.removeObservers(activityBase)
        }
    }

    fun observeViewModel() {
        viewModel.itemLiveData.observe(activityBase) { batchList ->
            if (batchList?.discountInfo?.isEmpty() == true) {
                dataError?.invoke(100012)
                updateTipView(isShowTip = true, isTipError = true)
            } else if (batchList != null) {
                buildItemViews(getVisibleItems(batchList)) { itemInfo ->
                    traceReadEvent(
                        "read_choose_purchase_item",
                        hashMapOf(
                            "b" to bookId,
                            "c" to startChapterId.toString(),
                            "i" to itemInfo?.id.toString()
                        )
                    )
                    // Use the item's bundled price info when present, otherwise request it
                    itemInfo?.chapter_tpl?.let { info ->
                        feeResult = info
                        binding.actionButton.setText(
                            APP.getString(
                                if (!info.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins
                            )
                        )
                        updatePriceView(info)
                        updateTipView(isShowTip = false, isTipError = false)
                    } ?: runCatching { chooseBatchItem(itemInfo) }
                }
            }
            // A null list shows the error tip, which can be tapped to reload.
            if (batchList == null) {
                updateTipView(isShowTip = true, isTipError = true)
            }
        }

        viewModel.feeResult.observe(activityBase) { result ->
            if (result != null && result.isOk) {
                val feeResultBean = result.body as FeeResultBean?
                feeResultBean?.let { fee ->
                    feeResult = fee
                    binding.actionButton.setText(
                        APP.getString(
                            if (!fee.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins
                        )
                    )
                    updatePriceView(fee)
                    // Automatic purchase happens only when the refreshed fee no longer needs a
                    // recharge. Otherwise the user must press the button again.
                    if (isRechargeSuccess && !fee.isNeedRecharge) {
                        isRechargeSuccess = false
                        getSelectedBatchBuyItem()?.let { batch ->
                            btnActionClick?.invoke(fee, batch, true)
                            AutoOrderManager.setAutoOrder(
                                Util.parseInt(fee.fee_info.book_id), isAutoBuyChecked()
                            )
                            viewModel.startBatchDownload(
                                fee.fee_info.book_id,
                                fee.fee_info.start_chapter_id,
                                batch.chapterCount,
                                fee, fee.couponKey, fileName
                            )
                        }
                    } else if (!isRechargeSuccess && fee.isFree) {
                        // True only when exactly one item is listed, so a free result with a
                        // single item reports 100012. Free results with more items do not report
                        // an error.
                        val currentItemCount =
                            (viewModel.itemLiveData.value?.discountInfo?.size ?: 0) == 1
                        if (currentItemCount) {
                            dataError?.invoke(100012)
                        }
                    }
                    updateTipView(isShowTip = false, isTipError = false)
                } ?: updateTipView(isShowTip = true, isTipError = true)
            } else {
                // A null or failed result reports its code, or 100012 when the result is null.
                dataError?.invoke(result?.code ?: 100012)
                updateTipView(isShowTip = true, isTipError = true)
            }
        }
    }

    /**
     * When false, items with a chapter count of 1 are hidden, and an item's `isSelected` flag is
     * honoured no matter what the first item is.
     */
    var allowOneChapterShow = true

    fun isAutoBuyChecked(): Boolean {
        return binding.autoBuyText.isSelected
    }

    /**
     * Returns the on-screen Y coordinate of the top edge of the price info panel.
     */
    fun getContainerViewY(): Int {
        binding.priceInfoBackView.apply {
            val array = intArrayOf(0, 0)
            getLocationOnScreen(array)
            return array[1]
        }
    }

    /**
     * Records whether a recharge succeeded and requests fresh fee info. The fee observer then
     * completes the purchase if no recharge is needed.
     */
    fun buySelectedItem(isSuccess: Boolean) {
        getSelectedBatchBuyItem()?.let { batchItem ->
            isRechargeSuccess = isSuccess
            chooseBatchItem(batchItem)
        }
    }

    /**
     * Shows the loading tip, then requests the list for `bookId` starting at `startChapterId`.
     */
    fun reloadBatchData() {
        post {
            updateTipView(true, false)
        }
        viewModel.loadBatchList(bookId, startChapterId.toString())
    }

    fun setPriceInfoBack(isCorTop: Boolean) {
        if (isCorTop) {
            binding.priceInfoBackView.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBackView.setBackgroundColor(APP.getResourceColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * Finds the index of `selectedItemView` in the flow ids and returns the matching visible item.
     * If nothing matches, it returns the first visible item.
     */
    private fun getSelectedBatchBuyItem(): BatchBuyItem? {
        viewModel.itemLiveData.value?.apply {
            getVisibleItems(this).apply {
                val index =
                    binding.batchItemFlow.referencedIds.indexOfFirst { it == selectedItemView?.id }
                if (index < 0 || index >= size) return get(0)
                return get(index)
            }
        }
        return null
    }

    /**
     * Requests the fee for `chapterCount` chapters from `startChapterId` and shows the loading
     * tip. A null item does nothing.
     */
    private fun chooseBatchItem(itemInfo: BatchBuyItem?) {
        itemInfo?.let { item ->
            viewModel.requestFeeInfo(bookId, startChapterId.toString(), item.chapterCount)
            post {
                updateTipView(true, false)
            }
        }
    }

    // Removes the views referenced by the flow from the layout and empties the flow
    private fun clearFlowViews(flow: Flow, layout: ConstraintLayout) {
        flow.referencedIds.forEach { viewId ->
            layout.findViewById<View>(viewId)?.let { view ->
                layout.removeView(view)
            }
        }
        flow.setReferencedIds(intArrayOf())
    }

    /**
     * Replaces all item views. Ids are stored in list order so that a view's index in the
     * referenced ids equals its item's index in `parents`.
     */
    private fun buildItemViews(
        parents: List<BatchBuyItem>,
        selectCallback: (BatchBuyItem?) -> Unit
    ) {
        val ids = IntArray(parents.size)
        selectedItemView = null
        clearFlowViews(binding.batchItemFlow, this)
        parents.forEachIndexed { index, item ->
            val batchItemBinding =
                BatchBuyItemViewBinding.inflate(LayoutInflater.from(context), this, false)
            batchItemBinding.root.id = View.generateViewId()
            ids[index] = batchItemBinding.root.id
            // The first view is the default selection. A later item with `isSelected == 1` takes
            // over unless one-chapter items are shown and the first item has one chapter. For
            // example, with counts [1, 5, 10], item 10 flagged and `allowOneChapterShow` true, the
            // 1-chapter item stays selected. If several items are flagged, the last one wins.
            if (selectedItemView == null)
                selectedItemView = batchItemBinding.root
            if (item.isSelected == 1 && (!allowOneChapterShow || parents[0].chapterCount != 1))
                selectedItemView = batchItemBinding.root
            // Outside zh-tw, the label under the count is singular for one chapter and plural
            // otherwise.
            if ("zh-tw" != LanguageManager.detectAppLanguage()) {
                batchItemBinding.chapterTxt.text =
                    if (item.chapterCount == 1) APP.getString(R.string.chapter_c)
                    else APP.getString(R.string.chapters)
            }
            // `discount` is a fraction of the full price, and `toInt` truncates. For example, 0.8
            // gives 100 - 80 = 20, and 0.85 gives 100 - 85 = 15.
            if (item.discount < 1) {
                batchItemBinding.tvTag.apply {
                    text = String.format(
                        LanguageManager.currentLocale,
                        APP.getString(R.string.fee_discount_s),
                        (100 - (100 * item.discount).toInt()).toString()
                    )
                    visibility = View.VISIBLE
                }
            } else {
                batchItemBinding.tvTag.visibility = View.GONE
            }
            // es-es shows "next N" at 12sp. zh-tw merges the chapter label into the count text and
            // wraps counts above 9999 onto two lines with a 15dp height. Other languages show
            // "next N" on one line.
            if ("es-es" == LanguageManager.detectAppLanguage()) {
                batchItemBinding.nextChapterCount.text =
                    APP.getString(R.string.next) + " " + item.chapterCount
                batchItemBinding.nextChapterCount.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f
                )
            } else if ("zh-tw" == LanguageManager.detectAppLanguage()) {
                batchItemBinding.chapterTxt.visibility = View.GONE
                if (item.chapterCount > 9999) {
                    batchItemBinding.nextChapterCount.text =
                        APP.getString(R.string.next) + item.chapterCount + "\n" + APP.getString(R.string.chapter_c)
                    batchItemBinding.nextChapterCount.setLines(2)
                    batchItemBinding.nextChapterCount.apply {
                        setLayoutHeight(this, 15.dpToPx())
                    }
                } else {
                    batchItemBinding.nextChapterCount.text =
                        APP.getString(R.string.next) + item.chapterCount + APP.getString(R.string.chapter_c)
                    batchItemBinding.nextChapterCount.setLines(1)
                }
            } else {
                batchItemBinding.nextChapterCount.text =
                    APP.getString(R.string.next) + " " + item.chapterCount
                batchItemBinding.nextChapterCount.setLines(1)
            }
            // A tap moves the highlight to this item and runs the callback, which updates the
            // price or requests fee info.
            batchItemBinding.maskView.setOnClickListener {
                selectedItemView?.isSelected = false
                batchItemBinding.root.isSelected = true
                selectedItemView = batchItemBinding.root
                selectCallback(item)
            }
            addView(batchItemBinding.root)
        }
        binding.batchItemFlow.setReferencedIds(ids)
        // Marks the initial selection and runs the callback once, so the price loads without a
        // tap.
        selectedItemView?.apply {
            isSelected = true
            selectCallback(getSelectedBatchBuyItem())
        }
        // Buys the selected item with the last fee result. A tap before any fee has arrived is
        // ignored.
        binding.actionButton.setOnClickListener {
            feeResult?.also { orderFee ->
                getSelectedBatchBuyItem()?.also { batchObj ->
                    purchaseItem(orderFee, batchObj)
                }
            }
        }

        // Auto-buy is reselected on every rebuild, and each tap toggles it.
        binding.autoBuyText.isSelected = true
        binding.autoBuyText.setOnClickListener {
            binding.autoBuyText.isSelected = !binding.autoBuyText.isSelected
        }
    }

    /**
     * Returns either the full list or the list without one-chapter items. Both item building and
     * selection lookup use it, so the index mapping depends on it returning the same list each
     * time.
     */
    private fun getVisibleItems(batchList: BatchBuyItemList): List<BatchBuyItem> {
        val parents = if (!allowOneChapterShow) {
            batchList.removeChapterCountOne()
        } else {
            batchList.discountInfo
        }
        return parents
    }

    /**
     * Hides the tip or shows loading or error text. When the error text is shown, a tap switches
     * it to loading and reloads the data.
     */
    private fun updateTipView(isShowTip: Boolean, isTipError: Boolean) {
        binding.chargeLoadingText.apply {
            visibility = if (isShowTip) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                text = APP.getString(
                    if (isTipError) R.string.subscription_redeem_error_tips else R.string.tip_loading
                )
                if (isTipError) {
                    setOnClickListener {
                        text = APP.getString(R.string.tip_loading)
                        reloadBatchData()
                    }
                }
            }
        }
    }

    /**
     * Logs the click and notifies `btnActionClick` with `false`, then clears the recharge flag. A
     * free item or enough balance saves the auto-buy choice and starts the download; otherwise the
     * recharge dialog opens.
     */
    private fun purchaseItem(bean: FeeResultBean, itemBean: BatchBuyItem) {
        traceReadEvent(
            "read_purchase_click",
            hashMapOf(
                "b" to bookId,
                "c" to startChapterId.toString(),
                "i" to itemBean.id.toString()
            )
        )
        btnActionClick?.invoke(bean, itemBean, false)
        isRechargeSuccess = false
        if (bean.isFree || !bean.isNeedRecharge) {
            AutoOrderManager.setAutoOrder(Util.parseInt(bean.fee_info.book_id), isAutoBuyChecked())
            viewModel.startBatchDownload(
                bean.fee_info.book_id,
                bean.fee_info.start_chapter_id,
                itemBean.chapterCount,
                bean, bean.couponKey, fileName
            )
        } else {
            RechargeDialog.showDialog(
                activityBase, bean, fileName, pageType, "", null, "", 0
            )
        }
    }

    /**
     * A real price of 0 or less shows "free". A struck-through original price appears only when it
     * exceeds the real price; for example, real 80 and original 100 show "80" plus a struck "100".
     * Missing `fee_info` values count as 0.
     */
    private fun updatePriceView(bean: FeeResultBean) {
        val priceCoin = bean.realPrice
        val orgPriceCoin = bean.fee_info?.originalPrice ?: 0
        binding.priceValueText.text = if (priceCoin <= 0) {
            APP.getString(R.string.free)
        } else {
            String.format(
                LanguageManager.currentLocale,
                "%d %s",
                priceCoin,
                APP.getString(R.string.icoins)
            )
        }
        if (orgPriceCoin > priceCoin) {
            binding.tvDeletePrice.visibility = View.VISIBLE
            // The strike-through flag is OR'd into the existing flags so other paint flags are
            // kept.
            binding.tvDeletePrice.paint.flags = binding.tvDeletePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDeletePrice.text = String.format(
                LanguageManager.currentLocale,
                "%d %s",
                orgPriceCoin,
                APP.getString(R.string.icoins)
            )
        } else binding.tvDeletePrice.visibility = View.GONE
        binding.balanceCoinsText.text = String.format(
            LanguageManager.currentLocale,
            "%d %s",
            bean.fee_info?.coin_balance ?: 0,
            APP.getString(R.string.icoins)
        )
        binding.balanceIvouchersText.text = String.format(
            LanguageManager.currentLocale,
            "%d %s",
            bean.fee_info?.vouchers_balance ?: 0,
            APP.getString(R.string.fee_vouchers)
        )
        // The coupon line is hidden when the coupon text is null or blank; otherwise the text is
        // prefixed with the coupons label.
        if (bean.couponText.isNullOrBlank()) {
            binding.tvCoupon.visibility = View.GONE
        } else {
            binding.tvCoupon.visibility = View.VISIBLE
            binding.tvCoupon.text =
                APP.getString(R.string.label_coupons) + bean.couponText
        }
    }

    /**
     * Returns a JSON array of four entries, at positions 1, 2, 3 and 5, built from the visible
     * texts. `previewState` is only checked for null, and a null value yields an empty array.
     */
    fun buildTrackingData(previewState: FeePreviewState?): String {
        val jsonArr = JSONArray()
        previewState?.also {
            binding.apply {
                jsonArr.put(
                    FromPageHelper.buildContentJson(
                        StringBuilder().apply {
                            append(priceText.text).append(" ")
                            append(priceValueText.text).append(" ")
                            append(tvDeletePrice.text).append(" ")
                            // Coupon text is included only while the coupon view is visible.
                            append(if (tvCoupon.visibility == View.VISIBLE) tvCoupon.text else "")
                        }.toString()
                        , "1", "none", "none"
                    )
                )
                jsonArr.put(
                    FromPageHelper.buildContentJson(
                        balanceText.text.toString(),
                        "2", "none", "none"
                    )
                )
                jsonArr.put(
                    FromPageHelper.buildContentJson(
                        actionButton.text.toString(),
                        "3", "none", "button"
                    )
                )

                jsonArr.put(
                    FromPageHelper.buildContentJson(
                        autoBuyText.text.toString(),
                        "5", "none", "none"
                    )
                )
            }
        }
        return jsonArr.toString()
    }

}
