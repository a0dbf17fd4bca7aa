/*
 * Builds the row list for a book detail screen and adds recommendation rows to it later.
 * loadBookItems fetches the detail, and buildBookItems turns it into a header, summary, optional
 * tags, dividers, an info title and a status row. The result is cached in bookItems and
 * bookDetail. loadRecommend posts related books separately, and addRecommendItems then inserts
 * them into the cached list before its last two rows, so it needs a built list first.
 * downloadBookIfMissing uses bookDetail to find the local file.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData

import app.download4.BookDownloadManager

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.bookdetail.model.BookModelItemDivider
import com.torbedor.read.kt.model.BookModelItemHeader
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.model.BookModelItemThree
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.RecommendItem

import android.text.TextUtils as StringUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.bookdetail3.BookDetailRepository
import api.AuthorBookApi

class BookDetailItemViewModel : BaseViewModel<IBookModelItem, BookDetailRepository>() {

    /**
     * Set only by buildBookItems after a body passes its checks; buildBookFilePath reads it and
     * yields an empty path until then.
     */
    var bookDetail : BookDetail? = null
    var recommendModel : RecommendModel? = null

    override fun createRepository(): BookDetailRepository = BookDetailRepository()

    var fragment: BookDetailItemFragment? = null
    lateinit var infoId : String
    lateinit var infoType : String

    val recommendLiveData = MutableLiveData<RecommendModel?>()
    private val recommendRepository = AuthorBookApi()
    var bookId: String = ""
    /**
     * Cached row list: loadBookItems reposts it instead of requesting again, and addRecommendItems
     * changes it in place.
     */
    var bookItems: MutableList<IBookModelItem>? = null


    fun loadBookItems(): MutableLiveData<List<IBookModelItem>> {

        // With no id, no request is made and callers get listLiveData holding whatever value it
        // already had.
        if (bookId.isEmpty()) return listLiveData

        bookItems?.let {
            listLiveData.postValue(it)
            return listLiveData
        }

        repository.getBookDetail(bookId).enqueue(object : Callback<Result<BookDetail>> {
            override fun onResponse(call: Call<Result<BookDetail>?>, response: Response<Result<BookDetail>?>) {
                // An invalid body makes buildBookItems return null, so a null list is posted, just
                // as on failure.
                val bookItems = buildBookItems(response.body()?.body)
                listLiveData.postValue(bookItems)
            }

            override fun onFailure(call: Call<Result<BookDetail>?>, t: Throwable) {
                listLiveData.postValue(null)
            }
        })

        return listLiveData
    }

    /**
     * Counts the cached list, so it is 0 until a detail has been built.
     */
    fun getItemCount(): Int = bookItems?.size ?: 0

    fun loadRecommend(): MutableLiveData<RecommendModel?>{
        // A model already held here is reposted without a new request.
        recommendModel?.let {
            recommendLiveData.postValue(it)
            return recommendLiveData
        }
        recommendRepository.getRecommendBooks(bookId).enqueue(object : Callback<Result<RecommendBody>> {
            override fun onFailure(call: Call<Result<RecommendBody>?>, t: Throwable) {
                recommendLiveData.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<RecommendBody>?>,
                response: Response<Result<RecommendBody>?>
            ) {
                val result = response.body()
                // Only an ok result posts a model, and missing data becomes an empty list; any
                // other body posts null.
                if (result?.isOk() == true) {
                    recommendLiveData.postValue(RecommendModel(bookId.toInt(),result.body?.data?: emptyList()))
                } else
                    recommendLiveData.postValue(null)
            }

        })
        return recommendLiveData
    }




    data class RecommendModel(val bookId : Int, val list : List<RecommendItem>?)

    override fun onCleared() {
        super.onCleared()
    }

    fun buildBookItems(body: BookDetail?): MutableList<IBookModelItem>? {
        // Rejected bodies return null without touching bookDetail or bookItems, so an earlier
        // cache stays in place.
        if (body == null|| body.id <= 0 || StringUtils.isEmpty(body.name)) return null
        bookDetail = body
        val bookItems = mutableListOf<IBookModelItem>()
        val bookauthor = if (!body.authors.isNullOrEmpty()) body.authors!![0].name else ""
        bookItems.add(BookModelItemHeader())
        bookItems.add(BookModelItemSummary(body.name, null, bookauthor, body.popular_count, body.description, body.chapter_count, body.score, body.is_complete, body.delay_info))
        // Without tags the rows are Header, Summary, Divider(2); with tags they are Header,
        // Summary, Divider(2), Tag, Divider(4).
        var divider = 2
        if (!body.tags.isNullOrEmpty()) {
            bookItems.add(BookModelItemDivider(2))
            bookItems.add(BookModelItemTag(body.tags))
            divider = 4
        }
        bookItems.add(BookModelItemDivider(divider))
        bookItems.add(BookModelItemTitle(APP.getString(R.string.book_detail_bookinfo)))

        // priceInfo is destructured into its unit and text parts for the status row.
        val (fee_unit, fee_txt) = body.priceInfo
        bookItems.add(BookModelItemStatus(fee_unit, fee_txt, body.endTime, body.status, body.wordCount, APP.getString(R.string.book_detail_up_time) + body.put_away_date))
        this.bookItems = bookItems
        return bookItems
    }

    /**
     * 添加推荐数据
     */
    fun addRecommendItems(recommendList: List<RecommendItem>): Int {

        // 列表为空时不插入
        if (bookItems == null || bookItems!!.isEmpty()) return 0
        // 已插入过推荐时不再插入
        if (bookItems!!.size > 3 && bookItems!![bookItems!!.size - 4].type == 5) return 0
        // 没有推荐数据时不插入
        if (bookItems!!.isEmpty() != recommendList.isEmpty()) return 0

        var count = 0
        // Inserting at size - 2 keeps the info title and status rows last; for a five-row list
        // without tags, the related title lands at index 3.
        bookItems!!.add(bookItems!!.size - 2, BookModelItemTitle(APP.getString(R.string.book_detail_related)))
        count++

        var groupSize = recommendList.size / 3
        if (recommendList.size % 3 > 0) {
            groupSize++
        }
        for (i in 0 until groupSize) {
            // Each insert goes at the new size - 2, so groups keep their order, ahead of the last
            // two rows.
            bookItems!!.add(bookItems!!.size - 2, buildRecommendGroup(i * 3, recommendList))
            count++
        }
        bookItems!!.add(bookItems!!.size - 2, BookModelItemDivider(4))
        count++
        return count
    }

    /**
     * Takes up to three items starting at i; with 7 items and i = 6, the group holds only item 6.
     */
    private fun buildRecommendGroup(i: Int, recommendList: List<RecommendItem>): BookModelItemThree {
        val group = BookModelItemThree(mutableListOf())
        for (p in 0 until 3) {
            val index = i + p
            if (index < recommendList.size) {
                val item = recommendList[index]
                // Records the item's position in the whole recommend list, not in the group.
                item.index = index //添加序列信息
                group.list.add(item)
            }
        }

        return group
    }

    /**
     * Books dir plus full_name, with ".ebk3" for type 0 and ".epub" for any other type; empty when
     * no detail is cached.
     */
    private fun buildBookFilePath() : String{
        return bookDetail?.let {
            StringBuilder()
                    .append(PATH.getBooksDir())
                    .append(it.full_name)
                    .append(if (it.type == 0) ".ebk3" else ".epub").toString()
        } ?: ""
    }

    /**
     * When the id is not found in the database, this removes the download task for the book's
     * path, hands deletion of the file to APP.execute and returns true; otherwise it leaves
     * everything and returns false.
     */
    fun downloadBookIfMissing(id: Int) : Boolean{
        val bookFilePath = buildBookFilePath()
        if (!DBAdapter.getInstance().queryBookIDIsExistQuickLy(id)) {
            BookDownloadManager.getInstance().removeTask(bookFilePath)
            APP.execute(Runnable { FILE.delete(bookFilePath) })
            return true
        }
        return false
    }




}
