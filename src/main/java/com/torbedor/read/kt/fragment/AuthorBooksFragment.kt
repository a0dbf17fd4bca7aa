/*
 * Shows a paged list of an author's books with a white title bar and a back arrow, building on
 * BaseListItemFragment with AuthorBooksPresenter as its loader. Book id and source come from the
 * arguments, and opening the page reports a writer_expose event. Results reach the list through
 * onDataReceived: an empty result shows a ViewStub text instead of calling the base class.
 * setAuthorBooksAndRecommend adds a trailing recommendation row. The back key finishes the host
 * activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.AuthorBooksAdapter
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2
import app.analytics2.SensorDataReporter
import app.bookstore.loader.AuthorBooksPresenter
import app.bookstore2.BookStoreHelper

class AuthorBooksFragment : BaseListItemFragment<BookStoreHelper, LoadMoreBean>() {

    /**
     * Sets the starting page to 1 during construction, before the base class can request data.
     */
    init {
        pageNumber = 1
    }

    var bookId = ""
    private var emptyView: TextView? = null
    private var viewCache = mutableMapOf<Int, View?>()

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // When the fragment is not attached to an activity, the app's current activity is used as
        // the adapter context instead.
        return getActivity()?.run {
            AuthorBooksAdapter(
                this,
                recyclerView
            )
        } ?: AuthorBooksAdapter(
            APP.getCurrActivity(),
            recyclerView
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "mBookId" argument leaves bookId empty rather than null.
        bookId = getArguments()?.getString("mBookId") ?: ""

        titleBar.setBackgroundResource(R.color.public_white)
        titleBar.leftIconView.setImageResource(R.drawable.icon_back)
        titleBar.setTitleTextColor(APP.getColor(R.color.font_black))
        titleBar.setTitleText(label)
        titleBar.titleView.paint.isFakeBoldText = true

        shadowBottomLayout.setBottomShadowShow(false)
        shadowBottomLayout.hideShadow()
        shadowBottomLayout?.findViewById<ViewGroup>(R.id.content_root)?.run {
            setBackgroundResource(R.color.public_white)
        }

        /**
         *  书城_打开/点击_作家页面曝光的上报
         *  source 区分上报
         */
        val source = arguments?.getString("source") ?: ""
        SensorDataReporter.trackEventPairs(
            "writer_expose",
            "source", source
        )
    }

    override fun createPresenter(): BookStoreHelper {
        return AuthorBooksPresenter(this)
    }

    override fun onDataReceived(items: MutableList<LoadMoreBean>? ) {
        // For null or empty results, super is not called, so the list adapter receives nothing and
        // only the empty text appears.
        if (items.isNullOrEmpty()) {
            // UI changes are posted to the handler. If handler is null, neither the empty view nor
            // its removal happens.
            handler?.post { showEmptyView() }
        } else {
            handler?.post { hideEmptyView() }
            super.onDataReceived(items)
        }
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the resulting TextView is kept in emptyView and
        // inflation happens only on the first call.
        if (emptyView == null) {
            emptyView = findCachedView(R.id.vs_no_data)?.run {
                (this as ViewStub).inflate() as TextView
            }
        }
        emptyView?.run {
            visibility = View.VISIBLE
            text = APP.getString(R.string.tips_no_more_books)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // The back key is always consumed, even when no activity is attached.
            KeyEvent.KEYCODE_BACK -> {
                activity?.run {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Author books come first, followed by at most one recommendation row when recommend is
     * non-empty. This calls super directly, so an empty result here skips the empty-view logic of
     * onDataReceived.
     */
    fun setAuthorBooksAndRecommend(
        author_book: List<LoadMoreBean>,
        recommend: List<RecommendItemV2>?,
        author: String
    ) {
        val newList = mutableListOf<LoadMoreBean>()
        newList.addAll(author_book)

        if (recommend != null && recommend.size > 0) {
            newList.add(RecommendItemOnAuthorBook(recommend, author))
        }

        super.onDataReceived(newList)
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            getView()?.findViewById(id)
        }
    }

    /**
     * Drops cached views so a recreated view hierarchy is looked up afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache.clear()
    }
}
