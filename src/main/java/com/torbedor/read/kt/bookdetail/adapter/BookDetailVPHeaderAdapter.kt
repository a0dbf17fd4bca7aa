/*
 * Shows book cover images in a list whose item layout can be swapped through layoutResId. Covers
 * are only added through appendCovers. Each bind loads pic_url into iv_cover with the default
 * cover as placeholder, and a tap on the v_mask overlay is passed to listener with the bound
 * position.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover

class BookDetailVPHeaderAdapter(val context: Context) :
    RecyclerView.Adapter<BaseRVHolder>() {

    var covers: MutableList<BookCover> = mutableListOf()
    /**
     * This is read only in onCreateViewHolder, so a change affects only holders created
     * afterwards. The layout must contain iv_cover, and a missing v_mask just means no tap
     * handling.
     */
    var layoutResId = R.layout.book_detail_cover_item
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.create(
            context,
            LayoutInflater.from(context).inflate(layoutResId, parent, false)
        )
    }

    fun appendCovers(source: List<BookCover>?) {
        source?.let {
            covers.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        holder.apply {
            ImageLoadUtil.loadImageWithPlaceholder(
                findView<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover),
                covers[position].pic_url,
                R.drawable.store_item_book_default_cover
            )
            // The safe call skips the click wiring when the layout has no v_mask.
            findView<View>(R.id.v_mask)?.setOnClickListener {
                // The position is captured at bind time, and nothing happens when no listener is
                // set.
                listener?.onItemClick(itemView, position)
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
