/*
 * Shows a reader overlay that unlocks the current chapter by watching a reward ad, and downloads
 * the chapter once the ad reports a result. The init block inflates the layout and wires the
 * unlock button; the companion onUnlockClick records a tracking event, checks the network and asks
 * the ChapterUnlockRewardAd to show. The ad's listener passes matching results to onAdWatched,
 * which hands the download URL from readOrder to ReaderFeeManager. release() and bindReadOrder()
 * repaint the gradient masks from the current reading theme, and dispatchTouchEvent keeps touches
 * that start in the content area from being taken by the parent or the activity's key touch
 * handling.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import android.text.TextUtils as StringUtils

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutReaderAdUnlockBinding
import com.torbedor.read.kt.statistic.model.clickReadUnlockBlock
import com.torbedor.read.kt.statistic.model.getReadUnlockBlock

import ads.splash.ChapterUnlockRewardAd
import ads.splash.MisTouchZones

import app.ad.callback.ResultListener
import app.kit.ClickThrottle
import app.kit.PayIcons
import app.statistic.PageEventTracker
import app.text2.dpToPx

import kotlin.jvm.JvmOverloads

import order.ReadOrderHost

import reader.fee.FeePreviewState
import reader.fee.ReaderFeeManager

/**
 * The class has no (Context, AttributeSet) constructor because it needs the reading activity, so
 * it is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class FeeViewAdUnlock @JvmOverloads constructor(
    activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: FeePreviewState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes),
    ReadOrderHost {
    // ================ 解锁流程 ===============
    // onUnlockClick()
    //   ├─ ClickThrottle.isViewClickTooSoon()  // 防重复点击
    //   ├─ 埋点：点击广告解锁
    //   └─ adUnlockManager?.showAd()
    //        ↓ 观看完毕, 回调 onResult(...)
    //        ├─ onAdWatched() → feeHtmlHelper.downloadChapter()

    val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Set from the activity's feeHelper in init; onAdWatched uses it to download the unlocked
     * chapter.
     */
    var feeHtmlHelper: ReaderFeeManager? = null

    // 快照（readerOrder）
    private var readerOrder: FeePreviewState? = null

    // ================ 代理接口实现======================
    /**
     * 当前 Activity（宿主）
     */
    private val activity: Activity_BookBrowser_TXT = activityTxt
    override val activityTxt: Activity_BookBrowser_TXT
        get() = activity

    override val view: View
        get() = this

    lateinit var binding: LayoutReaderAdUnlockBinding

    init {
        feeHtmlHelper = activity.feeHelper
        binding =
            LayoutReaderAdUnlockBinding.inflate(
                activity.layoutInflater,
                this,
                true
            )
        (binding.root.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
            ConstraintLayout.LayoutParams.PARENT_ID

        // The content background takes half the screen height after 60dp is subtracted; for
        // example, a 2000 px display at density 3 gives (2000 - 180) / 2 = 910 px.
        binding.viewContentBg.layoutParams.height =
            (DeviceInfor.DisplayHeight() - 60.dpToPx()) / 2
        // Setting a click listener makes the root clickable; a later line turns that off again.
        binding.root.setOnClickListener {
        }
        binding.tvBtnAddUnlock.setOnClickListener {
            onUnlockClick(this@FeeViewAdUnlock, it)
        }
        setupAdUnlock()

        binding.root.isClickable = false
        binding.viewMask0.isClickable = false
        binding.viewMask1.isClickable = false
        // 将解锁按钮加入防误触区域
        binding.tvBtnAddUnlock.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself on the first layout pass, so the button is
                // registered once, after it has real on-screen bounds.
                override fun onGlobalLayout() {
                    binding.tvBtnAddUnlock.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    MisTouchZones.addExemptArea("章节解锁", binding.tvBtnAddUnlock)
                }
            }
        )
    }

    companion object {

        /**
         * The view is passed in explicitly because this function sits in the companion object and
         * has no instance of its own.
         */
        fun onUnlockClick(feeViewAdUnlock: FeeViewAdUnlock, it: View) {
            if (ClickThrottle.isViewClickTooSoon(interval = 1000)) return
            // 埋点：点击广告解锁
            PageEventTracker.handleEvent(
                clickReadUnlockBlock(
                    feeViewAdUnlock.activityTxt.parseBookId().toString(),
                    feeViewAdUnlock.activityTxt.getChapterNameByCatalogIndex(feeViewAdUnlock.chapterId -1),
                    feeViewAdUnlock.chapterId.toString(),
                    feeViewAdUnlock.adUnlockManager?.hasReadyAd() ?: false
                )
            )
            // 无网络
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast)
                return
            }
            feeViewAdUnlock.adUnlockManager?.showAd()
        }
    }

    /**
     * Sets whether the parent may intercept touch events.
     *
     * @param disallowIntercept true to disallow intercepting, false to allow.
     */
    private fun setDisallowIntercept(disallowIntercept: Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * 广告解锁入口
     */
    private var adUnlockManager: ChapterUnlockRewardAd? = null

    private fun setupAdUnlock() {
        // A reward ad is created only for a positive chapterId, and only when no manager exists
        // yet.
        if (this.chapterId <= 0) return
        if (this.adUnlockManager == null) {
            ChapterUnlockRewardAd(this.chapterId).apply {
                adUnlockManager = this
                this.source = activityTxt?.parseBookId().toString()
                this.notifier = object : ResultListener {
                    override fun onResult(
                        resultType: Int,
                        adId: String?,
                        message: String?
                    ) {
                        LOG.E(
                            "applovin",
                            " FeeAdUnlock resultType $resultType $adId chapterId ${this@FeeViewAdUnlock.chapterId}  curChapterId ${activityTxt?.currentChapterNumber}"
                        )
                        // Results for other chapters are dropped; when the current chapter is 12,
                        // only an adId of "12" gets through.
                        if (adId != activityTxt?.currentChapterNumber.toString()) {
                            return
                        }
                        // 广告奖励结果
                        when (resultType) {
                            // Types 2 and 4 both download the chapter and clear the add-to-shelf
                            // flag, and only type 2 calls APP.init() first. Any other result type
                            // does nothing.
                            2 -> {
                                APP.init()
                                onAdWatched()
                                activityTxt?.clearAddToShelfFlag(true)
                            }

                            4 -> {
                                onAdWatched()
                                activityTxt?.clearAddToShelfFlag(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取容器的Y坐标
     */
    private fun getContainerViewY(): Int {
        val containerLocation = IntArray(2)
        binding.viewContentBg.getLocationOnScreen(containerLocation)
        // Index 1 holds the screen y coordinate, which is the same frame as MotionEvent.rawY.
        return containerLocation[1]
    }

    private fun applyTheme() {
        activityTxt.configChanger.renderConfig
        val curTheme = ConfigMgr.getInstance().readConfig.mRead_Theme
        val themeType = Util.getThemeTypeByPath(curTheme.bgImagePath)
        // Themes whose type falls in 1..4 count as default themes.
        val isDefaultTheme = themeType in 1..4
        // 根据主题设置暗色遮罩
        val enableNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        // The night mask is hidden only for a default theme with night mode off, and is shown in
        // every other case.
        binding.vMaskNight.visibility = if (isDefaultTheme && !enableNight) GONE else VISIBLE
        // 设置背景渐变色
        val colorStr = Integer.toHexString(ConfigMgr.getInstance().backColor)

        PayIcons.parseColorWithAlpha(colorStr, "FF")
        // Both colors come from the same background color, with alpha strings "FF" and "00", so
        // viewMask1 fades from opaque to transparent.
        val colorStart = viewModel.parseColorWithAlpha(colorStr, "FF")
        val colorEnd = viewModel.parseColorWithAlpha(colorStr, "00")
        LOG.E("xxxxx", " bgColorStr: $colorStr colorStart $colorStart")
        binding.viewMask0.setBackgroundColor(colorStart)
        (binding.viewMask1.background as GradientDrawable).colors = intArrayOf(colorStart, colorEnd)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 获取容器的位置信息
                val containerY = getContainerViewY()
                // 检查触摸点是否在容器区域内
                if (containerY < ev.rawY) {
                    setDisallowIntercept(true)
                    activityTxt.keyTouchEnabled = false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                setDisallowIntercept(false)
                // 触摸结束后，重置 Activity 的触摸拦截状态
                activityTxt.keyTouchEnabled = true
            }
        }
        // The event is always passed on, so child views such as the unlock button still receive
        // it.
        return super.dispatchTouchEvent(ev)
    }

    /** 广告看完，下载章节 */
    fun onAdWatched() {
        // The watch flag is cleared before the URL check, so it is reset even when nothing is
        // downloaded.
        readOrder?.watchAdInfo?.watchAd = false
        val url = readOrder?.watchAdInfo?.downloadInfo?.downloadUrl
        // A null or empty URL ends the call without a download.
        if (url == null || StringUtils.isEmpty(url)) return
        feeHtmlHelper?.downloadChapter(url, chapterId)
    }


    // ================ 数据管理 ================

    /**
     * 释放广告解锁资源
     */
    override fun clear() {
        // Frees the reward ad held by adUnlockManager.
        adUnlockManager?.release()
    }

    /**
     * 刷新主题、订单数据与广告解锁
     */
    override fun release() {
        applyTheme()

        readOrder?.let {
            // The bookId string goes in as sourceType, and toInt() throws NumberFormatException
            // when it is not numeric.
            bindReadOrder(it, bookId?.toInt() ?: 0)
        }
        setupAdUnlock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 绑定feeBundle数据并更新UI显示, 入口
     */
    fun bindReadOrder(readerOrder: FeePreviewState, sourceType: Int) {
        // This stores the private readerOrder snapshot, while onAdWatched and release() read the
        // readOrder property.
        this.readerOrder = readerOrder
        // The flag is written as true on every bind.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        viewModel.setSourceType(sourceType)
        viewModel.setFeeData(readerOrder)
        applyTheme()
    }

    // ========== 埋点 ==========

    override fun onProgress(
        bookId: Int,
        chapterId: Int
    ) {
        // Records that the unlock block was shown for this book and chapter, using the same
        // index-minus-one lookup for the chapter name.
        PageEventTracker.handleEvent(
            getReadUnlockBlock(
                bookId.toString(),
                activityTxt.getChapterNameByCatalogIndex(chapterId - 1),
                chapterId.toString()
            )
        )
    }

    override val chapterCount: Int = 6
}
