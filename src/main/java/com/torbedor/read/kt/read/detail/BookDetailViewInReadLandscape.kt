/*
 * Landscape book-detail panel that inflates a cover image and title into itself, first from the
 * activity's book session and later from a fetched BookDetailBodyInRead. initView fills the views
 * from bookSession2 while the base constructor runs. setBookDetailAndReload replaces them with the
 * detail's cover and bracket-stripped name, and refreshTitle reapplies that name. Every title
 * passes through core.convertStrFanJian with mode 1 or 2, chosen by readConfig.mLanguage.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderBookDetailLandBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import app.bookstore.ImageLoadUtil
import app.util.StringUtils

/**
 * 横屏阅读页中的书籍详情视图：显示封面和书名。
 */
class BookDetailViewInReadLandscape @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BookDetailViewInRead(context, attrs, defStyleAttr) {

    lateinit var binding: ReaderBookDetailLandBinding

    override fun initView() {
        // Passing this as parent attaches the inflated layout to this view; binding must be set
        // here because initView runs from the base constructor.
        binding = ReaderBookDetailLandBinding.inflate(activityTxt.layoutInflater, this)
        val bookId = activityTxt.parseBookId()
        if (bookId.toString() == "0") {
            activityTxt.bookIDFromBundle
        }
        loadCoverAndTitle()
    }


    private fun loadCoverAndTitle() {
        val b = binding
        // Without a book session the method returns and the inflated views stay unfilled.
        val bookReader = activityTxt.bookSession2 ?: return
        val coverUrl = "https://api.books.example/store/book/cover_pic?book_id=${bookReader.mBookItem.mBookID}"
        ImageLoadUtil.loadImageDefault(b.ivCover, URL.applyEnvAndParams(coverUrl))
        // A null book name becomes an empty title rather than failing the conversion.
        val t = bookReader.mBookItem.mName ?: ""
        val displayTitle = if (ConfigMgr.getInstance().readConfig.mLanguage) {
            core.convertStrFanJian(t, 1)
        } else {
            core.convertStrFanJian(t, 2)
        }
        b.tvBookName.text = displayTitle
    }

    override fun refreshTitle() {
        super.refreshTitle()
        // Does nothing while bookDetail is null, so the session-based title set in initView stays.
        bookDetail?.let { detail ->
            val b = binding
            val t = StringUtils.stripBrackets(detail.book_detail.name)
            val displayTitle = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                core.convertStrFanJian(t, 1)
            } else {
                core.convertStrFanJian(t, 2)
            }
            b.tvBookName.text = displayTitle
        }
    }

    override fun updateTextColor() {
        val config = activityTxt.configChanger.renderConfig
        // computeRenderValue can also ask the reader helper to refresh its background, when
        // useBgImage is set and the helper color is 0.
        val textStr = "#" + Integer.toHexString(computeRenderValue(activityTxt, config))
        val cV = config.fontColor
        val bgStr = Integer.toHexString(cV)
        binding.tvBookName.setTextColor(cV)
    }


    override fun setBookDetailAndReload(read: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        // The stored detail is also what refreshTitle and getBookDetailBody later read.
        bookDetail = read
        bindDetail(reloadBookDetailBody)
    }

    private fun bindDetail(reloadBookDetailBody: () -> Unit) {
        val b = binding
        // Returns without touching the views when either the body or its book_detail is null.
        val detail = bookDetail?.book_detail ?: return
        ImageLoadUtil.loadImageDefault(b.ivCover, URL.applyEnvAndParams(detail.cover))

        // A null from stripBrackets gives an empty title.
        var t = StringUtils.stripBrackets(detail.name) ?: ""
        val displayTitle = if (ConfigMgr.getInstance().readConfig.mLanguage) {
            core.convertStrFanJian(t, 1)
        } else {
            core.convertStrFanJian(t, 2)
        }
        b.tvBookName.text = displayTitle
    }

    /**
     * Overrides the base default of true.
     */
    override fun allowsMainViewScroll(): Boolean = false
}
