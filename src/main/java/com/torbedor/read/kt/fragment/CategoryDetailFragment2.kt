/*
 * Shows one book category as a paged book list, with an optional horizontal strip of sibling
 * categories and a bottom dialog for filtering by status and tag. onCreate reads the arguments and
 * creates the loader, and onViewCreated sets up the views and starts observeCategory. When the
 * activity-scoped view model returns categories, bindCategoryList picks the selected one and
 * requests the first page. With no categories, the page is requested directly. categoryId,
 * selectedTag and selectedStatus are public mutable state that category and filter clicks change
 * before each request; the public show/stop methods post their UI work to the view queues.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics2.SensorDataReporter
import app.bookdetail2.BookDetailInReadManager
import app.dialog2.CenterLayoutDialog
import app.bookstore.loader.CategoryDetailLoader
import app.text2.dpToPx
import app.text2.getRelativeDrawableEnd

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.FlowLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.CategoryDetailFragmentLayout2Binding
import com.torbedor.read.kt.adapter.CategoryHorScrollableAdapter
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import com.torbedor.read.kt.model.FilterStatu
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel

class CategoryDetailFragment2 : BookStoreFragmentBase() {

    /**
     * Created in onCreate with this fragment and used by every data request, so nothing may
     * request data before onCreate.
     */
    private lateinit var mPresenter2: CategoryDetailLoader

    private var fromPage: FromPage? = null

    /**
     * Scoped to the activity, so the category data is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private val viewModel: AllCategoryViewModel by viewModels({ requireActivity() })

    /**
     * Assigned in onCreateView and read by almost every method; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: CategoryDetailFragmentLayout2Binding

    val binding: CategoryDetailFragmentLayout2Binding
        get() = _binding

    /**
     * Built by buildSelectableItems when categories arrive. selectCategory then flips the
     * isSelected flags in place, and the strip adapter holds the same list.
     */
    private var selectableItems: List<CategoryItemBeanWithSelected>? = null

    /**
     * Comma-split from the selected category's filter_tags; updateFilterFromBean makes the first
     * element the default selection.
     */
    var filterTags: List<String>? = null

    var filterStatuses: List<FilterStatu>? = null

    var selectedStatus: FilterStatu? = null

    /**
     * Created on first use and reused; showTagDialog gives it new content every time it opens.
     */
    private var filterDialog: CenterLayoutDialog? = null

    /**
     * id
     */
    private var pageId: String? = ""

    /**
     * category_ids
     */
    var categoryId: String? = ""

    /**
     * 页面的title
     */
    private var titleName: String = ""

    /**
     * 当前选中的tag
     */
    var selectedTag: String? = ""

    /**
     * Created by the first showBookList and cleared in onDestroyView, so a recreated view gets a
     * new adapter bound to its own RecyclerView.
     */
    var listAdapter: MoreListRecyclerAdapter? = null
    val adapterListener: MoreListRecyclerAdapter.BookListListener = object : MoreListRecyclerAdapter.BookListListener {
        override fun onRetry() {
            // Clears the adapter's loading flag before asking for the next page again.
            listAdapter?.isLoading = false
            requestPresenterData(true)
        }

        override fun onItemClick(view: View?, position: Int) {
            // Only views whose tag holds a BookItemBean react; any other tag is ignored.
            val itemBookBean = view?.tag
            if (itemBookBean is BookItemBean) {
                val current = _binding.titleBar.titleView?.text?.toString()
                // The source uses the title bar text, which selectCategory keeps in sync with the
                // selected category.
                SensorDataReporter.setDetailOrReaderSource("分类_" + current)
                val gid = itemBookBean.bookId.toString()
                BookDetailInReadManager.openBookWithType(itemBookBean.bookName, itemBookBean.type, gid) {
                    BookStoreFragmentManager.getInstance().openBookDetail(
                        gid,
                            itemBookBean.coverUrl,
                            itemBookBean.bookName,
                            itemBookBean.author,
                            itemBookBean.isKrForbid,
                            "pp:categorylist_pt:pt_pi:" + categoryId,
                        this@CategoryDetailFragment2.view
                    )
                }
                BEvent.firebaseEventBook("category_click","category_click",categoryId,itemBookBean.bookName)
                SensorDataReporter.trackEventPairs("category_details_book_click",
                    "category_name", titleName, "book_name",itemBookBean.bookName, "book_id",gid
                    ,"source",from)
            }
        }

        override fun onLoadMore() {
            requestPresenterData(true)
        }
    }

    /**
     * An empty string when no FromPage argument was passed.
     */
    private val from: String
        get() = fromPage?.from ?: ""

    /**
     * Index values for showErrorView: 1 means the category list failed and 2 means the book list
     * failed.
     */
    val firstTabIndex = 1

    val secondTabIndex = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument sets categoryId and pageId to null instead of their empty initial
        // values.
        categoryId = arguments?.getString("categoryId")
        pageId = arguments?.getString("id")
        fromPage = arguments?.getSerializable("FROM_PAGE_INFO") as? FromPage
        titleName = arguments?.getString("TITLE_NAME") ?: ""
        mPresenter2 = CategoryDetailLoader(this)
        BEvent.firebaseEvent("category_click","category_show",categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = CategoryDetailFragmentLayout2Binding.inflate(inflater)
        rootView = _binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes an open filter dialog so it does not stay on screen after the views it updates
        // are gone.
        if (filterDialog != null && filterDialog!!.isShowing) {
            filterDialog!!.dismiss()
        }
        // A ViewStub inflates only once per view hierarchy, so the reference is dropped and
        // showErrorView inflates the stub of the new view.
        errorView = null
        listAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding.titleBar.run {
            this.adjustForStatusBar()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getAppColor(R.color.font_black))
            setTitleText(titleName)
            leftIconView.setImageResource(R.drawable.icon_back)
            setIconOnClickListener { BookStoreFragmentManager.getInstance().back(true) }
        }

        _binding.refreshLayout.run {
            setColorSchemeColors(APP.getAppColor(R.color.app_theme_color))
            setRefreshableView(_binding.booksList)
            // Pull-to-refresh is switched off, but the listener stays set to reload the first page
            // if it is ever enabled.
            setEnabled(false)
            setOnRefreshListener { requestPresenterData() }
        }

        _binding.booksList.run {
            layoutManager = ExceptionLinearLayoutManager(activity)
            // Kept invisible until showBookList attaches the adapter.
            visibility = View.INVISIBLE
        }

        _binding.paramExpandText.run {
            setOnClickListener {
                showTagDialog()
            }
        }

        _binding.paramExpandText.getRelativeDrawableEnd()?.setTint(APP.getAppColor(R.color.app_theme_color))//重着色

        observeCategory()

        SensorDataReporter.trackEventPairs("category_details_expose","category_name",titleName,"source",from)
    }

    private fun observeCategory() {
        // Each call registers another observer for the view lifecycle; the retry button on the
        // error view calls this again.
        viewModel.loadCategory(pageId).observe(viewLifecycleOwner) { categories ->
            APP.hideProgressDialog()
            // A null list is treated as a load failure. The default index hides the strip, and its
            // retry reloads the categories.
            if (categories == null) {
                showErrorView()
            } else if (categories.size > 0) {
                // With the strip shown, the content is pushed down 80dp and the list 124dp;
                // without it, by 0dp and 44dp.
                _binding.categoryList.visibility = View.VISIBLE
                (_binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(80)

                (_binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(124)
                _binding.paramExpandText.visibility = View.VISIBLE

                bindCategoryList(categories)
            } else {
                _binding.categoryList.visibility = View.GONE
                (_binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

                (_binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(44)
                _binding.paramExpandText.visibility = View.GONE

                // With no strip there is nothing to select, so the page is requested for the
                // categoryId from the arguments.
                requestPresenterData()

            }
        }
    }

    /**
     * false loads the first page to replace the list, and true loads the next page to append.
     */
    private fun requestPresenterData(isLoadMore: Boolean = false) {
        mPresenter2.loadPage(isLoadMore)
    }

    private fun showTagDialog() {
        // Without statuses or tags there is nothing to pick, so no dialog opens.
        if (filterStatuses.isNullOrEmpty() && filterTags.isNullOrEmpty()) {
            return
        }
        if (filterDialog == null) {
            filterDialog = CenterLayoutDialog(context, R.style.DialogYesDimEnabled)
        }
        // A new content view each time lets the flow layouts show the current selections.
        val contentView = View.inflate(activity, R.layout.category_tag_pop_dialog_layout, null) as ViewGroup
        filterDialog?.run {
            setContentView(contentView)
            bindFilterStatuses(contentView.findViewById(R.id.tag_dialg_status_flow_id), filterStatuses)
            bindFilterTags(contentView.findViewById(R.id.tag_dialg_tags_flow_id), filterTags)
            contentView.findViewById<TextView>(R.id.done_id).setOnClickListener { filterDialog?.dismiss() }
            (contentView.findViewById<View>(R.id.tag_scroll_view_id) as ScrollViewWithMaxHeight).mMaxHeight = (
                DeviceInfor.DisplayHeight() / 2 - Util.dipToPixel(contentView.resources, 60)
            )
            setGravity2(Gravity.BOTTOM)
            show()
        }
    }

    /**
     * Fields change only when the bean supplies values, so a category with no tags keeps the
     * previous filterTags and selectedTag.
     */
    private fun updateFilterFromBean(bean: CategoryItemBean) {
        if (bean.filter_tags.isNullOrBlank().not()) {
            // For example, "new,hot" gives ["new","hot"] and selects "new".
            filterTags = bean.filter_tags?.split(",")
            selectedTag = filterTags?.get(0)
        }
        if (bean.filter_status.isNullOrEmpty().not()) {
            filterStatuses = bean.filter_status
            selectedStatus = filterStatuses?.get(0)
        }
    }

    /**
     * Wraps each category, marks the one whose category_ids equals categoryId and loads its
     * filters. Without a match, it selects the first item and adopts its ids and name as
     * categoryId and title.
     */
    fun buildSelectableItems(categories: List<CategoryItemBean>?, categoryId: String?): List<CategoryItemBeanWithSelected>? {
        val items = if (categories == null) {
            null
        } else {
            var isFound = false;
            categories.map { category ->
                CategoryItemBeanWithSelected(category, false).apply {
                    // If several categories match, each is marked and each updates the filters, so
                    // the last match decides the filters.
                    if (category.category_ids != null && category.category_ids == categoryId) {
                        updateFilterFromBean(category)
                        isSelected = true
                        isFound = true
                    }
                }
            }.apply {
                // Runs only when no id matched and the list is non-empty.
                if (!isFound && this.isNotEmpty() == true) {
                    this[0].isSelected = true
                    categories[0].apply {
                        this@CategoryDetailFragment2.categoryId = category_ids
                        // The filters are copied only when the first category has ids; categoryId
                        // is overwritten even with null.
                        category_ids?.let { updateFilterFromBean(this) }

                        _binding.titleBar.setTitleText(name)
                    }
                }
            }
        }
        return items
    }

    private fun bindCategoryList(categories: List<CategoryItemBean>?) {
        if (categories == null) {
            return
        }
        val listView = _binding.categoryList
        listView.run {
            visibility = View.VISIBLE
            layoutManager = ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            selectableItems = buildSelectableItems(categories, categoryId)
            selectableItems?.let { items ->
                adapter = CategoryHorScrollableAdapter(
                    context,
                    items,
                    object : CategoryHorScrollableAdapter.OnCategoryItemClickListener {
                        // The selection follows the position in selectableItems.
                        override fun onCategoryClick(categoryIds: String, position: Int) {
                            selectCategory(position)
                            BEvent.firebaseEvent("category_click","category_click",categoryId)
                            listView.adapter?.notifyDataSetChanged()
                            // Resets the page before requesting, so a new category starts from its
                            // first page.
                            mPresenter2.currentPage = mPresenter2.defaultPage
                            requestPresenterData()
                        }
                    })
                // buildSelectableItems always marks one item in a non-empty list, so this finds
                // it.
                val selectedIndex = selectableItems?.indexOfFirst { it.isSelected } ?: 0
                // Centers a 105dp item, e.g. a 1080px screen at density 3 gives (1080 - 315) / 2 =
                // 382px.
                val offset =
                    Util.dipToPixel(resources, 105).let { itemWidth -> (DeviceInfor.DisplayWidth() - itemWidth) / 2 }
                //Init focus.
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedIndex, offset)
                //Init data.
                requestPresenterData()
            } ?: run { showErrorView() }
        }
    }

    private fun selectCategory(position: Int) {
        selectableItems?.apply {
            // Only positions below size are applied; others leave the selection unchanged.
            if (position < size) {
                forEach { it.isSelected = false }
                this[position].apply {
                    isSelected = true
                    itemBean?.apply {
                        categoryId = category_ids
                        _binding.titleBar.setTitleText(name)
                        updateFilterFromBean(this)
                    }
                }
            }
        }
    }

    var errorView: View? = null
        private set

    /**
     * Index 1 hides the strip, sets the top margin to 0 and retries the categories. Index 2 sets
     * the margin to 123dp and retries the first page.
     */
    fun showErrorView(index: Int = firstTabIndex) {
        if (errorView == null) {
            // Inflated only once per view, so the retry listener keeps the index of the first
            // call, even when later calls pass another index.
            errorView = _binding.loadingErrorStub.inflate()
            errorView?.run {
                setBackgroundColor(APP.getAppColor(R.color.public_white))
                //no-operation
                setOnClickListener { }
                findViewById<TextView>(R.id.online_error_btn_retry).setOnClickListener {
                    if (secondTabIndex == index) {
                        requestPresenterData()
                    } else {
                        observeCategory()
                    }//点击重试刷新分类列表
                }
            }
        }
        if (firstTabIndex == index) {
            _binding.categoryList.visibility = View.INVISIBLE
        }
        errorView?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (secondTabIndex == index) {
                params.topMargin = Util.dipToPixel(context, 123)
            } else {
                params.topMargin = 0
            }
            visibility = View.VISIBLE
        }
    }

    fun setErrorViewOrNull(view: View?) {
        errorView = view
    }

    /**
     * Returns the View.INVISIBLE constant after applying it to errorView, if one exists.
     */
    fun hideErrorView() = View.INVISIBLE.also {
        errorView?.visibility = it
    }

    private fun bindFilterStatuses(flowLayout: FlowLayout, filterStatuses: List<FilterStatu>?) {
        filterStatuses.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            flowLayout.removeAllViews()
            for (filterStatu in it) {
                val name = filterStatu.name
                // Matches on the status field, so an entry with a null status is never shown as
                // selected.
                val isSelected = if (filterStatu.status == null) false else filterStatu.status == selectedStatus?.status
                val view = createTagView(name, isSelected)
                flowLayout.addView(view)
                view.setOnClickListener {
                    val params = HashMap<String, String>()
                    params.put("type", "category_click")
                    params.put("id", categoryId.toString())
                    params.put("tagname", filterStatu.name)
                    BEvent.firebaseEvent("category_click",params)
                    // Saves the choice, restyles the chips and reloads the first page with the new
                    // filter.
                    selectedStatus = filterStatu
                    selectTagView(flowLayout, filterStatu.name)
                    requestPresenterData()
                    SensorDataReporter.trackEventPairs("category_details_status_click",
                        "status_name", filterStatu.name, "source",from)
                }
            }
        }
    }

    private fun bindFilterTags(flowLayout: FlowLayout, filterTags: List<String>?) {
        filterTags.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            flowLayout.removeAllViews()
            for (filterTag in it) {
                // Compared by text, so the default tag from updateFilterFromBean starts selected.
                val isSelected = filterTag == selectedTag
                val view = createTagView(filterTag, isSelected)
                flowLayout.addView(view)
                view.setOnClickListener {
                    val params = HashMap<String, String>()
                    params.put("type", "category_click")
                    params.put("id", categoryId.toString())
                    params.put("tagname", filterTag)
                    BEvent.firebaseEvent("category_click",params)
                    selectedTag = filterTag
                    selectTagView(flowLayout, filterTag)
                    requestPresenterData()
                    SensorDataReporter.trackEventPairs("category_details_tag_click",
                        "tagname", selectedTag ?: "","source", from)
                }
            }
        }
    }

    /**
     * Selects by text, so several chips with the same text would all appear selected.
     */
    private fun selectTagView(flowLayout: FlowLayout, selectedTag: String) {
        for (i in 0 until flowLayout.childCount) {
            val view = flowLayout.getChildAt(i).findViewById<TextView>(R.id.tag_id)
            view.isSelected = view.text == selectedTag
        }
    }

    /**
     * Inflates a new chip each time; the selector background draws its selected state.
     */
    private fun createTagView(text: String, isSelected: Boolean = false) =
        (View.inflate(activity, R.layout.category_tag_pop_dialog_item, null) as ViewGroup).apply {
            findViewById<TextView>(R.id.tag_id).run {
                setText(text)
                background = ContextCompat.getDrawable(context, R.drawable.bg_category_tag_selector)
                setSelected(isSelected)
            }
        }

    fun startRefreshing() {
        // Posting defers the work to the view queue, and the isUiDestroyed check skips it if the
        // UI was torn down in between.
        _binding.refreshLayout.post {
            if (!isUiDestroyed()) {
                _binding.refreshLayout.showRefreshing()
            }
        }
    }

    /**
     * Replaces the list for a first page and appends for load more. It always sets hasMore to
     * true; showEndText sets it back to false.
     */
    fun showBookList(categoryBookBeanList: List<BookItemBean>, isLoadMore: Boolean = false) {
        _binding.emptyView.visibility = View.GONE

        // The list becomes visible only when the adapter is first attached.
        if (listAdapter == null) {
            listAdapter = MoreListRecyclerAdapter(adapterListener, null, false)
            listAdapter?.setTrackParams("分类","分类详情页面",titleName)
            _binding.booksList.adapter = listAdapter

            _binding.booksList.visibility = View.VISIBLE
        }

        //Post on UI-Thread.
        listAdapter?.let { listAdapter ->
            _binding.booksList.post {
                // Uses the captured adapter, so the posted work still runs after onDestroyView
                // clears the field.
                listAdapter.setHasMore(true)
                if (isLoadMore) {
                    listAdapter.appendBookList(categoryBookBeanList)
                } else {
                    listAdapter.setBookList(categoryBookBeanList)
                }
            }
        }
    }

    /**
     * Posted to the same view as showBookList, so it runs after any page update already queued
     * there.
     */
    fun showEndText() {
        _binding.booksList.post {
            listAdapter?.setShowEndText(true)
            listAdapter?.setHasMore(false)
        }
    }

    fun stopRefreshing() {
        _binding.refreshLayout.post {
            if (!isUiDestroyed()) {
                _binding.refreshLayout.hideRefreshing()
            }
        }
    }

    /**
     * Shows emptyView, which the next showBookList hides again; the empty click listener keeps
     * taps from reaching views underneath.
     */
    fun showParamExpandLayout() {
        _binding.emptyView.visibility = View.VISIBLE
        //No-operation.
        _binding.emptyView.setOnClickListener { }
    }

}
