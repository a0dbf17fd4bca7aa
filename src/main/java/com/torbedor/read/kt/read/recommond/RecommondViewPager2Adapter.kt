/*
 * Supplies the pages for the recommendation pager. Each page shows one gift's cover image, and a
 * tap on its cover view is reported to listener together with the position the page was bound at.
 */
package com.torbedor.read.kt.read.recommond

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo

class RecommondViewPager2Adapter(
    listdata: List<GiftInfo>,
    val context: Context
) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * The popup reads gifts[position].key on a click, so this list must line up with the popup's
     * gift_info.
     */
    var gifts = listdata

    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = gifts.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder =
        BaseRVHolder.getRecyclerHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.popup_recommond_viewpage_item, parent, false))

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        holder.loadImage(com.torbedor.read.storyroom.R.id.iv_cover, gifts[position].img_url)
        // The position is captured at bind time. While listener is null, taps do nothing.
        holder.findView<View>(R.id.cv_cover)?.setOnClickListener {
            listener?.onItemClick(it, position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
