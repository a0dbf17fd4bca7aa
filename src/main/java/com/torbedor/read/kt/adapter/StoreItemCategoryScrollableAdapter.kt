/*
 * Shows a horizontal strip of category covers taken from menuItems.mLabels and sends taps to the
 * book-store navigator. Assigning menuItems redraws the whole strip. A tap first records a click
 * event built from the optional page, block and from-page params, then dispatches the entry with
 * the "category_detail" action.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.BookStoreNavigator
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import app.kit.ImageLoadHelper
import app.statistic.PageEventTracker

open class StoreItemCategoryScrollableAdapter( val activity: Activity, val channelId:String):RecyclerView.Adapter<BaseRVHolder>() {

    var fromPageParam: FromPageParam? = null
    /**
     * Only assigning a new value triggers a refresh; changing mLabels in place does not notify the
     * list.
     */
    var menuItems:MenuItemsBean? = null
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    var blockEventParam: BlockEventParam? = null
    var pageEventParam: PageEventParam? = null


    override fun getItemCount(): Int {
        // A null bean or a null label list gives an empty strip.
        return menuItems?.mLabels?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(APP.getCurrentContext()).inflate(R.layout.store_item_view_hor_scrollable_hor_item,parent,false)
        val holder = BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(),view)
        return holder
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val mItems = menuItems?.mLabels
        if(mItems == null || mItems.isEmpty()){
            return
        }
        if(position == 0){
            // Only the cell at position 0 gets position type 6 under this tag key.
            holder.itemView.setTag(R.id.store_home_page_position_type, 6)
        }
        val ent = mItems[position]
        val cover = holder.getView(com.torbedor.read.storyroom.R.id.iv_cover) as ImageView
        ImageLoadHelper.loadImageWithPlaceholder(cover,ent.image, activity,true)

        // The title is set but then hidden, so only the cover image shows.
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_title,ent.text)
        (holder.getView(com.torbedor.read.storyroom.R.id.tv_title) as TextView).visibility = View.GONE

        holder.itemView.setOnClickListener {
            // A tap that doDoubleClickFilter rejects is dropped before any tracking or navigation.
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }

            // The three params are read at tap time, so values assigned after binding still apply;
            // position is the index this cell was bound at.
            PageEventTracker.handleEvent(ClickFreqContent.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, ContentParam(ent.getText(),position,ent.getValue(),"button")))
            BookStoreNavigator.dispatchItemClick(channelId, "category_detail", ent)
        }
    }


}
