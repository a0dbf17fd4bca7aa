/*
 * Loads paged book detail data for a screen and carries out the actions on the shown book:
 * opening, shelving, buying and sharing. fetchBookDetail sends an asynchronous request for the
 * next page and posts the result to itemLiveData. It keeps loading, currentPage and pageCount
 * consistent from one call to the next. The action methods do nothing while bookDetail is null, so
 * it must be assigned first. infoId and infoType must be set before the first fetch, or reading
 * them throws.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import app.bookdetail3.BookDetailRepository
import app.download4.BookDownloadManager
import app.navigation.DeepLinkBookOpener
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Share.ShareStatusBook
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailViewModel : BaseViewModel<NewBookDetailBean, BookDetailRepository>() {

    /**
     * Set while a request is in flight, so an overlapping fetchBookDetail call returns the
     * existing LiveData instead of sending a second request.
     */
    var loading: Boolean = false

    lateinit var infoId: String
    lateinit var infoType: String

    var filterIds: ArrayList<Int>? = null

    var currentPage = 0
    /**
     * -1 means no page info has arrived yet; it never falls in 0..currentPage, so the end-of-data
     * check in fetchBookDetail cannot fire before the first response.
     */
    private var pageCount = -1

    var bookDetail:BookDetail? = null

    var fromPage: String = ""
    var coverRatio: Float = 0.5f

    override fun createRepository() = BookDetailRepository()

    /**
     * Each call starts a fetch with an empty bookId, subject to the same loading and end-of-data
     * guards.
     */
    fun getDetailLiveData() = fetchBookDetail()

    /**
     * Switches the app's reading language to the book's before calling the opener; chapteIndex
     * defaults to 0, the first chapter.
     */
    fun openBook(chapteIndex: Int = 0) {
        bookDetail?.let {
            // 设置系统 阅读语言
            APP.setLang(it.lang)
            DeepLinkBookOpener.getInstance().openBookIfAllowed(it.id.toString(), it.full_name, it.type, chapteIndex, "bookDetail", FromPageParam("书籍详情页", "bookdetail", it.id.toString()))
        }
    }

    fun fetchBookDetail(bookId: String = ""): LiveData<NewBookDetailBean?> {
        if (loading) return itemLiveData
        // Stops once the last page is loaded: with page_count 3 and current_page 3, 3 is in 0..3,
        // so no request is sent.
        if (pageCount in 0..currentPage) return itemLiveData

        loading = true
        // Requests the page after currentPage, ten items at a time; when filterIds is non-empty,
        // the bookId argument is sent as an empty string.
        repository.fetchBookInfoList(if (!filterIds.isNullOrEmpty()) "" else bookId, filterIds, infoId, infoType, currentPage + 1, 10).enqueue(object: Callback<Result<NewBookDetailBean>> {
            override fun onFailure(call: Call<Result<NewBookDetailBean>>, t: Throwable) {
                t.printStackTrace()
                // A failure posts null and leaves the paging counters unchanged, so the next call
                // asks for the same page again.
                itemLiveData.postValue(null)
                loading = false
            }

            override fun onResponse(call: Call<Result<NewBookDetailBean>>, response: Response<Result<NewBookDetailBean>>) {
                // A missing body is still posted as null, and a body without page info does not
                // advance currentPage.
                val bookDetailBean = response.body()?.body
                bookDetailBean?.apply {
                    page?.let {
                        currentPage = it.current_page
                        pageCount = it.page_count
                    }
                    // Only the first page reports loadMore as false; for example, current_page 2
                    // gives true.
                    loadMore = currentPage > 1
                }
                itemLiveData.postValue(bookDetailBean)
                loading = false
            }

        })

        return itemLiveData
    }

    fun addBookToShelf() {
        bookDetail?.let {
            if (!isOnShelf(it.id)) return
            DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(it.id.toString(), it.full_name, it.type, 0, "")
        }
    }


    /**
     * Returns true by default. If the database has a record, the result is whether mAddToShelf is
     * non-zero. If there is no record, the download task keyed by the book's file path is removed
     * and true is returned.
     */
    fun isOnShelf(id: Int): Boolean {
        var result = true
        val bookId = getBookFilePath()
        val booItem = DBAdapter.getInstance().queryBookID(id)
        // 书架记录不存在时移除下载任务
        booItem?.run {
            result = mAddToShelf != 0
        } ?: BookDownloadManager.getInstance().removeTask(bookId)
        return result
    }

    fun buyBook(activity: Activity) {
        bookDetail?.let {
            val bookId = getBookFilePath()
            // Source is 3 when fee_unit is 10, otherwise 2.
            var source = 2
            if (it.fee_unit == 10) {
                source = 3
            }
            DeepLinkBookOpener.getInstance().openBookWithExtra(activity, it.fee_unit, it.id.toString(), bookId, source, null, it.type, "")
        }
    }

    fun getBookFilePath(): String? {
        return bookDetail?.let {
            // Joins the books directory, full_name and an extension: type 0 gives ".ebk3" and
            // every other type gives ".epub". With no bookDetail the result is an empty string,
            // never null.
            PATH.getBooksDir() + it.full_name + if (it.type == 0) ".ebk3" else ".epub"
        } ?: ""
    }

    fun shareBook(activity: Activity) {
        bookDetail?.let {
            val shareStatusBook = ShareStatusBook()
            // 冗余字段， 分享个性化设置，是否发送个性化内容
            shareStatusBook.mIsContainInvite = true
            val bookItem = BookItem()
            bookItem.run {
                mBookID = it.id
                // Takes the first author's name, or null when there are no authors.
                mAuthor = it.authors?.getOrNull(0)?.name
                mName = it.name
                // Types 1 and 2 map to share type 5 and all others to 9; type 2 also gets a fixed
                // mDownTotalSize.
                mType = if (it.type == 2 || it.type == 1) {
                    5
                } else {
                    9
                }
                if (it.type == 2) {
                    mDownTotalSize = 0x1111L
                }
            }
            shareStatusBook.onShareBook(bookItem, activity, ShareUtil.getPosReadingMenu())
        }
    }

}
