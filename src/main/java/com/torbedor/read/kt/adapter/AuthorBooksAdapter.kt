/*
 * Shows a load-more list that mixes author book rows with a recommendation block, picking the row
 * layout from each item's type. A book row shows its name, its categories or author, a
 * description, a read count and a cover. Clicking it opens the book through
 * BookDetailInReadManager, passing a lambda that opens a book list built from every valid book
 * item in the adapter. A recommendation row hands its item to a custom view and tags the row for
 * exposure with the recommended ids. A scroll listener keeps isScrolling current, and
 * trackChannelClick checks it to drop events while the list is moving.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.SensorDataReporter
import app.bookdetail2.BookDetailInReadManager
import app.bookstore.ImageLoadUtil
import app.statistic.ExposureTracker
import app.util.StringUtils
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.view.RecommendBookWithTitleAndGotoStore
import com.torbedor.read.storyroom.R as StoryroomR
import org.json.JSONObject
import org.json.JSONArray as RecommendIdList

class AuthorBooksAdapter(
    activity: Activity,
    recycleView: RecyclerView?,
) : BaseRVLoadMoreAdapter<LoadMoreBean>(activity) {
    companion object {
        const val VIEW_TYPE_BOOK: Int = 1
        const val VIEW_TYPE_RECOMMEND: Int = 2

        /**
         * Gathers every AuthorBookItem in the adapter, in adapter order, into BookCover entries
         * for the list opened by the lambda. A missing pic_url becomes an empty string. Callers
         * must pass an AuthorBookItem as b, because every use of b casts it and any other type
         * throws ClassCastException.
         */
        private fun onBookClick(adapter: AuthorBooksAdapter, b: LoadMoreBean, v: View) {
            val books = arrayListOf<BookCover>()
            adapter.getItems().forEach {
                if (it is AuthorBookItem) {
                    val bookId = it.book_id
                    // Items with a zero or negative id are left out, so an item holding id 0 never
                    // reaches the book list, though the click still opens it.
                    if (bookId > 0L) {
                        val bookCover: BookCover =
                            BookCover(bookId.toString(), it.pic_url ?: "")
                        books.add(bookCover)
                    }
                }
            }
            BookDetailInReadManager.openBookWithType(
                (b as AuthorBookItem).book_name,
                -1,
                (b as AuthorBookItem).book_id.toString()
            ) {
                // The clicked book's id and name go into both the open call and the FromPage
                // label, so the opened list is tied to the clicked entry.
                BookStoreFragmentManager.getInstance().openBookList(
                    (b as AuthorBookItem).book_id.toString(),
                    books,
                    FromPage(
                        "read_lastpage",
                        "",
                        ""
                    ).apply { fromName = (b as AuthorBookItem).book_name ?: "" }
                )
            }
            // The source label is set before the click event is reported. The event carries the
            // clicked book's id and name.
            SensorDataReporter.setDetailOrReaderSource("作者其他书")
            SensorDataReporter.trackEventPairs(
                "writer_author_click",
                "book_id",
                (b as AuthorBookItem).book_id.toString(),
                "book_name",
                (b as AuthorBookItem).book_name
            )
        }
    }

    init {
        showNoMoreTip = true
        // isScrolling is true while the list is dragging or settling, and false only in
        // SCROLL_STATE_IDLE.
        recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    override fun createLoadMoreBean(): AuthorBookItem {
        return AuthorBookItem()
    }

    override fun getNoMoreText(): String {
        return super.getNoMoreText()
    }

    /**
     * Any item that is not a RecommendItemOnAuthorBook falls back to the book layout, including
     * the load-more bean from createLoadMoreBean.
     */
    override fun getContentViewType(i: Int): Int {
        val item = getItems()[i]
        if (item is AuthorBookItem) {
            return VIEW_TYPE_BOOK
        } else if (item is RecommendItemOnAuthorBook) {
            return VIEW_TYPE_RECOMMEND
        }
        return VIEW_TYPE_BOOK
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
        val itemview = if (viewType == VIEW_TYPE_RECOMMEND) {
            // Creating a recommendation view clears the showNoMoreTip flag that init set to true.
            showNoMoreTip = false
            RecommendBookWithTitleAndGotoStore(activity)
        } else {
            activity.layoutInflater.inflate(R.layout.item_author_books, parent, false)
        }
        return BaseRVHolder.create(activity, itemview)
    }

    override fun onBindContentViewHolder(holder: BaseRVHolder?, i: Int) {
        // Guards against a bind position past the end of the current list.
        if (getItems().size <= i) return
        val item = getItems()[i]
        if ((holder == null) || (item == null)) return
        if (item is AuthorBookItem) {
            val item: AuthorBookItem = item as AuthorBookItem
            holder.setText2(
                R.id.tv_name,
                item.book_name
            )
            // Categories take the place of the author name whenever StringUtils does not treat
            // them as a null string.
            holder.setText2(
                R.id.tv_author,
                if (StringUtils.isNullString(item.categorys)) item.author_name else item.categorys
            )
            holder.setText2(
                StoryroomR.id.tv_desc,
                item.desc
            )
            val tvHot: TextView = holder.findView(R.id.tv_hot) as TextView
            val tvDot: TextView = holder.findView(R.id.tv_dot) as TextView
            val readUv = item.read_uv
            // The hot label and its dot are hidden or shown together. For example, "0" or blank
            // hides both, while "1200" shows both with the formatted read text.
            if (readUv.isNullOrBlank() || (readUv == "0")) {
                tvHot.visibility = View.GONE
                tvDot.visibility = View.GONE
            } else {
                tvHot.visibility = View.VISIBLE
                tvDot.visibility = View.VISIBLE
                tvHot.text = APP.formatString(R.string.hot_num_read, item.read_uv)
            }
            ImageLoadUtil.loadImageDefault(holder.findView(StoryroomR.id.iv_cover) as ImageView, item.pic_url)
            // The listener is rebuilt on every bind so that a recycled holder opens the item now
            // bound to it.
            val listener: View.OnClickListener = View.OnClickListener { onBookClick(this, item, it) }
            holder.itemView.setOnClickListener(listener)
            ExposureTracker.markExposure(holder.itemView, "book_expose")
            ExposureTracker.setProperties(
                holder.itemView,
                "first_page",
                "作者其他书页面",
                "book_id",
                item.book_id.toString(),
                "book_name",
                item.book_name ?: ""
            )
        } else if (item is RecommendItemOnAuthorBook) {
            (holder.itemView as RecommendBookWithTitleAndGotoStore).setData(item)
            try {
                val list = item.data
                // When data is null, the row keeps the view data set above but gets no exposure
                // tag.
                if (list == null) return
                // RecommendIdList is the JSONArray alias. Ids are stored as strings, so ids 101
                // and 202 become ["101","202"] under writer_recommend_list.
                val bookids = RecommendIdList()
                ExposureTracker.markExposure(holder.itemView, "writer_recommend_expose")

                val properties = JSONObject()
                list.forEach {
                    bookids.put(it.book_id.toString())
                }
                properties.put("writer_recommend_list", bookids)
                ExposureTracker.setProperties(holder.itemView, properties)
            } catch (e: Exception) {
            }
        }
    }

    var isScrolling = false

    private fun trackChannelClick(
        type: String,
        celltype: String?,
        cellstyle: String,
        showhot: Int,
        location: Int = 0,
        id: String = "",
        name: String = ""
    ) {
        // Events are dropped while isScrolling is true. A null celltype becomes an empty string,
        // and the numeric arguments are sent as strings under the channel_click event.
        if (isScrolling) return
        val properties: MutableMap<String, String> = mutableMapOf()
        properties["type"] = type
        properties["celltype"] = celltype ?: ""
        properties["cellstyle"] = cellstyle
        properties["location"] = location.toString()
        properties["id"] = id
        properties["name"] = name
        properties["showhot"] = showhot.toString()
        BEvent.firebaseEvent("channel_click", properties)
    }
}
