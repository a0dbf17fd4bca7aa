/*
 * Shows a paged book ranking for one RankCategoryItem: a column of rank-rule tabs built from
 * `category.list`, and a RecyclerView whose adapter is swapped whenever a tab is picked. Each
 * rankingId gets its own RankTypeBookListAdapter, wrapped with a load-state footer in a
 * ConcatAdapter, and both are cached in maps under the same key. refreshRankData cancels the
 * previous collection job and feeds PagingData from the shared RankViewModel into the adapter of
 * the current rankingId. That adapter must already exist through getConcatAdapter, so onCreate,
 * then setupRecyclerView, then refreshRankData is the required order. Load-state listeners switch
 * the progress, empty and error views, and tracking events are logged on resume and on tab clicks.
 */
package com.torbedor.read.kt.rank.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailInReadManager
import app.bookstore.BookStoreNavigator
import app.bookstore.ImageLoadUtil
import app.kit.ClickThrottle
import app.kit.ActivityStack
import app.statistic.PageEventTracker
import app.text2.dpToPx
import app.text2.setRelativeDrawableStart
import app.text2.setWidth
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankRuleBooklistBinding
import com.torbedor.read.databinding.RankRuleLayoutBinding
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.rank.decoration.RankBookDecoration
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.viewmodel.RankViewModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.GetRankingBlockModel
import com.torbedor.read.kt.statistic.model.clickRankingContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RankRuleBookListFragment: BookStoreFragmentBase {

    /**
     * Assigned in onCreateView. The load-state listeners, the tab views and updateRankSelection
     * all read it, so they only work once the view has been created.
     */
    lateinit var binding: FragmentRankRuleBooklistBinding

    /**
     * Tab index read from the "position" argument. onResume compares it with
     * RankCategoryFragment.currentTabIndex, and the events log it one-based, so 0 is sent as
     * page_number "1".
     */
    var position = 0
    /**
     * One flag shared by every adapter of this fragment. Footer binds write it and the scroll
     * listener reads it, so the most recently bound footer state decides whether a drag triggers a
     * retry.
     */
    var loadFailed = false
    /**
     * Both maps are keyed by rankingId, or "0" when no rank is selected. getConcatAdapter fills
     * them together and never removes entries, so returning to a tab reuses the same adapter
     * instances.
     */
    var rankAdapters = HashMap<String, RankTypeBookListAdapter>()
    var concatAdapters = HashMap<String, ConcatAdapter>()

    /**
     * Resolved in onCreate from the parent fragment's ViewModelProvider. refreshRankData checks
     * isInitialized before using it.
     */
    lateinit var viewModel: RankViewModel

    /**
     * Only the secondary constructor sets this. With the no-arg constructor it stays null,
     * refreshRankData, buildRankList and updateRankSelection do nothing, and the adapter lookups
     * fall back to key "0".
     */
    var categoryItem: RankCategoryItem? = null

    /**
     * The coroutine currently collecting PagingData. It is kept so the next refresh can cancel it
     * before starting another.
     */
    private var rankDataJob: Job? = null

    constructor()
    constructor(item: RankCategoryItem) {
        this.categoryItem = item
    }

    /**
     * The two flags choose which tracking events to log, and isNeedRefreshData decides whether
     * paging data is reloaded. For example, a tab click passes (false, true): it logs
     * GetRankingBlock and reloads. onResume passes (true, true, false), which only logs.
     */
    fun refreshRankData(
        isLogEnterRank: Boolean,
        isLogGetRankBlock: Boolean,
        isNeedRefreshData: Boolean = true
    ) {
        categoryItem?.let {
            if (isLogEnterRank) {
                logEnterRanking(it, ActivityStack.getPreciseTime().toString())
            }

            if (isLogGetRankBlock) {
                logGetRankingBlock(it, ActivityStack.getPreciseTime(1).toString())
            }

            // `let` is inline, so this return leaves refreshRankData itself after logging and
            // skips the reload.
            if (isNeedRefreshData.not()) {
                return
            }

            rankDataJob?.cancel()
            // lifecycleScope ties the collection to the fragment's lifecycle, so it is also
            // cancelled when the fragment is destroyed.
            rankDataJob = lifecycleScope.launch {
                // If the ViewModel is not ready, or getBookListPagingData returns null, the job
                // finishes without collecting anything.
                if (this@RankRuleBookListFragment::viewModel.isInitialized) {
                    // collect suspends for as long as the flow emits. Each call cancels the
                    // previous collector before starting another in lifecycleScope.
                    viewModel.getBookListPagingData(it.selectRank)?.collect { pagedData ->
                        // 使用 submitData 提交数据
                        getCurrentAdapter()?.submitData(pagedData)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every RankTypeBookListAdapter. Books match by bookId and subtitles by title,
         * while any other pair (mixed types, or other UiModel kinds) is treated as different.
         * Contents use the same checks, so a book whose other fields change under the same bookId
         * is not rebound.
         */
        val itemCallback = object : DiffUtil.ItemCallback<RankViewModel.UiModel>() {
            override fun areItemsTheSame(
                oldItem: RankViewModel.UiModel,
                newItem: RankViewModel.UiModel
            ): Boolean {
                if (oldItem is RankViewModel.UiModel.RankBookViewUiModel && newItem is RankViewModel.UiModel.RankBookViewUiModel) {
                    return oldItem.bookItem.bookId == newItem.bookItem.bookId
                } else if (oldItem is RankViewModel.UiModel.RankTypeSubTitle && newItem is RankViewModel.UiModel.RankTypeSubTitle) {
                    return oldItem.title == newItem.title
                } else {
                    return false
                }
            }

            override fun areContentsTheSame(
                oldItem: RankViewModel.UiModel,
                newItem: RankViewModel.UiModel
            ): Boolean {
                if (oldItem is RankViewModel.UiModel.RankBookViewUiModel && newItem is RankViewModel.UiModel.RankBookViewUiModel) {
                    return oldItem.bookItem.bookId == newItem.bookItem.bookId
                } else if (oldItem is RankViewModel.UiModel.RankTypeSubTitle && newItem is RankViewModel.UiModel.RankTypeSubTitle) {
                    return oldItem.title == newItem.title
                } else {
                    return false
                }
            }

        }
    }

    /**
     * The footer row for load states. All three child views start hidden, and only the retry
     * button forwards clicks to retryCallback.
     */
    inner class PageFooterViewHolder(
        parent: ViewGroup,
        val retryCallback: () -> Unit,
    ) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.page3_load_footer, parent, false)
        ) {
        val finishView: View = itemView.findViewById(R.id.finish_view_id)
        val failedTxt: TextView = itemView.findViewById(R.id.text_tip_id)
        val retryBtn: Button = itemView.findViewById(R.id.retry_btn)

        init {
            finishView.visibility = View.GONE
            failedTxt.visibility = View.GONE
            retryBtn.visibility = View.GONE

            retryBtn.setOnClickListener {
                retryCallback()
            }

        }

    }

    /**
     * `retry` is the paired list adapter's retry, passed in from getConcatAdapter.
     */
    inner class RankTypeBookFooter(val retry: () -> Unit) :
        LoadStateAdapter<PageFooterViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            loadState: LoadState
        ): PageFooterViewHolder {
            return PageFooterViewHolder(
                parent,
                retryCallback = {
                    retry()
                })
        }

        override fun onBindViewHolder(
            holder: PageFooterViewHolder,
            loadState: LoadState
        ) {
            // The holder is made visible on every bind, and the failure flag is cleared and then
            // set only for Error. That way the flag reflects the state just bound.
            holder.itemView.visibility = View.VISIBLE
            loadFailed = false
            when (loadState) {
                is LoadState.Loading -> {
                }
                is LoadState.Error -> {
                    loadFailed = true
                }
                is LoadState.NotLoading -> {
                    holder.finishView.visibility = View.VISIBLE
                }
            }
        }

    }

    inner class RankTypeBookListAdapter :
        PagingDataAdapter<RankViewModel.UiModel, BaseRVHolder>(itemCallback) {
        /**
         * Set once any subtitle row is bound and never cleared. It shifts the rank numbers shown
         * for books.
         */
        var hasTitle = false
        /**
         * Covers of the books bound so far, in bind order and without duplicate ids. The list is
         * handed to openBookListByType.
         */
        var bookCovers = ArrayList<BookCover>()
        /**
         * getItem returns null for an unloaded placeholder. In that case the default view type 0
         * is used, which onCreateViewHolder maps to a bare View.
         */
        override fun getItemViewType(position: Int): Int {
            // 获取当前位置的数据项
            val uiModel = getItem(position)

            // 根据数据类型返回对应的 viewType
            return uiModel?.viewType ?: super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            // 根据 viewType 加载不同的布局
            val view = when (viewType) {
                1 -> LayoutInflater.from(parent.context).inflate(R.layout.book_item_in_rank, parent, false)
                2 -> LayoutInflater.from(parent.context).inflate(R.layout.sub_title_in_rank, parent, false)
                3 -> View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        5.dpToPx()
                    )
                }
                else -> View(parent.context)
            }

            return BaseRVHolder.getRecyclerHolder(context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // 获取当前位置的数据项
            val uiModel = getItem(position) ?: return
            holder.itemView.setTag(uiModel)
            when (uiModel) {
                is RankViewModel.UiModel.RankTypeSubTitle -> {
                    holder.setText(R.id.rank_subtitle, uiModel.title)
                    holder.getView<ImageView>(R.id.sub_title_img)
                        .imageTintList = ColorStateList.valueOf(
                        APP.getColor(R.color.app_theme_color)
                    )
                    hasTitle = true
                }

                is RankViewModel.UiModel.RankBookViewUiModel -> {
                    // When a subtitle occupies position 0, the first book sits at position 1 and
                    // shows "1". Without a subtitle, the first book is at 0 and still shows 1.
                    val realPos = if (hasTitle) {
                        position
                    } else {
                        position + 1
                    }
                    // Bold is turned on again on every bind because the else branch turns it off.
                    // Otherwise a recycled row from rank 7 reused for rank 2 would stay unbolded.
                    holder.getView<TextView>(R.id.num).paint?.isFakeBoldText = true
                    // Ranks 1–3 get the theme color and bold; every other rank gets gray and
                    // normal weight.
                    when (realPos) {
                        1, 2, 3 -> {
                            holder.getView<TextView>(R.id.num).setTextColor(
                                APP.getColor(
                                    R.color.app_theme_color
                                )
                            )

                        }

                        else -> {
                            holder.getView<TextView>(R.id.num).setTextColor(
                                APP.getColor(
                                    R.color.font_gray_999
                                )
                            )
                            holder.getView<TextView>(R.id.num).paint?.isFakeBoldText = false
                        }
                    }
                    holder.setText(R.id.num, realPos.toString())
                    val storeBookCoverView =
                        holder.getView<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover)
                    ImageLoadUtil.loadImageFull(
                        storeBookCoverView,
                        uiModel.bookItem.picUrl,
                        0,
                        true,
                        uiModel.bookItem.bookId

                    )
                    holder.setText(com.torbedor.read.storyroom.R.id.tv_title, uiModel.bookItem.bookName)
                    // The drawable is fetched on each bind and given explicit 12dp × 12dp bounds
                    // before it is attached as the relative start drawable.
                    val drawableStart =
                        ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot)
                    drawableStart?.setBounds(
                        0,
                        0,
                        12.dpToPx(),
                        12.dpToPx()
                    ); // 设置宽度和高度
                    holder.getView<TextView>(R.id.tv_hot)
                        .setRelativeDrawableStart(drawableStart)
                    holder.setText(R.id.tv_hot, uiModel.bookItem.popularCount)

                    val author = uiModel.bookItem.authorName
                    val tag = uiModel.bookItem.tag
                    // With a tag, the result is "author · tag", for example "Ann · Fantasy". With
                    // a null tag only the author is shown. An empty tag still gets the separator.
                    holder.setText(R.id.author,
                        if (tag != null) {
                            "$author · $tag"
                        } else {
                            author
                        })
                    // The click event is logged before the throttle check, so every tap is tracked
                    // even when the open is skipped. ContentParam uses the raw adapter position,
                    // which counts the subtitle row, not the displayed rank number.
                    holder.itemView.setOnClickListener { view ->
                        categoryItem?.let {
                            PageEventTracker.handleEvent(
                                clickRankingContent.getClickRankingContent(
                                    it.rankingName,
                                    it.categoryId,
                                    this@RankRuleBookListFragment.position,
                                    it.rankingName,
                                    it.rankRuleId,
                                    it.selectRank?.rankingType ?: "",
                                    ContentParam(uiModel.bookItem.bookName, position, uiModel.bookItem.bookId, "book")
                                )
                            )
                        }
                        // When ClickThrottle reports a click within 1000 ms, the book is not
                        // opened.
                        if (ClickThrottle.isViewClickTooSoon(1000)) {
                            return@setOnClickListener
                        }
                        val bookId = uiModel.bookItem.bookId
                        // goToOriginalFun captures bookCovers by reference. Whenever it runs, it
                        // passes the covers collected up to then, plus the selected rankingId.
                        BookDetailInReadManager.openBookWithType(
                            uiModel.bookItem.bookName,
                            -1,
                            bookId,
                            goToOriginalFun = {
                                BookStoreNavigator.openBookListByType(
                                    bookCovers,
                                    bookId,
                                    categoryItem?.selectRank?.rankingId,
                                    "ranking",
                                    "ranking"
                                )
                            }
                        )
                    }
                    try {
                        // Each bound book is appended once, and this list is handed to
                        // openBookListByType when the book opens.
                        if (bookCovers.none { it.book_id == uiModel.bookItem.bookId }) {
                            // A null picUrl is stored as an empty string, because BookCover takes
                            // a non-null value here.
                            bookCovers.add(
                                BookCover(
                                    book_id = uiModel.bookItem.bookId,
                                    pic_url = uiModel.bookItem.picUrl ?: ""
                                )
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds one tab per RankRuleData. If nothing is selected, the first entry becomes selected:
     * for [A, B, C] with a blank selectRankId, A is chosen and B and C keep it. A click stores the
     * new id, swaps in that ranking's cached or new ConcatAdapter, logs and reloads, and then
     * restyles all tabs.
     */
    private fun buildRankList() {
        categoryItem?.let { category ->
            category.list?.forEachIndexed { _, data ->
                if (category.selectRankId.isNullOrBlank()) {
                    category.selectRankId = data.rankingId
                }
                val view =
                    createRankTypeView(data, data.rankingId == category.selectRankId)
                view.setOnClickListener {
                    category.selectRankId = data.rankingId
                    binding.booklist.adapter = getConcatAdapter()
                    refreshRankData(false, true)
                    updateRankSelection()
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each tab fills the column's
                // width and wraps its height.
                binding.rankRuleRoot.addView(view, ViewGroup.LayoutParams(-1, -2))
            }
        }
    }

    /**
     * Creates the adapter pair lazily, once per rankingId. The load-state listener is attached
     * only at creation, so each adapter has exactly one listener from here.
     */
    private fun getConcatAdapter(): ConcatAdapter? {
        val rankingId = categoryItem?.selectRank?.rankingId ?: "0"
        var concatAdapter = concatAdapters[rankingId]
        if (concatAdapter == null) {
            val rankTypeAdapter = RankTypeBookListAdapter()
            rankAdapters[rankingId] = rankTypeAdapter
            attachLoadStateListener(rankTypeAdapter)
            concatAdapter =
                rankTypeAdapter.withLoadStateFooter(RankTypeBookFooter(rankTypeAdapter::retry))

            concatAdapters[rankingId] = concatAdapter
        }
        return concatAdapter
    }

    /**
     * Returns null until getConcatAdapter has run for the current key.
     */
    private fun getCurrentAdapter(): RankTypeBookListAdapter? {
        val rankingId = categoryItem?.selectRank?.rankingId ?: "0"
        return rankAdapters[rankingId]
    }

    /**
     * Matches tabs to data by index, which requires the children of rankRuleRoot to be in the same
     * order as `category.list`. The tag set in createRankTypeView supplies each tab's rankingId,
     * and the styling mirrors createRankTypeView for both states.
     */
    private fun updateRankSelection() {
        categoryItem?.let { category ->
            val childCount = binding.rankRuleRoot.childCount
            for (i in 0 until childCount) {
                val view = binding.rankRuleRoot.getChildAt(i) as ViewGroup
                val isSelect = category.selectRankId == view.tag
                category.list?.let {
                    val item = it[i]
                    item?.let {
                        ImageLoadUtil.loadImageWithPlaceholder(
                            view.findViewById(R.id.rank_type_image),
                            item.getUrl(isSelect),
                            R.drawable.bg_rect_fd_corner_3dp,
                            true
                        )
                    }
                }
                view.findViewById<TextView>(R.id.rank_rule_txt).setTextColor(
                    APP.getColor(
                        if (isSelect) {
                            R.color.app_theme_color
                        } else {
                            R.color.font_gray_bbb
                        }
                    )
                )
                val ruleTxt = view.findViewById<TextView>(R.id.rank_rule_txt)
                ruleTxt.setTypeface(ruleTxt.typeface, if (isSelect) Typeface.BOLD else Typeface.NORMAL)
                view.setBackgroundColor(if (isSelect) APP.getColor(R.color.white) else APP.getColor(R.color.color_FFFA))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the parent fragment lets sibling tabs share one RankViewModel. Without a
        // parent, the fragment uses its own scope.
        val parentFragment = parentFragment ?: this
        viewModel =
            ViewModelProvider(parentFragment).get(RankViewModel::class.java)
        position = arguments?.getInt("position", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankRuleBooklistBinding.inflate(inflater)
        // This must run before refreshRankData so the adapter for the current rankingId exists
        // when the first page arrives. The initial load logs no events.
        setupRecyclerView()
        refreshRankData(false, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Events are logged only when the category screen is visible and this tab is the current
        // one. Passing false keeps the loaded pages instead of reloading them.
        if (RankCategoryFragment.visible.not()) {
            return
        }
        if (this.position == RankCategoryFragment.currentTabIndex) {
            refreshRankData(true, true, false)
        }

    }

    fun setupRecyclerView() {
        binding.booklist.apply {
            layoutManager = LinearLayoutManager(this@RankRuleBookListFragment.context)
            adapter = getConcatAdapter()
            addItemDecoration(RankBookDecoration())
        }
        buildRankList()
        binding.booklist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. After a failed load, starting a
                // drag retries the current adapter.
                if (newState == 1 && loadFailed) {
                    getCurrentAdapter()?.retry()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

    }

    /**
     * Fills the same fields as logGetRankingBlock but sends an EnterRankingModel. The callers here
     * pass no fromPageParam, so every from_* field is sent as an empty string.
     */
    private fun logEnterRanking(item: RankCategoryItem, logTime: String, fromPageParam: FromPageParam? = null) {
        val rankRule = item.selectRank
        PageEventTracker.handleEvent(
            EnterRankingModel().apply {
                this.page = item.rankingName
                this.page_key = item.categoryId
                this.page_number = (position + 1).toString()
                this.block = item.rankingName
                this.block_id = rankRule?.rankingRuleId ?: ""
                this.block_type = rankRule?.rankingType ?: ""
                this.from_page = fromPageParam?.fromPage ?: ""
                this.from_page_type = fromPageParam?.fromPageType ?: ""
                this.from_page_key = fromPageParam?.fromPageKey ?: ""
                this.event_time = logTime
            }
        )
    }

    /**
     * Identical field mapping to logEnterRanking, sent as a GetRankingBlockModel instead.
     */
    private fun logGetRankingBlock(item: RankCategoryItem, logTime: String, fromPageParam: FromPageParam? = null) {
        val rankRule = item.selectRank
        PageEventTracker.handleEvent(
            GetRankingBlockModel().apply {
                this.page = item.rankingName
                this.page_key = item.categoryId
                this.page_number = (position + 1).toString()
                this.block = item.rankingName
                this.block_id = rankRule?.rankingRuleId ?: ""
                this.block_type = rankRule?.rankingType ?: ""
                this.from_page = fromPageParam?.fromPage ?: ""
                this.from_page_type = fromPageParam?.fromPageType ?: ""
                this.from_page_key = fromPageParam?.fromPageKey ?: ""
                this.event_time = logTime
            }
        )
    }

    /**
     * Initial styling of one tab. The rankingId stored in the root tag is what updateRankSelection
     * later compares against selectRankId.
     */
    private fun createRankTypeView(
        data: RankRuleData,
        isSelect: Boolean
    ): ViewGroup {
        val viewBinding = RankRuleLayoutBinding.inflate(layoutInflater)
        ImageLoadUtil.loadImageWithPlaceholder(
            viewBinding.typeImage,
            data.getUrl(isSelect),
            R.drawable.bg_rect_fd_corner_3dp,
            true
        )
        viewBinding.ruleText.setTextColor(
            APP.getColor(
                if (isSelect) {
                    R.color.app_theme_color
                } else {
                    R.color.font_gray_bbb
                }
            )
        )
        val ruleTxt = viewBinding.ruleText
        ruleTxt.setTypeface(ruleTxt.typeface, if (isSelect) Typeface.BOLD else Typeface.NORMAL)
        viewBinding.ruleText.text = data.rankingTypeName
        viewBinding.root.setBackgroundColor(APP.getColor(if (isSelect) R.color.white else R.color.color_FFFA))
        viewBinding.root.tag = data.rankingId
        return viewBinding.root
    }

    /**
     * Each callback first hides both status views, then reveals at most one based on the refresh
     * state. Errors with items already on screen show nothing here.
     */
    private fun attachLoadStateListener(rankBookListAdapter: RankTypeBookListAdapter) {
        rankBookListAdapter.addLoadStateListener {
            binding.noDataView.visibility = View.GONE
            binding.mdProgress.visibility = View.GONE
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    // A completed refresh with zero items shows the empty state.
                    if (rankBookListAdapter.itemCount <= 0) {
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.showEmptyState(
                            ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!,
                            resources.getString(R.string.no_data),
                            0.24f
                        )
                    }
                }

                is LoadState.Loading -> {
                    binding.mdProgress.visibility = View.VISIBLE
                }

                else -> { // Error
                    if (rankBookListAdapter.itemCount < 1) {
                        // measuredWidth stays 0 until layout has run. In that case the empty view
                        // keeps its current width.
                        if (binding.rankRuleScroll.measuredWidth > 0) {
                            binding.noDataView.setWidth(binding.rankRuleScroll.measuredWidth)
                        }
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.showNetworkError {
                            rankBookListAdapter.retry()
                        }
                    }
                }
            }
        }
    }
}
