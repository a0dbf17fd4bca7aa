/*
 * Shows a paged book channel list. The base list fragment loads it through a PagedChannelLoader
 * that is given this fragment, and pages come back through onDataReceived. A null or empty result
 * shows a no-data view and a toast; any other result hides that view and goes to the base class.
 */
package com.torbedor.read.kt.fragment

import android.view.View
import android.view.ViewStub
import app.bookstore.loader.PagedChannelLoader
import app.bookstore2.BookStoreHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.FbAdBooksAdapter
import com.torbedor.read.kt.model.BookInfo

class PagedChannelFragment : BaseListItemFragment<BookStoreHelper, BookInfo>() {
    private var emptyView: View? = null
    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        return FbAdBooksAdapter(activity ?: APP.getCurrActivity(),  recyclerView)
    }
    override fun createPresenter(): BookStoreHelper {
        return PagedChannelLoader(this)
    }
    /**
     * Visibility changes are posted to the handler. An empty result is not passed to the base
     * class.
     */
    override fun onDataReceived(booksChannel: List<BookInfo>?) {
        if (booksChannel.isNullOrEmpty()) {
            handler?.post { showEmptyView() }
            APP.showToast(R.string.tips_no_books)
        } else {
            handler?.post { hideEmptyView() }
            super.onDataReceived(booksChannel)
        }
    }
    private fun showEmptyView() {
        if (emptyView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
            // only its visibility is toggled after that.
            emptyView = view?.findViewById<ViewStub>(R.id.vs_no_data)?.inflate()
        }
        emptyView?.visibility = View.VISIBLE
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    init {
        // This runs at construction, so the first load asks for page 1.
        pageNumber = 1
    }
}
