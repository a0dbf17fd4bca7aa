/*
 * Renders a book detail page as a RecyclerView list of typed model items: summary, tag row,
 * section title, a row of recommended books, status and price, a blank header spacer and dividers.
 * Assigning items refreshes the whole list. getItemViewType reads each item's type,
 * onCreateViewHolder picks a layout from that number, and onBindViewHolder picks a bind method
 * from the model's class, so the type number and the class must agree. detail is read only inside
 * click handlers, for the catalog, recommendations and analytics. Each summary's isExpandedDesc
 * flag keeps the description's expanded state across rebinds, and DescLayoutListener decides when
 * the "more" indicator appears.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.ImageLoader
import app.bookstore.BookStoreNavigator
import com.google.android.material.chip.Chip
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.model.BookModelItemThree
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.Tag
import app.eventbus.SetWrapper as CatalogNavigator
import android.text.TextUtils as StringUtils
import app.text2.DensityUtils

class BookDetailItemMainAdapter(
    val recyclerView: RecyclerView,
    val context: Context,
    private val infoId: String,
    private val infoType: String,
    val fragment: BookDetailItemFragment,
) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Every assignment, including null, triggers a full notifyDataSetChanged; null makes the list
     * report zero items rather than fail.
     */
    var items: MutableList<IBookModelItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only when a click happens, so it may be set after binding; while null, the analytics
     * values and the recommendation's from-page id become the text "null".
     */
    var detail: BookDetail? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list yields -1, which onCreateViewHolder handles like any unmatched type.
        return items?.get(position)?.type ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(context)
        // Any type not listed here, including -1, gets the divider layout; type 7 is a childless
        // View as wide as the parent (-1 is MATCH_PARENT) and as tall as
        // book_detail_view_pager_height.
        val view = when (viewType) {
            1 -> inflater.inflate(R.layout.book_detail_item_summary, parent, false)
            2 -> inflater.inflate(R.layout.book_detail_item_tags, parent, false)
            3 -> inflater.inflate(R.layout.book_detail_item_title, parent, false)
            5 -> inflater.inflate(R.layout.book_store_channel_item_three, parent, false)
            6 -> inflater.inflate(R.layout.book_detail_item_book_status, parent, false)
            7 -> View(context).apply {
                id = R.id.book_detail_item_header_in_rv
                layoutParams = RecyclerView.LayoutParams(
                    -1,
                    APP.getResources().getDimensionPixelOffset(R.dimen.book_detail_view_pager_height)
                )
            }
            else -> inflater.inflate(R.layout.book_detail_item_divider, parent, false)
        }
        return BaseRVHolder.getRecyclerHolder(context, view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Guards binds that arrive while the list is null or empty, for example right after items
        // was set to null.
        if (items.isNullOrEmpty()) {
            return
        }

        val model = items!![position]

        // Any other model class is left unbound, so its view stays as inflated.
        if (model is BookModelItemSummary) {
            bindSummary(holder, model, position)
        } else if (model is BookModelItemTag) {
            bindTags(holder.getView(com.torbedor.read.storyroom.R.id.rv_tags) as RecyclerView, model.tags)
        } else if (model is BookModelItemTitle) {
            holder.setText(com.torbedor.read.storyroom.R.id.tv_title, model.title)
        } else if (model is BookModelItemThree) {
            bindRecommend(holder, model)
        } else if (model is BookModelItemStatus) {
            bindStatus(holder, model)
        }
    }

    /**
     * Chooses between collapsed (3 lines, "more" group visible) and expanded (unlimited lines,
     * group gone) from summary.isExpandedDesc; a click flips that flag and rebinds the row.
     */
    private fun bindDescription(holder: BaseRVHolder, summary: BookModelItemSummary, position: Int) {
        val gpMore: View = holder.getView(R.id.gp_more)
        val tvDesc = holder.getView(com.torbedor.read.storyroom.R.id.tv_desc) as TextView

        // A listener is added on every bind; it compares the TextView's tag with its own summary's
        // text, which is why the tag is set to the description just below.
        tvDesc.viewTreeObserver.addOnGlobalLayoutListener(DescLayoutListener(summary, tvDesc, gpMore))
        tvDesc.setText(summary.desc)
        tvDesc.setTag(summary.desc)
        tvDesc.setOnClickListener {
            // The layout is null until the TextView has been laid out, so a click before then does
            // nothing.
            val it = tvDesc.getLayout() ?: return@setOnClickListener
            val lineCount = it.lineCount
            if (lineCount <= 0) return@setOnClickListener
            // A short description that is not ellipsized cannot be expanded
            if ((1..3).contains(lineCount)) {
                if ((it.getEllipsisCount(lineCount - 1)) <= 0) {
                    return@setOnClickListener
                }
            }
            // The flag lives on the model, so the state survives view recycling; notifyItemChanged
            // with the position captured at bind time reruns this method to apply it.
            summary.isExpandedDesc = !summary.isExpandedDesc
            notifyItemChanged(position)
        }

        // When no layout exists yet the check is skipped and the state below is applied.
        // Otherwise, text of one to three lines with nothing ellipsized on its last line returns
        // here, and this return leaves bindDescription, not just the lambda, so maxLines and the
        // more group keep their current values; e.g. 2 lines with ellipsis count 0 returns.
        tvDesc.getLayout()?.let {
            val lineCount = it.lineCount
            if (lineCount <= 0) return
            if ((1..3).contains(lineCount)) {
                if ((it.getEllipsisCount(lineCount - 1)) <= 0) {
                    return
                }
            }
        }

        if (summary.isExpandedDesc) {
            tvDesc.maxLines = Int.MAX_VALUE
            gpMore.visibility = View.GONE
        } else {
            tvDesc.maxLines = 3
            gpMore.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the header text fields, delegates the description, and wires the catalog area; hot
     * count and chapter count are turned into text here from numbers.
     */
    private fun bindSummary(holder: BaseRVHolder, summary: BookModelItemSummary, position: Int) {
        holder.setText(com.torbedor.read.storyroom.R.id.tv_book_name, summary.bookName)
        holder.setText(R.id.tv_author, summary.authorString)
        holder.setText(R.id.tv_hot, summary.hotCount.toString())
        bindDescription(holder, summary, position)
        holder.setText(
            com.torbedor.read.storyroom.R.id.tv_chapter_count,
            APP.getFormattedString(R.string.book_detail_tab_chapter_header, summary.chapterCount)
        )
        val tvStatus = holder.getView(com.torbedor.read.storyroom.R.id.tv_status) as TextView
        // Cleared rather than left alone, so a recycled row never keeps the completed label from
        // another book.
        tvStatus.text = if (summary.isComplete) APP.getString(R.string.label_completed) else ""

        val layerCatalog: View = holder.getView(R.id.layer_catalog)
        layerCatalog.setOnClickListener {
            // Posts the current detail, which may still be null, through CatalogNavigator when the
            // catalog area is tapped.
            CatalogNavigator.post(detail)
        }
    }

    /**
     * Empty text hides the view with GONE so it takes no space; visibility is set in both branches
     * because holders are recycled.
     */
    private fun bindText(holder: BaseRVHolder, id: Int, text: String) {
        val textView = holder.getView(id) as TextView
        if (text.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun bindStatus(holder: BaseRVHolder, model: BookModelItemStatus) {
        val tvPrice = holder.getView(R.id.tv_price) as DiscountPriceTextView
        val tvPriceLabel: View = holder.getView(R.id.tv_label)
        // TextUtils.isEmpty is true for null or "", so the label and price appear only when a
        // discount price exists; setPrices then receives both the discount and the regular price.
        if (StringUtils.isEmpty(model.discountPrice)) {
            tvPriceLabel.visibility = View.GONE
            tvPrice.visibility = View.GONE
        } else {
            tvPriceLabel.visibility = View.VISIBLE
            tvPrice.visibility = View.VISIBLE
            tvPrice.setPrices(model.discountPrice, model.price)
        }


        bindText(holder, R.id.tv_end_time, model.endTime)
        bindText(holder, com.torbedor.read.storyroom.R.id.tv_status, model.status)
        bindText(holder, R.id.tv_word_count, model.wordsCount)
        bindText(holder, R.id.tv_add_time, model.addedTime)
    }

    private fun bindRecommend(holder: BaseRVHolder, model: BookModelItemThree) {
        // Fills the row's direct children in order from model.list; e.g. with 3 children and 2
        // recommendations, children 0 and 1 show books and child 2 becomes INVISIBLE, keeping its
        // space so the others do not shift.
        for (id in 0 until (holder.itemView as ViewGroup).childCount) {
            val child = (holder.itemView as ViewGroup).getChildAt(id)

            if (id < model.list.size) {
                child.visibility = View.VISIBLE
                val recommend = model.list[id]
                child.findViewById<View>(R.id.tv_name).let {
                    val tvName = it as TextView
                    tvName.text = recommend.book_name
                }
                val ivCover = child.findViewById<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover)
                ImageLoader.loadImage(ivCover, recommend.pic_url)
                // Opens the recommended book's page with that book's id while passing this page's
                // infoId and infoType through, marking the origin as "detail" with the current
                // book's id.
                child.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("mBookId", recommend.book_id)
                    bundle.putString("mInfoId", infoId)
                    bundle.putString("mInfoType", infoType)
                    bundle.putSerializable("from_page_info", FromPage("detail", "", detail?.id.toString()))
                    fragment.skipScroll = true
                    BookStoreFragmentManager.getInstance()
                        .startFragment(18, bundle)

                    BEvent.firebaseEvent("book_detail_click", hashMapOf(
                        Pair("type", "like"),
                        Pair("id", "${detail?.id}"),
                        Pair("name", "${detail?.name}"),
                        Pair("clickid", recommend.book_id),
                        Pair("clickname", recommend.book_name),
                    ))
                }
            } else {
                child.visibility = View.INVISIBLE
            }
            // The hot count view is hidden for every child, filled or not.
            child.findViewById<View>(R.id.tv_hot).visibility = View.GONE
        }
    }

    /**
     * A new horizontal layout manager and adapter are created on every bind; the adapter reads the
     * tags list captured here, and a null list shows no chips.
     */
    private fun bindTags(recyclerView: RecyclerView, tags: List<Tag>?) {
        recyclerView.layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private var baseMarginEnd = 0

            override fun getItemCount(): Int {
                return tags?.size ?: 0
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val chip = holder.itemView as Chip
                if (tags == null) return
                // Only the last chip gets a 15dp end margin. Others keep the layout's own end margin.
                (chip.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // marginEnd is reassigned on each bind because a recycled chip may previously
                    // have been the last one; e.g. with 4 tags, position 3 gets 15dp and positions
                    // 0 to 2 get baseMarginEnd.
                    marginEnd = if (position == tags!!.size - 1) DensityUtils.dpToPx(15) else baseMarginEnd
                }.also { chip.layoutParams = it }
                chip.text = tags!![position].name
                chip.setOnClickListener {
                    // The chip's displayed name serves as both tag id and tag name, in navigation
                    // and in the event.
                    val tag = chip.text.toString()
                    BookStoreNavigator.openTagList(tag, "")
                    BEvent.firebaseEvent("book_detail_click", hashMapOf(
                        Pair("type", "tag"),
                        Pair("id", "${detail?.id}"),
                        Pair("name", "${detail?.name}"),
                        Pair("tagid", tag),
                        Pair("tagname", tag),
                    ))
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.book_store_channel_item_tag_item, parent, false)
                // Captures the end margin the item layout declares, so non-last chips can be
                // restored to it; each inflation writes the same value again.
                baseMarginEnd = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
                return BaseRVHolder.getRecyclerHolder(context, view)
            }
        }
    }
}
