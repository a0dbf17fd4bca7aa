/*
 * An in-reader purchase panel that hosts the batch-buy child view, routes its buy and download
 * callbacks to the reader activity's fee helper, and keeps its discount list up to date. The init
 * block inflates the layout, sets up the callbacks and subscribes to the event bus. The only
 * unsubscribe is in clear. refreshDiscountInfo is the single reload path: rewarded-ad,
 * refresh-request and successful-payment events all trigger it. release reapplies the reading
 * theme colors and redraws the list. dispatchTouchEvent keeps the parent and the reader's key
 * handling from taking gestures that begin below the list container.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.eventbus.SetWrapper
import app.statistic.PageEventTracker
import app.statistic.TechEventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderInreadViewBinding
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.ClickReadpageChargeV2Content
import com.torbedor.read.kt.statistic.model.GetReadpageChargeV2Block

import order.ReadOrderHost

import reader.fee.FeePreviewState
import reader.fee.ReaderFeeManager

import org.greenrobot.eventbus.Subscribe

/**
 * @description 阅读页内批量购买界面
 */
@SuppressLint("ViewConstructor")
class FeeBatchBuyView @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = "0",
    override var chapterId: Int = 0,
    override var readOrder: FeePreviewState? = null
) : ConstraintLayout(activityTxt, set, defStyleAttr, defStyleRes), ReadOrderHost {
    var binding: BatchOrderInreadViewBinding
    var feeHtmlHelper: ReaderFeeManager? = null

    init {
        binding =
            BatchOrderInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)
        feeHtmlHelper = activityTxt.feeHelper
        // Replaces the constructor's bookId with the activity's parsed id, so the "0" default only
        // lasts until init runs.
        bookId = activityTxt.parseBookId().toString()

        binding.batchBuyView.apply {
            activityBase = activityTxt
            setPriceInfoBack(true)
            fileName = activityTxt.currentBook?.mFile ?: ""
            // A pre-buy click skips tracking. Otherwise the steps run in order: start a recharge
            // if the template needs one, record the chapter with a null batch item, then set
            // previewText to the coupon key, or "" when there is no template.
            btnActionClick = { item, isPreBuy ->
                if (!isPreBuy) {
                    trackChargeEvent(chapterId.toString(), item.chapter_tpl, item)
                }

                feeHtmlHelper?.apply {
                    if (item.chapter_tpl.isNeedRecharge) {
                        startRecharge(false, bookId)
                    }
                    setChapterAndBatchItem(chapterId, null)
                    previewText = item.chapter_tpl?.couponKey.orEmpty()
                }
            }
            // Shows loading for chapterId - 1 only when this panel belongs to the chapter
            // currently shown.
            hasStartDownLoad = {
                if (chapterId == activityTxt.currentChapterNumber) {
                    activityTxt.showChapterLoading(chapterId - 1)
                }
            }
        }

        // The empty listener still makes the panel clickable, so taps on its blank area are
        // consumed here instead of reaching the page beneath.
        setOnClickListener {

        }
        setBackgroundColor(APP.getColor(R.color.transparent))
        //注册监听
        SetWrapper.register(this)
    }

    /**
     * Requests fee aggregation tagged "reloadDiscountInfo". The chapter template updates readOrder
     * only if the reader is still on this panel's chapter. The batch discount info replaces
     * readOrder's copy either way, and the list is redrawn with a flag that is true only for the
     * current chapter.
     */
    private fun refreshDiscountInfo() {
        activityTxt.readViewModel.requestFeeAggregation(bookId.toString(), chapterId, activityTxt.currentChapterNumber, "reloadDiscountInfo") { data ->
            data?.apply {
                data.body?.getChapterFeeTpl?.let {
                    activityTxt?.apply {
                        if (currentChapterNumber == chapterId) {
                            readOrder?.updateFromResult(it)
                        }
                    }
                }
                data.body?.getBatchDiscountPortrait?.let {
                    readOrder?.batchDiscountInfo = it
                }
                binding.batchBuyView.setDiscountList(
                    readOrder?.batchDiscountInfo?.discountInfo, chapterId == activityTxt.currentChapterNumber
                )
            }
            // Runs only when data is null. The redeem tip's action calls this method again, so
            // each retry waits for the user.
            data ?: binding.batchBuyView.showRedeemTips(true) {
                refreshDiscountInfo()
            }
        }
    }

    private fun applyReadTheme() {
        val rc = activityTxt.configChanger.renderConfig
        val bgColor = activityTxt.mReaderHelper.resolveBackgroundColor(rc)
        // Gives the background int as an ARGB hex string, e.g. opaque white -1 becomes
        // "#ffffffff".
        val bgAlpha = "#" + Integer.toHexString(bgColor)
        val imageColor =
            activityTxt.mReaderHelper.parseColorWithAlpha(Integer.toHexString(rc.getFontColor()), "A6");
        try {
            binding.apply {
                lockImage.setColorFilter(imageColor)
                mask0View.setBackgroundColor(bgColor)
                val startColor = activityTxt.mReaderHelper.parseColorWithAlpha(bgAlpha, "FF")
                // The same background string paired with alpha "FF" and "00" gives the mask
                // gradient's two end colors.
                val endColor = activityTxt.mReaderHelper.parseColorWithAlpha(bgAlpha, "00")
                (mask1View.background as GradientDrawable).setColors(intArrayOf(startColor, endColor))
            }

        } catch (e: Exception) {
        }

        // Sits outside the try, so the night mask is still updated when the color block above
        // throws.
        binding.maskNightView.visibility =
            if (ConfigMgr.getInstance().generalConfig.mEnableNight) View.VISIBLE else View.GONE
    }

    override val view: View
        get() = this

    override val chapterCount = 3

    /**
     * buySet is passed in the chapterId slot and buyState as progress.
     */
    override fun onProgress(buyState: Int, buySet: Int) {
        trackChargeClick(buySet.toString(), activityTxt.currentBook.mName, buyState.toString())
    }

    override fun clear() {
        SetWrapper.unregister(this)
        binding.batchBuyView.clear()
    }

    /**
     * On ACTION_DOWN below the container's top (raw screen y), parent interception and the
     * reader's key touch are switched off. Up, cancel and outside turn both back on. A down above
     * the container changes neither. super always runs, so child views still receive every event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //按下位置在容器顶部以下时，禁止父布局拦截触摸事件
                if (binding.batchBuyView.getContainerViewY() < ev.rawY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    activityTxt.setKeyTouchEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                //释放事件拦截
                parent?.requestDisallowInterceptTouchEvent(false)
                activityTxt.setKeyTouchEnabled(true)

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reapplies the theme, then redraws the list with the current-chapter flag forced to false.
     */
    override fun release() {
        applyReadTheme()
        binding.batchBuyView.setDiscountList(readOrder?.batchDiscountInfo?.discountInfo, false)
    }

    val viewContents: String
        get() = binding.batchBuyView.getViewContents()

    //監聽 看完福利广告事件
    @Subscribe
    fun onAdEvent(adSuccess: EventReardedForFeeView?) {
        // Refreshes only when the ad event reports isReaded. A null event does nothing.
        adSuccess?.let {
            if (it.isReaded) {
                refreshDiscountInfo()
            }
        }
    }

    @Subscribe
    fun onEventNeedRefreshFeeInfo(event: EventNeedRefreshFeeInfo?) {
        val param: MutableMap<String, String> = HashMap()
        // Records where the request came from ("" when absent) before reloading.
        param["from"] = event?.from.orEmpty()
        TechEventTracker.info("read", "refreshFeeInfo", param)
        refreshDiscountInfo()
    }

    //购买成功后刷新界面
    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        if (event.isSuccess()) {
            refreshDiscountInfo()
        }
    }

    /**
     * Does nothing for a null fee. voucherIncome is the smaller of the voucher balance and
     * realPrice, and voucherLeft is the price minus the balance, floored at 0. With a balance of
     * 30 and a price of 50, that gives 30 and 20. With a balance of 80 and a price of 50, it gives
     * 50 and 0.
     */
    private fun trackChargeEvent(chapterId: String, fee: FeeResultBean?, info: DiscountInfo?) {
        fee?.let {
            val voucherIncome = (if ((it.fee_info?.vouchers_balance
                    ?: 0) > it.realPrice
            ) it.realPrice else it.fee_info.vouchers_balance).toString()
            val voucherLeft =
                (if ((it.fee_info?.vouchers_balance ?: 0) > it.realPrice) 0 else it.realPrice - it.fee_info.vouchers_balance).toString()
            // The chapterId parameter shadows the property, so the name lookup uses the property,
            // at index chapterId - 1.
            val bookName = feeHtmlHelper?.getChapterName(this.chapterId - 1)

            PageEventTracker.handleEvent(
                ClickReadpageChargeV2Content.getEvent(
                    it.fee_info?.book_id.toString(),
                    chapterId,
                    bookName,
                    it.realPrice.toString(),
                    it.couponName,
                    it.fee_info?.coin_balance.toString(),
                    it.fee_info?.vouchers_balance.toString(),
                    voucherLeft,
                    voucherIncome,
                    info?.chapterCount.toString(),
                    it.fee_info.start_chapter_id - 1,
                    it.isNeedRecharge,
                    binding.batchBuyView.isBuyChecked()
                )
            )
        }
    }

    /**
     * Wraps the three strings in a block event and hands it to the page tracker.
     */
    private fun trackChargeClick(chapterId: String, bookName: String, progress: String) {
        PageEventTracker.handleEvent(GetReadpageChargeV2Block(chapterId, (bookName), progress))
    }
}
