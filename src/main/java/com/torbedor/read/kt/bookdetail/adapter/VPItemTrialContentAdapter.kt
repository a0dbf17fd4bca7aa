/*
 * Shows a book's trial-content rows in a RecyclerView, and uses the nested InnerRecyclerView to
 * turn a pull past the bottom into a request to the fragment. While the list cannot scroll further
 * down, a drag appends two rows: a hint text row and a type 19 spacer. The hint reads pull or
 * release depending on which of those two rows is the last one visible. Upward drags over the hint
 * are damped. A downward drag, lifting the finger or the end of a nested scroll removes the pair,
 * and lifting with the spacer visible calls requestParentRefresh. setData keeps the caller's list,
 * and the hint methods add rows to it and remove rows from it.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.SensorDataReporter
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemThresholdText
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import kotlin.math.abs

class VPItemTrialContentAdapter(
    val context: Context,
    val fragment: BookDetailItemFragment
) : RecyclerView.Adapter<BaseRVHolder>() {

    val viewModel: BookDetailItemViewModel = fragment.viewModel
    var items: MutableList<IBookModelItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns -1 for positions outside items, the same value getLastVisibleItemType uses to
        // mean no row.
        return if (position in 0 until items.size) items[position].type else -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(context)
        // 18: pull/release hint text, 19: spacer footer below it
        val view = when (viewType) {
            18 -> {
                TextView(context).also {
                    it.setPadding(15.dpToPx(), 0, 15.dpToPx(), 30.dpToPx())
                    it.setTextColor(APP.getColor(R.color.font_gray_999))
                    it.textSize = 12f
                    it.setText(R.string.pull_to_enter_read)
                    it.gravity = Gravity.CENTER
                    it.layoutParams =
                        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The most recently created hint view is kept so InnerRecyclerView can switch
                    // its text without rebinding the row.
                    hintView = it
                }
            }
            19 -> {
                View(context).also { footerView ->
                    footerView.layoutParams =
                        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30.dpToPx())
                    this.footerView = footerView
                }
            }
            else -> inflater.inflate(R.layout.book_detail_item_trial_content, parent, false)
        }
        return BaseRVHolder.getRecyclerHolder(context, view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Positions past the list are skipped, and rows of other types, such as the type 19
        // spacer, need no binding.
        if (position >= items.size) return
        when (val item = items[position]) {
            is BookModelItemTrialContent -> bindTrialContent(holder, item)
            is BookModelItemThresholdText -> bindThresholdText(holder, item)
        }

    }

    var footerView: View? = null
    var hintView: TextView? = null

    fun setData(datas: MutableList<IBookModelItem>) {
        // Stores the passed list itself, so later hint inserts and removals also change the
        // caller's list.
        items = datas
        notifyDataSetChanged()
    }

    private fun bindThresholdText(holder: BaseRVHolder, text: BookModelItemThresholdText) {
        (holder.itemView as TextView).text = text.text
    }

    private fun bindTrialContent(holder: BaseRVHolder, content: BookModelItemTrialContent) {
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_content, content.content)
        // Runs on every bind, so a row scrolled back into view is reported again.
        SensorDataReporter.trackEventPairs(
            "text_preview",
            "book_id",
            fragment.viewModel.topicId,
            "book_name",
            fragment.viewModel.bookDetail?.name
        )
    }

    /**
     * Inserts only when the list is non-empty and its last row has type 14, so a repeated call
     * while the pair is last does nothing. Returns 1 when it inserted and 0 otherwise.
     */
    @Synchronized
    private fun insertReadHint(): Int {
        if (items.isNotEmpty()) {
            if (items.last().type != 14) return 0
            items.add(BookModelItemThresholdText(APP.getString(R.string.pull_to_enter_read)))
            items.add(IBookModelItem {
                19
            })
            fragment.parentDetailFragment?.suppressOffsetHide = true
            // After two rows are added to a list of 3, lastIndex is 4 and the range starts at 3,
            // the first new row.
            notifyItemRangeInserted(items.lastIndex - 1, 2)
            return 1
        }
        return 0
    }

    /**
     * Drops two rows whenever the last row has type 19 or 18, relying on the pair having been
     * appended together.
     */
    @Synchronized
    private fun removeHintItems(isAnim: Boolean = true) {
        if (items.size > 0) {
            when (items.last().type) {
                19, 18 -> {
                    items.removeLast()
                    items.removeLast()
                    fragment.parentDetailFragment?.suppressOffsetHide = true
                    if (isAnim) {
                        // items.size is now the old index of the first removed row: with 5 rows
                        // and the pair at 3 and 4, size becomes 3 and positions 3 and 4 are
                        // reported.
                        notifyItemRangeRemoved(items.size, 2)
                    } else notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Needs a VPItemTrialContentAdapter as its adapter and a LinearLayoutManager. getRealAdapter
     * throws otherwise, and the cast in getLastVisibleItemType fails.
     */
    class InnerRecyclerView(context: Context) : RecyclerView(context) {
        private var lastX = 0f
        private var lastY = 0f

        /**
         * Fraction of an upward drag that is passed on while the hint is visible.
         */
        private val scrollFactor = 0.01f
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        private fun updateHintText() {
            when (getLastVisibleItemType()) {
                19 -> {
                    getRealAdapter().hintView?.text = APP.getString(R.string.release_to_enter_read)
                }
                18 -> {
                    getRealAdapter().hintView?.text = APP.getString(R.string.pull_to_enter_read)
                }
            }
        }

        private fun getLastVisibleItemType(): Int {
            val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Gives -1 when the last visible position is 0 or there is none.
            return if (position > 0) getRealAdapter().getItemViewType(position) else -1
        }

        private fun getRealAdapter(): VPItemTrialContentAdapter {
            if (adapter !is VPItemTrialContentAdapter)
                throw IllegalArgumentException("ViewPagerItemTrialContentAdapter.InnerRecyclerView's adapter must be instance of ViewPagerItemTrialContentAdapter!")
            return adapter as VPItemTrialContentAdapter
        }

        private fun isHintVisible(): Boolean {
            return when (getLastVisibleItemType()) {
                19, 18 -> true
                else -> false
            }
        }

        private fun adjustTouchEvent(event: MotionEvent, distanceY: Float, ev: MotionEvent) {
            // A drag within touch slop holds y at lastY. Beyond it, with lastY 500 and distanceY
            // 40, y becomes 499.6, so the list moves only 0.4 pixels.
            if (distanceY > touchSlop) {
                ev.setLocation(event.x, lastY - distanceY * scrollFactor)
            } else {
                ev.setLocation(event.x, lastY)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(e: MotionEvent?): Boolean {
            if (e != null) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = e.x
                        lastY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Tries to insert on every move at the bottom edge, and insertReadHint
                        // ignores the call once the pair is last.
                        if (!canScrollVertically(1)) getRealAdapter().insertReadHint()
                        updateHintText()
                        val distanceY = lastY - e.y
                        val distanceX = lastX - e.x
                        // Only mostly vertical moves count: upward finger motion (positive
                        // distanceY) is damped over the hint, and downward motion removes the
                        // hint.
                        if (abs(distanceY) > abs(distanceX)) {
                            if (distanceY > 0) {
                                if (isHintVisible()) adjustTouchEvent(e, distanceY, e)
                            } else {
                                getRealAdapter().removeHintItems()
                            }
                        }
                        // adjustTouchEvent rewrites e in place, so after a damped move the
                        // rewritten y is stored here.
                        lastX = e.x
                        lastY = e.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Lifting while the spacer is the last visible row asks the fragment to
                        // refresh, and the pair is removed either way.
                        if (getLastVisibleItemType() == 19) {
                            getRealAdapter().fragment.requestParentRefresh()
                        }
                        getRealAdapter().removeHintItems()
                    }
                }
            }
            // super receives the event with any y rewrite from adjustTouchEvent.
            return super.onTouchEvent(e)
        }

        override fun stopNestedScroll(type: Int) {
            super.stopNestedScroll(type)
            // The end of a nested scroll also clears the hint rows.
            getRealAdapter().removeHintItems()
        }
    }
}
