/*
 * Drives the list under a book detail page, showing titles, status rows, dividers, a
 * loading-or-error row and recommended books from the view model's secondaryItemList. On creation
 * it observes loadRecommendations() for the fragment's view lifecycle and attaches a touch
 * listener that feeds a gesture detector. A null result marks the loading row as failed, and a
 * list replaces the recommendations. Taps are resolved through the holder and data that
 * bindRecommend stores as view tags.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemBookStatusHolder
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemTrendListHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.RecommendItem

class VPItemTrendListAdapter(
    val context: Context,
    val fragment: BookDetailItemFragment,
    val recyclerView: RecyclerView,
    private val isSinglePage: Boolean
) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Taken from the fragment once at construction, so the fragment's view model must already
     * exist.
     */
    val viewModel = fragment.viewModel

    /**
     * Starts as the same list object as viewModel.secondaryItemList, not a copy. updateItems
     * replaces the reference.
     */
    var items: List<IBookModelItem> = viewModel.secondaryItemList

    // 单击时找到被点中的推荐条目并分发点击
    private val gestureDetector =
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            // Only single taps reach this method. The child under the finger must be a
            // CommonItemView carrying both tags set in bindRecommend, otherwise the tap is not
            // consumed.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val downView = recyclerView.findChildViewUnder(e.x, e.y)
                if (downView is CommonItemView) {
                    (downView as View).isPressed = true
                    val holder = downView.getTag(R.id.book_detail_item_view_tag_holder)
                    val data = downView.getTag(R.id.book_detail_item_view_tag_data)
                    if (holder is ItemTrendListHolder && data is BookModelItemRecommend) {
                        holder.onItemClick(data)
                        return true
                    }
                }
                return false
            }
        })
    private val onItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event goes to the detector, but the default false is returned, so scrolling
            // and child touch handling continue as usual.
            gestureDetector.onTouchEvent(e)
            return super.onInterceptTouchEvent(rv, e)
        }
    }

    /**
     * null counts as a failed load, while any non-null list, even an empty one, replaces the
     * recommendations.
     */
    private val dataObserver = Observer<List<RecommendItem>?> {
        if (it == null) {
            showLoadingError()
        } else {
            onRecommendChanged(it)
        }
    }

    init {
        // Removing before observing stops this observer from being registered twice on the same
        // returned object.
        viewModel.loadRecommendations().apply {
            removeObserver(dataObserver)
            observe(fragment.viewLifecycleOwner, dataObserver)
        }
        recyclerView.apply {
            // Removing before adding stops this listener from being attached twice to the same
            // RecyclerView.
            removeOnItemTouchListener(onItemTouchListener)
            addOnItemTouchListener(onItemTouchListener)
        }
    }

    private fun showLoadingError() {
        // Only the first BookModelItemRecommendLoading is flagged and redrawn. The return leaves
        // showLoadingError entirely, not just the lambda, because forEachIndexed is inline.
        items.forEachIndexed { index, any ->
            (any as? IBookModelItem)?.also {
                if (it is BookModelItemRecommendLoading) {
                    it.setError(true)
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    private fun onRecommendChanged(list: List<RecommendItem>) {
        // Clearing before adding makes each delivered list replace the earlier recommendations
        // instead of piling onto them, and then the whole list is redrawn.
        viewModel.clearRecommends()
        viewModel.addRecommendItems(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type comes from each item's getType(). onCreateViewHolder maps 16, 6, 3 and 15 to their
     * holders or layouts and any other value to a divider.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            // Unlike the other branches, this holder is built from the context and fragment
            // without the parent.
            16 -> ItemTrendListHolder.create(context, fragment)
            6 -> ItemBookStatusHolder.create(context, parent)
            else -> {
                val view = with(LayoutInflater.from(context)) {
                    when (viewType) {
                        3 -> inflate(
                            R.layout.book_detail_item_title,
                            parent,
                            false
                        )
                        15 -> inflate(
                            R.layout.book_detail_item_loading_or_error,
                            parent,
                            false
                        )
                        else -> inflate(R.layout.book_detail_item_divider, parent, false)
                    }
                }
                BaseRVHolder.create(context, view)
            }
        }
    }

    fun updateItems(datas: List<IBookModelItem>) {
        items = datas
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        // Skips positions past the current end of items, for example when the list was swapped for
        // a shorter one before a redraw.
        if (i >= items.size) return
        val item = items[i]
        // Items of any other class keep the content of their inflated layout.
        if (item is BookModelItemTitle) {
            bindTitle(holder, item)
        } else if (item is BookModelItemRecommendLoading) {
            bindLoading(holder, item, i)
        } else if (item is BookModelItemRecommend) {
            bindRecommend(holder, item, i)
        } else if (item is BookModelItemStatus) {
            bindStatus(holder, item)
        }
    }

    private fun bindStatus(holder: BaseRVHolder, status: BookModelItemStatus) {
        if (holder is ItemBookStatusHolder) {
            holder.bindStatus(holder, status)
        }
    }

    private fun bindTitle(holder: BaseRVHolder, title: BookModelItemTitle) {
        holder.setText2(
            com.torbedor.read.storyroom.R.id.tv_title,
            title.title
        )
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Title rows always get a zero bottom margin, whatever the layout declares.
            bottomMargin = 0
        }.let {
            holder.itemView.layoutParams = it
        }
    }

    private fun bindRecommend(holder: BaseRVHolder, recommend: BookModelItemRecommend, i: Int) {
        val itemView = holder.itemView
        (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // Only the first row in multi-page mode gets a top gap. For example, isSinglePage
            // false and i 0 gives dpToPx(20), and every other case gives 0.
            topMargin = if (!isSinglePage && i == 0) {
                dpToPx(20)
            } else {
                0
            }
        }

        if (holder is ItemTrendListHolder) {
            holder.bindRecommend(holder, recommend, fragment)
            // 给 itemView 打上标记
            itemView.setTag(R.id.book_detail_item_view_tag_holder, holder)
            itemView.setTag(R.id.book_detail_item_view_tag_data, recommend)
        }
    }

    private fun bindLoading(
        holder: BaseRVHolder,
        loading: BookModelItemRecommendLoading,
        index: Int
    ) {
        val progress = holder.findView<View>(R.id.loading_progress)
        val retry = holder.findView<TextView>(R.id.loading_anim_txt)
        // The error state swaps the spinner for a themed, clickable retry text, and the normal
        // state shows only the spinner.
        if (loading.isError()) {
            progress.visibility = View.GONE
            retry.visibility = View.VISIBLE
            retry.setTextColor(APP.getColor(R.color.app_theme_color))
            retry.setText(R.string.cartoon_chapter_load_error)
            retry.setBackgroundResource(R.drawable.ripple_btn_bg)
            // Retry turns the row back into a spinner at the index captured at bind time before
            // asking the view model to load again.
            retry.setOnClickListener {
                loading.setError(false)
                notifyItemChanged(index)
                fragment.viewModel.loadRecommendations()
            }
        } else {
            progress.visibility = View.VISIBLE
            retry.visibility = View.GONE
        }
    }
}
