/*
 * Drives a horizontal strip of category cells, each showing a cover image while its title text is
 * hidden. Each cell's indicator view gets a highlight background or plain white, depending on the
 * isSelected flag of its list entry. Tapping a cell forwards the entry's category ids and position
 * to the supplied listener. The adapter only reads the selection flags, so whoever owns the list
 * must update them.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import com.torbedor.read.storyroom.R as StoryroomR

//继承 RecyclerView.Adapter
class CategoryHorScrollableAdapter(
    val context: Context,
    val items: List<CategoryItemBeanWithSelected>?,
    val categoryItemOnclick: OnCategoryItemClickListener
) : RecyclerView.Adapter<BaseRVHolder>() {
    companion object {
        /**
         * A null item sends an empty ids string, so the listener still receives the tapped
         * position.
         */
        private fun handleItemClick(
            adapter: CategoryHorScrollableAdapter,
            item: CategoryItemBean?,
            position: Int,
            view: View
        ) {
            adapter.categoryItemOnclick.onCategoryClick(
                item?.category_ids ?: "", position
            )
        }
    }
    /**
     * A null list counts as zero cells.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    interface OnCategoryItemClickListener {
        fun onCategoryClick(categoryIds: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val itemview = LayoutInflater.from(context)
            .inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false)
        return BaseRVHolder.create(context, itemview)

    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // A null list or an out-of-range position leaves the holder unbound.
        items ?: return
        if (items.size <= position) return
        val item = items[position].itemBean
        val iv_cover: ImageView = holder.findView(StoryroomR.id.iv_cover) as ImageView
        ImageLoadUtil.loadImageDefault(iv_cover, item?.pic_url)
        // The title is filled in and then hidden, so only the cover is visible.
        holder.setText2(StoryroomR.id.tv_title,  item?.name)
        (holder.findView(StoryroomR.id.tv_title) as TextView).visibility = View.GONE
        //选中后指示器的view
        if (items[position].isSelected){
            // Both branches set the indicator's background, so a recycled holder never keeps the
            // highlight of an earlier cell.
            holder.findView<View>(R.id.item_indcator).background = context.resources.getDrawable(R.drawable.bg_corner_1_5_fill_md_color)

        }else{
            holder.findView<View>(R.id.item_indcator).setBackgroundColor(context.resources.getColor(R.color.white))
        }
        // The position is captured at bind time, so the listener gets the index this cell had when
        // it was last bound.
        holder.itemView.setOnClickListener{ handleItemClick(this,item,position,it) }
    }

}
