/*
 * Shows a horizontally paged list of book cover images. Covers are appended to bookCovers, and
 * each page inflates book_detail_cover_item and loads that cover's pic_url into its iv_cover
 * image.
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

class BookDetailViewPager2Adapter(
    val context: Context,
) :
    RecyclerView.Adapter<BaseRVHolder>() {

    var bookCovers: MutableList<BookCover> = mutableListOf()

    /**
     * A null list is ignored. Otherwise the items are added after the covers already held and
     * never replace them, and then every page is rebound.
     */
    fun addBookCovers(items: List<BookCover>?) {
        items?.let {
            bookCovers.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = bookCovers.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            context,
            LayoutInflater.from(context)
                .inflate(
                    R.layout.book_detail_cover_item, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val iv_cover = holder.getView(R.id.iv_cover) as ImageView
        ImageLoader.loadImage(iv_cover, bookCovers[position].pic_url)
    }
}
