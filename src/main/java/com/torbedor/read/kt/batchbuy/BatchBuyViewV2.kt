/*
 * Shows a batch-purchase panel that lists chapter-bundle offers, tracks which offer is selected
 * and either opens a recharge dialog or starts a batch download. The host supplies the offers
 * through setDiscountList, which rebuilds the item views inside the Flow helper and calls back on
 * each selection to refresh the button text and price rows. The selected offer is held in
 * selectedDiscount and selectedView; submitPurchase and the auto-order path both read it.
 * activityBase must be assigned before a purchase reaches the recharge branch.
 */
package com.torbedor.read.kt.batchbuy

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import app.text2.dpToPx
import extensions.setTextSizePx
import app.statistic.FromPageHelper
import app.fee.AutoOrderManager
import app.util3.LanguageManager
import org.json.JSONArray

class BatchBuyViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Called with the chosen offer before any recharge or download begins; the Boolean is false
     * from the buy button and true from the automatic-order path.
     */
    var btnActionClick: ((DiscountInfo, isAutoBuy: Boolean) -> Unit)? = null
    private var rechargeSuccess: Boolean = false
    /**
     * Inflated with this view as parent, so the layout's children are attached directly to this
     * ConstraintLayout.
     */
    val binding: BatchOrderViewBinding = BatchOrderViewBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Only read when opening the recharge dialog; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityBase: FragmentActivity
    private lateinit var viewModel: BatchViewModel
    private var selectedView: View? = null
    /**
     * Set before the selection callback runs, both in addDiscountItems and onItemClick, so
     * callbacks can read it and see the new offer.
     */
    private var selectedDiscount: DiscountInfo? = null
    var bookId: String = "0"
    /**
     * Values of zero or below read back as 1; for example, assigning -3 yields 1.
     */
    var startChapterId: Int = 1
        get() = if (field <= 0) 1 else field
    var fileName: String = ""
    var pageType = "reading"
    var hasStartDownLoad: (() -> Unit)?=null

    //是否开启只显示章数为1的的选项总隐藏
    var allowOneChapterShow = true

    /**
     * The panel starts with a flat background and the redeem tip hidden.
     */
    init {
        viewModel = BatchViewModel()
        setPriceInfoBack(false)
        showRedeemTips(false)
    }

    /**
     * Does nothing when no offer is selected. If the offer is neither free nor covered by the
     * balance, it opens the recharge dialog. Otherwise it stores the auto-buy checkbox state for
     * the book and starts downloading the offer's chapter count from its start chapter.
     */
    private fun submitPurchase() {
        val selectedItem = selectedDiscount ?: return
        val properties = hashMapOf<String, String>()
        // Tracked as the view's own bookId, startChapterId and offer id, not the values inside the
        // offer's fee data.
        properties["b"] = bookId
        properties["c"] = startChapterId.toString()
        properties["i"] = selectedItem.id.toString()

        traceReadEvent(
            "read_purchase_click",
            properties
        )
        btnActionClick?.invoke(selectedItem, false)
        if (!selectedItem.chapter_tpl.isFree() && selectedItem.chapter_tpl.isNeedRecharge()) {
            RechargeDialog.showDialog(
                activityBase,
                selectedItem.chapter_tpl,
                fileName,
                pageType,
                "",
                null,
                "",
                0
            )
        } else {
            // Book id is parsed from the fee data's string id; the flag comes from the auto-buy
            // text's selected state.
            AutoOrderManager.setAutoOrder(
                Util.parseInt(selectedItem.chapter_tpl.fee_info.book_id),
                isBuyChecked()
            )
            hasStartDownLoad?.invoke()
            viewModel.startBatchDownload(
                selectedItem.chapter_tpl.fee_info.book_id,
                selectedItem.chapter_tpl.fee_info.start_chapter_id,
                selectedItem.chapterCount,
                selectedItem.chapter_tpl,
                selectedItem.chapter_tpl.couponKey,
                fileName
            )
        }
    }

    fun isBuyChecked(): Boolean = binding.autoBuyText.isSelected
    fun isRechargeSuccess(): Boolean = this.rechargeSuccess

    fun setRechargeSuccess(rechargeSuccess: Boolean) {
        this.rechargeSuccess = rechargeSuccess
    }


    /**
     * Returns the on-screen Y of the price panel's top edge, from index 1 of getLocationOnScreen's
     * x/y pair.
     */
    fun getContainerViewY(): Int {
        val location = intArrayOf(0, 0)
        this.binding.priceInfoBackView.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Builds a JSON array of four content entries. The first entry joins price label, price,
     * struck price and the coupon text when visible. The balance and button text follow. The first
     * three take positions 1, 2 and 3 through the pre-increment of index.
     */
    fun getViewContents(): String {
        var index = 0
        val jsonArray = JSONArray()
        val containerPriceView = this.binding.tvCoupon

        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.priceText.text.toString() + " " +
                        binding.priceValueText.text.toString() + " " +
                        binding.tvDeletePrice.text.toString() + " " +
                        if (containerPriceView.isVisible) binding.tvCoupon.text.toString() else "",
                "${++index}",
                "none",
                "none"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.balanceText.text.toString(),
                "${++index}",
                "none",
                "none"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.actionButton.text.toString(),
                "${++index}",
                "none",
                "button"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.autoBuyText.text.toString(),
                "5",
                "none",
                "none"
            )
        )
        return jsonArray.toString()
    }

    /**
     * When true, the background drawable is the top-corner shape; otherwise a plain colour fill is
     * used.
     */
    fun setPriceInfoBack(isCornerTop: Boolean) {
        if (isCornerTop) {
            binding.priceInfoBackView.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBackView.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * Toggles the selected state that isBuyChecked reads and that is stored with the order.
     */
    private fun onCheckboxClick(view: View) {
        binding.autoBuyText.isSelected = !binding.autoBuyText.isSelected
    }

    /**
     * When false, the tip is hidden and nothing else changes. When true, it shows the redeem-error
     * text, and tapping it switches to the loading text and then runs onClick.
     */
    fun showRedeemTips(isShow: Boolean, onClick: (() -> Unit)? = null) {
        binding.chargeLoadingText.isGone = !isShow
        if (binding.chargeLoadingText.isGone) return
        binding.chargeLoadingText.text = APP.getString(
            if (isShow) {
                R.string.subscription_redeem_error_tips
            } else {
                R.string.tip_loading
            }
        )
        if (isShow) {
            binding.chargeLoadingText.setOnClickListener { onRedeemTipClick(binding.chargeLoadingText, onClick, it) }
        }
    }

    private fun onRedeemTipClick(
        tipNotification: AppCompatTextView,
        onClick: (() -> Unit)?,
        view: View
    ) {
        tipNotification.text = APP.getString(
            R.string.tip_loading
        )
        onClick?.invoke()
    }

    /**
     * A null list leaves the current items untouched. The callback runs for the initial selection
     * and on every item tap.
     */
    fun setDiscountList(discountInfoList: List<DiscountInfo>?, isAutoOder: Boolean = false) {
        discountInfoList?.let { list ->
            addDiscountItems(list) { info ->
                val properties = hashMapOf<String, String>()
                properties["b"] = info.chapter_tpl?.fee_info?.book_id.toString()
                properties["c"] = info.chapter_tpl?.fee_info?.start_chapter_id.toString()
                properties["i"] = info.id.toString()
                traceReadEvent(
                    "read_choose_purchase_item",
                    properties
                )
                // The button reads as a coin purchase when a recharge is needed, and as
                // continue-reading otherwise.
                this.binding.actionButton.text = APP.getString(
                    if (info.chapter_tpl.isNeedRecharge()) {
                        R.string.btn_fee_buy_coins
                    } else {
                        R.string.btn_continue_read
                    }

                )
                updatePriceViews(info.chapter_tpl)
                // With isAutoOder set and no recharge needed, selecting an offer starts the
                // download at once, including the initial selection. The chapter count comes from
                // selectedDiscount, which already equals info at this point.
                if (isAutoOder && !info.chapter_tpl.isNeedRecharge()) {
                    selectedDiscount?.let {
                        btnActionClick?.invoke(info, true)
                        AutoOrderManager.setAutoOrder(Util.parseInt(info.chapter_tpl.fee_info.book_id), isBuyChecked())
                        hasStartDownLoad?.invoke()
                        viewModel.startBatchDownload(
                            info.chapter_tpl.fee_info.book_id,
                            info.chapter_tpl.fee_info.start_chapter_id,
                            it.chapterCount,
                            info.chapter_tpl,
                            info.chapter_tpl.couponKey,
                            fileName
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes every view the Flow references from the layout, then clears the id list so the Flow
     * holds no ids of removed views.
     */
    private fun removeFlowViews(flow: Flow, layout: ConstraintLayout) {
        flow.referencedIds.forEach { viewId -> layout.findViewById<View?>(viewId)?.let { layout.removeView(it) } }
        flow.setReferencedIds(IntArray(0))
    }

    /**
     * Rebuilds the offer views. A previously selected offer is carried over by matching with
     * sameChapterBatchItem and marking only that entry isSelected = 1. Old item views are removed,
     * one view per offer is inflated and added with a fresh id, and the ids are handed to the Flow
     * in list order.
     */
    private fun addDiscountItems(discountInfoList: List<DiscountInfo>, selected: (selected: DiscountInfo) -> Unit) {
        val viewIds = IntArray(discountInfoList.size)

        // If no offer in the new list matches, the list's own isSelected flags are kept as given.
        selectedDiscount?.let { last ->
            val found = discountInfoList.firstOrNull { it.sameChapterBatchItem(last) }
            found?.let { newSel ->
                discountInfoList.forEach { it.isSelected = 0 }
                newSel.isSelected = 1
            }

        }
        val linearLayout = binding.batchItemFlow
        removeFlowViews(linearLayout, this)
        var selectView: View? = null
        var selectedModel: DiscountInfo? = null
        discountInfoList.forEachIndexed { index, discountInfo ->
            val itemBinding = BatchBuyItemViewBinding.inflate(LayoutInflater.from(context),this, false)
            itemBinding.root.id = View.generateViewId()
            viewIds[index] = itemBinding.root.id
            // The first item is the default selection; a later item flagged isSelected == 1
            // replaces it, and the last flagged item wins.
            if (selectView == null) {
                selectView = itemBinding.root
                selectedModel = discountInfo
            }

            if (discountInfo.isSelected == 1) {
                // With allowOneChapterShow true, a flagged item is only honoured when the first
                // offer's chapterCount is not 1; otherwise the first item stays selected.
                if (allowOneChapterShow) {
                    if (discountInfoList[0].chapterCount != 1) {
                        selectView = itemBinding.root
                        selectedModel = discountInfo
                    }
                } else {
                    selectView = itemBinding.root
                    selectedModel = discountInfo
                }
            }
            // Picks the singular label for exactly one chapter and the plural otherwise; zh-tw
            // hides this label further down.
            if (LanguageManager.detectAppLanguage() != "zh-tw") {
                itemBinding.chapterTxt.text = if (discountInfo.chapterCount == 1) APP.getString(R.string.chapter_c) else APP.getString(R.string.chapters)
            }
            if (discountInfo.discount < 1f) {
                // The tag shows the percentage off; a discount of 0.75 gives 100 - 75 = 25.
                itemBinding.tvTag.text = String.format(LanguageManager.currentLocale, APP.getString(R.string.fee_discount_s), (100 - (100 * discountInfo.discount).toInt()).toString())
                itemBinding.tvTag.isVisible = true
            } else {
                itemBinding.tvTag.isGone = true
            }
            if (LanguageManager.detectAppLanguage() == "es-es") {
                itemBinding.nextChapterCount.text = APP.getString(R.string.next) + " " + discountInfo.chapterCount
                itemBinding.nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if (LanguageManager.detectAppLanguage() == "zh-tw") {
                itemBinding.chapterTxt.isGone = true
                // Counts above 9999 are split onto two lines at 15dp so the label fits; smaller
                // counts stay on one line.
                if (discountInfo.chapterCount > 9999) {
                    itemBinding.nextChapterCount.text = APP.getString(R.string.next) + discountInfo.chapterCount + "\n" + APP.getString(R.string.chapter_c)
                    itemBinding.nextChapterCount.setLines(2)
                    itemBinding.nextChapterCount.setTextSizePx(15.dpToPx())
                } else {
                    itemBinding.nextChapterCount.text = APP.getString(R.string.next) + discountInfo.chapterCount + APP.getString(R.string.chapter_c)
                    itemBinding.nextChapterCount.setLines(1)
                }

            } else {
                itemBinding.nextChapterCount.text = APP.getString(R.string.next) + " " + discountInfo.chapterCount
                itemBinding.nextChapterCount.setLines(1)
            }

            // Taps go to the mask view laid over the item, not the item root.
            itemBinding.maskView.setOnClickListener { onItemClick(itemBinding, discountInfo, selected, it) }
            this.addView(itemBinding.root)
        }

        // Must run after all items are added so the Flow positions every new view.
        binding.batchItemFlow.setReferencedIds(viewIds)
        if ((selectView != null) && (selectedModel != null)) {
            this.selectedView = selectView
            selectView!!.isSelected = true
            this.selectedDiscount = selectedModel
            // Fires the selection callback once for the chosen item, which refreshes the button
            // text and price rows straight away.
            selected(selectedModel!!)
            // auto-buy is checked by default
            binding.autoBuyText.isSelected = true
        }
        // Listeners are reattached on every rebuild; each assignment replaces the previous one.
        binding.actionButton.setOnClickListener {
            onBuyClick(it)
        }
        binding.autoBuyText.setOnClickListener {
            onCheckboxClick(it)
        }
    }

    /**
     * Clears the highlight on the previous item, highlights the tapped one, stores it and notifies
     * the callback.
     */
    private fun onItemClick(itemBinding: BatchBuyItemViewBinding, discountInfo: DiscountInfo, selected: (DiscountInfo) -> Unit, view: View) {
        selectedView?.isSelected = false
        itemBinding.root.isSelected = true
        selectedView = itemBinding.root
        this.selectedDiscount = discountInfo
        selected(discountInfo)
    }

    private fun onBuyClick(view: View) {
        submitPurchase()
    }

    @Suppress("unused")
    private fun getVisibleItems(discountInfoList: BatchBuyItemList): List<BatchBuyItem> {
        return if (!allowOneChapterShow) {
            discountInfoList.removeChapterCountOne()
        } else {
            discountInfoList.discountInfo
        }
    }

    /**
     * Fills the price, struck original price, coin and voucher balances and coupon rows from one
     * fee result. A missing fee_info counts as zero for the original price and the balances.
     */
    private fun updatePriceViews(feeResult: FeeResultBean) {
        val realPrice = feeResult.realPrice
        val fee = feeResult.fee_info
        val originalPrice = fee?.originalPrice ?: 0

        // A real price of 0 or less shows the free label; 80 shows "80" followed by the coin unit.
        binding.priceValueText.text = if (realPrice <= 0) {
            APP.getString(R.string.free)
        } else {
            String.format(LanguageManager.currentLocale, "%d %s", realPrice, APP.getString(R.string.icoins))
        }

        // The original price is struck through only when it exceeds the real price; for example,
        // 100 against 80 shows a struck "100", while 80 against 80 hides it.
        if (originalPrice > realPrice) {
            binding.tvDeletePrice.isVisible = true
            binding.tvDeletePrice.paint.flags = binding.tvDeletePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDeletePrice.text = String.format(LanguageManager.currentLocale, "%d %s", originalPrice, APP.getString(R.string.icoins))
        } else {
            binding.tvDeletePrice.isGone = true
        }

        binding.balanceCoinsText.text = String.format(LanguageManager.currentLocale, "%d %s", fee?.coin_balance ?: 0, APP.getString(R.string.icoins))
        binding.balanceIvouchersText.text = String.format(LanguageManager.currentLocale, "%d %s", fee?.vouchers_balance ?: 0, APP.getString(R.string.fee_vouchers))

        // The coupon row stays hidden for null, empty or whitespace-only coupon text.
        if (feeResult.couponText.isNullOrBlank()) {
            binding.tvCoupon.isGone = true
        } else {
            binding.tvCoupon.isVisible = true
            binding.tvCoupon.text = APP.getString(R.string.label_coupons) + feeResult.couponText
        }
    }

    fun clear() {
    }

}
