/*
 * Shows a load-more list of ad book entries, all of which use one layout. Each bind fills the
 * title, description and cover. It also makes both the whole row and its read button call
 * onAdClick, and it reports a cellshow event. A click either opens the book through
 * DeepLinkBookOpener or routes the jump URL, then reports cellclick. Both reports go through
 * trackAdEvent, which skips them while a scroll listener has isScrolling set.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import app.navigation.DeepLinkBookOpener
import backup.UrlRouter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.storyroom.R as StoryroomR

class FbAdBooksAdapter(
    activity: Activity,
    recycleView: RecyclerView?,
) : BaseRVLoadMoreAdapter<BookInfo>(activity) {
    companion object {
        private val VIEW_TYPE_AD: Int = 1
        private fun onAdClick(adItem: BookInfo, adapter: FbAdBooksAdapter, position:Int, view: View) {
            if (adItem.jump_url.isNullOrEmpty() ||
                (adItem.jump_url?.startsWith("native://trialread") == true)
            ) {
                DeepLinkBookOpener.getInstance().openBookByType(
                    adItem.book_id,
                    adItem.book_full_name,
                    adItem.book_type, 0,
                    FromPageParam(
                        "discover",
                        "freq",
                        "fb_ads"
                    )
                )
            } else {
                UrlRouter.openUrl(adItem.jump_url, "fb_channel")
            }
            // Location is 1-based, so the first row (position 0) is reported as "1".
            adapter.trackAdEvent("cellclick", "fb_ads", "", 0, location = position+1, id = adItem.book_id.toString(), name = adItem.book_name ?: "")
        }
    }

    init {
        showNoMoreTip = true
        recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    override fun createLoadMoreBean(): BookInfo {
        return BookInfo()
    }

    override fun getContentViewType(i: Int): Int {
        // Every content row uses the single ad view type.
        return VIEW_TYPE_AD
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
        val itemView = (activity.layoutInflater.inflate(R.layout.store_item_fb_ads, parent, false))
        return BaseRVHolder.create(activity, itemView)
    }

    override fun onBindContentViewHolder(holder: BaseRVHolder?, i: Int) {
        // Guards against a position past the end of the list and against a null holder or item.
        if (getItems().size <= i) return
        val item = getItems()[i]
        if ((holder == null) || (item == null)) return
        holder.setText2(StoryroomR.id.tv_desc, item.content)
        holder.setText2(StoryroomR.id.tv_title, item.book_name)
        ImageLoadUtil.loadImageDefault(holder.findView(StoryroomR.id.iv_cover) as ImageView, item.image_url)
        // The row and the read button share one handler, so either tap opens the item and reports
        // a single click.
        holder.itemView.setOnClickListener{ onAdClick(item, this, i, it)  }
        holder.findView<View>(R.id.mbtn_read).setOnClickListener{
            onAdClick(item, this, i, it)
        }

        // A cellshow event is sent on every bind that happens while the list is idle, so a row
        // bound again reports again.
        trackAdEvent("cellshow", "fb_ads", "", 0, location = i+1, id = item.book_id.toString(), name = item.book_name ?: "")
    }

    var isScrolling = false

    private fun trackAdEvent(
        type: String,
        celltype: String?,
        cellstyle: String,
        showhot: Int,
        location: Int = 0,
        id: String = "",
        name: String = ""
    ) {
        // Both cellshow and cellclick are sent under the channel_click event name and are told
        // apart by the type property.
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
