/*
 * Shows delay-unlock books in a RecyclerView, one row per entry, and the adapter's type fixes each
 * row's status label. Assigning books redraws the whole list, and row taps go to listener together
 * with the type.
 */
package com.torbedor.read.kt.delayunlock.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.DelayUnlockBookListItemBinding
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook
import unlock.DelayUnlockListener

class DelayUnlockBookListAdapter(val type: Int) : RecyclerView.Adapter<BookListHolder>() {

    var listener: DelayUnlockListener? = null

    /**
     * Assigning any list, or null, refreshes every row. With null, getItemCount returns 0 and no
     * rows show.
     */
    var books: List<DelayUnlockBook>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = books?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookListHolder {
        val binding = DelayUnlockBookListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BookListHolder(binding)
    }

    override fun onBindViewHolder(holder: BookListHolder, position: Int) {
        books?.get(position)?.let {
            with(holder.binding) {
                bookName.text = it.book_name
                chapterName.text = it.chapter_name
                unlockTime.text = "${APP.getString(R.string.unlock_time)}: ${it.unlock_time}"
                ivCover.apply { ImageLoadUtil.loadImageDefault(this, it.cover) }
                // On a tap, the book is looked up again from books at this bound position and
                // passed with the adapter's type.
                root.setOnClickListener { listener?.onDelayUnlock(type, books?.get(position)) }

                // 0：已解锁，1：待解锁
                when (type) {
                    // Types 0 and 1 set both the text and the colour of tvStatus. Any other type
                    // leaves tvStatus untouched.
                    0 -> {
                        tvStatus.text = APP.getString(R.string.unlocked)
                        tvStatus.setTextColor(APP.getColor(R.color.color_ff66c7a2))
                    }
                    1 -> {
                        tvStatus.text = APP.getString(R.string.to_unlock)
                        tvStatus.setTextColor(APP.getColor(R.color.end_color_ff5050))

                    }
                }
            }
        }
    }

}
