/*
 * Holds one book's detail for actions and loads a paged list of book details into itemLiveData.
 * loadBookDetail requests the next page, guarded by loading, and keeps currentPage and pageCount
 * from each response to decide whether more remains. The share, buy, collect and open actions all
 * read the cached bookDetail and do nothing while it is null. getBookFilePath builds the local
 * path that buyBook and ensureBookDownloaded use.
 */
package com.torbedor.read.kt.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData

import app.download4.BookDownloadManager

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Share.ShareStatusBook
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.navigation.DeepLinkBookOpener

import app.bookdetail3.BookDetailRepository

class BookDetailViewModel : BaseViewModel<NewBookDetailBean, BookDetailRepository>() {
    /**
     * True while a request is in flight; loadBookDetail returns at once without a second request.
     */
    var loading : Boolean = false
    lateinit var infoId : String
    lateinit var infoType : String
    /**
     * When non-empty, these ids are sent and the single id is replaced with "".
     */
    var recommendIds : ArrayList<Int>? = null
    var bookDetail : BookDetail? = null
    var currentPage: Int = 0;
    /**
     * Stays 0 until a response carries page data, which allows the first request.
     */
    private var pageCount : Int = 0
    var bookId: String = ""

    fun shareBook(activity: Activity){
        bookDetail?.let {
            val statusBook = ShareStatusBook()
            statusBook.mIsContainInvite = true
            val bookItem = BookItem()
            bookItem.mBookID = it.id
            bookItem.mAuthor = it.authors?.firstOrNull()?.name
            bookItem.mName = it.name
            // Types 1 and 2 are shared with mType 5, and every other type with 9.
            if (it.type == 2 || it.type == 1)
                bookItem.mType = 5
            else
                bookItem.mType = 9
            if (it.type == 2)
                // Type 2 gets a fixed download size; other types leave it unset.
                bookItem.mDownTotalSize = 4369
            statusBook.onShareBook(bookItem, activity, ShareUtil.getPosReadingMenu())
        }
    }

    /**
     * Returns true and removes any download task for the path when the id is not in the database;
     * unlike the item view model, it deletes no file.
     */
    fun ensureBookDownloaded(id: Int) : Boolean{
        val bookFilePath = getBookFilePath()
        if (!DBAdapter.getInstance().queryBookIDIsExistQuickLy(id)) {
            BookDownloadManager.getInstance().removeTask(bookFilePath)
            return true
        }
        return false
    }

    fun buyBook(activity: Activity){
        bookDetail?.let {
            val bookFilePath = getBookFilePath()
            var channel = 2
            // Channel is 3 for fee_unit 10 and 2 otherwise.
            if (it.fee_unit ==10 ) channel = 3
            DeepLinkBookOpener.getInstance().openBookWithExtra(activity, it.fee_unit, it.id.toString(), bookFilePath, channel, null, it.type, "")
        }
    }

    fun collectBook(){
        bookDetail?.let {
            if (ensureBookDownloaded(it.id))
                DeepLinkBookOpener.getInstance().downloadOrOpenBookWithSource(it.id.toString(),it.full_name, it.type, 0, "")
        }
    }

    fun openBook(){
        bookDetail?.let {
            // The book's language is set before the opener is called.
            APP.setBookLanguage(it.lang)
            DeepLinkBookOpener.getInstance().openBookIfAllowed(it.id.toString(),it.full_name,it.type,0,"",null)
        }
    }

    fun getBookFilePath() : String?{
        return bookDetail?.let {
            StringBuilder()
                    .append(PATH.getBooksDir())
                    .append(it.full_name)
                    .append(if (it.type == 0) ".ebk3" else ".epub").toString()
        } ?:""
    }

    /**
     * Calls with the default empty id; the parameter shadows the bookId property, which is not
     * used here.
     */
    fun getBookDetailLiveData() :  LiveData<NewBookDetailBean> = loadBookDetail()

    fun loadBookDetail(bookId: String = "") : LiveData<NewBookDetailBean> {
        if (loading) return itemLiveData
        val ids = if (recommendIds?.isNotEmpty() == true) "" else bookId
        // Before any page data pageCount is 0, so it fetches; after page 2 of 3 it fetches page 3,
        // and at page 3 of 3 it returns the current data.
        if (1 > pageCount || currentPage < pageCount) {// 还有数据没加载
            loading = true
            repository.fetchBookInfoList(ids,recommendIds,infoId,infoType,currentPage + 1, 10).enqueue(object : Callback<Result<NewBookDetailBean>> {
                override fun onFailure(call: Call<Result<NewBookDetailBean>>, t: Throwable) {
                    // On failure the page counters stay unchanged, so a retry asks for the same
                    // page again.
                    t.printStackTrace()
                    itemLiveData.postValue(null)
                    loading = false
                }

                override fun onResponse(
                        call: Call<Result<NewBookDetailBean>>,
                        response: Response<Result<NewBookDetailBean>>
                ) {
                    val body = response.body()?.body
                    body?.let {
                        // Page data is only taken when present, so a body without it leaves paging
                        // as it was.
                        it.page?.let {
                            currentPage = it.current_page
                            pageCount = it.page_count
                        }
                        // Marks every page after the first as a load-more result.
                        it.loadMore = currentPage > 1
                    }
                    itemLiveData.postValue(body)


                    // Cleared only after posting, so the next call can start the following page.
                    loading = false
                }

            })
        }
        return itemLiveData
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun createRepository(): BookDetailRepository = BookDetailRepository()
}
