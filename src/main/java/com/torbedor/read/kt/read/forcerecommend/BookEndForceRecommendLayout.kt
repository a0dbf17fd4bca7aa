/*
 * Shows a recommended book at the end of the TXT reader, styled to match the reader's current
 * render config. bindRecommend fills in the texts and applies indent, size, colour, typeface and
 * line spacing, then makes the button call openRecommendBook, which routes to a trial read and
 * logs a click event. The content text goes into two views, the visible one and a fake one, and
 * every style setter updates both so their line metrics stay the same. After each layout pass,
 * updateMaxLines uses the fake view's line positions to cap the visible view's maxLines so the
 * text fits above the button.
 */
package com.torbedor.read.kt.read.forcerecommend

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import backup.UrlRouter
import app.statistic.PageEventTracker
import app.core.FontManager
import app.util3.LanguageManager
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutBookEndForceRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickNewBookLatpageEventModel

class BookEndForceRecommendLayout : ConstraintLayout {

    /**
     * Inflated and attached to this view in the constructor, so every setter relies on it
     * existing.
     */
    lateinit var binding: LayoutBookEndForceRecommendBinding
    lateinit var activity: Activity_BookBrowser_TXT

    constructor(
        context: Activity_BookBrowser_TXT
    ) : this(context, null)

    constructor(
        context: Activity_BookBrowser_TXT, attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Activity_BookBrowser_TXT,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Assigned before initBinding because inflation uses this activity's layoutInflater.
        activity = context
        initBinding()
    }

    fun initBinding() {
        binding = LayoutBookEndForceRecommendBinding.inflate(
            activity.layoutInflater, this, true
        )
    }

    fun updateMaxLines() {
        val containerHeight = binding.root.measuredHeight

        val contentBottom = containerHeight - binding.tvBookRecommendContent.top
        val contentMaxHeight = contentBottom - (binding.tvBookRecommendBtn.measuredHeight +
                (binding.tvBookRecommendBtn.layoutParams as LayoutParams).topMargin + resources.getDimension(R.dimen.dp_50)).toInt()

        binding.tvBookRecommendContentFake.layout?.run {
            var maxLines = lineCount
            for (row in 0 until lineCount) {
                if (getLineBottom(row) > contentMaxHeight) {
                    maxLines = row
                    break
                }
            }
            // Writing maxLines only when it differs stops each onLayout from triggering yet
            // another layout pass.
            if (binding.tvBookRecommendContent.maxLines != maxLines) {
                binding.tvBookRecommendContent.maxLines = maxLines //避免最后一行只显示部分字
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super so child positions such as the content view's top are current.
        updateMaxLines()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public fun setIndent(indent: Float) {
        // Rebuilds the span from the plain text; indent is counted in widths of one full-width
        // space.
        setIndentSpan(binding.tvBookRecommendContent.text.toString(), indent)
    }

    public fun setLineSpace(lineSpace: Float) {
        // The config value is extra spacing, so 0.5 becomes a multiplier of 1.5 with no added
        // pixels.
        val multiplier = lineSpace + 1
        binding.tvBookRecommendContent.setLineSpacing(0F, multiplier)
        binding.tvBookRecommendContentFake.setLineSpacing(0F, multiplier)
        binding.tvBookEndText.setLineSpacing(0F, multiplier)
        binding.tvBookRecommendTitle.setLineSpacing(0F, multiplier)
        binding.tvBookRecommendName.setLineSpacing(0F, multiplier)
    }

    public fun setTextColor(textColor: Int) {

        binding.tvBookRecommendContent.setTextColor(textColor)
        binding.tvBookEndText.setTextColor(textColor)
        binding.tvBookRecommendTitle.setTextColor(textColor)
        binding.tvBookRecommendName.setTextColor(textColor)
        binding.tvBookRecommendBtn.setTextColor(textColor)
        binding.lineBelowEndText.setBackgroundColor(textColor)
        binding.ivRecommendBtnArrow.setColorFilter(textColor)
    }

    public fun setTextSize(textSize: Int) {
        val oldSize = binding.tvBookRecommendTitle.textSize
        // The incoming size is in pixels and is converted because the textSize property takes sp;
        // the button gets the converted value minus 2.
        val newSize = Util.px2spF(context, textSize)
        binding.tvBookRecommendContent.textSize = newSize
        binding.tvBookRecommendContentFake.textSize = newSize
        binding.tvBookEndText.textSize = newSize
        binding.tvBookRecommendTitle.textSize = newSize
        binding.tvBookRecommendName.textSize = newSize
        binding.tvBookRecommendBtn.textSize = newSize - 2
    }

    public fun setTypeFace(fontName: String) {
        val typeface: Typeface? = FontManager.getInstance().getTypeface(fontName) // null when the font is not installed, or the system default: the default face

        // Style 0 is normal; only the book name is drawn bold italic.
        binding.tvBookRecommendContent.setTypeface(typeface, 0)
        binding.tvBookRecommendContentFake.setTypeface(typeface, 0)
        binding.tvBookEndText.setTypeface(typeface, 0)
        binding.tvBookRecommendTitle.setTypeface(typeface, 0)
        binding.tvBookRecommendName.setTypeface(typeface, Typeface.BOLD_ITALIC)
        binding.tvBookRecommendBtn.setTypeface(typeface, 0)
    }

    fun bindRecommend(
        isBookEnd: Boolean, recommendBook: RecommendBook, configChanger: ConfigChanger
    ) {
        binding.tvBookRecommendName.text = recommendBook.bookName
        binding.tvBookRecommendTitle.text = recommendBook.recommendTitle
        val content = recommendBook.recommendContent
        // The indent comes from the reader config, not from the render config used below.
        setIndentSpan(content, ConfigMgr.getInstance().readConfig.mIndentLength)
        binding.tvBookEndText.text =
            APP.getString(if (isBookEnd) R.string.recommend_book_status_des_end else R.string.recommend_book_status_des_updating)
        val config = configChanger.renderConfig
        setTextSize(config.fontSize)
        setTextColor(config.fontColor)
        val language = LanguageManager.detectAppLanguage()
        // Thai languages use fontFace, Spanish languages use otherFontFamily, and all others use
        // fontFamily.
        val fontPath = when {
            language.startsWith("th-") -> config.fontFace
            language.startsWith("es-") -> config.otherFontFamily
            else -> config.fontFamily
        }

        setTypeFace(fontPath)
        setLineSpace(config.lineSpacingRatio)
        // Each bind replaces the previous listener, so the button opens the most recently bound
        // book.
        binding.tvBookRecommendBtn.setOnClickListener { openRecommendBook(recommendBook) }

    }

    fun openRecommendBook(recommendBook: RecommendBook) {
        UrlRouter.recommendOpening.set(false)
        // A book already on the shelf opens without a chapter id; otherwise the URL asks for
        // chapter 1.
        val isShelfBook =
            DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        UrlRouter.openUrl(
            "native://trialread?id=${recommendBook.bookId}&requestCode=12290${if (isShelfBook) "" else "&chapterid=1"}",
            "strongly_recommend_book_last_page"
        )

        PageEventTracker.handleEvent(
            ClickNewBookLatpageEventModel(
                recommendBook.bookId, "ahead"
            )
        )
    }

    private fun setIndentSpan(content: String, indent: Float) {
        val spanContent: SpannableStringBuilder = SpannableStringBuilder(content)
        // A negative indent is clamped to zero.
        val realIndent = Math.max(indent, 0f)
        val textWidth : Int = (binding.tvBookRecommendContent.paint.measureText("　") * realIndent).toInt()
        // Standard(first, 0) indents only the first line of each paragraph covered by the span.
        spanContent.setSpan(LeadingMarginSpan.Standard(textWidth, 0), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same spanned text goes to both views so the fake view breaks lines exactly like the
        // visible one.
        binding.tvBookRecommendContent.text = spanContent
        binding.tvBookRecommendContentFake.text = spanContent
    }

}
