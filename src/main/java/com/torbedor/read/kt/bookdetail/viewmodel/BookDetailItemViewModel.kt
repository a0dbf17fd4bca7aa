/*
 * Builds and serves the row models of a book detail screen: a main list fetched once per topicId
 * and a secondary list of recommendation, status and book info rows. loadBookDetail fetches the
 * detail through the repository, turns it into rows with buildItems and posts them to
 * listLiveData. buildItems also rebuilds secondaryItemList and caches itemList, so later loads
 * repost the cache without a request. loadRecommendations fetches or reposts recommendation data
 * on recommendLiveData, and addRecommendItems then places those rows at the head of
 * secondaryItemList, after which clearRecommends lets a fresh list go in. The remaining methods
 * open other store fragments, send a like request and report click events.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemDivider
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.viewmodel.BaseViewModel

import java.util.HashMap

import app.util.StringUtils
import app.analytics2.SensorDataReporter
import app.bookdetail3.BookDetailRepository
import api.AuthorBookApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailItemViewModel : BaseViewModel<IBookModelItem, BookDetailRepository>() {

    lateinit var infoType: String
    lateinit var infoId: String

    var bookDetail: BookDetail? = null
    /**
     * Cache of the last main row list built by buildItems; when it is non-empty, loadBookDetail
     * reposts it instead of fetching.
     */
    var itemList: List<IBookModelItem> = mutableListOf()
    /**
     * buildItems replaces this list on each build, so any recommendation rows added earlier are
     * dropped then.
     */
    var secondaryItemList = mutableListOf<IBookModelItem>()
    var tabBarVisible = false
    /**
     * Must be set before loading: an empty value makes loadBookDetail return without posting
     * anything.
     */
    var topicId: String = ""
    /**
     * One instance is reused across builds: buildItems only resets its index, so an isError set by
     * a failed recommendation request stays set.
     */
    var recommendLoading = BookModelItemRecommendLoading(0, false)
    /**
     * Set by addRecommendItems; when it is non-empty, loadRecommendations reposts it rather than
     * requesting again.
     */
    var recommendItems: List<RecommendItem>? = null
    var clearTrialContent = false // when set, the trial content is cleared before the items are built
    var expanded = true // the detail tab is open rather than the trial text

    // BookDetailItemFragment
    var fragment: BookDetailItemFragment? = null
    /**
     * Only written in buildItems, when the book has shown comments or reports has_comment.
     */
    private var titleComment: BookModelItemTitleComment? = null

    /**
     * Linear scan that is true once any secondary row has type 16, which keeps addRecommendItems
     * from inserting twice.
     */
    private fun containRecommendItem(): Boolean {
        for (item in secondaryItemList) {
            if (item.type == 16) {
                return true
            }
        }
        return false
    }

    /**
     * Always returns listLiveData; the value arrives later, or never when topicId is empty.
     */
    fun loadBookDetail(): MutableLiveData<List<IBookModelItem>> {
        if (topicId.isEmpty()) {
            return listLiveData
        }
        if (itemList.isNotEmpty()) {
            listLiveData.postValue(itemList)
            return listLiveData
        }
        repository.getBookDetail(topicId, "3").enqueue(object : Callback<Result<BookDetail>> {

            override fun onResponse(call: Call<Result<BookDetail>>, response: Response<Result<BookDetail>>) {
                val rlt = response.body()
                if (rlt != null && rlt.isOk) {
                    // Rows are built and posted after a 300 ms delay; buildItems may still yield
                    // null, which posts null just as a failure does.
                    APP.postDelayed(300) {
                        listLiveData.postValue(buildItems(rlt.body))
                    }
                } else {
                    listLiveData.postValue(null)
                    // Only a non-ok or missing body reports this event; the code is null when
                    // there is no body at all.
                    SensorDataReporter.trackEventPairs("book_details_expose", "book_id", topicId, "is_normal_expose", false, "error_code", rlt?.code?.toString())
                }
            }

            // Transport failures post null without sending the exposure event.
            override fun onFailure(call: Call<Result<BookDetail>>, t: Throwable) {
                listLiveData.postValue(null)
            }

        })
        return listLiveData
    }

    var recommendLoaded = false
    val recommendLiveData = MutableLiveData<List<RecommendItem>>()

    private val authorBookApi = AuthorBookApi()
    fun loadRecommendations(): MutableLiveData<List<RecommendItem>> {
        // Reuses data saved by addRecommendItems; an empty list counts as none and triggers a
        // request.
        if (recommendItems.isNullOrEmpty()) {
            authorBookApi.getRecommendBooks(topicId).enqueue(object : Callback<Result<RecommendBody>> {
                override fun onResponse(call: Call<Result<RecommendBody>>, response: Response<Result<RecommendBody>>) {
                    val rlt = response.body()
                    if (rlt != null && rlt.isOk) {
                        // A missing body or data list becomes an empty list, which
                        // addRecommendItems answers with 0.
                        recommendLiveData.postValue(rlt.body?.data.orEmpty())
                    } else {
                        recommendLoading.isError = true
                        recommendLiveData.postValue(null)
                    }
                }

                override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                    recommendLoading.isError = true
                    recommendLiveData.postValue(null)
                }
            })
        } else {
            recommendLiveData.postValue(recommendItems)
        }
        return recommendLiveData
    }

    /**
     * Removes the first secondary row when its type is 15 and returns 1; otherwise it leaves the
     * list alone and returns -1.
     */
    fun consumeLeadingDivider(): Int {
        var positionStart = -1
        if (secondaryItemList.isNotEmpty() && secondaryItemList[0].type == 15) {
            positionStart = 1
            secondaryItemList.removeAt(0)
        }
        return positionStart
    }

    fun openViewAll() {
        val bd = Bundle()
        bd.putString("topicId", topicId)
        BookStoreFragmentManager.getInstance().startFragment(2, bd)
        BEvent.firebaseEvent("book_detail_click", "viewall")
    }

    /**
     * The comment id is sent both as comment_id and as root_comment_id.
     */
    fun likeComment(commentId: String) {
        val state = HashMap<String, String>()
        state["comment_id"] = commentId
        state["topic_id"] = topicId
        state["root_comment_id"] = commentId
        // the response is ignored
        RequestUtil.onPostData("https://api.books.example/store/comment/like", state) { _, _, _ ->
        }
        // Sent whatever the request's result, since the request callback does nothing.
        BEvent.firebaseEvent("book_detail_click", "comment_like", commentId)
    }

    /**
     * Same destination and topicId as openViewAll, plus the chosen comment, which may be null.
     */
    fun openComment(bean: CommentBean?) {
        val bd = Bundle()
        bd.putString("topicId", topicId)
        bd.putSerializable("commentBean", bean)
        BookStoreFragmentManager.getInstance().startFragment(2, bd)
    }


    /**
     * Returns null, leaving itemList and secondaryItemList as they were, when data is null, its id
     * is zero or negative, or StringUtils.isNullString flags its name.
     */
    fun buildItems(data: BookDetail?): List<IBookModelItem>? {
        if (data == null || data.id <= 0 || StringUtils.isNullString(data.name)) {
            return null
        }
        this.bookDetail = data
        val items = mutableListOf<IBookModelItem>()

        val summary = BookModelItemSummary(
                data.name, data.authors, "", data.popular_count, data.description,
                data.chapter_count, data.score, data.is_complete, data.delay_info
        )
        items.add(summary)
        var position = 1
        // With tags, the first divider and the tag row take indices 1 and 2, so position jumps to
        // 3 for the divider after them; without tags that divider takes index 1.
        if (data.tags?.isNotEmpty() == true) {
            position += 2
            items.add(BookModelItemDivider(1))
            val itemTag = BookModelItemTag(data.tags)
            items.add(itemTag)
        }
        items.add(BookModelItemDivider(position))
        position += 1

        // Three cases: shown comments, comments that exist but none were returned (title plus
        // divider), or none at all (plain title plus empty-state row).
        if (data.comment?.data?.isNotEmpty() == true) {
            val titleText = APP.getString(R.string.label_top_reviews)
            val actionText = APP.getString(R.string.book_detail_all_comment)
            titleComment = BookModelItemTitleComment(titleText, actionText)
            items.add(titleComment!!)
            position += 1
            // A single comment is added as a row itself; two or more are wrapped in one list row.
            if (data.comment.data.size == 1) {
                items.add(data.comment.data[0])
            } else {
                items.add(BookModelItemCommentList(data.comment.data))
            }
        } else if (data.comment?.has_comment == true) {
            val titleText = APP.getString(R.string.label_top_reviews)
            val actionText = APP.getString(R.string.book_detail_all_comment)
            titleComment = BookModelItemTitleComment(titleText, actionText)
            items.add(titleComment!!)
            position += 1
            items.add(BookModelItemDivider(position))
        } else {
            items.add(BookModelItemTitle(APP.getString(R.string.label_top_reviews)))
            position += 1
            items.add(BookModelItemNoComment())
        }
        // Counts the row that each branch added after its title.
        position += 1
        // This blanks the trial text on the passed BookDetail, which is the same object now held
        // in bookDetail.
        if (clearTrialContent) {
            data.trial_content = ""
        }
        // With trial text a tab bar row is added and counted in position; without it a plain title
        // row is added and position is left unchanged.
        if (data.trial_content.isNullOrEmpty()) {
            tabBarVisible = false
            val title = APP.getString(R.string.label_trending_stories)
            val itemTitle = BookModelItemTitle(title)
            items.add(itemTitle)
        } else {
            tabBarVisible = true
            val itemTabBar = BookModelItemTabBar()
            items.add(itemTabBar)
            position += 1
        }
        items.add(BookModelItemViewPager(this))
        // 添加分割线 and bookinfo
        secondaryItemList = mutableListOf()
        // Example: no tags, one comment and trial text present give summary 0, divider 1, title 2,
        // comment 3, tab bar 4 and pager 5, with position ending at 5.
        recommendLoading.index = position
        secondaryItemList.add(recommendLoading)
        secondaryItemList.add(BookModelItemDivider(position))
        val bookInfoTitle = APP.getString(R.string.book_detail_bookinfo)
        val itemBookInfo = BookModelItemTitle(bookInfoTitle)
        secondaryItemList.add(itemBookInfo)

        // priceInfo must hold at least two entries; index 0 is read as the price text and index 1
        // as the fee text.
        val putAwayDate = data.priceInfo

        val startData = APP.getString(R.string.book_detail_up_time) + data.put_away_date
        val priceText = putAwayDate[0]
        val feeText = putAwayDate[1]
        val endData = data.endTime
        val status = data.status
        val bookItemStatus = BookModelItemStatus(priceText, feeText, endData, status, data.wordCount, startData)
        secondaryItemList.add(bookItemStatus)

        // Cached only when the data passed the checks, so a rejected book is fetched again on the
        // next load.
        itemList = items
        return items
    }

    /**
     * Synchronized so the duplicate check and the insert happen as one step on this instance.
     */
    @Synchronized
    fun addRecommendItems(fromList: List<RecommendItem>): Int {
        if (fromList.isNotEmpty() && !containRecommendItem()) {
            recommendItems = fromList
            val list = fromList.map { recommendItem ->
                BookModelItemRecommend(recommendItem.book_id, recommendItem.book_name, recommendItem.author,
                        recommendItem.desc, recommendItem.score, recommendItem.pic_url, recommendItem.popular_count)
            }
            // Recommendation rows go ahead of the loading row, divider, book info title and status
            // rows.
            secondaryItemList.addAll(0, list)
            recommendLoaded = true
            // Returns the new size of secondaryItemList, or 0 when nothing was added because the
            // input was empty or secondaryItemList already holds a type 16 item.
            return secondaryItemList.size
        }
        return 0
    }

    /** Drops the recommendation rows, so that a new list can go in. */
    fun clearRecommends() {
        // Leaves recommendItems and recommendLoaded untouched, so loadRecommendations still
        // reposts the saved list.
        secondaryItemList.removeAll { it.type == 16 }
    }

    /**
     * Each call makes a new BookDetailRepository.
     */
    override fun createRepository(): BookDetailRepository {
        return BookDetailRepository()
    }
}
