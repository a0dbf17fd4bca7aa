/*
 * Binds a book's status section in the detail list. create inflates the status layout, and
 * bindStatus fills the discount price and the end time, status, word count and added time rows,
 * hiding each one that has no value.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.StringUtils
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus

class ItemBookStatusHolder(context: Context, view: View) : BaseRVHolder(context, view) {

    companion object {
        /**
         * Inflates with attachToRoot false, since the RecyclerView adds the view to its parent
         * itself.
         */
        fun create(context: Context, parent: ViewGroup): ItemBookStatusHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.book_detail_item_book_status, parent, false)
            return ItemBookStatusHolder(context, view)
        }
    }

    val hostContext = context

    /**
     * 绑定书籍状态信息
     */
    fun bindStatus(holder: BaseRVHolder, bookStatus: BookModelItemStatus) {
        val tvPrice = holder.findView(R.id.tv_price) as DiscountPriceTextView
        val tvLabel = holder.findView<View>(R.id.tv_label)
        // The label and the price view are shown or hidden together, so the label does not appear
        // without a price.
        if (StringUtils.isNullString(bookStatus.discountPrice)) {
            tvLabel.visibility = View.GONE
            tvPrice.visibility = View.GONE
        } else {
            tvLabel.visibility = View.VISIBLE
            tvPrice.visibility = View.VISIBLE
            tvPrice.setPrices(bookStatus.discountPrice, bookStatus.price)
        }
        // 完结时间
        bindTextOrHide(holder, R.id.tv_end_time, bookStatus.endTime)
        // 状态
        bindTextOrHide(holder, com.torbedor.read.storyroom.R.id.tv_status, bookStatus.status)
        // 书籍字数
        bindTextOrHide(holder, R.id.tv_word_count, bookStatus.wordsCount)
        // 添加时间
        bindTextOrHide(holder, R.id.tv_add_time, bookStatus.addedTime)
    }

    /**
     * 绑定和隐藏控件
     * 有内容绑定，无内容隐藏
     */
    private fun bindTextOrHide(holder: BaseRVHolder, id: Int, text: String) {
        val textView = holder.findView(id) as TextView
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of the book it showed before, and GONE also frees the row's space.
        if (text.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            textView.visibility = View.GONE
        }
    }

}
