/*
 * Shows book cover images in a RecyclerView, one book_detail_cover_item view per entry, each
 * loading its pic_url through ImageLoader. addCovers appends the given covers and refreshes every
 * row; a null list changes nothing.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import image.ImageLoader
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover

class BookDetailVPHeaderAdapter(
    val context: Context,
) : RecyclerView.Adapter<BaseRVHolder>() {

    var covers: MutableList<BookCover> = mutableListOf()

    fun addCovers(covers: List<BookCover>?) {
        covers?.let {
            this.covers.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_cover_item, parent, false)
        return BaseRVHolder.getRecyclerHolder(context, view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // The image is requested on every bind, so a recycled view is pointed at the current
        // cover's url.
        ImageLoader.loadImage(
            holder.getView(com.torbedor.read.storyroom.R.id.iv_cover) as ImageView,
            covers[position].pic_url
        )
    }

}
