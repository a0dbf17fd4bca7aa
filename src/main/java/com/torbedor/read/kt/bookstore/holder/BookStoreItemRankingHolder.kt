package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemLeaderboardBinding
import com.torbedor.read.databinding.BookStoreItemLeaderboardTopItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.GetFreqPosition
import com.torbedor.read.kt.statistic.model.GetVipPosition
import com.torbedor.read.kt.statistic.model.GetVipRankingPosition
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.storyroom.R as StoryroomR
import app.kit.ClickThrottle
import app.kit.ImageLoadHelper
import app.text2.dpToPx
import app.text2.setRelativeDrawableEnd
import app.text2.setRelativeDrawableStart
import app.statistic.PageEventTracker
import app.bookstore.BookStoreNavigator
import app.bookdetail2.BookDetailInReadManager

/**
 * Displays a ranking block: a row of rank tabs laid out by a Flow in the item view, and below it a
 * horizontal RecyclerView that shows the selected rank's books in columns of four.
 */
class BookStoreItemRankingHolder(
    context:Context,
    view: ViewGroup
):BaseRVHolder(context, view) {

    companion object {
        /**
         * Inflates the block and sets up its inner RecyclerView. The decoration is removed before
         * it is added so it is never stacked twice on the same view. The InnerAdapter must be
         * installed here because bindData and updateBookList cast rv.adapter to InnerAdapter and
         * skip all book work when the cast fails.
         */
        fun create(
            context: Context,
            parent: ViewGroup,
            pageParam: PageEventParam?,
            fromPageParam: FromPageParam?
        ): BookStoreItemRankingHolder {
            val binding = BookStoreItemLeaderboardBinding.inflate(LayoutInflater.from(context), parent, false)
            val holder = BookStoreItemRankingHolder(context, binding.root)
            holder.getView<RecyclerView>(StoryroomR.id.rv_container).apply {
                removeItemDecoration(holder.itemDecoration)
                addItemDecoration(holder.itemDecoration)
                layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                isNestedScrollingEnabled = false
                adapter = holder.InnerAdapter(pageParam, fromPageParam)
            }
            return holder
        }
        /**
         * Handles a tab tap. A tap on the tab that is already selectedView returns at once, so the
         * list is not reset, scrolled back or re-reported. Otherwise the selected state moves from
         * the old view to the tapped one. Every rank flag in bean is cleared, this rank is marked,
         * and its books are shown.
         */
        internal fun onRankSelected(
            holder: BookStoreItemRankingHolder,
            bean: BookStoreListModel<BookStoreItemRank>,
            rank: BookStoreItemRank,
            rv: RecyclerView,
            list: List<BookStoreItemRank>,
            rankIndex: Int,
            position: Int,
            view: View,
        ) {
            if (holder.selectedView == view) return
            holder.selectedView?.isSelected = false
            view.isSelected = true
            holder.selectedView = view
            
            // The flags are stored on the model, so a later bindData on a recycled holder picks
            // the same tab again through findSelectedIndex.
            holder.clearSelection(bean)
            rank.isSelected = true
            holder.updateBookList(rv, list[rankIndex], bean, position)
        }
    }

    /**
     * Kept as a property so the inner adapter can inflate views and load images with the holder's
     * context.
     */
    val holderContext = context
    
    // 存储当前选中的View，以便在点击时判断是否需要更新
    internal var selectedView: View? = null

    /**
     * Passed as the source argument to BookStoreNavigator.dispatchItemClick when the title bar is
     * tapped.
     */
    internal var sourcePage: String = ""
    /**
     * Subtracted from the display width before it is split among the tabs; see the width
     * calculation in bindData.
     */
    private val reservedWidth: Int = dpToPx(90)
    private val sideMargin: Int = dpToPx(80)
    /**
     * create attaches this decoration, and onViewAttachedToWindow subtracts its firstOffset from
     * each column's width.
     */
    private val itemDecoration = StoreItemDecoration(0, 5, 5)

    /**
     * When true and APP.isOnlyShowVip() holds, clicks are reported through the VIP event builders
     * with a fixed block position of 3, and exposure uses the two VIP position helpers instead of
     * GetFreqPosition.
     */
    internal var vipMode: Boolean = false

    /**
     * Returns the index of the first rank flagged isSelected, or 0 when none is flagged or datas
     * is null. Example: flags [false, true, false] give 1, and all false gives 0.
     */
    private fun findSelectedIndex(bean: BookStoreListModel<BookStoreItemRank>): Int {
        val index = bean.datas?.indexOfFirst { it.isSelected } ?: -1
        return if (index >= 0) index else 0
    }

    /**
     * Rebuilds the tab row on every bind, because the holder is reused. It removes the previous
     * tabs, inflates one tab per rank, registers their ids with the Flow, restores the selection
     * from the model flags, and then loads the selected rank's books.
     */
    fun bindData(
        bean: BookStoreListModel<BookStoreItemRank>,
        pageParam: PageEventParam?,
        fromPageParam: FromPageParam?,
        position: Int
    ) {
        val root = itemView as ViewGroup
        val needRemoveViewStartIndex = root.childCount
        val flow: Flow = getView(R.id.flow_group)

        // Tabs are only ever appended after the Flow, so removing every child from flowIndex + 1
        // to the end clears the previous bind's tabs. Example: with 5 children and the Flow at
        // index 2, 2 views are removed starting at index 3. Without this step, tabs would pile up
        // on each rebind.
        val flowIndex = root.indexOfChild(flow)
        val voucherRemoveStartIndex = flowIndex + 1
        if (needRemoveViewStartIndex > voucherRemoveStartIndex) {
            root.removeViews(
                voucherRemoveStartIndex,
                needRemoveViewStartIndex - voucherRemoveStartIndex
            )
        }
        
        val tvTitle = root.findViewById<TextView>(R.id.tv_store_item_bar)
        val displayTitle = bean.mRankName
        tvTitle.text = displayTitle

        // Each drawable is mutated before it is tinted, so the white tint applies to this copy
        // only and not to the drawable's shared state.
        val startIcon = ContextCompat.getDrawable(holderContext, R.drawable.ic_ranking_left_wheat)?.mutate()
        startIcon?.let {
            tvTitle.setRelativeDrawableStart(it)
            it.setTint(APP.getColor(R.color.white))
        }
        val endIcon = ContextCompat.getDrawable(holderContext,R.drawable.ic_ranking_right_wheat)?.mutate()
        endIcon?.let {
            tvTitle.setRelativeDrawableEnd(it)
            it.setTint(APP.getColor(R.color.white))
        }

        // APP.isFastClick drops rapid repeat taps. The event carries block position 3 in VIP mode
        // and the adapter position otherwise. Navigation is then dispatched with "title_bar" for
        // this bean.
        root.findViewById<View>(R.id.rank_top_back_id).setOnClickListener {
            if (APP.isFastClick()) return@setOnClickListener
            if (APP.isOnlyShowVip() && vipMode) {
                PageEventTracker.handleEvent(  ClickVipFreqContent.getClickFreqContent(
                    pageParam,
                    BlockEventParam(bean.mRankID, 3,StyleTypeToEventType(bean.mRankType), StyleTypeToEventType(bean.mRankType) +"-"+bean.mRankName),
                    fromPageParam,
                    ContentParam("more", position, "more", "button")
                ))
            } else {
                PageEventTracker.handleEvent(  ClickFreqContent.getClickFreqContent(
                    pageParam,
                    BlockEventParam(bean.mRankID, position,StyleTypeToEventType(bean.mRankType), StyleTypeToEventType(bean.mRankType) +"-"+bean.mRankName),
                    fromPageParam,
                    ContentParam("more", position, "more", "button")
                ))
            }
            BookStoreNavigator.dispatchItemClick(sourcePage, "title_bar",  bean)
        }

        val rv = getView<RecyclerView>(StoryroomR.id.rv_container)
        (rv.adapter as? InnerAdapter)?.books = null
        bean.datas?.let { list ->

            if (list.size > 0) {
                // The usable width is split evenly with integer division. Example: a 1080 px
                // display with 270 px reserved and 3 ranks gives (1080 − 270) / 3 = 270 px per
                // tab.
                val width =  ( (DeviceInfor.DisplayWidth() - reservedWidth) / list.size)
                // Generated ids are collected in tab order and then given to flow.referencedIds,
                // which is how the Flow knows which views to arrange.
                val ids = IntArray(list.size)
                list.forEachIndexed { rankIndex, rank ->
                    val inflater = LayoutInflater.from(holderContext)
                    val binding = BookStoreItemLeaderboardTopItemBinding.inflate(inflater, root, false)
                    binding.root.layoutParams.width = width
                    val id = View.generateViewId()
                    binding.root.id = id
                    ids[rankIndex] = id
                    binding.nameText.text = rank.rankingTypeName
                    // The flags do not change inside this loop, so exactly one tab, the one at
                    // findSelectedIndex, is marked selected.
                    if (rankIndex == findSelectedIndex(bean)) {
                        selectedView = binding.root
                        binding.root.isSelected = true
                    }
                    
                    // The listener captures this tab's rankIndex and rank, and also rv, list and
                    // position.
                    binding.root.setOnClickListener {
                        onRankSelected(this, bean, rank, rv, list, rankIndex, position, it)
                    }
                    root.addView(binding.root)
                }
                flow.referencedIds = ids
            }
            if ( list.size > 0)  {
                // Loads the books of the same rank whose tab was highlighted above.
                updateBookList(rv, list[findSelectedIndex(bean)],bean, position)
            }

        }
    }
    private fun clearSelection(bean: BookStoreListModel<BookStoreItemRank>) {
        bean.datas?.forEach { it.isSelected = false }
    }

    private fun selectDefaultView(defaultView:MaterialTextView, rankIndex: Int) {
        if (rankIndex == 0) {
            selectedView = defaultView
            defaultView.isSelected = true
        }
    }

    /**
     * Assigning books triggers a full refresh. Scrolling to 0 makes a newly chosen rank start at
     * its first column. selectedRank is saved so book clicks can report the rank's name and id.
     * Exposure is then reported with position 3 in VIP mode and the block position otherwise.
     */
    private fun updateBookList(
        rv: RecyclerView,
        rank: BookStoreItemRank, bean: BookStoreListModel<BookStoreItemRank>,position: Int
    ) {
        (rv.adapter as? InnerAdapter)?.let { adapter ->
            adapter.books = rank.bookList
            rv.scrollToPosition(0)
            adapter.selectedRank = rank
            if (APP.isOnlyShowVip() && vipMode) {
                GetVipRankingPosition(rv,  adapter.pageParam,bean,adapter.selectedRank, 3)
                GetVipPosition(rv,  adapter.pageParam,bean,adapter.selectedRank, 3)
            } else {
                GetFreqPosition(rv,  adapter.pageParam,bean,adapter.selectedRank, position)
            }
        }
    }

    /**
     * Adapter for the book list. Each item is one column holding four consecutive books of the
     * selected rank.
     */
    inner class InnerAdapter(
        val pageParam: PageEventParam?,
        val fromPageParam: FromPageParam?
    ) :RecyclerView.Adapter<BaseRVHolder>() {
        var currentHolder:BaseRVHolder? =null
        
        var selectedRank:BookStoreItemRank? = null
        
        /**
         * Every assignment, including null, calls notifyDataSetChanged, so callers only need to
         * set the list.
         */
        var books:List<BookStoreItemRankBook>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        
        val booksPerRow = 4  // 每行显示4本书

        override fun getItemCount(): Int {
            val bookCount = books?.size ?: 0
            // This is ceiling division by four. Example: 10 books give 2 + 1 = 3 columns, 8 give
            // 2, and null or empty gives 0.
            return bookCount / booksPerRow + (if (bookCount % booksPerRow > 0) 1 else 0)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(holderContext,LayoutInflater.from(holderContext).inflate(
                R.layout.book_store_item_leaderboard_4_item,
                parent, false
            ))
        }
        
        /**
         * Sets each column's width whenever it is attached: half the recycler's measured width,
         * minus the decoration's firstOffset, minus 2. Example: 1000 px with an offset of 5 gives
         * 493 px, so about two columns fit on screen. Existing params are reused when present.
         */
        override fun onViewAttachedToWindow(holder: BaseRVHolder) {
            super.onViewAttachedToWindow(holder)
            val rv = getView<RecyclerView>(StoryroomR.id.rv_container)
            // 确保使用当前视图的布局参数，避免重复创建
            val existingLayoutParams = holder.itemView.layoutParams
            val itemWidth = rv.measuredWidth/2 - itemDecoration.firstOffset - 2
            val params = if (existingLayoutParams != null) {
                existingLayoutParams.width = itemWidth
                existingLayoutParams
            } else {
                RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            
            holder.itemView.layoutParams = params
        }

        /**
         * Column position covers book indices position*4 through position*4 + 3. Example: column 2
         * holds books 8 to 11. Slots past the end of the list are hidden by bindBookItem.
         */
        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            currentHolder = holder
            // 绑定4本书的数据
            books?.let { list ->
                if (list.size > position) {
                    // 绑定第一本书
                    val book1View = holder.getView<ViewGroup>(R.id.book_item_1)
                    val bookIndex1 = position * booksPerRow + 0
                    bindBookItem(book1View, bookIndex1)
                    
                    // 绑定第二本书
                    val book2View = holder.getView<ViewGroup>(R.id.book_item_2)
                    val bookIndex2 = position * booksPerRow + 1
                    bindBookItem(book2View, bookIndex2)
                    
                    // 绑定第三本书
                    val book3View = holder.getView<ViewGroup>(R.id.book_item_3)
                    val bookIndex3 = position * booksPerRow + 2
                    bindBookItem(book3View, bookIndex3)
                    
                    // 绑定第四本书
                    val book4View = holder.getView<ViewGroup>(R.id.book_item_4)
                    val bookIndex4 = position * booksPerRow + 3
                    bindBookItem(book4View, bookIndex4)
                }
            }
        }
        
        /**
         * Fills one book slot, or hides it when bookIndex is past the end of the list. Example:
         * with 10 books, column 2 shows books 8 and 9 and hides its last two slots.
         */
        private fun bindBookItem(bookView: ViewGroup, bookIndex: Int) {
            val books = books
            if ((books?.size ?: 0) <= bookIndex) {
                // 隐藏多余的书籍项
                bookView.visibility = View.GONE
                return
            }
            
            val book = books?.get(bookIndex) ?: return

            // Visibility is reset explicitly, because a recycled slot may have been set to GONE in
            // an earlier bind.
            bookView.visibility = View.VISIBLE

            book.picUrl?.let {
                ImageLoadHelper.loadResizedImage(
                    bookView.findViewById<ImageView>(StoryroomR.id.iv_cover),
                    it,
                    holderContext,
                    dpToPx(40),
                    dpToPx(53)
                )
            }

            bookView.findViewById<TextView>(R.id.tv_name).text = PATH.getBookNameNoQuotation(book.bookName)

            bookView.findViewById<TextView>(R.id.tv_tag).text = book.tag
            
            // 设置排名序号
            setRankNumber(
                bookView.findViewById<TextView>(R.id.tv_num),
                bookIndex + 1
            )
            
            // Util.doubleClickFilter(0L) gates repeat taps. The block position is 3 in VIP mode,
            // and otherwise selectedRank's mDataPosition, or 0 when that is null. Both branches
            // set position, position_id and position_type, using "none" when no rank is selected.
            // The book is then handed to openBookWithType with a block that opens it through the
            // navigator.
            bookView.setOnClickListener {
                if (Util.doubleClickFilter(0L)) {
                    return@setOnClickListener
                }
                if (APP.isOnlyShowVip() && vipMode) {
                    PageEventTracker.handleEvent(
                        ClickVipFreqContent.getClickFreqContent(
                            pageParam,
                            BlockEventParam(selectedRank?.rankingRuleId.toString(), 3,StyleTypeToEventType(book.mRankType), (StyleTypeToEventType(book.mRankType) +"-"+(selectedRank?.rankingTypeName ?: "none"))),
                            fromPageParam,
                            ContentParam(book.bookName, bookIndex, book.bookId.toString(), "book")
                        ).apply {
                            position = selectedRank?.rankingTypeName?: "none"
                            position_id = selectedRank?.rankingRuleId?.toString() ?: "none"
                            position_type = "ranking"
                        }
                    )
                } else {
                    PageEventTracker.handleEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageParam,
                            BlockEventParam(selectedRank?.rankingRuleId.toString(), selectedRank?.mDataPosition ?: 0,StyleTypeToEventType(book.mRankType), (StyleTypeToEventType(book.mRankType) +"-"+(selectedRank?.rankingTypeName ?: "none"))),
                            fromPageParam,
                            ContentParam(book.bookName, bookIndex, book.bookId.toString(), "book")
                        ).apply {
                            position = selectedRank?.rankingTypeName?: "none"
                            position_id = selectedRank?.rankingRuleId?.toString() ?: "none"
                            position_type = "ranking"
                        }
                    )
                }

                BookDetailInReadManager.openBookWithType(
                    book.bookName,
                    -1,
                    book.mBookID
                ) {
                    // A null picUrl becomes an empty string, so the one-item cover list given to
                    // openRankBook always has an entry.
                    val coverImage = book.picUrl?:""
                    val bookCover = BookCover(book.bookId.toString(), coverImage)
                    val bookCovers = ArrayList(listOf(bookCover))

                    BookStoreNavigator.openRankBook(
                        bookCovers, book,
                        selectedRank?.rankingId?.toString(), "书城_书城推荐_" + book.mRankName, "channel"
                    )
                }
            }
        }
        
        /**
         * 根据排名设置序号颜色：前三使用主题色，其余深灰色
         */
        private fun setRankNumber(textView: TextView, rank: Int) {
            textView.text = rank.toString()

            val rankColor = when (rank) {
                1, 2, 3 -> APP.getColor(R.color.app_theme_color) // 主题色
                else -> APP.getColor(R.color.font_gray_666)
            }
            textView.setTextColor(rankColor)
        }
    }
}
