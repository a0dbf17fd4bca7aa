/*
 * Loads one channel's book list a page at a time for PagedChannelFragment, using the pageUrl and
 * loading flag inherited from BookStoreHelper. loadPageInternal skips the call when there is no
 * URL or a request is already running. Otherwise it marks loading, tells the fragment a load has
 * started and requests the given page. Each callback clears the flag first, then reports the data
 * or a failure back to the fragment, taking the load-more or first-load path according to
 * loadMore.
 */
package app.bookstore.loader

import api.ReaderApi
import app.bookstore2.BookStoreHelper
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.PagedChannelFragment
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * <p>
 *     通道页面加载帮助
 * </p>
 */
class PagedChannelLoader(view: BookStoreFragmentBase) : BookStoreHelper(view) {

    val bookApi = ReaderApi()
    private val presenter: PagedChannelFragment

    init {
        // The cast throws ClassCastException when the given view is not a PagedChannelFragment, so
        // construction fails before any load.
        presenter = getFragment() as PagedChannelFragment
    }

    override fun loadPageInternal(page: Int, loadMore: Boolean, flag: Boolean) {
        // With an empty or null pageUrl nothing happens and no fragment callback runs.
        if (!pageUrl.isNullOrEmpty() && !loading.get()) {
            loading.set(true)
            presenter.onCheckedChanged(loadMore)
            bookApi.getChannelBooks(pageUrl, page).enqueue(object : Callback<Result<PagedDataListItemBean<BookInfo>>> {
                override fun onFailure(call: Call<Result<PagedDataListItemBean<BookInfo>>>, t: Throwable) {
                    loading.set(false)
                    presenter.onDismiss()
                    presenter.onNetworkChanged(loadMore)
                }

                override fun onResponse(call: Call<Result<PagedDataListItemBean<BookInfo>>>, response: Response<Result<PagedDataListItemBean<BookInfo>>>) {
                    loading.set(false)
                    // onRetry runs for every response, ok or not, and onDismiss only on success; a
                    // failed network call gets onDismiss but not onRetry.
                    presenter.onRetry()

                    val body = response.body()
                    if (body != null && body.isOk()) {
                        presenter.onDismiss()
                        // A missing payload or data list becomes an empty list, so the fragment is
                        // still called. Load-more results go to onListLoaded with the page number,
                        // and other results go to onDataReceived.
                        val data = body.body?.data ?: emptyList()
                        if (loadMore) {
                            presenter.onListLoaded(page, true, data)
                        } else {
                            presenter.onDataReceived(data)
                        }
                    } else {
                        // A missing or non-ok body takes the same onNetworkChanged path as a
                        // network failure.
                        presenter.onNetworkChanged(loadMore)
                    }
                }
            })
        }
    }

}
