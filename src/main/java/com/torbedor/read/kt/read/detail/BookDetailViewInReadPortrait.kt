package com.torbedor.read.kt.read.detail

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.bookstore.BookStoreNavigator
import app.bookstore.ImageLoadUtil
import app.kit.PayIcons
import app.reader.ui.ToastUtil
import app.statistic.PageEventTracker
import app.text2.dpToPx
import app.text2.getRelativeDrawableEnd
import app.text2.getRelativeDrawableStart
import app.text2.setRelativeDrawableEnd
import app.text2.setRelativeDrawableStart
import app.util.StringUtils
import backup.UrlRouter
import com.google.android.material.chip.Chip
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.databinding.ReaderBookDetailBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.detail.model.Tag
import com.torbedor.read.kt.statistic.model.ClickBookDetailButton
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import dialog.CommonDialog

/**
 * Keeps the hosting reader activity in activityTxt, which members use for inflating views, reading
 * configChanger, bookSession2 and layoutCore, and showing dialogs.
 */
class BookDetailViewInReadPortrait @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BookDetailViewInRead(context, attributeSet, defStyleAttr) {

    /**
     * Assigned only in initView; any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReaderBookDetailBinding

    init {
        activityTxt = context
    }

    override fun initView() {
        // Inflates the detail layout with this view as its parent, then drops into the loading
        // state.
        binding = ReaderBookDetailBinding.inflate(activityTxt.layoutInflater, this)
        // Loading state: the spinner is visible and every content group stays gone until
        // showContentOrError picks content or error.
        resetSectionVisibility()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that children have measured sizes, which the three helpers below
        // read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateCoverMargins()
        hideOverflowTags()
        updateDescriptionExpand()
    }

    private fun resetSectionVisibility() {
        binding.mdProgress.isVisible = true
        binding.rankIdRoot.isGone = true
        binding.summaryGroup.isGone = true
        binding.reviewGroup.isGone = true
        binding.coverGroup.isGone = true
    }

    override fun updateTextColor() {
        if (activityTxt.configChanger == null) return

        val renderConfig = activityTxt.configChanger.renderConfig
        // The page background from the render config is stored in bgColorInt, because
        // applyGradientBackground later blends the description fade from it.
        bgColorInt = computeRenderValue(activityTxt, renderConfig)
        val bgColorHex = "#${Integer.toHexString(bgColorInt)}"
        val changerColorInt: Int = renderConfig.fontColor
        // An opaque color gives eight hex digits here, e.g. 0xFF333333 becomes "ff333333", and
        // each variant below pairs that string with a different two-digit suffix for its role.
        val changerColor = Integer.toHexString(changerColorInt)
        val separatorColorInt: Int = PayIcons.parseColorWithAlpha(changerColor, "14")
        val mainColorInt: Int = PayIcons.parseColorWithAlpha(changerColor, "66")
        val boldColorInt: Int = PayIcons.parseColorWithAlpha(changerColor, "80")
        val tipColorInt: Int = PayIcons.parseColorWithAlpha(changerColor, "99")
        val dividerColorInt: Int = PayIcons.parseColorWithAlpha(changerColor, "0C")
        // The root background uses the page color with the "FF" suffix, so the panel matches the
        // reading page behind it.
        val rootViewColorInt: Int = PayIcons.parseColorWithAlpha(Integer.toHexString(bgColorInt), "FF")

        binding.root.setBackgroundColor(rootViewColorInt)
        binding.tvBookName.setTextColor(changerColorInt)
        binding.tvAuthor.setTextColor(changerColorInt)
        binding.tvChapterTip.setTextColor(boldColorInt)
        binding.rankNum.setTextColor(boldColorInt)
        binding.score.setTextColor(changerColorInt)
        binding.reviewer.setTextColor(boldColorInt)
        binding.viewsCount.setTextColor(changerColorInt)
        binding.views.setTextColor(boldColorInt)
        binding.tvSummary.setTextColor(changerColorInt)
        binding.tvDescription.setTextColor(tipColorInt)
        binding.copyright.setTextColor(mainColorInt)
        binding.summaryDivider.setBackgroundColor(dividerColorInt)
        // Recolors only the chips currently in flowTags; showContentOrError binds tags before
        // calling this method, so new tags get these colors.
        applyChipColors(separatorColorInt, changerColorInt)
        // The arrows copy each view's current text colors, so these calls must stay after the
        // setTextColor calls above or they tint with stale colors.
        applyArrowIcon(binding.tvAuthor, R.drawable.icon_arrow_right_black)
        applyArrowIcon(binding.reviewer, R.drawable.icon_arrow_right_black)
        applyArrowIcon(binding.rankNum, R.drawable.icon_arrow_right_black)
        applyArrowIcon(binding.copyright, R.drawable.icon_arrow_right_black)


        // Night mode, or a theme name containing either substring, gets the half-transparent layer
        // color, and every other theme gets the other one; applyGradientBackground repeats this
        // choice, so the two must stay in step for the fade to match the layer.
        val background = if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            APP.getColor(R.color.search_harf_transparent_bg)
        } else {
            val themeName = ConfigMgr.getInstance().readConfig.mRead_Theme.themeName
            when {
                themeName.contains("cheme5") -> APP.getColor(R.color.search_harf_transparent_bg)
                themeName.contains("cheme6") -> APP.getColor(R.color.search_harf_transparent_bg)
                else -> APP.getColor(R.color.color_33ffffff)
            }
        }
        binding.summaryLayer.setBackgroundColor(background)
        binding.reviewLayer.setBackgroundColor(background)

        // mutate() gives this drawable its own state, so tinting it does not recolor other users
        // of the same resource.
        ContextCompat.getDrawable(activityTxt, R.drawable.expose_description_in_read)?.mutate()
            ?.let { DrawableCompat.wrap(it) }
            ?.let { drawable ->
                drawable.setTintList(ColorStateList.valueOf(changerColorInt))
                binding.expendArrow.setImageDrawable(drawable)
            }
    }

    /**
     * Tints the end arrow with the view's own text color list, so the arrow follows any state
     * colors; the relative end slot puts it on the left in RTL layouts.
     */
    private fun applyArrowIcon(view: TextView, arrowIcon: Int) {
        val initTextColor = view.textColors
        ContextCompat.getDrawable(activityTxt, arrowIcon)?.mutate()
            ?.let { DrawableCompat.wrap(it) }
            ?.let {
                it.setTintList(initTextColor)
                view.setRelativeDrawableEnd(it)
            }
    }

    fun updateCoverMargins() {
        val mode = ConfigMgr.getInstance().readConfig.mBookEffectMode
        // An effect mode equal to 3 selects the tighter scroll margins; every other mode uses the
        // normal ones.
        val scrollable = mode == 3

        val targetCoverTop = if (scrollable) coverTopMarginScrollH else coverTopMarginNormal
        val targetCopyrightBottom = if (scrollable) 0.dpToPx() else 20.dpToPx()

        val coverParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // The params object is edited in place, and the comparison skips rewriting an unchanged
        // margin on every measure pass.
        if (coverParams.topMargin != targetCoverTop) {
            coverParams.topMargin = targetCoverTop
        }

        val copyrightParams = binding.copyright.layoutParams as ConstraintLayout.LayoutParams
        if (copyrightParams.bottomMargin != targetCopyrightBottom) {
            copyrightParams.bottomMargin = targetCopyrightBottom
        }
    }

    override fun setBookDetailAndReload(
        bookDetail: BookDetailBodyInRead?,
        reloadBookDetailBody: () -> Unit
    ) {
        // Margins are set before content is bound, so the first layout already uses the current
        // effect mode.
        updateCoverMargins()
        this.bookDetail = bookDetail
        showContentOrError(reloadBookDetailBody)
    }

    fun bindAddToShelf() {
        try {
            // A value of 0 marks the book as shelved, the same value the click handler below
            // writes; a missing session or book item gives null, which compares false and shows
            // the add button.
            val addedToShelf = activityTxt.bookSession2?.bookItem?.mAddToShelf == 0

            binding.addToBookshelf.apply {
                // createAddedToShelfAction returns a lambda, and the trailing () runs it at once.
                if (addedToShelf) createAddedToShelfAction(this, this@BookDetailViewInReadPortrait)()
                else {
                    setRelativeDrawableStart(
                        ContextCompat.getDrawable(activityTxt, R.drawable.add_to_bookshelf)
                    )
                    getRelativeDrawableStart()?.setTint(APP.getColor(R.color.app_theme_color))
                    setText(APP.getString(R.string.add_to_bookshelf))
                    setTextColor(APP.getColor(R.color.md_text_color))

                    // Click order: track, mark the book item, persist it through DBAdapter, show a
                    // toast, then switch to the added look; that lambda clears this listener only
                    // when configChanger is present.
                    setOnClickListener {
                        trackClick("addShelf")
                        if (activityTxt == null || activityTxt.bookSession2 == null) return@setOnClickListener
                        activityTxt.bookSession2!!.bookItem.mAddToShelf = 0
                        DBAdapter.getInstance().updateBookAddShelf(activityTxt.bookSession2!!.bookItem)
                        ToastUtil.showIfNotEmpty(APP.getString(R.string.toast_book_added))
                        createAddedToShelfAction(this, this@BookDetailViewInReadPortrait)()
                    }
                }
            }
        } catch (e: NullPointerException) {
        }
    }

    private fun bindTags(tags: List<Tag>?) {
        if (tags == null) return
        val views = IntArray(tags.size)

        // Clearing first keeps a rebind from duplicating tags.
        binding.flowTags.removeAllViews()
        // Running width estimate in pixels, starting from a 5dp margin. Each tag adds its text
        // width plus 34dp for its padding. Because the sum only grows, once one tag fails the
        // check, no later tag is added either.
        var tagsGoneFrom = 5.dpToPx().toFloat()
        tags.forEachIndexed { index, tag ->
            val tagItem = BookDetailItemTagItemInReadBinding.inflate(
                activityTxt.layoutInflater,
                binding.flowTags,
                false
            )
            tagItem.root.text = tag.name
            tagItem.root.id = View.generateViewId()
            views[index] = tagItem.root.id
            tagsGoneFrom += tagItem.root.paint.measureText(tag.name) + 34.dpToPx()
            // Only tags that still fit on the screen width are added
            if (tagsGoneFrom < DeviceInfor.DisplayWidth() - 5.dpToPx()) {
                binding.flowTags.addView(tagItem.root)

                tagItem.root.setOnClickListener {
                    trackClick("categoryTags")
                    BookStoreNavigator.openTagList(tag.name, "")
                }
            }
        }
    }

    private fun bindPopularCount(bookDetail: BookDetailBodyInRead?) {
        if (bookDetail == null) return
        binding.viewsCount.text = bookDetail.book_detail.popular_count
        // Without a ranking, the view count and its label get larger sizes; TextView.textSize is
        // in sp.
        if (bookDetail.ranking == null) {
            binding.viewsCount.textSize = 21f
            binding.views.textSize = 12f
        }
    }

    private fun bindScoreAndReviews(bookDetail: BookDetailBodyInRead?) {
        if (bookDetail == null) return

        if (bookDetail.ranking == null) {
            binding.score.textSize = 21f
            binding.reviewer.textSize = 12f
            (binding.reviewsIdRoot.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }

        binding.score.text = bookDetail.book_detail.scoreStr
        binding.reviewer.text = bookDetail.reviewerCount

        // Opens book store fragment 2 with the book id passed as topicId.
        binding.reviewer.setOnClickListener {
            trackClick("comment")

            val bundle = Bundle().apply {
                putString("topicId", bookDetail.book_detail.id)
            }

            BookStoreFragmentManager.getInstance().startFragment(
                2,
                bundle
            )
        }
    }

    private fun bindRanking(bookDetail: BookDetailBodyInRead?) {
        if (bookDetail == null) return
        // No ranking hides the whole rank row and stops here, leaving any earlier listener on the
        // hidden row.
        val ranking = bookDetail.ranking ?: run {
            binding.rankIdRoot.isGone = true
            return
        }

        binding.rankIdRoot.isVisible = true
        binding.rankType.text = ranking.rankingTypeName
        binding.rankNum.text = ranking.rankIndexStr
        binding.rankType.getRelativeDrawableStart()?.setTint(
            APP.getColor(R.color.app_theme_color)
        )
        binding.rankType.getRelativeDrawableEnd()?.setTint(
            APP.getColor(R.color.app_theme_color)
        )

        binding.rankIdRoot.setOnClickListener {
            trackClick("rankLabel")
            // The route is built from the ranking's category id and type, inserted as they are.
            UrlRouter.openUrl("native://ranking?categoryId=${ranking.categoryId}&rankingType=${ranking.rankingType}", "")
        }
    }

    private fun bindAuthor(bookDetail: BookDetailBodyInRead?) {
        if (bookDetail == null) return
        binding.tvAuthor.text = bookDetail.book_detail.author
        binding.tvAuthor.setOnClickListener {
            // trackClick runs inside the Bundle builder, so the event is logged just before the
            // fragment starts. The label comes from the first entry in authors, while the visible
            // text comes from the author field.
            BookStoreFragmentManager.getInstance().startFragmentAnimated(
                18,
                Bundle().apply {
                    trackClick("author")
                    putString("LABEL", bookDetail.book_detail.authors[0].name)
                    putString("mBookId", bookDetail.book_detail.id)
                    putString("source", "\u4e66\u7c4d\u8be6\u60c5\u9875")
                },
                true,
            )
        }
    }

    private fun bindDescription(bookDetail: BookDetailBodyInRead?) {
        if (bookDetail == null) return

        binding.tvDescription.text = bookDetail.book_detail.description
        // The expand control starts hidden; updateDescriptionExpand shows it after measuring, if
        // the text is clipped.
        binding.descriptionExpend.isGone = true
        binding.expendArrow.setOnClickListener {
            trackClick("summary")
            showSummaryDialog()
        }

        binding.expendGra.setOnClickListener {
            trackClick("summary")
            showSummaryDialog()
        }
    }

    private fun showSummaryDialog() {
        // The dialog holds the full description; without one, no dialog opens.
        val text = bookDetail?.book_detail?.description ?: return
        CommonDialog(activityTxt).apply {
            setTitle(APP.getString(R.string.summary))
            getDescView().gravity = Gravity.LEFT
            getDescView().scrollBarStyle
            getDescView().movementMethod = ScrollingMovementMethod()
            setDescText(text)
            limitDescLines(height / 2)
            setSingleButton(true)
        }.show()
    }

    private fun updateDescriptionExpand() {
        // Waits until the text view has been measured and laid out; onMeasure calls this method
        // again on later passes.
        if (binding.tvDescription.measuredHeight <= 0 || binding.tvDescription.layout == null) return
        binding.tvDescription.let { tv ->
            if (tv.measuredHeight < tv.lineHeight) {
                tv.isGone = true
                return
            }

            tv.isVisible = true
            // Lays out the full description at the view's measured width to get its natural
            // height; API 23 and later use the Builder, and older versions use the constructor.
            val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val text = bookDetail?.book_detail?.description ?: ""
                StaticLayout.Builder
                    .obtain(text, 0, bookDetail?.book_detail?.description?.length ?: 0, tv.paint, tv.measuredWidth).build()
            } else {
                (bookDetail?.book_detail?.description ?: "").let { text ->
                    StaticLayout(
                        text, tv.paint, tv.measuredWidth, Layout.Alignment.ALIGN_NORMAL,
                        1f, 0.0f, true
                    )
                }
            }

            // Example: a 300px view with 48px lines sets maxLines to 300/48=6 (integer division),
            // then shows the expand control and its gradient; text that fits gets unlimited lines
            // and no control.
            if (layout.height > tv.measuredHeight) {
                tv.maxLines = tv.measuredHeight / tv.lineHeight
                binding.descriptionExpend.isVisible = true
                applyGradientBackground()
            } else {
                tv.maxLines = Int.MAX_VALUE
                binding.descriptionExpend.isGone = true
            }
        }
    }

    private fun applyGradientBackground() {
        // Without configChanger, the gradient keeps its previous colors.
        if (activityTxt.configChanger == null) return

        val background = if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            APP.getColor(R.color.search_harf_transparent_bg)
        } else {
            val themeName = ConfigMgr.getInstance().readConfig.mRead_Theme.themeName
            when {
                themeName.contains("cheme5") -> APP.getColor(R.color.search_harf_transparent_bg)
                themeName.contains("cheme6") -> APP.getColor(R.color.search_harf_transparent_bg)
                else -> APP.getColor(R.color.color_33ffffff)
            }
        }


        // The fade starts from bgColorInt combined with the layer color, so it matches the layer
        // drawn over the page.
        val color = PayIcons.mixColors(bgColorInt, background)
        binding.expendArrow.setBackgroundColor(color)

        val transparent: Int = PayIcons.parseColorWithAlpha("#${Integer.toHexString(color)}", "00")
        (binding.expendGra.background as GradientDrawable).colors = intArrayOf(color, transparent)
    }

    private fun bindCopyright(bookDetail: BookDetailBodyInRead?) {
        if (bookDetail == null) return
        if (bookDetail.book_detail.copyright_limited == 1) {
            binding.copyright.text = APP.getString(R.string.uncopyright_tip)
        } else {
            binding.copyright.text = APP.getString(R.string.copyright_tip_no_info)
        }
        binding.copyright.setOnClickListener {
            trackClick("copyright")
            showCopyrightDialog()
        }
    }

    private fun showContentOrError(reload: () -> Unit) {
        // The let block ends in a Unit assignment, so the elvis branch runs only when bookDetail
        // is null. runCatching swallows any failure in the error setup, so updateTextColor still
        // runs.
        bookDetail?.let {
            ImageLoadUtil.loadImageDefault(binding.ivCover, it.book_detail.cover)
            // Brackets are stripped, then convertStrFanJian is called with 1 or 2 depending on
            // mLanguage; refreshTitle repeats the same steps.
            binding.tvBookName.text = StringUtils.stripBrackets(it.book_detail.name).run {
                if (ConfigMgr.getInstance().readConfig.mLanguage)
                    core.convertStrFanJian(this, 1)
                else
                    core.convertStrFanJian(this, 2)
            }

            binding.tvChapterTip.text = it.book_detail.chapterTip

            bindAuthor(it)
            bindRanking(it)
            bindScoreAndReviews(it)
            bindPopularCount(it)
            bindTags(it.book_detail.tags)
            // Reads the shelf state from the activity's session rather than from the detail body.
            bindAddToShelf()
            bindCopyright(it)
            bindDescription(it)

            binding.summaryGroup.isVisible = true
            binding.reviewGroup.isVisible = true
            binding.coverGroup.isVisible = true
            binding.noDataView.isGone = true
            binding.mdProgress.isGone = true
        } ?: runCatching {
            binding.mdProgress.isGone = true
            binding.rankIdRoot.isGone = true
            binding.summaryGroup.isGone = true
            binding.reviewGroup.isGone = true
            binding.coverGroup.isGone = true
            binding.noDataView.isVisible = true
            binding.noDataView.getButton().background =
                ContextCompat.getDrawable(activityTxt, R.drawable.no_data_btn_trans_bg)
            binding.noDataView.showNetworkError { reload() }
        }
        // Runs on both paths, so the error view is also colored for the current theme.
        updateTextColor()
    }

    override fun refreshTitle() {
        super.refreshTitle()
        // Re-applies the title conversion after the parent refresh, so a language change renames
        // the book; without detail, nothing happens.
        bookDetail?.let {
            binding.tvBookName.text = StringUtils.stripBrackets(it.book_detail.name).run {
                if (ConfigMgr.getInstance().readConfig.mLanguage)
                    core.convertStrFanJian(this, 1)
                else
                    core.convertStrFanJian(this, 2)
            }
        }
    }

    private fun applyChipColors(background: Int, content: Int) {
        binding.flowTags.children.forEach { chip ->
            (chip as Chip).apply {
                chipBackgroundColor = ColorStateList.valueOf(background)
                setTextColor(content)
            }
        }
    }

    private fun trackClick(button: String) {
        // Without detail, no event is sent. The event carries the id, the bracket-stripped full
        // name, the button key and the page arrival key.
        val bookDetail = bookDetail ?: return
        PageEventTracker.handleEvent(
            ClickBookDetailButton.getClickBookDetailButton(
                bookDetail.book_detail.id,
                StringUtils.stripBrackets(bookDetail.book_detail.full_name),
                button,
                EnterBookDetailPage.s_page_arrive_key
            )
        )
    }

    /**
     * Returns an unrun lambda: when invoked, it removes the start icon and shows the added label.
     * Only when configChanger exists does it also recolor the text with the "80" suffix variant
     * and clear the click listener.
     */
    private fun createAddedToShelfAction(button: AppCompatTextView, owner: BookDetailViewInReadPortrait) = {
        button.setRelativeDrawableStart(null)
        button.setText(APP.getString(R.string.added_to_bookshelf))
        owner.activityTxt.configChanger?.let { configChanger ->
            button.setTextColor(
                PayIcons.parseColorWithAlpha(Integer.toHexString(configChanger.renderConfig.fontColor), "80")
            )

            button.setOnClickListener(null)
        }
    }

    private fun showCopyrightDialog() {
        val bookDetailInRead = bookDetail?.book_detail ?: return
        val copyrightTip =
            if (bookDetailInRead.copyright_limited == 1) {
                APP.getString(R.string.uncopyright_tip)
            } else {
                val copyright = activityTxt.layoutCore?.bookProperty?.mCopyright
                if (copyright.isNullOrBlank()) {
                    APP.getString(R.string.copyright_tip_no_info)
                } else {
                    String.format(
                        APP.getString(R.string.copyright_tip),
                        copyright
                    )
                }
            }

        CommonDialog(activityTxt).apply {
            setTitle(APP.getString(R.string.copyright_notice))
            setDescText(copyrightTip)
            getDescView().gravity = Gravity.START
            getDescView().movementMethod = ScrollingMovementMethod()
            setSingleButton(true)
        }.show()
    }

    /**
     * Read by updateCoverMargins on each measure, so a new value takes effect at the next measure
     * pass; the dp conversion happens once, at construction.
     */
    var coverTopMarginScrollH: Int = 30.dpToPx() // scroll
    var coverTopMarginNormal: Int = 80.dpToPx() // normal
    var copyRightBottomMarginScrollH: Int = 0.dpToPx() // scroll
    var copyRightBottomMarginNormal: Int = 20.dpToPx() // normal

    private fun hideOverflowTags() {
        // Skips the check when there are no tags, or before the first layout gives flowTags a
        // width.
        if (binding.flowTags.childCount <= 0 || binding.flowTags.width <= 0) return
        for (i in 0 until binding.flowTags.childCount) {
            val view = binding.flowTags.getChildAt(i)
            // A tag whose right edge reaches the flow's width becomes INVISIBLE and keeps its
            // space; e.g. a flow 1000px wide hides a chip at x=900 that is 120px wide, since
            // 1020>=1000.
            if (view.width + view.x >= binding.flowTags.width) view.visibility = View.INVISIBLE
        }
    }

    /**
     * Page background color; it stays 0 until updateTextColor runs with a configChanger.
     */
    var bgColorInt = 0
}
