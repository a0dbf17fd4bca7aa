/*
 * Shows one delay-unlock book list in a recycler view, or an empty tip when the list is null or
 * empty. The activity pushes lists through setBooks, which can come before or after onCreateView,
 * so both places apply the same visibility rule. setBooks touches views only once the binding
 * exists. Tapping a book builds an OpenBookModel and opens it through DeepLinkBookOpener.
 */
package com.torbedor.read.kt.delayunlock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.DelayUnlockBookListFragmentBinding
import com.torbedor.read.kt.delayunlock.adapter.DelayUnlockBookListAdapter
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook
import com.torbedor.read.kt.model.OpenBookModel
import unlock.DelayUnlockListener
import app.navigation.DeepLinkBookOpener

/**
 * The activity passes TAB_WAIT_READ or TAB_WAIT_LOCK as type, and the adapter receives it too.
 */
class DelayUnlockBookListFragment(val type: Int) :
    BookStoreFragmentBase() {

    /**
     * Kept so that onCreateView can set visibility for books delivered before the view existed.
     */
    var books: List<DelayUnlockBook>? = null
        private set
    private val adapter: DelayUnlockBookListAdapter = DelayUnlockBookListAdapter(type)
    private lateinit var viewbinding: DelayUnlockBookListFragmentBinding

    companion object {
        fun create(type: Int): DelayUnlockBookListFragment {
            return DelayUnlockBookListFragment(type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        container?.let {
            // Inflated with attach false, since the fragment manager adds the returned root
            // itself.
            viewbinding = DelayUnlockBookListFragmentBinding.inflate(inflater, container, false)
            viewbinding.recyclerView.layoutManager = ExceptionLinearLayoutManager(container.context)
            viewbinding.recyclerView.adapter = adapter
            viewbinding.noBookTip.visibility = if (books.isNullOrEmpty()) View.VISIBLE else View.GONE
            viewbinding.recyclerView.visibility =
                if (books.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Reassigned on every view creation, replacing any earlier listener.
        adapter.listener = object : DelayUnlockListener {
            override fun onDelayUnlock(position: Int, bookBean: DelayUnlockBook?) {
                // Taps with no book bean do nothing.
                if (bookBean != null) {
                    val model = OpenBookModel(bookBean.book_id).apply {
                        chapId = bookBean.chapter_id
                        bookType = bookBean.book_type
                        isOpenBook = true
                        fullName = Util.appendTitleNumber(bookBean.book_name)
                        // Same value the activity checks in onActivityResult to reload its lists.
                        requestCode = 100
                    }
                    DeepLinkBookOpener.getInstance().parseNativeUrl(model)
                }
            }
        }
        return viewbinding.root
    }

    fun setBooks(books: List<DelayUnlockBook>?) {
        this.books = books
        // setBooks can run before onCreateView, so views are updated only when the binding is
        // initialized.
        if (::viewbinding.isInitialized) {
            viewbinding.let { binding ->
                binding.noBookTip.visibility = if (books.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (books.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        // The adapter is updated whether or not the view exists.
        adapter.books = books
    }
}
