/*
 * A VIP subscription panel shown inside the reader for a paid chapter: it lists subscription
 * packages, lets the user pick a payment way and package, and starts payment through the reader
 * activity. Data arrives through the view model's LiveData observers set up in init. release()
 * starts loading. A chosen payment way triggers a package-list fetch, and the list drives the
 * title, button text and perk rows. A successful pay event re-requests the chapter's fee info so
 * the chapter can unlock. Event registration in init is balanced by clear(), and touches pressed
 * inside the panel keep the parent and reader from stealing the gesture.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInReadViewBinding
import com.torbedor.read.databinding.RechargeVipRightTipInReadViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.read.order.view.adapter.FeeVipItemAdapter
import com.torbedor.read.kt.statistic.model.ClickReadingBugVipContent
import com.torbedor.read.kt.statistic.model.ClickReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel

import app.eventbus.SetWrapper.register
import app.eventbus.SetWrapper.unregister

import reader.fee.FeePreviewState

import app.kit.ImageLoadHelper

import order.ReadOrderHost

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.statistic.PageEventTracker

class FeeVipViewInRead @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: FeePreviewState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadOrderHost {

    /**
     * Inflating with this as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    var binding: RechargeVipInReadViewBinding = RechargeVipInReadViewBinding.inflate(LayoutInflater.from(this.context), this)
    /**
     * Each panel owns its view model, so the package list and payment-way state are per panel.
     */
    private val viewModel = SubscribeFeeViewModel()
    /**
     * Assigned inside the vipRecycle setup in init; the button listener and reportSelectedVip read
     * it later.
     */
    private lateinit var adapter: FeeVipItemAdapter

    /**
     * Becomes true when an EventPayResult with status 0 arrives.
     */
    var rechargeSuccess = false

    init {
        // Subscribes this view so onEventPayResult receives pay results; clear() must undo it.
        register(this)
        //监听选择支付方式
        viewModel.selectedRechargeWayLiveData.observe(activityTxt) {
            // The selector is re-rendered on every change, including null, but only a non-null way
            // triggers a package-list fetch.
            this.showPaymentType(it, viewModel.rechargeWayListLiveData.value)
            if (it != null) this.pay(it)
        }
        //监听获取套餐列表结果
        viewModel.cashierListLiveData.observe(activityTxt) {
            this.showRechargeList(it)
            // The list is always rendered, but exposure is only reported when this panel's chapter
            // is the one being read.
            if (activityTxt.currentChapterNumber == this.chapterId) {
                this.reportPanelExposure()
            }
        }
        // Caps the scroll area at two thirds of the display, e.g. 2400 px tall gives 1600 px.
        binding.vipContentScroll.maxHeight = (DeviceInfor.DisplayHeight() * 2) / 3
        binding.vipRecycle.apply {
            layoutManager = ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = FeeVipItemAdapter(context, this).also { this@FeeVipViewInRead.adapter = it }
            // The adapter's reselect callback runs the same recharge flow as the main button.
            this@FeeVipViewInRead.adapter.onReselect = this@FeeVipViewInRead::onRechargeClick
            // Logs the choice with book, chapter, fixed recharge type "36" and product id (empty
            // if absent), then sends the analytics click event.
            this@FeeVipViewInRead.adapter.onSelected = { index, item ->
                val params = hashMapOf<String, String>()
                params["b"] = activityTxt.parseBookId().toString()
                params["c"] = chapterId.toString()
                params["r"] = "36"
                params["i"] = item.productId ?: ""
                traceReadEvent("read_choose_recharge_item", params)

                this@FeeVipViewInRead.reportVipItemClick(index, item)
            }
            // Refreshes title, button text and perk rows for the newly selected package, reusing
            // existing rows (rebuild = false) instead of re-inflating them.
            this@FeeVipViewInRead.adapter.onSelectedExtra = { _, item ->
                bindPkTitle(item)
                binding.button.text = item.pkButtonShow
                showPkRightTips(item.pkRightShow, false)
            }
        }
        // Uses whatever the adapter reports as selected; with no selection onRechargeClick only
        // logs the trace event.
        binding.button.setOnClickListener { this@FeeVipViewInRead.onRechargeClick(adapter.getSelectedItem()) }
    }

    /**
     * Does not charge anything: it fetches the package list for the given payment way, passing the
     * parsed book id twice, and the result lands in the cashierListLiveData observer.
     */
    private fun pay(rechargeWay: RechargeWayWrapV2) {
        this.viewModel.fetchCashierList(
            rechargeWay,
            1,
            activityTxt.parseBookId().toString(),
            activityTxt.parseBookId().toString()
        )
    }

    /**
     * Shows loading or cached data first, then tints the panel from the reader theme. The lock
     * icon takes the font color at alpha A6, vMask0 takes the opaque page background, and vMask1
     * fades from that color to fully transparent so the panel blends into the page.
     */
    override fun release() {
        this.loadFeeInfo()
        val host = this.activityTxt ?: return

        val renderConfig = host.configChanger.renderConfig
        val bgColorStr = "#" + Integer.toHexString(host.mReaderHelper.resolveBackgroundColor(renderConfig))
        val colorAlpha = host.mReaderHelper.parseColorWithAlpha(Integer.toHexString(renderConfig.fontColor),"A6")
        try {
            binding.ivLock.setColorFilter(colorAlpha)
            val mask0Color = host.mReaderHelper.parseColorWithAlpha(bgColorStr, "FF")
            val mask1EndColor = host.mReaderHelper.parseColorWithAlpha(bgColorStr, "00")
            binding.vMask0.setBackgroundColor(mask0Color)
            (binding.vMask1.background as GradientDrawable).let {
                it.colors = intArrayOf(mask0Color, mask1EndColor)
            }
        } catch (_: Exception) {
        }
        //夜间模式
        binding.vMaskNight.visibility = if (ConfigMgr.getInstance().generalConfig.mEnableNight) View.VISIBLE else View.GONE
    }

    /**
     * Stops pay-result delivery; call it when the panel is discarded.
     */
    override fun clear() = unregister(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        // Only status 0 is handled; any other status leaves the panel unchanged.
        if (event.status == 0) {
            rechargeSuccess = true
            this.requestFeeInfo()//请求objectFee更新解锁状态
        }
    }

    /**
     * A press below the panel's top edge on screen blocks parent interception and the reader's key
     * touch handling. Up, cancel and outside restore both. The event is still passed to super, so
     * child views receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            //在面板内按下时禁止父布局拦截触摸
            MotionEvent.ACTION_DOWN -> {
                if (getContainerViewY() < ev.rawY) {
                    requestParentDisallowIntercept(true)
                    activityTxt.setKeyTouchEnabled(false)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                requestParentDisallowIntercept(false)
                activityTxt.setKeyTouchEnabled(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * parent is null when the view is detached, in which case nothing is requested.
     */
    private fun requestParentDisallowIntercept(flag: Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(flag)
    }

    override val chapterCount: Int
        get() = 1

    override val view: View
        get() = this

    /**
     * Reports exposure on every progress callback, whatever its arguments; the guards inside
     * reportPanelExposure decide whether anything is sent.
     */
    override fun onProgress(readViewState: Int, progress: Int) {
        this.reportPanelExposure()
    }

    /**
     * Returns the view's top Y in screen coordinates, the same space as MotionEvent.rawY.
     */
    private fun getContainerViewY(): Int {
        val container = intArrayOf(0, 0)
        this.getLocationOnScreen(container)
        return container[1]
    }

    /**
     * Without a package list yet, the loading tip is shown. If subscribe info is cached, the
     * cached payment way and list are rendered, or the list is fetched with selectedRechargeWay,
     * which must then be non-null. Otherwise subscribe info is fetched first and the results
     * arrive through the observers.
     */
    private fun loadFeeInfo() {
        if (viewModel.cashierListLiveData.value == null) {
            binding.tvNetError.text = APP.getString(R.string.tip_loading)
            binding.tvNetError.visibility = View.VISIBLE
        }
        if (viewModel.subscribeInfoValue != null) {
            viewModel.apply {
                showPaymentType(selectedRechargeWay, rechargeWayListValue)
                cashierListValue?.also { showRechargeList(it) } ?: pay(selectedRechargeWay!!)
            }
        } else {
            viewModel.fetchSubscribeInfo(
                1,
                activityTxt.parseBookId().toString(),
                activityTxt.parseBookId().toString()
            )
        }
    }

    /**
     * A non-empty list hides the error tip and preselects the first item flagged selectItem, else
     * index 0. For example, flags [false, true, false] give index 1, and all false gives 0. A null
     * or empty list shows a tappable error tip that retries loadFeeInfo.
     */
    private fun showRechargeList(it: List<VipProductCashierV2>?) {
        if (!it.isNullOrEmpty()) {
            binding.tvNetError.visibility = View.GONE
            binding.vipContentScroll.visibility = View.VISIBLE
            var selectedIndex = it.indexOfFirst { it.selectItem }
            if (selectedIndex < 0) selectedIndex = 0//默认选中
            bindPkTitle(it[selectedIndex])
            adapter.updateData(it, selectedIndex)
            binding.button.text = it[selectedIndex].pkButtonShow
            showPkRightTips(it[selectedIndex].pkRightShow)
        } else {
            binding.tvNetError.visibility = View.VISIBLE
            binding.tvNetError.setOnClickListener { loadFeeInfo() }
            binding.tvNetError.text = APP.getString(R.string.subscription_redeem_error_tips)
            binding.vipContentScroll.visibility = View.GONE
        }
    }

    /**
     * With rebuild, all rows are removed and one row is inflated per tip, loading an image only
     * when imgUrl is non-empty. Without rebuild, the existing rows are grown to at least the tip
     * count, all rows are hidden, then the first N are filled and shown. For example, 3 rows and 2
     * tips leave row 2 INVISIBLE, still taking space, while 2 rows and 4 tips inflate rows at
     * positions 2 and 3.
     */
    private fun showPkRightTips(rightTips: List<PkRightShow>?, rebuild: Boolean = true) {
        if (rightTips.isNullOrEmpty()) {
            binding.vipRightTitle.visibility = View.GONE
        } else {
            binding.vipRightTitle.visibility = View.VISIBLE
            if (rebuild) {
                binding.vipRightContents.removeAllViews()
                for (i in rightTips.indices) {
                    val itemBinding = RechargeVipRightTipInReadViewBinding.inflate(
                        LayoutInflater.from(this.context),
                        binding.vipContentView, false
                    )
                    val pkRightShow = rightTips[i]
                    if (!pkRightShow.imgUrl.isNullOrEmpty()) {
                        ImageLoadHelper.loadImageWithPlaceholderId(
                            itemBinding.vipTipImg,
                            pkRightShow.imgUrl!!,
                            activityTxt,
                            R.drawable.ic_vip_crown
                        )
                    }
                    itemBinding.vipTipTxt.text = pkRightShow.content
                    binding.vipRightContents.addView(itemBinding.root)
                }
            } else {
                val max = if (rightTips.size > binding.vipRightContents.childCount) rightTips.size else
                    binding.vipRightContents.childCount
                if (max > binding.vipRightContents.childCount) {
                    for (i in binding.vipRightContents.childCount until max) {
                        val itemBinding = RechargeVipRightTipInReadViewBinding.inflate(
                            LayoutInflater.from(this.context),
                            binding.vipContentView, false
                        )
                        binding.vipRightContents.addView(itemBinding.root, i)
                    }
                }
                for (i in 0 until binding.vipRightContents.childCount) {
                    binding.vipRightContents.getChildAt(i).visibility = View.INVISIBLE
                }
                rightTips.forEachIndexed { index, it ->
                    val vip = binding.vipRightContents.getChildAt(index) as ViewGroup
                    vip.findViewById<TextView>(R.id.vip_tip_txt)?.text = it.content
                    ImageLoadHelper.loadImageWithPlaceholderId(
                        vip.findViewById<ImageView>(R.id.vip_tip_img),
                        it.imgUrl ?: "",
                        activityTxt,
                        R.drawable.ic_vip_crown)
                    vip.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Re-requests the fee template for this chapter under the "reloadFeeInfo" tag. A failed or
     * empty response is ignored. readOrder is only updated if this chapter is still current.
     */
    private fun requestFeeInfo() {
        activityTxt.readViewModel.requestFeeTpl(
            activityTxt.parseBookId().toString(),
            "${chapterId}",
            "reloadFeeInfo"
        ) {
            //异常处理
            if (it != null && it.isOk && it.body != null) {
                //更新readOrder数据
                val info = it.body
                if (activityTxt.currentChapterNumber == this.chapterId) {
                    this.readOrder?.updateFromResult(info)
                }
                // For a free result, the download info goes to the fee dialog using readOrder's
                // chapterIndex, defaulting to 1. If it reports true while this chapter is still
                // current, the reader shows loading for chapterId - 1.
                if (info.isFree) {
                    activityTxt.feeHelper?.feeDialog?.handleDownloadInfo(readOrder?.chapterIndex  ?: 1,
                        info.download_info) { b ->
                        if (b && chapterId == activityTxt.currentChapterNumber) {
                            activityTxt.showChapterLoading(chapterId - 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Always logs the click. A null item stops there. Otherwise it sends the analytics and
     * pay_click events and starts payment. selectedRechargeWay must be set by then. Missing values
     * fall back to an empty external id and price "none".
     */
    fun onRechargeClick(item: VipProductCashierV2?) {
        val params = hashMapOf<String, String>()
        params["b"] = activityTxt.parseBookId().toString()
        params["c"] = chapterId.toString()
        params["r"] = "36"
        params["i"] = item?.productId ?: ""
        traceReadEvent("read_recharge_click", params)

        if (item != null) {
            reportSelectedVip()
            val props = hashMapOf<String, String>()
            props["recharge_type"] = "36"
            props["inner_item_id"] = item.productId
            props["outer_item_id"] = item.externalProductId ?: ""
            props["from"] = "reading"
            tracePayEvent("pay_click", props)
            activityTxt.pageTurnHelper.startPayment(viewModel.selectedRechargeWay!!, item.externalProductId ?: "",
                item.introducePrice?.amount?.toString() ?: "none", item.productId, "1", "reading",
                activityTxt.parseBookId().toString())
        }
    }

    /**
     * rechargeWayType 0 hides the selector. Otherwise the user's choice is posted back to the view
     * model, which fires the selectedRechargeWay observer in init and so refetches the package
     * list.
     */
    private fun showPaymentType(rechargeWay: RechargeWayWrapV2?, data: RechargeWayListV2Wrap?) {
        if (this.viewModel.rechargeWayType == 0) {
            binding.paymentTypeId.visibility = View.GONE
        } else {
            binding.paymentTypeId.visibility = View.VISIBLE
            binding.paymentTypeId.bindRechargeWay(this.activityTxt, data, rechargeWay) {
                viewModel.postSelectedRechargeWay(it)
            }
        }
    }

    /**
     * Takes the first title entry matching the reader's VIP status. A readOrder vipStatus of 0
     * matches entries with vipStatus 0, while null or any other value matches entries with 1, e.g.
     * status 3 picks the first entry with 1. With no match, the previous title stays. The expiry
     * label is only set for vipStatus 3 with a known expireDays: 1 or less uses vip_one_expired
     * and 5 uses vip_more_expired.
     */
    private fun bindPkTitle(it: VipProductCashierV2) {
        val vipStatus = this.readOrder?.vipStatus
        if (it.pkTitleShow != null) {
            val title = it.pkTitleShow.firstOrNull { item ->
                (vipStatus != null && vipStatus == 0 && item.vipStatus == 0) ||
                        (vipStatus == null || vipStatus != 0) &&
                        item.vipStatus == 1
            }
            if (title != null) {
                binding.vipTitle.text = title.content
                if (!title.imgUrl.isNullOrEmpty()) {
                    ImageLoadHelper.loadImageForActivity(binding.vipTitleIcon, title.imgUrl, activityTxt)
                }
            }
        }

        this.readOrder?.feeResult?.vipInfo?.expireDays?.toInt()?.also { expireDays ->
            if (vipStatus != null && vipStatus == 3) {
                binding.vipExpireId.text = if (expireDays <= 1) {
                    String.format(APP.getString(R.string.vip_one_expired),  expireDays)
                } else {
                    String.format(APP.getString(R.string.vip_more_expired),  expireDays)
                }
                binding.vipExpireId.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finds the selected item's position by equality in the current list; if it is not found,
     * nothing is reported.
     */
    private fun reportSelectedVip() {
        val data = this.viewModel.cashierListLiveData.value ?: return
        val item = adapter.getSelectedItem() ?: return
        val index = data.indexOfFirst { it == item }
        if (index >= 0) {
            PageEventTracker.handleEvent(ClickReadingBugVipContent(activityTxt.parseBookId().toString(),
                binding.vipTitle.text.toString(), index, item))
        }
    }

    private fun reportVipItemClick(index: Int, item: VipProductCashierV2) {
        // A missing fee helper or a non-current chapter skips the event.
        if (activityTxt.feeHelper?.isCurrentChapter(this.readOrder?.chapterIndex ?: 0) != true) {
            return
        }
        PageEventTracker.handleEvent(ClickReadingVipItemContent(activityTxt.parseBookId().toString(),
            binding.vipTitle.text.toString(), index, item))
    }

    /**
     * Needs the current chapter and a non-empty package list, then sends one panel event plus one
     * event per item, e.g. 3 packages give 4 events. It runs on every progress callback, so it can
     * repeat.
     */
    private fun reportPanelExposure() {
        if (activityTxt.feeHelper?.isCurrentChapter(this.readOrder?.chapterIndex ?: 0) != true) {
            return
        }
        val data = this.viewModel.cashierListLiveData.value ?: return
        if (data.isEmpty()) {
            return
        }
        PageEventTracker.handleEvent(GetReadingVipPanelContent(activityTxt.parseBookId().toString(),
            binding.vipTitle.text.toString(), false))
        for (i in data.indices) {
            PageEventTracker.handleEvent(GetReadingVipItemContent(activityTxt.parseBookId().toString(),
                binding.vipTitle.text.toString(), i, data[i]))
        }
    }
}
