/*
 * Base ConstraintLayout for book-detail panels inside the TXT reading activity, holding the detail
 * data and flags that subclasses and the host read. The constructor calls the open initView, so a
 * subclass override runs before that subclass's own property initializers have executed. The
 * default hooks do nothing, while computeRenderValue chooses a background color from the render
 * config and the activity's reader helper.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead

/**
 * 阅读页（TXT）中的书籍详情视图基类。
 */
open class BookDetailViewInRead @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    var inMainViewPage : Boolean = false
    var bookDetail : BookDetailBodyInRead? = null // 书籍详情数据
    var needRelayout : Boolean = true
    /**
     * When false, dispatchTouchEvent returns false at once, so neither this view nor any child
     * receives the touch.
     */
    var enAbleClick : Boolean = true
    var activityTxt: Activity_BookBrowser_TXT = context

    init {
        initView()
    }

    open fun refreshTitle() {

    }

    open fun initView() {

    }

    /**
     * The base default is true; the landscape subclass overrides it to false.
     */
    open fun allowsMainViewScroll() : Boolean {
        return true
    }

    open fun updateTextColor() {

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!enAbleClick) return false
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Open so subclasses can supply the body another way; the base returns the stored bookDetail,
     * which stays null unless it is assigned.
     */
    open fun getBookDetailBody(): BookDetailBodyInRead? {
        return bookDetail
    }

    /**
     * 计算背景色
     */
    fun computeRenderValue(activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig): Int {
        // Defaults to bgColor. When the background image is used, a nonzero helper background color
        // replaces it. If that color is still 0, initPresenter is called and bgColor is
        // returned this time.
        var curVal = renderConfig.bgColor
        if (renderConfig.useBgImage) {
            if (activityTxt.mReaderHelper.getBackgroundColor() != 0) {
                curVal = activityTxt.mReaderHelper.getBackgroundColor()
            } else {
                activityTxt.mReaderHelper.refreshBackground()
            }
        }

        return curVal
    }


    /**
     * 设置书籍详情数据
     * @param bookDetail 书籍详情数据
     */
    open fun setBookDetailAndReload(bookDetail: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        // The base only stores the detail and never runs reloadBookDetailBody; the landscape
        // subclass also binds the cover and title.
        this.bookDetail = bookDetail
    }
}
