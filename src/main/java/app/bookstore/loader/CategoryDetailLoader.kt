/*
 * Loads a category's book list page by page for CategoryDetailFragment2. It reads the category id,
 * tag and status from that fragment and pushes results back to it. loadPage works out the next
 * page number from currentPage, sends at most one request at a time, and hands every outcome to
 * onPageLoaded. onPageLoaded picks the view to show, records the server's page info and releases
 * the loading flag. A refresh clears currentPage, so it restarts at page one, while load-more
 * advances from the last page the server reported.
 */
package app.bookstore.loader

import bookstore2.BasePresenter
import api.CategoryApi
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.CategoryDetailFragment2
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryDetailPage
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryDetailLoader(fragment: CategoryDetailFragment2) : BasePresenter(fragment) {

    /**
     * 分页请求每页加载books数量
     */
    val pageSize = 10

    /** 标识是否正在加载数据 */
    private val loading = AtomicBoolean()

    /** 记录当前分页信息 */
    val defaultPage = CategoryDetailPage(0, 1, 0, pageSize)
    /**
     * Becomes null when a refresh starts and is replaced by each successful response's page info,
     * which may itself be null; loadPage reads current_page and page_count from it.
     */
    var currentPage: CategoryDetailPage? = defaultPage

    override fun getFragment(): CategoryDetailFragment2 = super.getFragment() as CategoryDetailFragment2


    /**
     * 加载列表数据
     */
    fun loadPage(loadMore: Boolean = false) {
        if (loading.compareAndSet(false, true)) {
            val tag = getFragment().selectedTag.let {
                // A missing tag, or one equal to the localized "all" string ignoring case, is sent
                // as an empty tag; a missing status is sent as "-1".
                if (it.isNullOrEmpty() || APP.getString(R.string.all).equals(it, true)) "" else it
            }
            val status = getFragment().selectedStatus?.status ?: "-1"
            if (!loadMore) {
                getFragment().startRefreshing()
                currentPage = null
            }
            // Example: after page 3 with page_count 3, load-more computes 4, which exceeds 3, so
            // the end text is shown and no request is sent. On refresh currentPage is null, giving
            // page 1 against a fallback count of 1, so the request goes out. A load-more while
            // currentPage is null computes 2 against 1 and ends at once.
            var nextPage = currentPage?.current_page ?: 1
            if (loadMore) {
                nextPage += 1
            }
            if (nextPage > (currentPage?.page_count ?:1)) {
                getFragment().stopRefreshing()
                getFragment().showEndText()
                // Reset here because no callback will run to clear the flag on this path.
                loading.set(false)
                return
            }

            CategoryApi().fetchCategoryBooks(getFragment().categoryId ?: "", tag, status, nextPage, pageSize).enqueue(object : Callback<Result<CategoryBookList>> {
                override fun onFailure(call: Call<Result<CategoryBookList>>, t: Throwable) {
                    onPageLoaded(null, loadMore)
                }

                override fun onResponse(call: Call<Result<CategoryBookList>>, response: Response<Result<CategoryBookList>>) {
                    val result = response.body()
                    // A missing body or one that is not isOk is handled the same way as a network
                    // failure.
                    if (result != null && result.isOk()) {
                        onPageLoaded(result.body, loadMore)
                    } else {
                        onPageLoaded(null, loadMore)
                    }
                }
            })
        }

    }

    private fun onPageLoaded(list: CategoryBookList?, loadMore: Boolean = false) {
        // A null list shows the error view and keeps the previous currentPage; a non-null list
        // adopts its page info even when that is null.
        list?.let {
            val page = it.page
            currentPage = page
            it.data?.let { data ->
                if (data.size > 0) {
                    getFragment().showBookList(data, loadMore)
                } else {
                    // An empty first page shows the filter layout and an empty later page shows
                    // the end text; a null data list shows the filter layout whatever the page.
                    if (page != null && page.current_page == 1) {
                        getFragment().showParamExpandLayout()
                    } else {
                        getFragment().showEndText()
                    }
                }
            } ?: getFragment().showParamExpandLayout()
            getFragment().hideErrorView()
        } ?: getFragment().showErrorView(getFragment().secondTabIndex)
        // Runs for every outcome, so the refresh indicator stops and the next loadPage can start.
        getFragment().stopRefreshing()
        loading.set(false)
    }
}
