/*
 * Feeds a book-store channel's vertical RecyclerView, turning each data item into one of eight row
 * kinds chosen by the item's mStyle string. onCreateViewHolder builds the row view for a kind: an
 * inflated layout, a nested horizontal RecyclerView driven by one of the two inner adapters, or a
 * BannerLayout. onBindViewHolder works out the kind again and hands the row to a bind function;
 * each bind function checks the bean's class and leaves the row untouched on a mismatch. Taps go
 * to openRankList or TagNavigator.openChannelItem and are logged as clicks. Rows bound while the
 * user drags the outer list are not logged as shown; the shared dragging flag tracks that, and the
 * inner adapters and banner listeners read it too.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import image.ImageLoader
import common.PageTracker
import common.TagNavigator

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.DownloadAbleAdapter
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreADBean
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.R
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookStoreRankBean
import com.torbedor.read.kt.model.BookStoreRankBeanItem
import com.torbedor.read.kt.model.NewCommonBookItemBean
import com.torbedor.read.kt.model.TagsBean

import android.text.TextUtils as StringUtils
import app.text2.DensityUtils

/**
 * recyclerView is the list this adapter fills; its measured width is used to measure three-book
 * rows. handler is only passed up to DownloadAbleAdapter.
 */
class NewBookStoreChannelAdapter(
    val recyclerView: RecyclerView,
    private val channelFragment: StoreChannelView,
    private val channelId: String,
    handler: Handler
) : DownloadAbleAdapter(handler) {
    /**
     * Read once, when the adapter is built. If the fragment has no activity then, inflater is
     * never set, and both onCreateViewHolder and onBindViewHolder take their early exits. Every
     * use of inflater sits behind those exits, so the lateinit is never read unset.
     */
    val activity: Activity? = channelFragment.activity
    private lateinit var inflater: LayoutInflater
    /**
     * True only while the outer list is in SCROLL_STATE_DRAGGING. Settling or idle makes it false
     * again. Every logCellShow call in this adapter and its inner adapters is skipped while it is
     * true.
     */
    var dragging = false
    /**
     * Written by every banner's page listener, so one flag is shared by all banners in the list.
     */
    var pagerDragging = false
    /**
     * Keeps the listener this adapter added to each banner pager, so that a rebind can take the
     * old one off first. The map holds its keys weakly, so pagers of discarded views can still be
     * collected.
     */
    private val pageListeners = java.util.WeakHashMap<ViewPager, ViewPager.OnPageChangeListener>()

    init {
        if (activity != null) {
            inflater = activity.layoutInflater
        }
        // The listener is added in init, so the dragging flag is live before the first bind.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
            }
        });
    }

    /**
     * An absent data list counts as empty.
     */
    override fun getItemCount(): Int {
        return getDataList()?.size ?: 0
    }

    /**
     * A missing list or a position past the end gives TYPE_TITLE_BAR. bindMultiBookRow relies on
     * this when it asks for position i + 1 at the last row. Styles not listed also become title
     * bars, which bind only StoreItemBarBean items.
     */
    override fun getItemViewType(position: Int): Int {
        val items = getDataList() ?: return TYPE_TITLE_BAR;
        if (position >= items.size) {
            return TYPE_TITLE_BAR;
        }
        return when (items[position].mStyle) {
            "tag" -> TYPE_TAG
            "LOCAL_SECTION_STYLE_SINGLE" -> TYPE_BOOK_SINGLE;
            "LOCAL_SECTION_STYLE_RANK_THREE_VER" -> TYPE_RANK;
            "SECTION_STYLE_SINGLE_ROW_VERTICAL" -> TYPE_BOOK_VERTICAL;
            "SECTION_STYLE_SINGLE_ROW_HORIZON" -> TYPE_BOOK_HORIZONTAL;
            "LOCAL_SECTION_STYLE_THREE_HOR" -> TYPE_BOOK_THREE;
            "AD_STYLE_SMALL_IMG" -> TYPE_BANNER;
            else -> {
                TYPE_TITLE_BAR;
            }
        }
    }

    /**
     * itemView is the nested RecyclerView built in the TYPE_RANK branch, so the cast to
     * SimpleRankAdapter holds. Setting rankItems triggers notifyDataSetChanged. The three fields
     * set after it are read only when inner rows are bound or tapped.
     */
    private fun bindRankItem(holder: BaseRVHolder, bean: BaseStoreItemBean, position: Int) {
        if (bean is BookStoreRankBean) {
            val simpleRankAdapter = (holder.itemView as RecyclerView).adapter as SimpleRankAdapter
            simpleRankAdapter.rankItems = bean.list
            simpleRankAdapter.infoId = bean.infoId
            simpleRankAdapter.infoType = bean.infoType
            simpleRankAdapter.bookCovers = bean.bookCovers
        }
    }

    private fun bindSingleBook(holder: BaseRVHolder, b: BaseStoreItemBean, i: Int) {
        if (b !is SingleBookEntity) {
            return
        }
        holder.setText(R.id.tv_name, b.text?.replace("\n", ""))

        val author = b.ext?.author
        bindText(holder, R.id.tv_author, author)
        val hot_tv = holder.getView(R.id.tv_hot) as TextView
        // Missing ext or count gives an empty string. Whether the hot view shows depends only on
        // mPopularCountShow, not on this text.
        val popularCount = b.ext?.popularCount ?: ""
        hot_tv!!.text = popularCount
        hot_tv!!.visibility = if (b.mPopularCountShow == 0) View.GONE else View.VISIBLE

        // The description gets the lines left free by a missing author or popularity
        var maxLines = 2
        // Example: empty author, popularity present, name on two lines gives 2 + 1 - 1 = 2
        // description lines. Empty author and empty popularity with a one-line name gives 4.
        if (StringUtils.isEmpty(author)) {
            maxLines++
        }
        if (StringUtils.isEmpty(popularCount)) {
            maxLines++
        }
        val tvName = holder.getView(R.id.tv_name) as TextView
        if (tvName.lineCount > 1) {
            maxLines--
        }

        val tvDesc = holder.getView(R.id.tv_desc) as TextView
        tvDesc.maxLines = maxLines

        bindText(holder, R.id.tv_desc, b.ext?.description)
        ImageLoader.load(holder.getView(R.id.iv_cover) as ImageView?, b.image)
        // The tap uses the item's own mBookCovers and value as the book id. A single book always
        // logs location 0.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openRankList(
                    b.mBookCovers,
                    b.value,
                    b.mRankID,
                    b.mRankType,
                    b.rankStyle
                )
                logCellClick(
                    b.mRankType,
                    b.rankStyle,
                    0,
                    b.mPopularCountShow.toString()
                )
            }
        })

        // Shows are skipped while the outer list is being dragged, so rows flying past are not
        // counted.
        if (!dragging) {
            logCellShow(
                b.mRankType,
                b.rankStyle,
                b.value.toString(),
                0,
                b.text,
                b.mPopularCountShow.toString()
            )
        }
    }

    /**
     * itemView is a ChipGroup that a recycled holder brings back with its old chips. It is cleared
     * before one chip is added per tag.
     */
    private fun bindTags(holder: BaseRVHolder, bean: BaseStoreItemBean, position: Int) {
        if (bean !is TagsBean) {
            return
        }
        val tagGroup = holder.itemView as ChipGroup
        tagGroup.removeAllViews()
        // Each chip is inflated against the group so that it gets the group's layout params. It is
        // not attached there, and is added by hand after its listener is set.
        bean.tag_list.forEachIndexed { index, s ->
            val chip = inflater.inflate(
                R.layout.book_store_channel_item_tag_item,
                holder.itemView as ViewGroup,
                false
            ) as Chip
            chip.text = s
            chip.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The entity passed on carries style "tag", the tag text, and the tag's index
                    // as a string in value.
                    val entity = BaseEntity().apply {
                        mStyle = "tag"
                        mName = bean.mName
                        text = s
                        value = index.toString()
                    }
                    TagNavigator.openChannelItem(channelId, bean.mStyle, entity, null)
                    logCellClick(
                        "tag",
                        bean.rankStyle,
                        index,
                        bean.popular_count_show.toString()
                    )
                }
            })
            tagGroup.addView(chip)

            // The index is logged 1-based by logCellShow. The click log above sends the same index
            // 0-based.
            if (!dragging) {
                logCellShow(
                    "tag",
                    bean.rankStyle,
                    s,
                    index,
                    s,
                    bean.popular_count_show.toString()
                )
            }
        }
    }

    /**
     * Fills a fixed row of book cells, one cell per child view of itemView, from the items of a
     * StoreBookMulItemBean.
     */
    private fun bindMultiBookRow(holder: BaseRVHolder, b: BaseStoreItemBean, i: Int) {
        if (b !is StoreBookMulItemBean) {
            return
        }

        // The bottom padding depends on the next row. Example: kinds [three, three, title] give
        // 15dp to position 0 and 0 to position 1. The last row gets 0, because the position past
        // the end reads as a title bar.
        val viewType = getItemViewType(i + 1);

        if (viewType == TYPE_BOOK_THREE) {
            holder.itemView.setPadding(0, 0, 0, DensityUtils.dpToPx(15))
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }
        // Child slot n shows book n. Slots without a book become INVISIBLE rather than GONE, so
        // they keep their space and the other cells keep their widths. Example: 2 books in 3 slots
        // leaves the third slot blank.
        for (index in 0 until (holder.itemView as ViewGroup).childCount) {
            val child = (holder.itemView as ViewGroup).getChildAt(index)
            if (index < b.items.size)  {
                child.visibility = View.VISIBLE
                // The items must be BookEntity instances, or this cast throws.
                val bookEntity: BookEntity = b.items.get(index) as BookEntity
                val tvName = child.findViewById<TextView>(R.id.tv_name)
                tvName.text = bookEntity.text
                val hot_tv = child.findViewById<TextView>(R.id.tv_hot)
                val popularCount = bookEntity.ext?.popularCount ?: ""
                hot_tv.text = popularCount
                hot_tv.visibility = if (bookEntity.mPopularCountShow == 0) View.GONE else View.VISIBLE
                var iv = child.findViewById<ImageView>(R.id.iv_cover)
                ImageLoader.load(iv, bookEntity.image)
                child.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The tap mixes levels: the covers and style come from the row, while
                        // value, rank id and rank type come from the book. The log uses the row's
                        // mRankType with the book's mRankIndex.
                        openRankList(
                            b.mBookCovers,
                            bookEntity.value,
                            bookEntity.mRankID,
                            bookEntity.mRankType,
                            b.rankStyle
                        )
                        logCellClick(
                            b.mRankType,
                            b.rankStyle,
                            bookEntity.mRankIndex,
                            bookEntity.mPopularCountShow.toString()
                        )
                    }
                })

                if (!dragging) {
                    logCellShow(
                        b.mRankType,
                        b.rankStyle,
                        bookEntity.value.toString(),
                        bookEntity.mRankIndex,
                        bookEntity.text,
                        bookEntity.mPopularCountShow.toString()
                    )
                }
            } else {
                child.visibility = View.INVISIBLE
            }
        }

        // A holder bound before its first layout has no height yet, so it is measured here at the
        // list's exact width. 1073741823 is the largest size a MeasureSpec can carry, so AT_MOST
        // leaves the height effectively unbounded. Reused holders are measured again, with the
        // cells back at their natural height, so the new padding and content are counted.
        for (index in 0 until (holder.itemView as ViewGroup).childCount) {
            (holder.itemView as ViewGroup).getChildAt(index).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        run {
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    recyclerView.measuredWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST)
            )
        }

        // Give every cell the full row height so the covers line up
        val groupHeight = (holder.itemView as ViewGroup).measuredHeight - (holder.itemView as ViewGroup).paddingBottom
        for (index in 0 until (holder.itemView as ViewGroup).childCount) {
            val child = (holder.itemView as ViewGroup).getChildAt(index)
            val lp = child.getLayoutParams()
            lp.height = groupHeight
            child.setLayoutParams(lp)
        }
    }

    /**
     * The description view is hidden when the text is empty. Tapping the bar opens the channel
     * item for b.type with the bar bean itself and logs a moreclick.
     */
    private fun bindTitleBar(holder: BaseRVHolder, b: BaseStoreItemBean, i: Int) {
        if (b !is StoreItemBarBean) {
            return
        }
        holder.setText(R.id.tv_title, b.mName)
        val desc_tv = holder.getView(R.id.tv_desc) as TextView
        desc_tv!!.text = b.desc
        desc_tv!!.visibility = if (StringUtils.isEmpty(b.desc)) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TagNavigator.openChannelItem(channelId, b.type, b, null)
                logMoreClick(
                    b.type,
                    b.rankStyle,
                    b.mPopularCountShow.toString()
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        if (activity == null) {
            // Such holders are left unbound by onBindViewHolder.
            return BaseRVHolder.getRecyclerHolder(activity, View(APP.getCurrentContext()))
        }
        // Every branch wraps a single view in BaseRVHolder. The bind function chosen for the same
        // kind casts itemView back to the class built here.
        return when (viewType) {
            TYPE_BOOK_SINGLE -> {
                val item = inflater.inflate(
                    R.layout.book_store_channel_item_single,
                    parent,
                    false
                )
                BaseRVHolder.getRecyclerHolder(activity, item)
            }
            TYPE_BOOK_THREE -> {
                val item = inflater.inflate(
                    R.layout.book_store_channel_item_three,
                    parent,
                    false
                )
                BaseRVHolder.getRecyclerHolder(activity, item)
            }
            // Both kinds share this nested horizontal list; bindBookRow tells them apart through
            // cartoonStyle. RecyclerView pools holders by view type, so a given nested list is
            // only ever bound with one cartoonStyle value.
            TYPE_BOOK_VERTICAL, TYPE_BOOK_HORIZONTAL -> {
                val list: RecyclerView = RecyclerView(activity!!)
                // MarginLayoutParams is required, because bindBookRow casts to it to set the
                // bottom margin.
                list.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                list.layoutManager =
                    ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                val snapHelper = LeftSnapHelper()
                snapHelper.attachToRecyclerView(list)
                list.adapter = SimpleBookItemAdapter(activity)
                BaseRVHolder.getRecyclerHolder(activity, list)
            }
            TYPE_TAG -> {
                val item = inflater.inflate(
                    R.layout.book_store_channel_item_tag,
                    parent,
                    false
                )
                BaseRVHolder.getRecyclerHolder(activity, item)
            }
            TYPE_BANNER -> {
                val bannerLayout = BannerLayout(this.activity)
                val resources = activity.resources
                // parent.measuredWidth is 0 until the parent has been measured. In that case the
                // display width is used.
                var realWidth = parent.measuredWidth
                if (realWidth <= 0) {
                    val point = Point()
                    activity!!.windowManager.defaultDisplay.getSize(point)
                    realWidth = point.x;
                }
                // Scale the ad height with the available width
                val actualHeight =
                    (resources.getDimension(R.dimen.store_top_ad_height) * realWidth /
                        resources.getDimension(R.dimen.store_top_ad_default_width)).toInt()
                // Example with made-up dimens: a 150px ad height against a 360px default width, at
                // a real width of 1080px, gives a 450px banner.
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    actualHeight
                )
                layoutParams.topMargin =
                    activity!!.resources.getDimensionPixelOffset(R.dimen.dp_20)
                layoutParams.bottomMargin =
                    activity!!.resources.getDimensionPixelOffset(R.dimen.dp_10)
                bannerLayout.layoutParams = layoutParams
                BaseRVHolder.getRecyclerHolder(activity, bannerLayout)
            }
            TYPE_RANK -> {
                val list: RecyclerView = RecyclerView(activity!!)
                list.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Plain ViewGroup.LayoutParams is enough here, because no bind code touches this
                // list's margins.
                list.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                LeftSnapHelper().attachToRecyclerView(list)
                val simpleRankAdapter = SimpleRankAdapter(activity)
                list.adapter = simpleRankAdapter
                BaseRVHolder.getRecyclerHolder(activity, list)
            }
            else -> {
                val item = inflater.inflate(
                    R.layout.book_store_channel_item_title_bar,
                    parent,
                    false
                )
                BaseRVHolder.getRecyclerHolder(this.activity, item)
            }
        }
    }

    /**
     * Holders created as placeholders while the activity was missing are skipped here too. The
     * kind is worked out again from the position, so it always matches the kind the holder was
     * created for.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        if (activity == null) return
        val items = getDataList() ?: return;
        val bean = items.get(position);
        when (getItemViewType(position)) {
            TYPE_TAG -> bindTags(holder, bean, position)
            TYPE_BANNER -> bindBanner(holder, bean, position)
            TYPE_BOOK_SINGLE -> bindSingleBook(holder, bean, position)
            TYPE_BOOK_THREE -> bindMultiBookRow(holder, bean, position)
            // isLast is true only for the final position. bindBookRow uses it to add a bottom gap.
            TYPE_BOOK_VERTICAL -> bindBookRow(holder, bean, false, position == items.size - 1)
            TYPE_BOOK_HORIZONTAL -> bindBookRow(holder, bean, true, position == items.size - 1)
            TYPE_RANK -> bindRankItem(holder, bean, position)
            else -> bindTitleBar(holder, bean, position)
        }
    }

    /**
     * Fields are kept in insertion order. location is sent as given, so click positions are
     * 0-based, while logCellShow adds one.
     */
    private fun logCellClick(celltype: String, cellstyle: String, location: Int, showhot: String) {
        val data = LinkedHashMap<String, String> ()
        data.put("type", "cellclick")
        data.put("celltype", celltype)
        data.put("cellstyle", cellstyle)
        data.put("location", location.toString())
        data.put("showhot", showhot)
        BEvent.firebaseEvent("channel_click", data);
    }

    /**
     * A "more" click carries no location.
     */
    private fun logMoreClick(celltype: String, cellstyle: String, showhot: String) {
        val data = LinkedHashMap<String, String> ()
        data.put("type", "moreclick")
        data.put("celltype", celltype)
        data.put("cellstyle", cellstyle)
        data.put("showhot", showhot)
        BEvent.firebaseEvent("channel_click", data);
    }

    /**
     * Shows, clicks and more-clicks all go out under the event name channel_click and differ only
     * in the type field.
     */
    private fun logCellShow(celltype: String, cellstyle: String, id: String, location: Int, name: String, showhot: String) {
        val data = LinkedHashMap<String, String> ()
        data.put("type", "cellshow")
        data.put("celltype", celltype)
        data.put("cellstyle", cellstyle)
        data.put("id", id)
        // Example: index 0 is logged as "1".
        data.put("location", (location + 1).toString())
        data.put("name", name)
        data.put("showhot", showhot)
        BEvent.firebaseEvent("channel_click", data);
    }

    /**
     * The banner view remembers the bean it last showed in its tag.
     */
    private fun bindBanner(holder: BaseRVHolder, b: BaseStoreItemBean, i: Int) {
        if (b !is StoreADBean) {
            return
        }
        val adView = holder.itemView as BannerLayout
        // The view is reset only when a different bean arrives, compared with equals. Rebinding
        // the same bean leaves the banner as it was.
        if (b != adView.tag) {
            adView.reset()
        }
        adView.setTag(b)
        val items = b.items
        // A null or empty item list hides the banner and clears its click listener, so a reused
        // view keeps no old target.
        if (items != null && !items.isEmpty()) {
            adView.visibility = View.VISIBLE
            adView.setDatas(b.items)
            adView.setOnBannerItemClickListener(object : BannerLayout.OnBannerItemClickListener {
                override fun onItemClick(position: Int) {
                    // The position from the banner indexes b.items directly, and the item must be
                    // a StoreImageBean.
                    val entity = b.items?.get(position) as StoreImageBean
                    entity.prePageInfo = "pp:channel_pt:banner_pi:${b.mID}"
                    TagNavigator.openChannelItem(channelId, entity.valueType, entity, null)
                    logCellClick(
                        b.mType,
                        b.rankStyle,
                        position,
                        0.toString()
                    )
                }

            });
            if (adView.pager != null) {
                // Without the removal, each rebind would stack another listener on the same pager,
                // and every page change would be logged once per bind.
                pageListeners.remove(adView.pager)?.let { adView.pager.removeOnPageChangeListener(it) }
                adView.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        pagerDragging = state == ViewPager.SCROLL_STATE_DRAGGING
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The pager position can exceed the item count, so it is wrapped. Example:
                        // 3 items at position 7 give index 1, logged as location 2.
                        val index = position % b.items.size
                        val item = b.items[index] as StoreImageBean

                        // Pages are logged only when neither the pager nor the outer list is in
                        // its dragging state.
                        if (!pagerDragging && !dragging) {
                            logCellShow(
                                b.mType,
                                b.mStyle,
                                item.value,
                                index,
                                item.text,
                                0.toString()
                            )
                        }
                    }
                }.also { pageListeners[adView.pager] = it })
            }
        } else {
            adView.visibility = View.GONE
            adView.setOnBannerItemClickListener(null)
        }
    }

    /**
     * The view is hidden when str is null or empty.
     */
    private fun bindText(holder: BaseRVHolder, textViewId: Int, str: String?) {
        val textView = holder.getView(textViewId) as TextView
        textView!!.text = str
        textView.visibility = if (StringUtils.isEmpty(str)) View.GONE else View.VISIBLE
    }

    private fun bindBookRow(
        holder: BaseRVHolder,
        item: BaseStoreItemBean,
        cartoonStyle: Boolean,
        isLast: Boolean
    ) {
        if (item is StoreBookMulItemBean) {
            val list = holder.itemView as RecyclerView
            val lp  = (list.layoutParams as ViewGroup.MarginLayoutParams)
            // Only the last item of the whole channel gets the 15dp bottom gap. Other rows are
            // reset to 0, because their views are reused.
            if (isLast) {
                lp.bottomMargin = DensityUtils.dpToPx(15)
            } else {
                lp.bottomMargin = 0;
            }
            list.layoutParams = lp
            val adapter = list.adapter as SimpleBookItemAdapter
            adapter.books = item.items
            adapter.cartoonStyle = cartoonStyle
            adapter.bookCovers = item.mBookCovers
            // True only when mRankStyle equals "SECTION_STYLE_ONE_BY_MORE". It shifts every logged
            // position of this row up by one.
            adapter.offsetIndex =
                item.mRankStyle == "SECTION_STYLE_ONE_BY_MORE";
        }
    }

    /**
     * An inner class, so it reads the outer dragging flag and calls openRankList and the log
     * functions of the enclosing adapter.
     */
    inner class SimpleBookItemAdapter(val activity: Activity) :
        RecyclerView.Adapter<BaseRVHolder>() {
        /**
         * Each assignment redraws the whole nested list.
         */
        var books: List<BookEntity>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var cartoonStyle: Boolean = false;
        var offsetIndex = false;
        var bookCovers: ArrayList<BookCover>? = null;
        override fun getItemCount(): Int {
            return books?.size ?: 0;
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            // The layout is fixed when the holder is created. Changing cartoonStyle later does not
            // change views that already exist.
            val resId = if (cartoonStyle) {
                R.layout.book_store_channel_item_hor_big
            } else {
                R.layout.book_store_channel_item_hor
            }
            return BaseRVHolder.getRecyclerHolder(
                activity,
                activity.layoutInflater.inflate(resId, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            val books = books ?: return;
            val entity = books.get(i)
            holder.setText(R.id.tv_name, entity.text)
            val iv = holder.getView(R.id.iv_cover) as ImageView
            // Cartoon cells take their picture from ext.cartoonUrl instead of image.
            val url = if(cartoonStyle) entity.ext?.cartoonUrl else entity.image;
            ImageLoader.load(iv, url)
            // The hot count is only written for non-cartoon cells.
            if (!cartoonStyle) {
                val hot_tv = holder.getView(R.id.tv_hot) as TextView
                val popularCount = entity.ext?.popularCount ?: "";
                hot_tv!!.text = popularCount
                hot_tv!!.visibility = if (entity.mPopularCountShow == 0) View.GONE else View.VISIBLE
            }
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openRankList(
                        bookCovers,
                        entity.value,
                        entity.mRankID,
                        entity.mRankType,
                        entity.rankStyle
                    )
                    logCellClick(
                        entity.mRankType,
                        entity.rankStyle,
                        if (offsetIndex) i + 1 else i,
                        entity.mPopularCountShow.toString()
                    )
                }
            });
            // Only the last cell gets a 20dp right margin. Others are set back to 0, because their
            // views are recycled.
            val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (i == books.size - 1) {
                lp.rightMargin = DensityUtils.dpToPx(20)
            } else {
                lp.rightMargin = 0
            }
            holder.itemView.layoutParams = lp

            if (!dragging) {
                logCellShow(
                    entity.mRankType,
                    entity.rankStyle,
                    entity.value.toString(),
                    if (offsetIndex) i + 1 else i,
                    entity.text,
                    entity.mPopularCountShow.toString()
                )
            }
        }
    }

    /**
     * Each row of this list is a group whose child slots show the books of one
     * BookStoreRankBeanItem.
     */
    inner class SimpleRankAdapter(val activity: Activity) :
        RecyclerView.Adapter<BaseRVHolder>() {
        var rankItems: List<BookStoreRankBeanItem>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var bookCovers: ArrayList<BookCover>? = null;
        var infoId: String = ""
        var infoType: String = ""
        override fun getItemCount(): Int {
            return rankItems?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(
                activity,
                activity.layoutInflater.inflate(
                    R.layout.book_store_channel_item_rank,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            // A null list, or a null entry at this position, leaves the holder unbound.
            val item = rankItems?.get(i) ?: return;
            for (index in 0 until (holder.itemView as ViewGroup).childCount) {
                val child = (holder.itemView as ViewGroup).getChildAt(index)
                // As in bindMultiBookRow, spare slots go INVISIBLE so that the column keeps its
                // layout.
                if (index < item.list.size)  {
                    child.visibility = View.VISIBLE
                    val bookEntity = item.list.get(index) as NewCommonBookItemBean;
                    val rankView = child.findViewById<TextView>(R.id.tv_rank)
                    rankView.setBackgroundResource(rankBackgroundRes(bookEntity.rankIndex))
                    // Ranks 0 to 2 show only their badge. Others show a 1-based number; for
                    // example, rankIndex 3 shows "4".
                    rankView.text =
                        if (bookEntity.rankIndex < 3) "" else "${bookEntity.rankIndex + 1}"
                    val tvName = child.findViewById<TextView>(R.id.tv_name)
                    tvName.text = bookEntity.text
                    val author_tv = child.findViewById<TextView>(R.id.tv_author)
                    author_tv.text = bookEntity.ext?.author
                    val hot_tv = child.findViewById<TextView>(R.id.tv_hot)
                    hot_tv.text = bookEntity.ext?.popular_count
                    hot_tv.visibility = if (bookEntity.show_popular_count == 0) View.GONE else View.VISIBLE
                    val cover = child.findViewById<ImageView>(R.id.iv_cover)
                    ImageLoader.load(cover, bookEntity.image)
                    child.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The rank page opens only when bookCovers is set, but the click is
                            // logged either way. value must parse as an Int, or toInt throws.
                            bookCovers?.let {
                                openRankList(
                                    it,
                                    bookEntity.value.toInt(),
                                    infoId,
                                    infoType,
                                    bookEntity.rankStyle
                                )
                            }
                            // Both logs use a fixed style string instead of the book's own
                            // rankStyle.
                            logCellClick(
                                infoType,
                                "SECTION_STYLE_POPULAR_LIST",
                                bookEntity.rankIndex,
                                bookEntity.show_popular_count.toString()
                            )
                        }
                    });
                    if (!dragging) {
                        logCellShow(
                            infoType,
                            "SECTION_STYLE_POPULAR_LIST",
                            bookEntity.value,
                            bookEntity.rankIndex,
                            bookEntity.text,
                            bookEntity.show_popular_count.toString()
                        )
                    }
                } else {
                    child.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Maps rankIndex 0, 1 and 2 to their own badges. Any other index, negative ones included,
         * gets the shared one.
         */
        private fun rankBackgroundRes(index: Int): Int {
            return when (index) {
                0 -> R.drawable.icon_rank_1
                1 -> R.drawable.icon_rank_2
                2 -> R.drawable.icon_rank_3
                else -> R.drawable.icon_rank_other
            }
        }
    }

    /**
     * Packs the cover list, the book id as a string, and the rank info into a Bundle. A null cover
     * list is stored as given. The page source reads "channel&" + rankStyle + "&" + channelId; for
     * example, style S in channel 9 gives "channel&S&9".
     */
    fun openRankList(
        bookIds: java.util.ArrayList<BookCover>?,
        bookId: Int,
        infoId: String,
        infoType: String,
        rankStyle: String
    ) {
        val bundle = Bundle()
        bundle.putSerializable("mBookIds", bookIds)
        bundle.putString("mBookId", bookId.toString())
        bundle.putString("mInfoId", infoId)
        bundle.putString("mInfoType", infoType)
        PageTracker.setPageSource(
            bundle,
            "channel&${rankStyle}&${channelId}"
        )
        TagNavigator.openRankPage(bundle)
    }

    /**
     * The view-type ids returned by getItemViewType are all distinct, so RecyclerView keeps a
     * separate holder pool for each row kind.
     */
    companion object {

        internal const val TYPE_TITLE_BAR = 1
        internal const val TYPE_BANNER = 2
        internal const val TYPE_RANK = 3
        internal const val TYPE_BOOK_VERTICAL = 4
        internal const val TYPE_BOOK_THREE = 5
        internal const val TYPE_BOOK_SINGLE = 6
        internal const val TYPE_TAG = 7
        internal const val TYPE_BOOK_HORIZONTAL = 8

    }

}
