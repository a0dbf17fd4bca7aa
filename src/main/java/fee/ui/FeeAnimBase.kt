package fee.ui

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import app.download.CartoonHeadManager
import app.util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cartoon.ui.ActivityCartoon
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView
import com.torbedor.iReader.tools.Util
import retrofit2.Call
import java.io.File

/**
 * 费用动画视图基类。
 *
 * 保存费用窗口的参数、淡入淡出动画以及挂载到装饰 View 上的锚点 View，
 * 具体的展示逻辑由子类覆写。
 */
abstract class FeeAnimBase(
    /** 当前所在的 Activity */
    var mActivity: Activity?
) {

    /** 锚点 View 的 tag 名称，用于在装饰 View 中查找 */
    val tagName: String = "mCurrWindow"

    /** 淡入动画 */
    val fadeInAnim: AlphaAnimation = AlphaAnimation(0f, 1f)

    /** 淡出动画 */
    val fadeOutAnim: AlphaAnimation = AlphaAnimation(1f, 0f)

    /** 可解析为整数的标识 */
    var mTitle: String = ""

    /** 章节 ID / 本地文件路径等标识 */
    var mChapterId: String = ""

    /** 章节序号（从 1 开始的字符串） */
    var mSubTitle: String = "0"

    /** 费用窗口的目标 URI */
    var mBookUri: String = ""

    /** Activity 的根装饰 View（用于挂载动画），Activity 为空时抛出异常 */
    var mDecorView: ViewGroup? = mActivity?.window?.decorView as ViewGroup

    /** 优惠券选择回调 */
    var mCouponSelectListener: CouponSelectListener? = null

    /** 动画承载 View */
    var mAnimView: FeeShowAnimView? = null

    /** mChapterId 为空时使用的备用名称 */
    var mDefaultChapterName: String? = null

    /** 当前是否已展示 */
    var mIsShowing: Boolean = false

    /**
     * 动画容器 View，设置时同时给容器打上 [tagName] 标记，
     * 方便后续通过 tag 在装饰 View 中移除。
     */
    var mAnchorView: View? = null
        set(value) {
            field = value
            // The tag lets removeTaggedView find this view through findViewWithTag without holding
            // this reference.
            value?.tag = tagName
        }

    /** 用于曝光统计的 View */
    var mExposureView: View? = null

    var mDisplayHeight: Int = 0

    /** 是否已调用过 [close] */
    var mIsClosed: Boolean = false

    /** 正在执行的费用网络请求 */
    var mFeeCall: Call<Result<FeeResultBean>>? = null

    var mPageIndex: Int = 0

    init {
        // 淡入 250ms、淡出 150ms
        fadeInAnim.duration = 250
        fadeOutAnim.duration = 150
    }

    /**
     * 获取章节文件名：mChapterId 为空时使用备用名称，
     * 若为路径则只取最后一个分隔符之后的部分。
     */
    fun getChapterFileName(): String {
        var name = mChapterId
        // An empty chapter ID falls back to the default name, and to "" if that is null.
        if (name.isEmpty()) {
            name = mDefaultChapterName ?: ""
        }
        if (name.isNotEmpty()) {
            if (name.contains(File.separator) && !name.endsWith(File.separator)) {
                // Keeps only the last segment, so "books/12/ch3.txt" becomes "ch3.txt". A value
                // ending in a separator is returned whole.
                name = name.substring(name.lastIndexOf(File.separatorChar) + 1)
            }
        }
        return name
    }

    /** 锚点已挂载时，在主线程执行 [hide] */
    open fun scheduleDismiss() {
        // Hides only when the anchor is attached; otherwise nothing is posted.
        if (mAnchorView?.parent != null) {
            APP.runOnUiThread { onDismissRequested() }
        }
    }

    /**
     * 计算 0 基的章节索引。
     * 逻辑：parseInt(mSubTitle)，<0 → 0，否则减 1。
     */
    val chapterIndex: Int
        get() {
            var idx = Util.parseInt(mSubTitle)
            // Converts 1-based to 0-based, so "5" gives 4. The default "0" gives -1; only
            // negatives clamp to 0.
            if (idx < 0) idx = 0 else idx--
            return idx
        }

    /** 在主线程移除锚点 View */
    fun postRemoveAnchorView() {
        // Removal is posted to the main thread, so this can be called from any thread.
        APP.runOnUiThread { removeAnchorView() }
    }

    /** 从装饰 View 中移除带 [tagName] 标记的 View */
    open fun removeTaggedView() {
        val view = mDecorView?.findViewWithTag<View>(tagName)
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** 解析 title 为整数，失败返回 0 */
    fun parseTitleInt(): Int {
        var result = 0
        try {
            // An empty or non-numeric title throws NumberFormatException, which is caught so the
            // result stays 0. "12" gives 12, "abc" gives 0.
            result = Integer.parseInt(mTitle)
        } catch (ex: Exception) {
        }
        return result
    }

    /** 更换 Activity，并同步更新装饰 View */
    open fun attachActivity(activity: Activity?) {
        this.mActivity = activity
        // A null activity keeps the previous decor view.
        if (activity != null) {
            mDecorView = activity.window.decorView as ViewGroup
        }
    }

    /** 锚点已挂载时从装饰 View 中移除并清空 */
    private fun removeAnchorView() {
        if (mAnchorView?.parent != null) {
            val decorView = mDecorView
            // mAnchorView is cleared only when the removal happened; with no decor view it stays
            // set.
            if (decorView != null) {
                decorView.removeView(mAnchorView)
                mAnchorView = null
            }
        }
    }

    /**
     * 简版绑定（不含 productId）。
     */
    open fun bindFeeInfoShort(
        title: String?,
        pageIndex: Int,
        chapterId: String?,
        subTitle: String?,
        bookUri: String?,
        displayHeight: Int,
        extraInfo: String?
    ) {
        // Passes an empty productId. The full form then stores only the six shared parameters.
        bindFeeInfoFull(title, pageIndex, chapterId, subTitle, bookUri, displayHeight, "", extraInfo)
    }

    /**
     * 完整绑定（含 productId）。
     */
    open fun bindFeeInfoFull(
        title: String?,
        pageIndex: Int,
        chapterId: String?,
        subTitle: String?,
        bookUri: String?,
        displayHeight: Int,
        productId: String?,
        extraInfo: String?
    ) {
        // productId and extraInfo are not stored here.
        storeFeeParams(title, pageIndex, chapterId, subTitle, bookUri, displayHeight)
    }

    /**
     * 统一保存费用参数，空值使用默认值。
     */
    open fun storeFeeParams(
        title: String?,
        pageIndex: Int?,
        chapterId: String?,
        subTitle: String?,
        bookUri: String?,
        displayHeight: Int?
    ) {
        this.mTitle = title ?: ""
        // Nulls map to defaults: "" for strings, "0" for subTitle and 0 for numbers.
        this.mPageIndex = pageIndex ?: 0
        this.mChapterId = chapterId ?: ""
        this.mSubTitle = subTitle ?: "0"
        this.mBookUri = bookUri ?: ""
        this.mDisplayHeight = displayHeight ?: 0
    }

    /** 关闭窗口；在漫画页时同时重置漫画头部管理器 */
    open fun dismissForCartoon(): Boolean {
        // Set before hide runs, so hide overrides already see the closed state.
        mIsClosed = true
        if (APP.getCurrActivity() is ActivityCartoon) {
            CartoonHeadManager.getInstance().clearAll()
        }
        return onDismissRequested()
    }

    /** 隐藏窗口，由子类实现，默认返回 false */
    open fun onDismissRequested(): Boolean {
        return false
    }

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onReset() {}

    /** 处理消息，由子类覆写 */
    open fun handleMessage(msg: Message) {
    }

    // The window's fields as FeeWindow reads them.
    fun getTitle(): String = mTitle

    // As VipLauncher binds them: mTitle the book id, mPageIndex the fee type, mChapterId the book
    // file, mSubTitle the chapter id (1-based), mBookUri extra info, mDisplayHeight the book type.
    fun getChapterId(): String = mSubTitle

    fun getFilePath(): String = mChapterId

    fun getPageNo(): Int = chapterIndex

    /** 1 one chapter, 2 a batch, 3 the whole book, 4 chosen chapters. */
    fun getFeeType(): Int = mPageIndex

    /** 2 a comic, 0 a text book. */
    fun getBookType(): Int = mDisplayHeight

    fun getExtraInfo(): String = mBookUri

    /** Where the book downloads to when not to its file path. */
    private var mDownloadPath: String? = null

    fun setFallbackPath(path: String?) {
        mDownloadPath = path
    }

    fun getDownloadPath(): String? = mDownloadPath

    /** Puts view up as the window (the anchor that is added to the decor view). */
    fun show(view: View) {
        mAnchorView = view
        mIsShowing = true
    }

    /** The window's background, which fades in and out. */
    fun setPageLoading(view: View?) {
        mExposureView = view
    }

    fun getContentView(): View? = mExposureView

    /** The window was paused while showing, so its exposure is reported again when it comes back. */
    private var mPendingExposure = false

    fun isPendingExposure(): Boolean = mPendingExposure

    fun setPendingExposure(pending: Boolean) {
        mPendingExposure = pending
    }

    /** Shown over a comic: closing it leaves the reading page too. */
    private var mInCartoonMode = false

    fun isInCartoonMode(): Boolean = mInCartoonMode

    fun setInCartoonMode(inCartoonMode: Boolean) {
        mInCartoonMode = inCartoonMode
    }

    fun getActivity(): Activity? = mActivity

    fun getAnimView(): FeeShowAnimView? = mAnimView

    fun setAnimView(view: FeeShowAnimView?) {
        mAnimView = view
    }

    fun getAnchorView(): View? = mAnchorView

    fun getDecorView2(): ViewGroup? = mDecorView

    fun resolveFileName(): String = getChapterFileName()

    fun getBookIdInt(): Int = parseTitleInt()

    fun getCouponSelectListener(): CouponSelectListener? = mCouponSelectListener

    fun setCouponSelectListener(listener: CouponSelectListener?) {
        mCouponSelectListener = listener
    }
}
