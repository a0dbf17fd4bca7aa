/*
 * Lays out a horizontal ranked book list, with rank number, name, author, popularity and cover,
 * from the items of the parent class's getStoreBookMulItem(). Each bind fills the row, reports an
 * exposure through the parent StoreAdapterExtension, and tags the view with ExposureTracker
 * properties. A click goes through the companion's onItemClick: a double-click filter, a page
 * click event, an attempt to open the book, a legacy tracking call and a book_click event.
 * firstPageName and secondPageName feed both the exposure properties and the click event, so they
 * must be set before rows are bound.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.SensorDataReporter
import app.bookdetail2.BookDetailInReadManager
import app.bookstore.BookStoreNavigator
import app.bookstore.ImageLoadUtil
import app.statistic.ExposureTracker
import app.statistic.PageEventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam

/**
 * 横向排行榜（Top N）列表
 */
class StoreItemTopNAdapter internal constructor(
    channelId: String,
    parentAdapter: StoreAdapterExtension
) : StoreItemHorHorScrollableAdapter(channelId, parentAdapter) {
    var firstPageName: String = "书城"
    var secondPageName: String = ""
    /**
     * Keeps the constructor's parentAdapter so the companion's onItemClick can reach it through
     * the adapter instance; assigned in the init block.
     */
    private val extension: StoreAdapterExtension
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // Inflates with the app's current context rather than the parent's context.
        val view = LayoutInflater.from(APP.getCurrentContext()).inflate(
            R.layout.store_item_view_hor_scrollable_top_n_item,
            parent, false
        )
        return BaseRVHolder.create(APP.getCurrentContext(), view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val dataList = getStoreBookMulItem()?.items
        // A null or empty list returns before any view is touched, leaving the row's previous
        // contents.
        if (dataList.isNullOrEmpty()) return
        val entity = dataList[position]

        val tvRank = holder.itemView.findViewById<TextView>(R.id.tv_rank)
        // The number shown is 1-based: position 2 shows "3" with the top-three background, and
        // position 3 shows "4" with the other background.
        tvRank.setBackgroundResource(getRankBackground(position))
        tvRank.text = (position + 1).toString()
        holder.setText2(R.id.tv_name, entity.text)
        holder.setText2(R.id.tv_author, entity.ext?.author)
        val tvHot = holder.itemView.findViewById<TextView>(R.id.tv_hot)
        tvHot.text = entity.ext?.popularCount

        val bookMulItem = getStoreBookMulItem()
        // Hidden only when the item exists and its flag is 0; a missing item keeps the count
        // visible.
        tvHot.visibility = if (bookMulItem != null && bookMulItem.mPopularCountShow == 0) View.GONE else View.VISIBLE

        ImageLoadUtil.loadImageDefault(
            holder.findView(com.torbedor.read.storyroom.R.id.iv_cover) as ImageView?,
            entity.image
        )
        // The listener captures this entity and position at bind time.
        holder.itemView.setOnClickListener { onItemClick(this, entity, position, it) }
        // Called on every bind, so a row scrolled back into view is reported again; the rank
        // passed is 1-based.
        extension.trackExposure(
            entity.mRankType,
            entity.getRankStyle(),
            entity.mPopularCountShow,
            position + 1,
            entity.value,
            entity.text
        )
        ExposureTracker.markExposure(holder.itemView, "book_expose")
        // Null module names, ids and book names become empty strings so every key has a value.
        ExposureTracker.setProperties(
            holder.itemView,
            "first_page",
            this.firstPageName,
            "second_page",
            this.secondPageName,
            "module_name",
            entity.mRankName ?: "",
            "module_id",
            entity.mRankID ?: "",
            "book_id",
            entity.mBookID,
            "book_name",
            entity.text ?: ""
        )
    }

    private fun getRankBackground(pos: Int): Int {
        return when (pos) {
            0, 1, 2 -> R.drawable.bg_rank_top3
            else -> R.drawable.bg_rank_other
        }
    }

    companion object {
        private fun onItemClick(
            adapter: StoreItemTopNAdapter,
            bookItemBean: BookEntity,
            pos: Int,
            view: View?
        ) {
            // Returns before tracking or navigation when the filter treats this as a repeated
            // click.
            if (Util.doubleClickFilter(0L)) {
                return
            }
            PageEventTracker.handleEvent(
                ClickFreqContent.getClickFreqContent(
                    adapter.pageEventParam, adapter.blockEventParam,
                    adapter.fromPageParam, ContentParam(
                        bookItemBean.text, pos, bookItemBean.getBookID(),
                        "book"
                    )
                )
            )

            // Re-reads the list so the book is opened only while data is still present; the
            // trailing lambda opens the book covers list for the clicked item.
            val data = adapter.getStoreBookMulItem()
            if (data != null) {
                BookDetailInReadManager.openBookWithType(
                    bookItemBean.text, bookItemBean.getExt().bookType,
                    bookItemBean.bookID,
                ) {
                    BookStoreNavigator.openBookCovers(data.mBookCovers, bookItemBean)
                }
            }

            // Sends the same fields as the per-bind trackExposure call, including the 1-based
            // rank.
            adapter.extension.trackExposureLegacy(
                bookItemBean.mRankType,
                bookItemBean.getRankStyle(),
                bookItemBean.mPopularCountShow,
                pos + 1,
                bookItemBean.getValue(),
                bookItemBean.getText()
            )

            // Uses the same keys as the exposure properties set in onBindViewHolder, with null
            // names and ids sent as empty strings.
            SensorDataReporter.trackEventPairs(
                "book_click",
                "first_page", adapter.firstPageName,
                "second_page", adapter.secondPageName,
                "module_name", bookItemBean.mRankName ?: "",
                "module_id", bookItemBean.mRankID ?: "",
                "book_id", bookItemBean.mBookID,
                "book_name", bookItemBean.text ?: ""
            )
        }
    }


    init {
        // extension has no initializer, so this block is where it gets its value, once per
        // adapter.
        this.extension = parentAdapter
    }
}
