/*
 * Shows a list of recommended books for new users, taken from a NewUserSectionV2Bean, as book
 * name, recommendation text and cover. Data enters only through updateSectionBean, which replaces
 * the whole list and redraws it. onBindViewHolder tags each row with its place in the list and
 * passes the row's NewUserSection to bindSection. bindSection fills the views and attaches a click
 * listener that calls the companion's onItemClick. onItemClick reads the adapter's three event
 * parameter fields, so callers should set them before the user can click.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailInReadManager
import app.kit.ImageLoadHelper
import app.statistic.PageEventTracker
import app.util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSection
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

class StoreItemNewUserV2Adapter constructor(
    val activity: Activity,
    val channelId: String,
    val parentAdapter: StoreAdapterExtension
) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Read only when a click is reported; if still null when a click happens, null is passed into
     * the click event.
     */
    var blockEventParam: BlockEventParam? = null
    var pageEventParam: PageEventParam? = null
    var fromPageParam: FromPageParam? = null
    /**
     * The private setter means only updateSectionBean can change it, which keeps the redraw tied
     * to every change.
     */
    var sectionBean: NewUserSectionV2Bean? = null
        private set
    var pageTitle: String = "书城"
    var referrer: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_new_user_recommend_book, parent, false)
        // Every row gets this type tag once, at creation; only the position tag is updated per
        // bind.
        view.setTag(
            R.id.store_home_page_position_type,
            2
        )
        return BaseRVHolder.createWithParams(
            APP.getCurrentContext(),
            view,
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Returns 0 when either the bean or its list is null, so an empty or missing section shows no
     * rows.
     */
    override fun getItemCount(): Int {
        return sectionBean?.newUserSectionV2?.size ?: 0
    }

    fun updateSectionBean(newUserBean: NewUserSectionV2Bean?) {
        sectionBean = newUserBean
        // The whole list is replaced, so a full redraw is needed; passing null clears the list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val beanListData = sectionBean?.newUserSectionV2
        // Guard against a list emptied between getItemCount and binding; in that case the row is
        // left as it was.
        if (!beanListData.isNullOrEmpty()) {
            val sectionListSize = beanListData.size

            //记录条目位置：首项 1，末项 2，中间 0
            if (position == 0) {
                // With five items, position 0 gets 1, position 4 gets 2, and positions 1 to 3 get
                // 0. A single-item list hits only this first branch and never gets 2.
                holder.itemView.setTag(
                    R.id.store_home_page_position,
                    1
                )
            } else if (position == (sectionListSize - 1)) {
                holder.itemView.setTag(
                    R.id.store_home_page_position,
                    2
                )
            } else {
                holder.itemView.setTag(
                    R.id.store_home_page_position,
                    0
                )
            }
            // This local shadows the adapter's sectionBean field for the rest of this block.
            val sectionBean = beanListData[position]
            bindSection(holder, position, sectionBean)
        }

    }

    private fun bindSection(holder: BaseRVHolder, position: Int, sectionBean: NewUserSection) {
        holder.setText2(
            R.id.tv_item_bookName,
            PATH.getBookNameNoQuotation(
                sectionBean.bookName
            )
        )
        // A null recommendation shows as empty text rather than leaving the previous row's text.
        holder.setText2(R.id.tv_item_des, StringUtils.nullToEmpty(sectionBean.recommendation))

        val ivCover = holder.findView(R.id.iv_book_cover_rotate) as ImageView
        ImageLoadHelper.loadImageWithPlaceholderId(
            ivCover,
            sectionBean.picUrl,
            activity,
            R.drawable.store_item_book_default_cover
        )

        // The lambda captures this row's item and position at bind time; a full redraw rebinds it
        // with fresh values.
        holder.itemView.setOnClickListener {
            onItemClick(
                sectionBean,
                this,
                position,
                it
            )
        }
    }

    companion object {
        private fun onItemClick(
            bookBean: NewUserSection,
            adapter: StoreItemNewUserV2Adapter,
            position: Int,
            v: View?
        ) {
            // Returns before any tracking or navigation when the filter treats this as a repeated
            // click.
            if (Util.doubleClickFilter(0L)) return

            // Writes onto the shared item object, so the value persists on that bean after the
            // click.
            bookBean.prePageInfo =
                "pp:channel_pt:onebook_pi:" + bookBean.mRankID

            // The click is reported before the null check below, so it is tracked even when no
            // book is opened.
            PageEventTracker.handleEvent(
                ClickFreqContent.getClickFreqContent(
                    adapter.pageEventParam, adapter.blockEventParam,
                    adapter.fromPageParam, ContentParam(
                        bookBean.bookName,
                        position,
                        bookBean.bookId.toString(),
                        "book"
                    )
                )
            )

            // Only opens the book while the adapter still holds section data.
            if (adapter.sectionBean == null) {
                return
            }
            BookDetailInReadManager.openBookWithType(
                bookBean.bookName,
                bookBean.bookType,
                bookBean.bookId.toString()
            ) {

            }
        }
    }
}
