/*
 * Shows the books for one tag, with a row of chips for the tag's sub-tags above the list. When the
 * base list fragment reports books and tags, the chips are built once on the UI thread and the
 * first one is checked. After that, each accepted chip check sets the presenter's key to that
 * chip's text and reloads page one. checkedChipId and chipMap are shared by chip building, the
 * check listener and item clicks; item clicks read the checked chip's text to label where the book
 * was opened from. The list is hidden when a load starts and shown again when results arrive.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.SensorDataReporter
import app.bookdetail2.BookDetailInReadManager
import app.bookstore.BookStoreNavigator
import app.store.view.BookItemCallback
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.R

/**
 * 标签列表
 *
 */
class MoreBooksTagFragment : MoreListFragment(), BookItemCallback,
    MoreListRecyclerAdapter.BookListListener {
    /**
     * Becomes true the first time chips are built and is never reset on this instance, so later
     * loads (such as those a chip check starts) keep the existing chips.
     */
    private var chipsLoaded = false
    /**
     * Id of the last accepted chip check; -1 means no chip has been accepted yet, which lets
     * onTagChecked skip its keep-one-selected guard.
     */
    private var checkedChipId = -1
    /**
     * Maps each chip's generated view id to the chip, so the ChipGroup's checked id can be turned
     * back into the chip and its text.
     */
    private val chipMap: MutableMap<Int, Chip> = mutableMapOf()

    companion object {
        internal const val ARGUMENTS_TAG_INDEX = "ARGUMENTS_TAG_INDEX"
    }

    override fun getPageName(): String {
        return MoreBooksTagFragment::class.java.simpleName
    }

    override fun onBookItemsStart() {
        super.onBookItemsStart()
        // populateTags makes the list visible again when the results arrive.
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        queryKey = KEYWORD_KEY
        arguments?.let {
            keyword = it.getString(KEYWORD_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view kept from an earlier creation is detached from its old parent before being
        // returned, because a view can have only one parent; this path returns it without
        // wrapRootView.
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent is ViewGroup) parent.removeView(rootView)
            return rootView
        } else {
            rootView = inflater.inflate(R.layout.fragment_more_books_tag, container, false)
        }
        return wrapRootView(rootView)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupList()
        adapter.setListType("tag")
    }

    override fun onItemClick(fromView: View, i: Int) {
        val bookItemBean = fromView.tag as BookItemBean
        val chipGroup = view?.findViewById<ChipGroup>(R.id.chip_group)
        // If the group is missing or no chip is checked, chip is null and the click does nothing:
        // no book is opened and nothing is reported.
        val chip = if (chipGroup == null) null else chipMap[chipGroup.checkedChipId]
        val listAdapter = adapter
        if (chip != null && listAdapter != null) {
            SensorDataReporter.setDetailOrReaderSource("标签_" + chip.text)
            // The trailing lambda passes the current list's covers and the chip text to
            // BookStoreNavigator; when it runs is up to openBookWithType.
            BookDetailInReadManager.openBookWithType(bookItemBean.bookName, bookItemBean.type, bookItemBean.bookId) {
                BookStoreNavigator.openBookListByType(listAdapter.getBookCovers(), bookItemBean.bookId, chip.text.toString(), "tag", sectionName)
            }
            reportBookClick(bookItemBean, "tag", i)
        }
    }

    override fun onBookItemsAndTagsLoaded(bookItems: List<BookItemBean>?, tags: List<String>?) {
        super.onBookItemsAndTagsLoaded(bookItems, tags)
        // The chips touch views, so building them is posted to the UI thread.
        APP.runOnUiThread { populateTags(tags) }
    }

    private fun populateTags(tags: List<String>?) {
        // The callback can arrive after the fragment is detached or its activity is finishing, and
        // then there is nothing to build into.
        if (host == null || (activity != null && activity!!.isFinishing) || isDetached) {
            return
        }
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.visibility = View.VISIBLE
        // Only the first result builds chips; later results just show the list again.
        if (chipsLoaded) {
            return
        }
        chipsLoaded = true
        view?.findViewById<ChipGroup>(R.id.chip_group)?.removeAllViews()
        tags?.forEachIndexed { index, item ->
            val chipView =
                layoutInflater.inflate(R.layout.more_book_tag_item, view?.findViewById<ChipGroup>(R.id.chip_group), false) as Chip
            chipView.text = item
            // A unique generated id lets the ChipGroup track which chip is checked and serves as
            // the key into chipMap.
            chipView.id = View.generateViewId()
            //默认选择第一个
            if (index == 0) {
                chipView.isChecked = true
                // Because checkedChipId already holds this id, a later listener call for the same
                // id stops at the equality guard and does not reload.
                checkedChipId = chipView.id
            }
            chipMap[chipView.id] = chipView

            view?.findViewById<ChipGroup>(R.id.chip_group)?.let {
                it.addView(chipView)
                it.setOnCheckedChangeListener { group, checkedId -> onTagChecked(it, group, checkedId) }
            }
        }
        view?.findViewById<ChipGroup>(R.id.chip_group)?.let {
            if (it.getChildCount() > 0) it.check(it.getChildAt(0).id)
        }
    }

    private fun onTagChecked(chipGroup: ChipGroup, group: ChipGroup?, checkedId: Int) {
        // Example: chip 5 is checked and the user taps it again. The group reports -1, so check(5)
        // restores the chip and returns. The listener call that check triggers carries 5, which
        // equals checkedChipId, so it returns without loading.
        if (checkedChipId != -1) {
            // 保持至少一个标签处于选中状态
            if (checkedId == -1) {
                chipGroup.check(checkedChipId)
                return
            }
            if (checkedChipId == checkedId) {
                return
            }
        }
        checkedChipId = checkedId
        val chip = chipMap[checkedId]
        val subTag = chip?.text.toString()
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.scrollTo(0, 0)
        if (subTag.isNotEmpty()) {
            // The sub-tag becomes the query key, and loading page 1 restarts the list from its
            // first page.
            presenter?.setKey(subTag)
            presenter.loadPage(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
