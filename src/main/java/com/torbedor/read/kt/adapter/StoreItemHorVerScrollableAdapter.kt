package com.torbedor.read.kt.adapter

import android.app.Activity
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

import app.bookstore.BookFilePath
import app.bookstore.BookStoreNavigator
import app.bookstore.TagDrawableUtil
import app.bookdetail2.BookDetailInReadManager
import app.statistic.PageEventTracker
import app.kit.ImageLoadHelper

/**
 * Horizontal row of single-book cards, each with a fixed width. Tracking goes through
 * parentAdapter.
 */
class StoreItemHorVerScrollableAdapter(val activity: Activity, val channelId: String,
                                       val parentAdapter: StoreAdapterExtension) : RecyclerView.Adapter<BaseRVHolder>() {
    private var storeBookMulItem: StoreBookMulItemBean? = null
    var pageEventParam: PageEventParam? = null
    var blockEventParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null
    var pageName: String = "书城"
    var fromPage: String = ""
    fun getStoreBookMulItem(): StoreBookMulItemBean? {
        return storeBookMulItem
    }

    fun setStoreBookMulItem(storeBookMulItem: StoreBookMulItemBean?) {
        this.storeBookMulItem = storeBookMulItem
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return storeBookMulItem?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.store_item_view_single_book_horizontal, parent, false)
        // Set once at creation, so the tag stays with the view through recycling. Every card in
        // this row carries type 2.
        view.setTag(R.id.store_home_page_position_type, 2)
        // Width is 300dp converted to pixels for the current density. Height follows the content.
        val layoutParams = RecyclerView.LayoutParams(Util.dipToPixel(APP.getCurrentContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseRVHolder.createWithParams(APP.getCurrentContext(), view, layoutParams)
    }

    override fun onBindViewHolder(vh: BaseRVHolder, position: Int) {
        val items = storeBookMulItem?.items
        // No binding when the bean or its list is null or empty.
        if (items.isNullOrEmpty()) {
            return
        }
        val itemCount = items.size
        // marks the first (1), last (2) and middle (0) items
        if (position == 0) {
            vh.itemView.setTag(R.id.store_home_page_position, 1)
        } else if (position == itemCount - 1) {
            vh.itemView.setTag(R.id.store_home_page_position, 2)
        } else {
            vh.itemView.setTag(R.id.store_home_page_position, 0)
        }
        bindItem(vh, position, items[position])
    }

    private fun bindItem(vh: BaseRVHolder, position: Int, bookEntity: BookEntity) {
        vh.itemView.tag = BookFilePath.buildFilePath(bookEntity.value, bookEntity.ext.fullName)
        vh.setText(R.id.tv_item_bookName, bookEntity.text)
        vh.setText(R.id.tv_item_author, bookEntity.ext.author)
        vh.setText(R.id.tv_item_des, bookEntity.ext.description)
        TagDrawableUtil.bindTagToView(vh.findView<View>(R.id.tv_item_corner) as TextView?, bookEntity.ext.cornerType)
        vh.setText(R.id.tv_item_hot_count, bookEntity.ext.popularCount)
        vh.itemView.setOnClickListener { view: View ->
            onItemClick(
                bookEntity,
                view,
                position
            )
        }
        // Exposure uses a 1-based position and repeats on each rebind.
        parentAdapter.trackExposure(bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow, position + 1, bookEntity.value, bookEntity.text)
        ImageLoadHelper.loadImageWithPlaceholderId(
                vh.findView<View>(R.id.iv_item_cover) as ImageView,
                bookEntity.image,
                activity,
                R.drawable.store_item_book_default_cover
        )
        val bookName = BookFilePath.buildFilePathForId(bookEntity.ext.bookType, bookEntity.ext.fullName)
        // This replaces the tag set at the top of bindItem, so the view ends up tagged with the
        // type-based path.
        vh.itemView.tag = bookName
    }

    fun onItemClick(bookEntity: BookEntity, view: View, pos: Int) {
        if (Util.doubleClickFilter(0)) {
            return
        }
        // Mutates the shared entity. For example, mRankID "12" gives
        // "pp:channel_pt:onebook_pi:12".
        bookEntity.prePageInfo = "pp:channel_pt:onebook_pi:" + bookEntity.mRankID
        val contentParam: ContentParam = ContentParam(bookEntity.text, pos, bookEntity.getBookID(), "book")
        PageEventTracker.handleEvent(ClickFreqContent.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, contentParam))
        // Local copy so the callback keeps the bean present at click time.
        val bookMulItem = storeBookMulItem
        if (bookMulItem != null) {
            // Nothing opens when no bean is set, but the click event above and the legacy tracking
            // below still fire.
            BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(
                bookEntity.text, bookEntity.ext.bookType, bookEntity.bookID
            ) {
                BookStoreNavigator.openBookCovers(bookMulItem.mBookCovers, bookEntity)
            }
        }
        // Uses the same 1-based position as the exposure reported in bindItem.
        parentAdapter.trackExposureLegacy(bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow, pos + 1, bookEntity.value, bookEntity.text)
    }
}
