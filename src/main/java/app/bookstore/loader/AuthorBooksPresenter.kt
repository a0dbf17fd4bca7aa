/*
 * Loads an author's book list one page at a time through AuthorBookApi and passes the results to
 * the AuthorBooksFragment held in pageView. loadPageInternal issues the page request, and the
 * shared loading flag stops a second request from starting while one is still pending. In the
 * non-jsonStore path, a result with at most one book goes to loadRecommendations. That method
 * makes a second request and gives the fragment the author's books together with the recommended
 * books. Every failure path still reports back to the fragment, either as a network callback or as
 * the plain book list.
 */
package app.bookstore.loader

import api.AuthorBookApi
import app.bookstore2.BookStoreHelper
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.AuthorBooksFragment
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 作者作品列表加载器（BookStoreHelper 子类）
 */
class AuthorBooksPresenter : BookStoreHelper {
    /**
     * Both requests in this class go through this one API instance, so the page request and the
     * recommendation request share it.
     */
    val repository = AuthorBookApi()

    constructor(view: BookStoreFragmentBase) : super(view) {
        // The cast throws ClassCastException if the base class holds any fragment other than
        // AuthorBooksFragment, so this presenter works only with that page.
        this.pageView = fragment as AuthorBooksFragment
    }

    override fun loadPageInternal(page: Int, jsonStore: Boolean, forceResponse: Boolean) {
        // Returns early when there is no URL or a request is still running, so overlapping page
        // loads are dropped rather than queued. The flag is cleared at the start of both callbacks
        // below.
        if (pageUrl.isNullOrEmpty() || loading.get()) return
        loading.set(true)
        pageView.onCheckedChanged(jsonStore)

        repository.getAuthorBooks(pageUrl, page)
            .enqueue(object : Callback<Result<PagedDataListItemBean<AuthorBookItem>>> {
                override fun onFailure(call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>, t: Throwable) {
                    loading.set(false)
                    pageView.onNetworkChanged(jsonStore)
                }

                override fun onResponse(
                    call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>,
                    response: Response<Result<PagedDataListItemBean<AuthorBookItem>>>
                ) {
                    loading.set(false)
                    pageView.onRetry()

                    // The load counts as a success only if a body exists and reports isOk. A
                    // successful result with no data becomes an empty list, which in the
                    // non-jsonStore path then goes on to the recommendation lookup.
                    if (response.body()?.isOk() == true) {
                        pageView.onDismiss()
                        val bookList = response.body()?.body?.data
                            ?: emptyList()
                        // In jsonStore mode the page number goes with the list, and no
                        // recommendation lookup happens, whatever the list size.
                        if (jsonStore) {
                            pageView.onListLoaded(page, true, bookList)
                        } else if (bookList.size <= 1) {
                            // 列表不多于1本书时，加载推荐书籍
                            loadRecommendations(bookList)
                        } else {
                            pageView.onDataReceived(bookList)
                        }
                    } else {
                        pageView.onNetworkChanged(jsonStore)
                    }
                }
            })
    }

    /**
     * 列表不多于1本书时，请求推荐书籍并与作者作品一并交给页面展示
     */
    fun loadRecommendations(data: List<AuthorBookItem>) {
        // The size check is repeated here so that a direct call with two or more books skips the
        // network and shows the list at once.
        if (data.size <= 1) {
            val nationsPageId = (pageView as AuthorBooksFragment).bookId
            // The request uses the fragment's bookId together with the same pageUrl that loaded
            // the author's books.
            repository.getAuthorBookData(nationsPageId, pageUrl)
                .enqueue(object : Callback<Result<AuthorBookData>> {
                    override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) {
                        pageView.onDataReceived(data)
                    }

                    override fun onResponse(call: Call<Result<AuthorBookData>>, response: Response<Result<AuthorBookData>>) {
                        // If the body is missing, the call fails, or the result is not OK, the
                        // page still gets the author's own books, just without recommendations.
                        response.body()?.let { result ->
                            if (result.isOk()) {
                                val authorFragment = pageView as AuthorBooksFragment
                                authorFragment.setAuthorBooksAndRecommend(
                                    data, result.body.recommend_books, pageUrl
                                )
                            } else {
                                pageView.onDataReceived(data)
                            }
                        } ?: pageView.onDataReceived(data)
                    }
                })
        } else {
            pageView.onDataReceived(data)
        }
    }
}
