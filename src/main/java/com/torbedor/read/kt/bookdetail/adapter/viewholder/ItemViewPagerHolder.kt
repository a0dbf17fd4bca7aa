/*
 * Hosts a ViewPager2 inside the book detail list, with one page for trial reading and one for
 * related recommendations. bindViewModel attaches a TrialPagerAdapter once, afterwards only asks
 * it to redraw, and registers pageChangeCallback. User swipes are forwarded to the fragment's
 * mainAdapter through switchTab, while page changes caused by setup or by code are held back
 * through syncPageEnabled. TrialPagerAdapter builds one vertical RecyclerView per page and hands
 * each one its item list on bind.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrendListAdapter
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrialContentAdapter
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.storyroom.R

class ItemViewPagerHolder(
    context: Context,
    view: View,
    val fragment: BookDetailItemFragment) : BaseRVHolder(context, view) {

    companion object {

        // 试读内容
        const val TYPE_TRIAL_CONTENT = 1

        // 动态列表
        const val TYPE_TREND_LIST = 2

        fun create(context: Context, itemView: View,
                   fragment: BookDetailItemFragment): ItemViewPagerHolder {
            return ItemViewPagerHolder(context, itemView, fragment)
        }
    }

    val hostContext = context

    var viewModel: BookDetailItemViewModel? = null

    // 该参数用来控制是否发生滑动操作，如果不滑动就不反馈给外层，值true时表示通过点击事件切换或者初始化设置了currentItem
    var syncPageEnabled = true

    fun refreshPager() {
        val pager = getPager()
        pager?.adapter?.notifyDataSetChanged()
    }

    fun setCurrentPage(position: Int) {
        val pager = getPager()
        pager?.setCurrentItem(position)
    }

    private fun getPager(): ViewPager2? {
        // The result is nullable, and each caller skips its pager work when it is null.
        return findView(R.id.view_pager2) as ViewPager2?
    }

    fun bindViewModel(viewModel: BookDetailItemViewModel) {
        this.viewModel = viewModel
        val pager = getPager()
        if (pager != null) {
            // Turns off the pager's own state saving and restoring.
            pager.isSaveEnabled = false
            // The adapter is created once per pager, and a later bind only asks the existing
            // adapter to redraw.
            if (pager.adapter == null) {
                pager.adapter = TrialPagerAdapter(pager.context, viewModel, fragment)
            } else {
                pager.adapter?.notifyDataSetChanged()
            }
            // Unregistering before registering keeps a rebind from adding the same callback twice,
            // which would report each swipe twice.
            pager.unregisterOnPageChangeCallback(pageChangeCallback)
            pager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    var pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // 非点击或初始化引起的切换才通知外层
            if (!syncPageEnabled) {
                fragment.mainAdapter?.switchTab(position)
            }
            // Cleared after every selection, so after that only a change preceded by setting the
            // flag to true again is held back.
            syncPageEnabled = false
        }
    }


    /**
     * 试读内容页与推荐列表页的适配器
     */
    class TrialPagerAdapter(
        val hostContext: Context,
        viewModel: BookDetailItemViewModel,
        val fragment: BookDetailItemFragment
    ) : RecyclerView.Adapter<BaseRVHolder>() {

        // 试读内容
        var trialItems: MutableList<IBookModelItem> = mutableListOf()

        // 更多推荐
        var trendItems: List<IBookModelItem>

        var trialContentEmpty: Boolean

        init {
            trendItems = viewModel.secondaryItemList

            val bookDetail = viewModel.bookDetail
            val trial_content = bookDetail?.trial_content
            // Blank trial text counts as empty, which removes the trial page and leaves only one
            // page.
            trialContentEmpty = trial_content == null || trial_content.isBlank()

            val bookDetail1 = viewModel.bookDetail
            val trial_content1 = bookDetail1?.trial_content
            if (trial_content1 != null && !trial_content1.isBlank()) {
                // Each line becomes one item; for example, "a\nb" gives two items, and empty lines
                // stay as empty items.
                trial_content1.split("\n").forEach {
                    trialItems.add(BookModelItemTrialContent(it))
                }
            }
        }

        override fun getItemCount(): Int {
            // There is 1 page (recommendations only) when there is no trial text; otherwise there
            // are 2, with trial content at position 0 and recommendations at 1.
            return if (trialContentEmpty) 1 else 2
        }

        override fun getItemViewType(position: Int): Int {
            return if (!trialContentEmpty && position == 0) TYPE_TRIAL_CONTENT
            else TYPE_TREND_LIST
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val recyclerView: RecyclerView
            val adapter: RecyclerView.Adapter<BaseRVHolder>
            if (viewType == TYPE_TRIAL_CONTENT) {
                recyclerView = VPItemTrialContentAdapter.InnerRecyclerView(hostContext)
                adapter = VPItemTrialContentAdapter(hostContext, fragment)
            } else {
                recyclerView = RecyclerView(hostContext)
                adapter = VPItemTrendListAdapter(hostContext, fragment, recyclerView, trialContentEmpty)
            }
            recyclerView.layoutManager = ExceptionLinearLayoutManager(
                recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            // ViewPager2 requires each page to fill the pager in both dimensions.
            recyclerView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            return BaseRVHolder.getRecyclerHolder(hostContext, recyclerView)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            val rv = holder.itemView as RecyclerView
            // The page type is read from the inner adapter, so the trend page receives trendItems
            // and the trial page receives trialItems.
            when (val adapter = rv.adapter) {
                is VPItemTrendListAdapter -> adapter.updateItems(trendItems)
                is VPItemTrialContentAdapter -> adapter.setData(trialItems)
            }
        }
    }
}
