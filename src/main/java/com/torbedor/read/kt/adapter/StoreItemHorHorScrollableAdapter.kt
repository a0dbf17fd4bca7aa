/*
 * Shows a block's books as a horizontally scrolling row of cover cards, each with a title and an
 * optional popularity count. The block's StoreBookMulItemBean is held in one field that drives the
 * item count, the binding and the click handling. Callers set the three statistics parameters
 * before clicks arrive, because they go into the click event. The parent adapter receives an
 * exposure report on each bind and a legacy report on each click.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

import app.bookstore.BookStoreNavigator
import app.bookstore.ImageLoadUtil
import app.bookdetail2.BookDetailInReadManager
import app.statistic.PageEventTracker

open class StoreItemHorHorScrollableAdapter(val channelId: String,
                                       private val parentAdapter: StoreAdapterExtension) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Holds the whole block, and every row is read from its items list; while it is null the
     * adapter shows no rows.
     */
    private var storeBookMulItem: StoreBookMulItemBean? = null
    var fromPageParam: FromPageParam? = null
    var blockEventParam: BlockEventParam? = null
    var pageEventParam: PageEventParam? = null
    override fun getItemCount(): Int {
        // A null bean or a null items list both count as zero rows.
        return storeBookMulItem?.items?.size ?: 0
    }

    fun getStoreBookMulItem(): StoreBookMulItemBean? {
        return storeBookMulItem
    }

    fun setStoreBookMulItem(storeBookMulItemBean: StoreBookMulItemBean?) {
        storeBookMulItem = storeBookMulItemBean
        // This is a full refresh, so every visible row is bound again and reports its exposure
        // again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val v: View = LayoutInflater.from(APP.getCurrentContext())
                .inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false)
        return BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(), v)
    }

    override fun onBindViewHolder(vh: BaseRVHolder, position: Int) {
        val entities: List<BookEntity>? = storeBookMulItem?.items
        if (entities != null && !entities.isEmpty()) {
            // Only the holder bound at position 0 gets this keyed tag.
            if (position == 0) {
                // position type of this block on the store home page
                vh.itemView.setTag(R.id.store_home_page_position_type, 6)
            }
            val entity: BookEntity = entities[position]
            ImageLoadUtil.loadImageDefault(vh.findView<View>(com.torbedor.read.storyroom.R.id.iv_cover) as ImageView?, entity.cartoonImageUrl)
            vh.setText(com.torbedor.read.storyroom.R.id.tv_title, entity.text)
            val tvHot: TextView = vh.findView<View>(R.id.tv_hot) as TextView
            // Whether the count shows depends on the block-level flag, not on the entity's own
            // mPopularCountShow, which only goes to the tracker.
            if (storeBookMulItem != null && storeBookMulItem!!.mPopularCountShow == 1) {
                tvHot.visibility = View.VISIBLE
                tvHot.text = entity.ext.popularCount
            } else {
                tvHot.visibility = View.GONE
            }
            // Positions are reported one-based, so the third card (position 2) is reported as 3;
            // this runs on every bind, including rebinds after scrolling.
            parentAdapter.trackExposure(entity.mRankType, entity.rankStyle, entity.mPopularCountShow, position + 1, entity.value, entity.text)
            // The listener captures the position and entity from this bind.
            vh.itemView.setOnClickListener { v: View -> this.onItemClick(entity, position, v) }
        }
    }

    fun onItemClick(entity: BookEntity, pos: Int, v: View) {
        // Filtered clicks return before any tracking or navigation.
        if (Util.doubleClickFilter(0)) {
            return
        }
        // A local copy lets the lambda below use the bean that was current at click time, even if
        // setStoreBookMulItem replaces it later.
        val bookMulItem = storeBookMulItem
        if (bookMulItem != null) {
            val contentParam: ContentParam = ContentParam(entity.text, pos, entity.getBookID(), "book")
            PageEventTracker.handleEvent(ClickFreqContent.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, contentParam))
            // The lambda opens the block's cover list at this entity; openBookWithType decides
            // whether and when to run it.
            BookDetailInReadManager.openBookWithType(
                entity.text, entity.ext.bookType, entity.getBookID()
            ) {
                BookStoreNavigator.openBookCovers(bookMulItem.mBookCovers, entity)
            }
            parentAdapter.trackExposureLegacy(
                entity.mRankType, entity.rankStyle, entity.mPopularCountShow, pos + 1, entity.value, entity.text
            )
        }
    }
}
