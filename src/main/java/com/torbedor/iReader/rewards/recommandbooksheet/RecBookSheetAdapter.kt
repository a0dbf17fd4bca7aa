/*
 * Shows recommended book-sheet items as cover images in a RecyclerView, with each card's width
 * chosen from fromTag when its row view is created. Items only accumulate through appendBookList,
 * which redraws the whole list. Binding loads each item's picUrl into the cover view and passes
 * taps to the optional onItemClickListener along with the bound position.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.bookstore.ImageLoadUtil
import app.text2.dpToPx

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecBookSheetItem

class RecBookSheetAdapter(
    var context: Context,
    var fromTag: Int,
) : RecyclerView.Adapter<BaseRVHolder>() {


    /**
     * Backing list for the rows; nothing here removes entries, so repeated appends keep growing it
     * and getItemCount follows its size.
     */
    var bookList = ArrayList<RecBookSheetItem>()

    companion object {
        const val TYPE_SMALL = 0
        const val TYPE_LARGE = 1
    }

    override fun getItemCount(): Int {
        return bookList.size
    }

    fun onPositionChanged(position: Int) {
    }

    fun getItem(position: Int): RecBookSheetItem {
        return bookList[position]
    }

    interface OnItemClickListener {
        fun onItemClick(holder: BaseRVHolder, position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRVHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_rec_book_sheet_item, parent, false)
        val cv= itemView.findViewById<CardView>(R.id.cv_book_cover)
        val params=cv.layoutParams
        // The width is 90dp when fromTag is 0 and 100dp for any other value, for example 1 gives
        // 100dp; it is set on the card's existing layout params before the holder wraps the view.
        params.width = if (fromTag==0) 90.dpToPx() else 100.dpToPx()
        val holder = BaseRVHolder.create(context, itemView)
        return holder
    }


    /**
     * A null list is ignored and triggers no refresh; otherwise the items go after the current
     * ones and every row is rebound.
     */
    fun appendBookList(bookList: List<RecBookSheetItem>?) {
        if (null != bookList) {
            this.bookList.addAll(bookList)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, holderPosition: Int) {
        val bi: RecBookSheetItem = getItem(holderPosition) ?: return
        val imageView = holder.findView<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover)
        ImageLoadUtil.loadImageDefault(imageView, bi.picUrl)
        // The listener is read at click time, so one set after binding still receives taps; with
        // none set, the click does nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(holder, holderPosition)
        }
    }
}
