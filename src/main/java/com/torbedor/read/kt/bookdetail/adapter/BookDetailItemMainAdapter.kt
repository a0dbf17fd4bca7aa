/*
 * Builds a book detail page by inflating one view per model item straight into a container
 * ViewGroup, using RecyclerView-style holders without a RecyclerView. Assigning items clears the
 * container, then creates a holder for each item from its type code, binds it and appends its view
 * in list order. Binding dispatches on the item's model class, and several binders tag their views
 * with string constants and register them with the parent detail fragment. A global layout
 * listener stretches the trailing view pager to fill the parent below the tab bar, and switchTab
 * keeps the tab bar, pager page and fragment expand/collapse state in step.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.R.id as ViewIds
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemViewPagerHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.Tag
import com.torbedor.read.storyroom.R.id as Id
import app.text2.dpToPx
import app.eventbus.SetWrapper
import android.text.Html as HtmlFormatter
import fee.ui.TipPopupWindow
import app.ui.LinkSpanUtil
import app.util.BitmapUtils
import app.util.StringUtils

/**
 * State here is shared across binders: the pager holder, tab layout, tab listener and measured
 * description heights are each kept for the last item view that set them, and every item view ends
 * up as a direct child of container.
 */
class BookDetailItemMainAdapter(
    val context: Context,
    private val container: ViewGroup,
    val fragment: BookDetailItemFragment
) {

    /**
     * Every assignment rebuilds all item views, even when the same list is assigned again;
     * assigning null just empties the container.
     */
    var items: List<IBookModelItem>? = null
        set(value) {
            field = value
            renderItems(field)
        }

    /**
     * Posted through SetWrapper when the catalog row of the summary is clicked; it may still be
     * null at that point.
     */
    var bookDetail: BookDetail? = null

    val itemCount: Int
        get() = items?.size ?: 0

    /**
     * Points at the summary view inflated for type 1; if several summaries are created, the last
     * one wins.
     */
    var itemContainer: ViewGroup? = null
    /**
     * Most recently created pager holder (type 21), used by switchTab and by the layout listener
     * to refresh the pager after resizing.
     */
    private var viewPagerHolder: ItemViewPagerHolder? = null
    private var tabLayout: TabLayout? = null
    /**
     * Last position passed to switchTab; bindTabs reads it so a rebuilt tab bar keeps the chosen
     * tab (any nonzero value selects the second tab).
     */
    private var tabPosition: Int = 0
    private var tabSelectedListener: TabSelectedListener? = null
    /**
     * Heights of the description text view in each state, captured once by saveDescHeight; 0 means
     * not measured yet, and updateDescExpansion then leaves the height alone.
     */
    private var expandedDescHeight: Int = 0
    private var collapsedDescHeight: Int = 0

    // Stretches the trailing view pager so it fills the parent (minus the tab bar above it)
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Acts only once the last child is a pager still at height 0 and the child before it has
        // been measured. For example, a parent 1800 px tall above a 120 px tab bar gives the pager
        // 1680 px; without a tab bar it gets the full 1800.
        override fun onGlobalLayout() {
            if (container.childCount > 1) {
                val inItem = container.getChildAt(container.childCount - 1)
                // The pager is created with height 0 in createViewHolder, so a zero measured
                // height means it has not been sized yet.
                if (inItem.measuredHeight == 0 && inItem.getTag(ViewIds.book_detail_item_view_tag) == VIEW_PAGER_TAG) {
                    val preItem = container.getChildAt(container.childCount - 2)
                    if (preItem.measuredHeight > 0) {
                        // A missing or unmeasured parent gives 0, which skips this pass and waits
                        // for a later layout.
                        val containerHeight = (container.getParent() as? ViewGroup)?.measuredHeight ?: 0
                        if (containerHeight > 0) {
                            val itemHeight = if (preItem.getTag(ViewIds.book_detail_item_view_tag) == TAB_BAR_TAG) {
                                containerHeight - preItem.measuredHeight
                            } else {
                                containerHeight
                            }
                            var params = inItem.layoutParams
                            if (params == null) {
                                params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                            } else {
                                params.height = itemHeight
                            }
                            inItem.layoutParams = params
                            // The pager is refreshed after its height changes so its pages pick up
                            // the new size.
                            viewPagerHolder?.refreshPager()
                            // Removed only after a successful resize; until then the listener runs
                            // on every layout pass of the container.
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a type code to an inflated view: 21 gets a dedicated pager holder, other known codes
     * get layouts below, and any unknown code falls back to a divider. Views are inflated against
     * parent without attaching, since renderItems adds them itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val holder: BaseRVHolder
        val inflater = LayoutInflater.from(context)
        if (viewType == 21) {
            val viewPagerHolder = ItemViewPagerHolder.create(context, inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false), fragment)
            this.viewPagerHolder = viewPagerHolder
            // Starting at height 0 marks the pager as unsized for the global layout listener.
            viewPagerHolder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            viewPagerHolder.itemView.setTag(ViewIds.book_detail_item_view_tag, VIEW_PAGER_TAG)
            holder = viewPagerHolder
        } else {
            val view: View = when (viewType) {
                1 -> { // summary
                    val itemView = inflater.inflate(R.layout.book_detail_item_summary, parent, false)
                    itemContainer = itemView as ViewGroup
                    itemView
                }
                2 -> { // tags
                    val itemView = inflater.inflate(R.layout.book_detail_item_tags, parent, false)
                    val rv = itemView.findViewById<StoreHorRecycleView>(Id.rv_tags)
                    rv.setRequestDisallowOnDown(false)
                    itemView
                }
                // Types 3 and 8 share one layout; which binder runs is decided later by the model
                // class, not by this code.
                3, 8 -> { // titles
                    inflater.inflate(R.layout.book_detail_item_title, parent, false)
                }
                9 -> { // single comment
                    inflater.inflate(R.layout.book_detail_item_comment_item, parent, false)
                }
                // Built in code rather than inflated: a horizontal list with 20 dp bottom padding,
                // where PagerSnapHelper snaps one comment into place per swipe.
                13 -> { // horizontal comment list
                    val rv = StoreHorRecycleView(context)
                    rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    rv.setPadding(0, 0, 0, dpToPx(20))
                    val linearLayoutManager = ExceptionLinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                    rv.layoutManager = linearLayoutManager
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(rv)
                    // bindCommentList casts this adapter back, so the comment list view must keep
                    // this adapter type.
                    rv.adapter = BookDetailItemCommentsAdapter(rv, rv.context, fragment)
                    rv
                }
                20 -> { // no comments yet
                    inflater.inflate(R.layout.book_detail_item_no_comments, parent, false)
                }
                17 -> { // tab bar
                    val tabBar = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false)
                    // Tagged at creation so the global layout listener can recognise the tab bar
                    // before any binding happens.
                    tabBar.setTag(ViewIds.book_detail_item_view_tag, TAB_BAR_TAG)
                    tabBar
                }
                else -> {
                    inflater.inflate(R.layout.book_detail_item_divider, parent, false)
                }
            }
            holder = BaseRVHolder.create(context, view)
        }
        return holder
    }

    /**
     * Sets the description text, decides after layout whether to show the "more" group, wires a
     * click that toggles expansion with an animation, and finally applies the item's stored
     * expansion state depending on how the text is currently laid out.
     */
    private fun bindDesc(holder: BaseRVHolder, item: BookModelItemSummary, position: Int) {
        val gpMore: View = holder.findView(ViewIds.gp_more)
        val tvDesc = holder.findView(Id.tv_desc) as TextView
        tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the check runs once per bind rather than on every later layout.
                tvDesc.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                // The tag holds the text last bound; if the view has since been bound to a
                // different description, this stale result is dropped.
                if (item.desc != tvDesc.getTag()) {
                    return
                }
                val layout = tvDesc.getLayout()
                if (layout != null) {
                    var show = false
                    // "More" shows only when there are at least three lines and the last one is
                    // ellipsized. For example, long text capped at three lines ends in an ellipsis
                    // and shows it; two-line text hides it.
                    if (layout.lineCount < 3) {
                        show = false
                    } else {
                        val line = layout.lineCount - 1
                        if (layout.getEllipsisCount(line) > 0) {
                            show = true
                        }
                    }
                    gpMore.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
        })
        tvDesc.text = item.desc
        // Stored so the layout listener above can tell whether its result still belongs to this
        // text.
        tvDesc.tag = item.desc
        tvDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks do nothing when there is no layout or no lines, or when the text fits in
                // three lines without an ellipsis.
                val layout = tvDesc.getLayout()
                if (layout != null) {
                    if (layout.lineCount <= 0) {
                        return
                    }
                    if (layout.lineCount <= 3 && layout.getEllipsisCount(layout.lineCount - 1) <= 0) {
                        return
                    }
                    // Heights are saved before the flag flips, so the height recorded belongs to
                    // the state being left.
                    saveDescHeight(item, tvDesc)
                    item.isExpandedDesc = !item.isExpandedDesc
                    val changeBounds = ChangeBounds()
                    changeBounds.duration = 300
                    changeBounds.addListener(object : TransitionListenerAdapter() {
                        // On collapse, maxLines goes back to 3 only after the animation, so the
                        // text shrinks through its layout height first.
                        override fun onTransitionEnd(transition: Transition) {
                            val detailFragment = fragment.parentDetailFragment
                            detailFragment?.suppressOffsetHide = true
                            tvDesc.maxLines = if (item.isExpandedDesc) Int.MAX_VALUE else 3
                        }
                    })
                    val detailFragment = fragment.parentDetailFragment
                    detailFragment?.suppressOffsetHide = true
                    // The transition must begin before updateDescExpansion changes the layout, so
                    // ChangeBounds can capture the starting bounds; swapping the order would skip
                    // the animation.
                    TransitionManager.beginDelayedTransition(container, changeBounds)
                    updateDescExpansion(item, tvDesc, gpMore)
                }
            }
        })
        // With no layout yet (first bind), the stored state is applied directly. With one to three
        // lines and no ellipsis, nothing changes; more than three lines, or an ellipsized last
        // line, also applies the stored state.
        val layout = tvDesc.getLayout()
        if (layout != null) { 
            if (layout.lineCount > 0) {
                if (layout.lineCount <= 3) {
                    if (layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                        updateDescExpansion(item, tvDesc, gpMore)
                        return
                    }
                    return
                }
                updateDescExpansion(item, tvDesc, gpMore)
                return
            }
            return
        }
        updateDescExpansion(item, tvDesc, gpMore)
    }

    /**
     * The pager view already carries its tag from creation; marking here registers it with the
     * parent fragment only while the tab bar is visible. The cast relies on this item having been
     * created as type 21.
     */
    private fun bindViewPager(holder: BaseRVHolder, item: BookModelItemViewPager) {
        if (fragment.viewModel.tabBarVisible) {
            markItemView(holder, VIEW_PAGER_TAG)
        }
        val viewPagerHolder = holder as ItemViewPagerHolder
        viewPagerHolder.bindViewModel(item.viewModel)
    }

    private fun bindTitle(holder: BaseRVHolder, item: BookModelItemTitle, position: Int) {
        holder.setText(Id.tv_title, item.title)
        // Every title gets a 10 dp bottom margin whatever its position; the cast requires
        // margin-capable layout params.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = dpToPx(10)
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * Rebinding with the same tab bar item returns early so the tabs are not rebuilt. Otherwise
     * this layout becomes the one switchTab synchronises, with a fresh listener.
     */
    private fun bindTabBar(holder: BaseRVHolder, item: BookModelItemTabBar) {
        val tabLayout = holder.findView(Id.tab_layout) as TabLayout?
        tabLayout?.let {
            markItemView(holder, TAB_BAR_TAG)
            if (item == tabLayout.getTag()) {
                return
            }
            tabLayout.tag = item
            this.tabLayout = tabLayout
            tabSelectedListener = TabSelectedListener()
            bindTabs(tabLayout, tabSelectedListener)
        }
    }

    /**
     * Selects a tab in code without firing the listener. If the listener stayed attached,
     * onTabSelected would call switchTab a second time and repeat the expand/collapse and page
     * change. Positions at or beyond the tab count are ignored.
     */
    private fun syncTabSelection(tabLayout: TabLayout?, position: Int) {
        if (tabLayout != null && tabLayout.selectedTabPosition != position) {
            if (tabLayout.tabCount > position) {
                if (tabLayout == this.tabLayout) {
                    tabSelectedListener?.let {
                        tabLayout.removeOnTabSelectedListener(it)
                    }
                }
                tabLayout.selectTab(tabLayout.getTabAt(position))
                if (tabLayout == this.tabLayout) {
                    tabSelectedListener?.let {
                        tabLayout.addOnTabSelectedListener(it)
                    }
                }
            }
        }
    }

    /**
     * Relies on the view being the type 13 RecyclerView with its comments adapter.
     */
    private fun bindCommentList(holder: BaseRVHolder, item: BookModelItemCommentList) {
        markItemView(holder, COMMENT_LIST_TAG)
        val rv = holder.itemView as RecyclerView
        val adapter = rv.adapter as BookDetailItemCommentsAdapter
        adapter.setComments(item.list)
    }

    /**
     * An empty action text hides the action link, and nothing is wired in that case.
     */
    private fun bindTitleComment(holder: BaseRVHolder, item: BookModelItemTitleComment) {
        holder.setText(Id.tv_title, item.title)
        val tvComment = holder.findView(Id.tv_comment) as TextView
        if (StringUtils.isNullString(item.actionText)) {
            tvComment.visibility = View.GONE
            return
        }
        tvComment.text = item.actionText
        tvComment.visibility = View.VISIBLE
        tvComment.setOnClickListener { fragment.viewModel.openViewAll() }
    }

    /**
     * The view tag doubles as the bound comment: rebinding the same comment is skipped, and the
     * avatar callback checks the tag so a view rebound to another comment never shows a stale
     * picture.
     */
    private fun bindComment(holder: BaseRVHolder, item: BookModelItemComment, position: Int) {
        if (holder.itemView.tag == item) {
            return
        }
        holder.itemView.tag = item
        val user = item.user
        // Shows the nick, falling back to the name when the nick is empty; a comment without a
        // user gets null text.
        holder.setText(ViewIds.tv_username, if (user == null) null else if (TextUtils.isEmpty(user.nick)) user.name else user.nick)
        holder.setText(Id.tv_date, Util.getYMD(item.create_time))
        holder.setText(Id.tv_content, item.content)
        val avatarView = holder.findView(ViewIds.civ_avatar) as VipAvatarCircleImageView
        // Cleared before loading so an earlier avatar does not linger while the new one loads or
        // if it fails.
        avatarView.setImageDrawable(null)
        if (!TextUtils.isEmpty(item.user?.avatar)) {
            val file_hash = FileDownloadConfig.getDownloadFullIconPathHashCode(item.user?.avatar)
            VolleyLoader.getInstance().get(item.user?.avatar, file_hash, object : ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    if (BitmapUtils.isBitmapInvalid(response.bitmap)) {
                        return
                    }
                    // Both checks must pass: the response must be for this avatar's hash and the
                    // view must still show this comment.
                    if (response.cacheKey == file_hash && holder.itemView.tag == item) {
                        avatarView.setImageBitmap(response.bitmap)
                        avatarView.invalidate()
                    }
                }

                // Failures leave the avatar empty.
                override fun onErrorResponse(error: ErrorVolley) {
                }
            })
        }
        val tvZanNum = holder.findView(ViewIds.tv_zan_num) as TextView
        tvZanNum.text = item.agree.toString()
        val agreeView = holder.findView(ViewIds.av_agree) as AgreeView
        // The like is shown optimistically: the count shows agree + 1 and the view stops taking
        // clicks before the view model is asked. item.agree itself is not changed.
        agreeView.setOnClickListener {
            agreeView.isClickable = false
            tvZanNum.text = (item.agree + 1).toString()
            tvZanNum.setTextColor(APP.getColor(R.color.md_text_color))
            agreeView.startAgree()
            fragment.viewModel.likeComment(item.id)
        }
    }

    /**
     * The first bind creates the layout manager and tag adapter; later binds only swap the tag
     * list on the existing adapter. A view without rv_tags is left alone.
     */
    private fun bindTags(holder: BaseRVHolder, tags: List<Tag>?) {
        val rv_tags = holder.findView(Id.rv_tags) as RecyclerView?
        rv_tags?.let {
            val adapter = rv_tags.adapter
            if (adapter == null) {
                rv_tags.layoutManager = ExceptionLinearLayoutManager(rv_tags.context, LinearLayoutManager.HORIZONTAL, false)
                val tagAdapter = BookDetailItemTagItemAdapter(rv_tags.context, fragment)
                tagAdapter.tags = tags
                rv_tags.adapter = tagAdapter
            } else if (adapter is BookDetailItemTagItemAdapter) {
                adapter.tags = tags
            }
            // Only mark the tag list once it can actually scroll sideways
            APP.post(Runnable {
                if (rv_tags.canScrollHorizontally(-1) || rv_tags.canScrollHorizontally(1)) {
                    markItemView(holder, TAG_LIST_TAG)
                }
            })
        }
    }

    /**
     * A positive score shows both the number and stars at half its value, e.g. 8.6 shows "8.6" and
     * 4.3 stars; zero or less hides both.
     */
    private fun bindSummary(holder: BaseRVHolder, item: BookModelItemSummary, position: Int) {
        holder.itemView.setTag(ViewIds.book_detail_item_view_tag, SUMMARY_TAG)
        holder.setText(Id.tv_book_name, item.bookName)
        val score = holder.findView(ViewIds.tv_score) as TextView
        val ratingBar = holder.findView(ViewIds.rb) as RatingBar
        if (item.score > 0f) {
            score.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE
            score.text = item.score.toString()
            ratingBar.rating = item.score / 2
        } else {
            score.visibility = View.GONE
            ratingBar.visibility = View.GONE
        }
        // One action is shared by the author name spans and the author avatar; it passes the
        // author name, the current topic id and a fixed source label to the opened fragment.
        val toAuthorBooksFun: (String) -> Unit = { name -> 
            BookStoreFragmentManager.getInstance().showFragment(18, Bundle().apply {
                putString("LABEL", name)
                putString(BookDetailFragment.BOOK_ID_KEY, fragment.viewModel.topicId)
                putString("source", "书籍详情页")
            }, true)
        }
        bindAuthors(holder, item, toAuthorBooksFun)
        if (!item.authors.isNullOrEmpty()) {
            // The avatar always opens the first author's books.
            holder.findView<View>(ViewIds.civ_author).setOnClickListener { toAuthorBooksFun.invoke(item.authors?.get(0)!!.name!!) }
        }
        holder.setText(ViewIds.tv_hot, APP.formatString(R.string.hot_num_read, item.hotCount))
        bindDesc(holder, item, position)
        holder.setText(Id.tv_chapter_count, APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, item.chapterCount, item.chapterCount))
        val status = holder.findView(Id.tv_status) as TextView
        // Unfinished books get empty status text rather than a hidden view.
        status.text = if (item.isComplete) APP.getString(R.string.book_status_finished) else ""
        holder.findView<View>(ViewIds.layer_catalog).setOnClickListener { SetWrapper.post(bookDetail) }
        val delayInfo = item.delayInfo
        // With delay info, the two labels become INVISIBLE (keeping their space) and the unlock
        // text shows the wait time as HTML; without it, nothing here touches those views.
        if (delayInfo != null) {
            val tvLabel1 = holder.findView(ViewIds.tv_label_1) as TextView
            tvLabel1.visibility = View.INVISIBLE
            val tvLabel2 = holder.findView(ViewIds.tv_label_2) as TextView
            tvLabel2.visibility = View.INVISIBLE
            val deferUnlockTxt = holder.findView(ViewIds.defer_unlock_txt_id) as TextView
            deferUnlockTxt.visibility = View.VISIBLE
            deferUnlockTxt.text = HtmlFormatter.fromHtml(String.format(APP.getString(R.string.wait_2th_to_unlock_free_chapter), delayInfo.wait_time))
            deferUnlockTxt.setOnClickListener { view -> showDelayTip(view, delayInfo) }
        }
    }

    /**
     * Formats the wait time and last chapter limit into an HTML tip and shows it anchored to the
     * tapped view.
     */
    private fun showDelayTip(targetView: View, delayInfo: DelayInfo) {
        val tip = String.format(APP.formatString(R.string.unlock_defer_tip, delayInfo.wait_time, delayInfo.last_chapter_limit))
        val popUp = TipPopupWindow(context, spanned = HtmlFormatter.fromHtml(tip))
        popUp.showAnchored(targetView)
        // The tip closes itself after five seconds
        targetView.postDelayed({ popUp.dismiss() }, 5000)
    }

    /**
     * Text is cleared first so a summary without authors shows nothing. Only the first two authors
     * become clickable spans; with one author the second argument is an empty string and its span
     * is null.
     */
    private fun bindAuthors(holder: BaseRVHolder, item: BookModelItemSummary, toAuthorBooksFun: (String) -> Unit) {
        val authorView = holder.findView(ViewIds.tv_author) as TextView
        authorView.text = ""
        val authors = item.authors
        if (authors == null || authors.isEmpty()) {
            return
        }
        val arg1 = authors[0].name
        val auImageSpan1 = AuthorSpan(arg1, toAuthorBooksFun)
        val arg2: String
        val auImageSpan2: AuthorSpan?
        if (authors.size > 1) {
            arg2 = authors[1].name
            auImageSpan2 = AuthorSpan(arg2, toAuthorBooksFun)
        } else {
            arg2 = ""
            auImageSpan2 = null
        }
        LinkSpanUtil.appendTwoClickableTexts(authorView, context, item.authorString, arg1, auImageSpan1, arg2, auImageSpan2)
    }

    /**
     * Position 0 expands the fragment and shows page 0; position 1 collapses it and shows page 1.
     * Other positions are only stored and synced to the tab bar. Called from the tab listener and
     * usable from outside.
     */
    fun switchTab(position: Int) {
        tabPosition = position
        when (position) {
            0 -> {
                fragment.expand()
                viewPagerHolder?.setCurrentPage(0)
            }
            1 -> {
                fragment.collapse()
                viewPagerHolder?.setCurrentPage(1)
            }
        }
        syncTabSelection(tabLayout, position)
    }

    /**
     * Rebuilds exactly two tabs. Listeners are cleared before selectTab so restoring the saved tab
     * does not trigger switchTab; the listener is attached only afterwards.
     */
    private fun bindTabs(tabLayout: TabLayout?, listener: TabSelectedListener?) {
        if (tabLayout != null) {
            tabLayout.removeAllTabs()
            tabLayout.clearOnTabSelectedListeners()
            val trialTab = tabLayout.newTab()
            trialTab.text = APP.getString(R.string.label_text_trial)
            tabLayout.addTab(trialTab)
            val trendingTab = tabLayout.newTab()
            trendingTab.text = APP.getString(R.string.label_trending_stories)
            tabLayout.addTab(trendingTab)
            tabLayout.selectTab(if (tabPosition != 0) trendingTab else trialTab)
            listener?.let {
                tabLayout.addOnTabSelectedListener(it)
            }
        }
    }

    /**
     * Dispatches on the model class, not the type code. A null or empty list does nothing, and
     * items matching no branch keep their inflated layout unbound. position must be within items.
     */
    fun bindViewHolder(holder: BaseRVHolder, position: Int) {
        val items = this.items
        if (items.isNullOrEmpty()) {
            return
        }
        val item = items[position]
        if (item is BookModelItemNoComment) {
            bindNoComment(holder)
        } else if (item is BookModelItemTabBar) {
            bindTabBar(holder, item)
        } else if (item is BookModelItemSummary) {
            bindSummary(holder, item, position)
        } else if (item is BookModelItemTag) {
            bindTags(holder, item.tags)
        } else if (item is BookModelItemTitle) {
            bindTitle(holder, item, position)
        } else if (item is BookModelItemTitleComment) {
            bindTitleComment(holder, item)
        } else if (item is BookModelItemComment) {
            bindComment(holder, item, position)
        } else if (item is BookModelItemCommentList) {
            bindCommentList(holder, item)
        } else if (item is BookModelItemViewPager) {
            bindViewPager(holder, item)
        }
    }

    /**
     * Returns -1 for a missing list or an out-of-range position.
     */
    fun getItemViewType(position: Int): Int {
        val items = this.items
        return if (items == null || position !in items.indices) -1 else items[position].type
    }

    private fun renderItems(list: List<IBookModelItem>?) {
        // Removing before adding keeps the listener registered once, and re-arms pager sizing for
        // the newly created views.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener)
        container.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
        container.removeAllViews()
        // Every item is created, bound and attached immediately in list order; no views are
        // recycled.
        list?.forEachIndexed { position, item ->
            val h = createViewHolder(container, item.type)
            bindViewHolder(h, position)
            container.addView(h.itemView)
        }
    }

    /**
     * The "no comments" link opens the full comment list, like the title action.
     */
    private fun bindNoComment(holder: BaseRVHolder) {
        holder.findView<View>(Id.tv_comment).setOnClickListener {
            fragment.viewModel.openViewAll()
        }
    }

    /**
     * Only the first height seen for each state is kept. For example, a first expand from a 180 px
     * collapsed view stores 180 as collapsedDescHeight, and later collapses reuse it.
     */
    private fun saveDescHeight(item: BookModelItemSummary, tvDesc: TextView) {
        if (item.isExpandedDesc) {
            if (expandedDescHeight == 0) {
                expandedDescHeight = tvDesc.height
            }
        } else if (collapsedDescHeight == 0) {
            collapsedDescHeight = tvDesc.height
        }
    }

    /**
     * Expanded hides "more", lifts the line cap and applies the saved expanded height if known.
     * Collapsed shows "more" and applies the saved collapsed height; its three-line cap is
     * restored by the transition listener in bindDesc.
     */
    private fun updateDescExpansion(item: BookModelItemSummary, tvDesc: TextView, gpMore: View) {
        val params = tvDesc.layoutParams
        if (item.isExpandedDesc) {
            gpMore.visibility = View.GONE
            tvDesc.maxLines = Int.MAX_VALUE
            if (expandedDescHeight > 0) {
                params.height = expandedDescHeight
            }
        } else {
            gpMore.visibility = View.VISIBLE
            if (collapsedDescHeight > 0) {
                params.height = collapsedDescHeight
            }
        }
        tvDesc.layoutParams = params
    }

    /**
     * Tags the view with one of the string constants below and registers it with the parent detail
     * fragment for the current topic, if there is a parent.
     */
    private fun markItemView(holder: BaseRVHolder, tag: String) {
        holder.itemView.setTag(ViewIds.book_detail_item_view_tag, tag)
        val detailFragment = fragment.parentDetailFragment
        detailFragment?.bindBookView(holder.itemView, fragment.viewModel.topicId)
    }

    /**
     * Only selection matters: each selection calls switchTab, while reselect and unselect are
     * ignored.
     */
    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            switchTab(tab.getPosition())
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    // Clickable author name span that opens the author's book list
    inner class AuthorSpan(val name: String, val action: (String) -> Unit) : LinkSpanUtil.PushableLinkSpan(
        APP.getColor(R.color.app_theme_color),
        APP.getColor(R.color.app_theme_color),
        APP.getColor(R.color.ripple_gray_2000)
    ) {
        /**
         * Passes the span's own author name to the shared action.
         */
        override fun onSpanClicked() {
            action.invoke(name)
        }
    }

    /**
     * String values stored under book_detail_item_view_tag; the global layout listener reads
     * VIEW_PAGER_TAG and TAB_BAR_TAG to find the pager and the tab bar above it.
     */
    companion object {
        const val TAB_BAR_TAG = "item_tab_bar"
        const val COMMENT_LIST_TAG = "tag_comment_list"
        const val TAG_LIST_TAG = "tag_tag_list"
        const val SUMMARY_TAG = "tag_summary"
        const val VIEW_PAGER_TAG = "item_view_pager2"
    }
}
