/*
 * Shows each tag of a book as a Chip whose text is the tag name. Tapping a chip opens the tag list
 * for that name and sends a book_detail_click event through BEvent with the book id and name from
 * the fragment's view model. It then passes the tag name to the parent detail fragment's
 * reportButtonClick. onCreateViewHolder records the layout's own end margin so that
 * onBindViewHolder can restore it on recycled chips, because the last chip gets a wider 15dp end
 * margin.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.BookStoreNavigator
import app.text2.dpToPx
import com.google.android.material.chip.Chip
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.Tag
import java.util.HashMap

class BookDetailItemTagItemAdapter(
    val context: Context,
    val fragment: BookDetailItemFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * End margin read from the inflated chip layout. It stays 0 until the first onCreateViewHolder
     * runs, and each later call writes the same layout value again.
     */
    private var defaultMarginEnd = 0

    var tags: List<Tag>? = null
        set(value) {
            // Replacing the list redraws every chip, and a null list shows no chips.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item layout's root must be a Chip, or this cast throws ClassCastException.
        val chipView = holder.itemView as Chip
        tags?.let { tags ->
            if (position == tags.size - 1) {
                // 最后一个增加 margin right
                (chipView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = dpToPx(15)
                }.let {
                    chipView.layoutParams = it
                }
            } else {
                (chipView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = defaultMarginEnd
                }.let {
                    chipView.layoutParams = it
                }
            }
            chipView.text = tags[position].name
            chipView.setOnClickListener {
                // The name is read from the chip text when the tap happens, so it is whatever tag
                // was bound to this chip most recently.
                val tagName = chipView.text.toString()
                BookStoreNavigator.openTagList(tagName, "")
                HashMap<String?, String?>().apply {
                    put("type", "tag")
                    put("id", "${fragment.viewModel.bookDetail?.id}")
                    put("name", "${fragment.viewModel.bookDetail?.name}")
                    put("tagid", tagName)
                    put("tagname", tagName)
                }.let { BEvent.firebaseEvent("book_detail_click", it) }

                fragment.parentDetailFragment?.reportButtonClick("$tagName")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_tag_item, parent, false)
        defaultMarginEnd = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        return BaseRVHolder.create(context, view)
    }
}
