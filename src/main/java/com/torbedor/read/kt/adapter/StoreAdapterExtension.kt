/*
 * Renders one store channel page as a RecyclerView list of sections. getItemViewType turns each
 * bean's mStyle string into a view type. onCreateViewHolder builds a holder for that type; some
 * holders carry their own horizontal RecyclerView and child adapter. onBindViewHolder casts the
 * bean to the class that type implies, fills the views and sets click handlers. Those handlers
 * send a tracking event to PageEventTracker and then navigate through BookStoreNavigator or
 * BookDetailInReadManager. The handlers share pageEventParam, fromPageParam, isVip and the
 * scrolling flag kept by the scroll listener, and activity and items must be set before the list
 * creates or binds any rows.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreADBean
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemGridBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridMaxFourItemBinding
import com.torbedor.read.databinding.BookStoreItemSingleBookItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.holder.BookStoreItemRankingHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserReadTaskHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserSignHolder
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemSingleBookV
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.ActiveTimeBean
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.TagsBean
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.traceExposeGetFreqBlock
import com.torbedor.read.kt.view.CountDownView
import com.torbedor.read.kt.view.ZYHorRecyclerView
import app.bookdetail2.BookDetailInReadManager
import app.bookstore.BookStoreNavigator
import app.bookstore.ImageLoadUtil
import app.kit.ClickThrottle
import app.kit.ImageLoadHelper
import app.text2.dpToPx
import app.statistic.PageEventTracker
import app.util.StringUtils
import java.util.LinkedHashMap
import java.util.WeakHashMap

/**
 * channelId is used only when the single-book and aggregate "more" handlers dispatch; other
 * handlers use channelName. outAdapter is the enclosing home-page adapter, which receives every
 * banner view and the item-bar binding for countdown rows.
 */
class StoreAdapterExtension(
    val channelId: String,
    private val outAdapter: StoreHomePageRVAdapter,
) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Horizontal space subtracted from the display width before the aggregate grid is split into
     * four equal cells.
     */
    private val screenMargin = dpToPx(75)

    /**
     * Source label passed to the child adapters, the ranking holder and the new-user holders, and
     * used by most navigation dispatches.
     */
    var channelName: String = ""
    /**
     * Collects every ActiveTimeBean that bindActiveTime binds; a bean can only be stored once,
     * since this is a set.
     */
    private val activeTimeSet = mutableSetOf<ActiveTimeBean>()
    /**
     * Given to the horizontal-row child adapter as its pageName, while pageName below becomes that
     * adapter's fromPage.
     */
    var title: String = "书城"
    var pageName: String = ""
    /**
     * Null or empty makes the list show nothing, and a null entry is skipped when bound. Each
     * entry's class must match the class its mStyle implies, because onBindViewHolder casts it
     * without checking.
     */
    var items: MutableList<BaseStoreItemBean?>? = null
    /**
     * Must be assigned before the first onCreateViewHolder, because every holder factory and
     * inflation call reads it.
     */
    lateinit var activity: FragmentActivity
    /**
     * Every read goes through this getter and returns an inflater built from the application
     * context, whatever value was assigned earlier.
     */
    var inflater: LayoutInflater? = null
        get() = LayoutInflater.from(APP.getAppContext())
    /**
     * Set on attach, and read only to size banner rows. Until it is set, banners use a scale
     * factor of 1.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Forwarded to holders and child adapters at bind time, and read again inside click handlers
     * when they run, so any later change shows up in events sent after it.
     */
    var pageEventParam: PageEventParam? = null
    var fromPageParam: FromPageParam? = null
    /**
     * Read when rows are bound, as the ranking holder's vipMode, and again when an aggregate
     * section is clicked, to choose the VIP event builder.
     */
    private var isVip: Boolean = false

    /**
     * True while the attached list is dragging or settling. trackClick drops events while it is
     * set.
     */
    var scrolling: Boolean = false
    var ignoreClicks: Boolean = false
    /**
     * Keeps the one page listener this adapter added to each banner ViewPager, so a rebind can
     * remove it before adding a new one. The weak keys let pagers that are dropped be
     * garbage-collected.
     */
    private val bannerPageListeners = WeakHashMap<ViewPager, ViewPager.OnPageChangeListener>()

    /**
     * Only stores the flag and does not notify the list. Rows already bound keep the old mode
     * until they are bound again.
     */
    fun updateVipStatus(vip: Boolean) {
        if (vip) {
            isVip = true
        } else {
            isVip = false
        }
    }

    /**
     * A null list counts as zero rows, so the list never calls the bind methods for it.
     */
    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Unknown styles and null entries map to -1. The single-book vertical row uses the bare value
     * 2 instead of a constant, and onCreateViewHolder and onBindViewHolder match that literal.
     * Several mapped types, such as the popular list, diamond and countdown title, have no
     * creation branch and fall through to an empty placeholder view.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)?.mStyle) {
            "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> 2
            "SECTION_STYLE_DOUBLE_ROW_VERTICAL" -> VIEW_TYPE_SECTION_DOUBLE_ROW_VERTICAL
            "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> VIEW_TYPE_SECTION_SINGLE_BOOK_HORIZON_ROW
            "SECTION_STYLE_SINGLE_ROW_HORIZON" -> VIEW_TYPE_SECTION_SINGLE_ROW_HORIZON
            "SECTION_STYLE_POPULAR_LIST" -> VIEW_TYPE_SECTION_POPULAR_LIST
            "SECTION_STYLE_MORE_ROW_PIC_165_165" -> VIEW_TYPE_SECTION_MORE_ROW_PIC_165_165
            "SECTION_STYLE_MORE_ROW_PIC_165_93" -> VIEW_TYPE_SECTION_MORE_ROW_PIC_165_93
            "SECTION_STYLE_MORE_ROW_PIC_165_220" -> VIEW_TYPE_SECTION_MORE_ROW_PIC_165_220
            "TITLE_TYPE_WITH_COUNT_DOWN" -> VIEW_TYPE_TITLE_TYPE_WITH_COUNT_DOWN
            "AD_STYLE_SMALL_IMG" -> VIEW_TYPE_AD_SMALL_IMG
            "AD_STYLE_IMG_345_175" -> VIEW_TYPE_AD_IMG_345_175
            "SECTION_STYLE_SINGLE_BANNER_HORIZON" -> VIEW_TYPE_SECTION_SINGLE_BANNER_HORIZON
            "ranking" -> VIEW_TYPE_RANKING
            "base_category" -> VIEW_TYPE_BASE_CATEGORY
            "tag" -> VIEW_TYPE_TAG
            "diamond" -> VIEW_TYPE_DIAMOND
            "aggregate" -> VIEW_TYPE_AGGREGATE
            "newUserSectionV2" -> VIEW_TYPE_NEW_USER_SECTION_V2
            "signIn" -> VIEW_TYPE_SIGN_IN
            "readTask" -> VIEW_TYPE_READ_TASK
            else -> -1
        }
    }

    /**
     * Idle sets the flag to false; dragging or settling sets it to true.
     */
    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    /**
     * Remembering the list lets banner sizing use its measured width, and the listener keeps the
     * scrolling flag current.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollStateListener)
    }

    /**
     * Removes the same listener instance that was added on attach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollStateListener)
        // Reset so that clicks are not dropped after the adapter is reattached, when no idle state
        // has arrived.
        scrolling = false
    }

    /**
     * Builds holders by view type. Nested lists get their layout manager, snap helper, decoration
     * and child adapter here, once per holder. Binding then only swaps data into that child
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            2 -> {
                // The cast requires the inflated root to be a ViewGroup, because
                // bindSingleBookSection adds one child per book to a container inside it.
                val viewGroup = inflater?.inflate(R.layout.book_store_item_single_book_v, parent, false) as ViewGroup
                BaseRVHolder.create(activity, viewGroup)
            }

            VIEW_TYPE_TAG -> {
                val view = inflater?.inflate(R.layout.store_item_view_tags, parent, false)
                BaseRVHolder.create(activity, view)
            }

            // The category row owns a horizontal inner list. Its
            // StoreItemCategoryScrollableAdapter is created once and reused for each bound
            // MenuItemsBean.
            VIEW_TYPE_BASE_CATEGORY -> {
                val viewGroup =
                    inflater?.inflate(R.layout.store_item_category, parent, false) as ViewGroup
                val recyclerView = viewGroup.findViewById<RecyclerView>(R.id.rv_store_item_category)
                recyclerView.layoutManager =
                    ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // The six integers are passed to StoreItemDecoration unchanged and set the spacing
                // between category cells.
                recyclerView.addItemDecoration(StoreItemDecoration(0, 0, 5, 0, 10, 10))
                recyclerView.adapter = StoreItemCategoryScrollableAdapter(activity, channelName)
                BaseRVHolder.create(activity, viewGroup)
            }

            // Inflated with the activity's inflater rather than the inflater property, so the view
            // picks up the activity's theme.
            VIEW_TYPE_SECTION_SINGLE_BOOK_HORIZON_ROW -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.store_item_single_book_horizon_row, parent, false
                )
                val viewPager = view.findViewById<ZYHorRecyclerView>(R.id.rv_store_item_single_row)
                // Replaces whatever parameters the inflater produced, giving the row full width
                // and wrap-content height.
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                viewPager.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // A new LeftSnapHelper is attached to each created list, since one helper instance
                // can be attached to only one RecyclerView.
                LeftSnapHelper().attachToRecyclerView(viewPager)
                viewPager.addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 5, 5))
                // Passes this adapter to the child, so the child can reach this adapter's members.
                viewPager.adapter = StoreItemHorVerScrollableAdapter(activity, channelName, this)
                BaseRVHolder.create(activity, view)
            }

            VIEW_TYPE_AGGREGATE -> {
                val createInflater = inflater
                val view = createInflater?.inflate(R.layout.book_store_item_grid_max_four, parent, false)
                BaseRVHolder.create(activity, view)
            }

            VIEW_TYPE_RANKING -> {
                // The ranking holder gets the tracking params at creation and again in bindData on
                // each bind.
                BookStoreItemRankingHolder.create(activity, parent, pageEventParam, fromPageParam).apply {
                    sourcePage = channelName
                }
            }

            // Built like the horizontal book row, with its own child adapter and wider edge
            // spacing.
            VIEW_TYPE_NEW_USER_SECTION_V2 -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.store_item_new_user_v2_rec, parent, false
                )
                val viewPager = view.findViewById<ZYHorRecyclerView>(R.id.rv_store_item_new_user_v2)
                viewPager.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                LeftSnapHelper().attachToRecyclerView(viewPager)
                viewPager.addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 15, 15))
                viewPager.adapter = StoreItemNewUserV2Adapter(activity, channelName, this)
                // Both tags are set to true here. Code that reads these keys decides how much edge
                // offset to leave around the row.
                view.setTag(R.id.book_store_view_tag_not_need_start_offset, true)
                view.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                BaseRVHolder.create(activity, view)
            }

            // The holder's source is this adapter's channelName. The qualified this is needed
            // because inside apply, this refers to the holder.
            VIEW_TYPE_SIGN_IN -> {
                StoreNewUserSignHolder.create(activity, parent, pageEventParam, fromPageParam).apply {
                    this.source = this@StoreAdapterExtension.channelName
                }
            }

            VIEW_TYPE_READ_TASK -> {
                StoreNewUserReadTaskHolder.create(activity, parent, pageEventParam, fromPageParam).apply {
                    this.source = this@StoreAdapterExtension.channelName
                }
            }

            // Both ad styles share one BannerLayout holder and differ only in the height dimension
            // chosen below.
            VIEW_TYPE_AD_SMALL_IMG, VIEW_TYPE_AD_IMG_345_175 -> {
                val viewGroup = BannerLayout(activity)
                // Every banner created is registered with the outer adapter, which bindBanner
                // later asks to refresh.
                outAdapter.registerBanner(viewGroup)
                viewGroup.setChannelID(channelName)
                // Scale factor equals the list width minus 30dp, divided by the design ad width.
                // For example, if the list is 1080px wide, 30dp is 90px and the dimension resolves
                // to 990px, then (1080 − 90) / 990 = 1.0. Before attach the factor stays 1.
                val def = if (recyclerView == null) 1f else (recyclerView!!.measuredWidth - dpToPx(30)) / activity.resources.getDimension(R.dimen.store_top_ad_width)
                viewGroup.setTag(R.id.store_item_hide_head_offset, true)

                // Starts with the small-image height, and the 345×175 style switches to the taller
                // dimension.
                var height = activity.resources.getDimension(R.dimen.store_top_ad_height_115)
                if (viewType == VIEW_TYPE_AD_IMG_345_175) {
                    height = activity.resources.getDimension(R.dimen.store_top_ad_height_175)
                }

                // The row height is the chosen dimension times the scale factor, truncated to
                // whole pixels, so banners keep their aspect ratio as the width changes.
                val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (height * def).toInt())
                viewGroup.setTag(R.id.book_store_view_tag_not_need_start_offset, true)
                viewGroup.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                BaseRVHolder.createWithParams(activity, viewGroup, layoutParams)
            }

            else -> {
                // Placeholder for -1 and for any view type not handled above. Such rows have no
                // bind branch either, so they stay empty.
                BaseRVHolder.create(activity, View(activity))
            }
        }
    }

    /**
     * Dispatches on the same view type that created the holder. Each branch casts the bean to the
     * class its style implies; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        if (items.isNullOrEmpty()) return
        // Indexing with !! relies on the empty check above and on the position being in range for
        // the current list.
        val data: BaseStoreItemBean? = items!![i]
        val itemViewType = getItemViewType(i)
        // A null bean leaves the recycled holder's views showing whatever they were last bound to.
        data ?: return
        when (itemViewType) {
            2 -> {
                // The cast to the generic list type is not checked at runtime. An element of
                // another class only fails later, where it is read.
                bindSingleBookSection(holder, data as BookStoreListModel<BookStoreItemSingleBookV>, i)
            }

            VIEW_TYPE_SECTION_SINGLE_BOOK_HORIZON_ROW -> {
                val storeBookMulItemBean = data as StoreBookMulItemBean
                val recyclerView = holder.findView<ZYHorRecyclerView>(R.id.rv_store_item_single_row)
                val adapter = recyclerView.adapter as StoreItemHorVerScrollableAdapter?
                adapter?.pageName = title
                adapter?.fromPage = pageName
                // Resets the recycled inner list to its start, so a new section does not open at
                // the scroll offset of the section last bound to this holder.
                recyclerView.layoutManager?.scrollToPosition(0)
                // The data is swapped before the tracking params are set, so the child adapter
                // receives the new section before these fields change.
                adapter?.setStoreBookMulItem(storeBookMulItemBean)
                // The block label is "<event type>-<rank name>". For example, an event type of "X"
                // and the rank name "Hot" give "X-Hot". The position i is the row's adapter
                // position at bind time.
                adapter?.blockEventParam = BlockEventParam(
                    storeBookMulItemBean.mRankID, i, StyleTypeToEventType(storeBookMulItemBean.mRankStyle),
                    StyleTypeToEventType(storeBookMulItemBean.mRankStyle) + "-" + storeBookMulItemBean.mRankName
                )
                adapter?.pageEventParam = pageEventParam
                adapter?.fromPageParam = fromPageParam

                val titleBar = holder.findView<View>(R.id.store_item_title_bar_common)
                // A null rank name shows an empty title rather than the text "null".
                titleBar.findViewById<TextView>(R.id.tv_store_item_bar).text = storeBookMulItemBean.mRankName ?: ""
                // Unlike the other title bars, this handler has no ClickThrottle check, so fast
                // repeated taps each send an event.
                titleBar.setOnClickListener {
                    PageEventTracker.handleEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam, BlockEventParam(
                                storeBookMulItemBean.mRankID, i,
                                StyleTypeToEventType(storeBookMulItemBean.mRankStyle),
                                StyleTypeToEventType(storeBookMulItemBean.mRankStyle) + "-" + storeBookMulItemBean.mRankName
                            ), fromPageParam, ContentParam("more", i, "more", "button")
                        )
                    )
                    // The event is always sent, but navigation only happens when the section has a
                    // bar bean.
                    storeBookMulItemBean.mBarBean?.let { BookStoreNavigator.dispatchItemClick(channelName, "title_bar", it) }
                }
            }

            VIEW_TYPE_TAG -> {
                val tagBean = data as TagsBean
                bindTags(holder.itemView as ViewGroup, tagBean, i)
            }

            VIEW_TYPE_RANKING -> {
                val rankingHolder = holder as BookStoreItemRankingHolder
                rankingHolder.vipMode = isVip
                rankingHolder.bindData(data as BookStoreListModel<BookStoreItemRank>, pageEventParam, fromPageParam, i)
            }

            // Rebinds the reused category adapter with this section's menu items and tracking
            // block, the same way the horizontal book row is rebound.
            VIEW_TYPE_BASE_CATEGORY -> {
                val menuItems = data as MenuItemsBean
                val recyclerView = holder.findView<RecyclerView>(R.id.rv_store_item_category)
                // A safe cast, so if the inner list has no adapter of this class, all the adapter
                // updates below are skipped.
                val adapter = recyclerView.adapter as StoreItemCategoryScrollableAdapter?
                recyclerView.layoutManager?.scrollToPosition(0)
                adapter?.menuItems = menuItems
                adapter?.blockEventParam = BlockEventParam(
                    menuItems.mRankID, i, StyleTypeToEventType(menuItems.mRankStyle),
                    StyleTypeToEventType(menuItems.mRankStyle) + "-" + menuItems.mRankName
                )
                adapter?.pageEventParam = pageEventParam
                adapter?.fromPageParam = fromPageParam

                val titleBar = holder.findView<View>(R.id.ll_store_item_bar)
                holder.setText2(R.id.tv_store_item_bar, menuItems.mBarBean?.mRankName ?: "")
                titleBar.setOnClickListener {
                    // The first tap inside the throttle window goes through; later taps in that
                    // window return before any event or navigation.
                    if (ClickThrottle.isViewClickTooSoon()) {
                        return@setOnClickListener
                    }
                    PageEventTracker.handleEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam, BlockEventParam(
                                menuItems.mRankID, i,
                                StyleTypeToEventType(menuItems.mRankStyle),
                                StyleTypeToEventType(menuItems.mRankStyle) + "-" + menuItems.mRankName
                            ), fromPageParam, ContentParam("more", i, "more", "button")
                        )
                    )
                    // Navigation is skipped when the bar bean is null, but the click event above
                    // has already been sent.
                    menuItems.mBarBean?.let { BookStoreNavigator.dispatchItemClick(channelName, "title_bar", it) }
                }
            }

            VIEW_TYPE_AGGREGATE -> {
                bindAggregateSection(holder, data as BookStoreListModel<BookStoreItemAggregate>, i)
            }

            VIEW_TYPE_AD_SMALL_IMG, VIEW_TYPE_AD_IMG_345_175 -> {
                bindBanner(holder, i, data)
            }

            VIEW_TYPE_NEW_USER_SECTION_V2 -> {
                // Rebinds the new-user v2 child adapter through updateSectionBean, then sets the
                // title bar from the section's own bar bean.
                val sectionBean = data as NewUserSectionV2Bean
                val rv = holder.findView<ZYHorRecyclerView>(R.id.rv_store_item_new_user_v2)
                val adapter = rv.adapter as StoreItemNewUserV2Adapter?
                rv.layoutManager?.scrollToPosition(0)
                adapter?.updateSectionBean(sectionBean)
                adapter?.blockEventParam = BlockEventParam(
                    sectionBean.mRankID, i, StyleTypeToEventType(sectionBean.mRankStyle),
                    StyleTypeToEventType(sectionBean.mRankStyle) + "-" + sectionBean.mRankName
                )
                adapter?.pageEventParam = pageEventParam
                adapter?.fromPageParam = fromPageParam

                val barBean: StoreItemBarBean? = sectionBean.mBarBean
                // The title text comes from the bar bean, not the section, so a missing bar leaves
                // the title empty.
                holder.setText2(R.id.tv_store_item_bar, barBean?.mRankName ?: "")

                val titleBar = holder.findView<View>(R.id.ll_store_item_bar)
                titleBar.setOnClickListener {
                    if (ClickThrottle.isViewClickTooSoon()) {
                        return@setOnClickListener
                    }
                    PageEventTracker.handleEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam, BlockEventParam(
                                sectionBean.mRankID, i, StyleTypeToEventType(sectionBean.mRankStyle),
                                StyleTypeToEventType(sectionBean.mRankStyle) + "-" + sectionBean.mRankName
                            ), fromPageParam, ContentParam("more", i, "more", "button")
                        )
                    )

                    // Here barBean is passed even when it is null, unlike the other title bars,
                    // which guard with let.
                    BookStoreNavigator.dispatchItemClick(
                        channelName,
                        "title_bar",
                        barBean
                    )
                }
            }

            VIEW_TYPE_SIGN_IN -> {
                val signInBean = data as NewUserSignBean
                // If a holder of another class arrives for this type, the row is collapsed to GONE
                // instead of failing a cast.
                if (holder is StoreNewUserSignHolder) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.bind(signInBean, pageEventParam, fromPageParam, i)
                } else {
                    holder.itemView.visibility = View.GONE
                }

            }

            VIEW_TYPE_READ_TASK -> {
                val readTaskBean = data as NewUserReadTaskBean
                if (holder is StoreNewUserReadTaskHolder) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.bind(readTaskBean, pageEventParam, fromPageParam, i)
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds every book row from scratch on each bind, because the container is cleared first.
     * This costs one inflation per book per bind. Both "more" views share one handler, and
     * c.mRankName is written directly to the title.
     */
    private fun bindSingleBookSection(holder: BaseRVHolder, c: BookStoreListModel<BookStoreItemSingleBookV>, d: Int) {
        // The inflater getter always builds a value, so this return depends only on that getter.
        if (inflater == null) return
        val itemView = holder.itemView as ViewGroup
        itemView.findViewById<TextView>(R.id.tv_store_item_bar).text = c.mRankName
        // Builds a synthetic bar bean with a fixed style, the "section" rank type and the more
        // flag, so the navigator treats it as a "more" tap on this section. It is dispatched under
        // channelId, not channelName.
        val onclick: () -> Unit = {
            PageEventTracker.handleEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(
                        c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                        StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                    ),
                    fromPageParam,
                    ContentParam("more", d, "more", "button")
                )
            )
            val dataBar = StoreItemBarBean()
            dataBar.mStyle = "STYLE_BAR"
            dataBar.mDataPosition = d
            dataBar.mRankName = c.mRankName
            dataBar.mRankID = c.mRankID
            dataBar.mRankType = "section"
            dataBar.mRankStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
            dataBar.setMore(true)
            BookStoreNavigator.dispatchItemClick(
                channelId,
                "title_bar",
                dataBar
            )
        }
        // The icon and the text label get the same throttled handler, so either one opens the same
        // page.
        itemView.findViewById<View>(R.id.tv_store_item_more_img).setOnClickListener {
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            onclick.invoke()
        }
        itemView.findViewById<View>(R.id.tv_store_item_more).setOnClickListener {
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            onclick.invoke()
        }
        // Views are removed before the empty check below, so a section with no books is left with
        // an empty container.
        val container = holder.findView<LinearLayoutCompat>(R.id.book_container)
        container.removeAllViews()
        val datas = c.datas
        if (datas.isNullOrEmpty()) return
        // The loop index i is the book's position inside the section. It goes into ContentParam,
        // while d stays the section's adapter position.
        for (i in datas.indices) {
            val v = datas[i]
            val bookStoreItemSingleBookItemBinding =
                BookStoreItemSingleBookItemBinding.inflate(activity.layoutInflater, container, false)
            // Without a cover URL no load is started, so a recycled cover keeps nothing from an
            // earlier bind because each row is newly inflated.
            v.picUrl?.let {
                ImageLoadHelper.loadImageWithPlaceholderId(
                    bookStoreItemSingleBookItemBinding.coverImage,
                    it,
                    this.activity,
                    R.drawable.store_item_book_default_cover
                )
            }
            bookStoreItemSingleBookItemBinding.bookNameText.text = v.bookName
            bookStoreItemSingleBookItemBinding.bookDesText.text = v.description
            bookStoreItemSingleBookItemBinding.scoreText.text = v.score
            bookStoreItemSingleBookItemBinding.authorText.text = v.author
            // Book taps have no throttle. Each tap sends an event and opens the book through
            // BookDetailInReadManager.
            bookStoreItemSingleBookItemBinding.root.setOnClickListener {
                PageEventTracker.handleEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                            StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                        ),
                        fromPageParam,
                        ContentParam(v.bookName, i, v.bookId.toString(), "book")
                    )
                )
                // The trailing lambda passed to openBookWithType is empty here, so this path
                // supplies no fallback action.
                BookDetailInReadManager.openBookWithType(v.bookName, v.bookType, v.bookId.toString()) { }
            }
            container.addView(bookStoreItemSingleBookItemBinding.root)
        }

    }

    /**
     * Reuses the cell views that sit after the Flow helper in the item view. Extra cells are
     * hidden and missing ones are inflated, then the first bookCount cells are bound and handed to
     * the Flow as its referenced ids. The title, icon and "more" text all run the same "more"
     * handler.
     */
    private fun bindAggregateSection(holder: BaseRVHolder, c: BookStoreListModel<BookStoreItemAggregate>, d: Int) {
        if (inflater == null) return
        val itemView: ViewGroup = holder.itemView as ViewGroup
        itemView.findViewById<TextView>(R.id.tv_store_item_bar).text = c.mRankName
        // When the app shows VIP content only and the user is VIP, the event goes through
        // ClickVipFreqContent; otherwise it goes through ClickFreqContent, with identical
        // parameters.
        val onclick: () -> Unit = {
            if (APP.isOnlyShowVip() && isVip) {
                PageEventTracker.handleEvent(
                    ClickVipFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                            StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                        ),
                        fromPageParam,
                        ContentParam("more", d, "more", "button")
                    )
                )
            } else {

                PageEventTracker.handleEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                            StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                        ),
                        fromPageParam,
                        ContentParam("more", d, "more", "button")
                    )
                )
            }
            val dataBar = StoreItemBarBean()
            dataBar.mStyle = "STYLE_BAR"
            dataBar.mDataPosition = d
            dataBar.mRankName = c.mRankName
            dataBar.mRankID = c.mRankID
            dataBar.mRankType = "aggregate"
            dataBar.mRankStyle = "aggregate"
            dataBar.setMore(true)
            dataBar.mItemAggregate = c.datas?.firstOrNull()
            BookStoreNavigator.dispatchItemClick(
                channelId,
                "title_bar",
                dataBar
            )
        }
        itemView.findViewById<View>(R.id.tv_store_item_more_img).setOnClickListener {
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            onclick.invoke()
        }
        itemView.findViewById<View>(R.id.tv_store_item_more).setOnClickListener {
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            onclick.invoke()
        }
        itemView.findViewById<View>(R.id.tv_store_item_bar).setOnClickListener {
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            onclick.invoke()
        }

        //find flow
        val flow = holder.findView<Flow>(R.id.flow_group)

        // Cells are identified only by their position after the Flow, so nothing may be added to
        // this layout after it except grid cells.
        val startIndex = itemView.indexOfChild(flow)
        val bookCount = c.datas?.size ?: 0
        // views counts the existing cells. For example, a Flow at index 3 with 8 children gives 8
        // − 4 = 4 cells.
        var views = itemView.childCount - (startIndex + 1)
        // With 4 cells and 2 books, start = 8 − 2 = 6, so children 6 and 7 are hidden and cells 4
        // and 5 are bound.
        if (views > bookCount && views > 0) {
            //hide extra views
            val start = itemView.childCount - (views - bookCount)
            for (i in start until itemView.childCount) {
                itemView.getChildAt(i).visibility = View.GONE
            }
        } else if (views < bookCount) {
            //add View
            val screenWidth = DeviceInfor.DisplayWidth() - screenMargin
            val onePartWidth = screenWidth / 4
            val addCount = bookCount - views
            for (i in 0 until addCount) {
                // The !! holds because the getter never yields null, and the binding is not
                // attached so that its width can be set first.
                val binding = BookStoreItemGridMaxFourItemBinding.inflate(inflater!!, itemView, false)

                binding.root.apply {
                    layoutParams.width = onePartWidth
                    // Flow refers to its members by id, so each added cell needs its own generated
                    // id.
                    id = View.generateViewId()
                }
                itemView.addView(binding.root)
            }
        }

        // Holds exactly one id per book, so the hidden extra cells are left out of the Flow.
        val ids = IntArray(bookCount)
        c.datas?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    // Child index is Flow index + 1 + book index. The views variable is reused
                    // here as that child index.
                    views = startIndex + i + 1
                    val aggregate = it[i]
                    // Requires every cell root to be a ConstraintLayout; the cast fails otherwise.
                    val view = itemView.getChildAt(views) as ConstraintLayout
                    view.visibility = View.VISIBLE
                    ids[i] = view.id
                    // Without a cover URL the recycled cell keeps the image it last showed.
                    val url = aggregate.book?.picUrl
                    url?.let {
                        val imageView = view.findViewById<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover)
                        ImageLoadHelper.loadImageWithPlaceholder(imageView, url, activity, true)
                    }

                    val nameView = view.findViewById<TextView>(R.id.tv_name)
                    // The name is passed through StringUtils.stripBrackets before it is shown.
                    nameView.text = StringUtils.stripBrackets(aggregate.book?.bookName)
                    view.setOnClickListener {
                        // When the filter reports a repeated click, the tap is dropped before any
                        // event or navigation.
                        if (Util.doubleClickFilter(0L)) {
                            return@setOnClickListener
                        }
                        aggregate.book?.let {
                            // Uses the same VIP switch as the "more" handler, so both the block
                            // and book events come from the same builder.
                            if (APP.isOnlyShowVip() && isVip) {
                                PageEventTracker.handleEvent(
                                    ClickVipFreqContent.getClickFreqContent(
                                        pageEventParam,
                                        BlockEventParam(
                                            c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                                            StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                                        ),
                                        fromPageParam,
                                        ContentParam(it.bookName, i, it.bookId.toString(), "book")
                                    )
                                )
                            } else {

                                PageEventTracker.handleEvent(
                                    ClickFreqContent.getClickFreqContent(
                                        pageEventParam,
                                        BlockEventParam(
                                            c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                                            StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                                        ),
                                        fromPageParam,
                                        ContentParam(it.bookName, i, it.bookId.toString(), "book")
                                    )
                                )
                            }
                            // Type -1 and mBookID are passed. The lambda opens the aggregate
                            // screen with a single cover built from the book's id and picture URL,
                            // with an empty string for a null URL.
                            BookDetailInReadManager.openBookWithType(it.bookName, -1, it.mBookID, {
                                BookStoreNavigator.openAggregateBook(
                                    arrayListOf(BookCover(it.bookId.toString(), it.picUrl ?: "")),
                                    aggregate,
                                    "书城_书城推荐_" + aggregate.mRankName, "channel"
                                )
                            })

                        }
                    }
                }
            }
            // Only runs when datas is non-null. A null list leaves the Flow referencing the
            // previous bind's cells.
            flow.referencedIds = ids
        }
    }

    /**
     * Fills a FlexboxLayout with one ImageView per grid entity. The bottomMargin argument is
     * matched against the picture-size view-type constants to choose the child layout, and any
     * other value uses the 165×165 layout.
     */
    private fun bindGridItems(layout: ViewGroup, c: StoreItemGridBean, bottomMargin: Int) {
        layout.removeAllViews()
        val entities = c.getItems()
        if (entities.isNullOrEmpty()) return
        val childLayoutId = when (bottomMargin) {
            VIEW_TYPE_SECTION_MORE_ROW_PIC_165_165 -> R.layout.store_item_view_multi_item_165_165
            VIEW_TYPE_SECTION_MORE_ROW_PIC_165_93 -> R.layout.store_item_view_multi_item_165_93
            VIEW_TYPE_SECTION_MORE_ROW_PIC_165_220 -> R.layout.store_item_view_multi_item_165_220
            else -> R.layout.store_item_view_multi_item_165_165
        }
        for (k in entities.indices) {
            val entity = entities[k]
            // The child layout's root must be an ImageView, and the layout must be a
            // FlexboxLayout, for the casts here and below.
            val inflate = inflater?.inflate(childLayoutId, layout, false) as ImageView
            // A single entity is left-aligned with a 15dp start padding. Two or more are spaced
            // evenly with no padding. This is set again on each pass of the loop, with the same
            // result.
            if (entities.size == 1) {
                (layout as FlexboxLayout).justifyContent = JustifyContent.FLEX_START
                layout.setPadding(
                    APP.getResources().getDimensionPixelOffset(R.dimen.dp_15), 0, 0, 0
                )
            } else {
                (layout as FlexboxLayout).justifyContent = JustifyContent.SPACE_EVENLY
                layout.setPadding(0, 0, 0, 0)
            }
            ImageLoadUtil.loadImageDefault(inflate, entity.getCartoonImageUrl())
            inflate.setOnClickListener {
                if (Util.doubleClickFilter(0L)) return@setOnClickListener
                // This block uses c.mDataPosition and the raw mRankType and mRankName, not
                // StyleTypeToEventType, unlike the other sections.
                PageEventTracker.handleEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(c.mRankID, c.mDataPosition, c.mRankType, c.mRankName),
                        fromPageParam,
                        ContentParam(entity.getText(), k, entity.getValue(), "book")
                    )
                )
                // Opens the entity's book; the lambda hands the section's covers and the tapped
                // entity to openBookCovers.
                BookDetailInReadManager.openBookWithType(entity.getText(), entity.getExt().bookType, entity.getValue()) {
                    BookStoreNavigator.openBookCovers(c.mBookCovers, entity)
                }
                // Positions passed to the tracking calls are one-based (k + 1), while ContentParam
                // above uses the zero-based k.
                trackExposureLegacy(c.mRankType, c.getRankStyle(), c.mPopularCountShow, k + 1, entity.getValue(),entity.getText())
            }

            layout.addView(inflate)
            // Called once per entity as it is added, so each bind of the section triggers it
            // again.
            trackExposure(c.mRankType, c.getRankStyle(), c.mPopularCountShow, k + 1, entity.getValue(),entity.getText())
        }
    }

    /**
     * Uses the same reuse scheme as the aggregate grid: tag TextViews follow the Flow, extras are
     * hidden, missing ones are inflated, and the visible ones become the Flow's referenced ids.
     */
    private fun bindTags(layout: ViewGroup, c: TagsBean, d: Int) {
        val flow = layout.findViewById<Flow>(R.id.tag_flow)
        val startIndex = layout.indexOfChild(flow)
        // Counts existing tag views after the Flow, using the same arithmetic as in
        // bindAggregateSection.
        val views = layout.childCount - (startIndex + 1)
        val size: Int = c.tagList?.size ?: 0

        // A null tag list gives an empty array, so the Flow ends up referencing nothing.
        val ids = IntArray(c.tagList?.size ?: 0)
        if (views > size && views > 0) {
            //hide extra views
            val start = layout.childCount - (views - size)
            for (i in start until layout.childCount) {
                layout.getChildAt(i).visibility = View.GONE
            }
        } else if (views < size) {
            //add View
            val addCount = size - views
            for (i in 0 until addCount) {
                // Each added child must have a TextView root, and gets a generated id so the Flow
                // can reference it.
                val textView = inflater?.inflate(R.layout.store_item_view_tags_item, layout, false) as TextView
                textView.apply {
                    id = View.generateViewId()
                }
                layout.addView(textView)
            }
        }

        // The title view is made visible on every bind, whatever state a recycled view left it in.
        val view = layout.findViewById<TextView>(R.id.tv_store_item_bar)
        view.text = c.mRankName
        view.visibility = View.VISIBLE
        // Tag n binds to child startIndex + 1 + n, which exists because missing views were added
        // above.
        c.tagList?.forEachIndexed { index, s ->
            val view = layout.getChildAt(startIndex + 1 + index)
            // The cast requires every child after the Flow to be a TextView.
            val textView = view as TextView
            textView.text = s
            ids[index] = textView.id
            textView.visibility = View.VISIBLE
            textView.setOnClickListener {
                if (Util.doubleClickFilter(0L)) return@setOnClickListener
                // A bare BaseEntity that carries only the tag text is dispatched as a "tag" item,
                // and the same text is used as both the content name and its id in the event.
                val baseEntity = BaseEntity()
                baseEntity.text = s

                PageEventTracker.handleEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam, BlockEventParam(
                            c.mRankID, d, StyleTypeToEventType(c.mRankStyle),
                            StyleTypeToEventType(c.mRankStyle) + "-" + c.mRankName
                        ), fromPageParam, ContentParam(s, index, s, "button")
                    )
                )
                BookStoreNavigator.dispatchItemClick(channelName, "tag", baseEntity)
            }
        }

        // Applied after the loop so that the Flow lays out exactly the tags that were just bound.
        flow.referencedIds = ids

    }

    /**
     * An empty ad list hides the row and replaces the click listener with a no-op. Otherwise the
     * pager resumes at the bean's recorded page, and a new page listener writes each selected page
     * back into that bean. The exposure block is reported in both cases.
     */
    private fun bindBanner(holder: BaseRVHolder, i: Int, b: BaseStoreItemBean) {
        val itemView = holder.itemView as BannerLayout
        val data = b as StoreADBean<out BannerLayout.BannerItem>
        // Reassigns the holder's existing parameters to the view, which makes the view request a
        // new layout.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        itemView.layoutParams = layoutParams
        // A null or empty list hides the banner, and the empty listener drops taps meant for the
        // earlier data.
        if (data.getItems().isNullOrEmpty()) {
            itemView.visibility = View.GONE
            itemView.setOnBannerItemClickListener { }
        } else {
            itemView.visibility = View.VISIBLE
            // Removes the listener added at this pager's last bind, so a recycled pager stops
            // writing positions into the earlier bean and listeners do not build up.
            itemView.pager?.let { p -> bannerPageListeners.remove(p)?.let { p.removeOnPageChangeListener(it) } }
            // mRecordPosition sets the start page, so a banner scrolled away and back resumes
            // where it was.
            itemView.setDatasAndStartIndex(data.getItems(), data.mRecordPosition)
            // The callback gets the tapped page index, which indexes into the item list. Each item
            // must be a StoreImageBean.
            itemView.setOnBannerItemClickListener {
                val entity = data.getItems()[it]
                val imageBean = entity as StoreImageBean
                val mBarName = imageBean.mRankName
                PageEventTracker.handleEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(b.mRankID, i, b.mRankType, "ad"),
                        fromPageParam,
                        ContentParam(imageBean.mRankName, it, imageBean.mId, "ad")
                    )
                )
                BookStoreNavigator.openEntity(channelName, imageBean)
                trackExposureLegacy(imageBean.mRankType, imageBean.getRankStyle(), imageBean.mPopularCountShow, it + 1, imageBean.getValue(),imageBean.getText())
            }
            val pager = itemView.pager
            // Each selected page is saved on the bean, which is what the next bind uses to resume.
            val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    data.mRecordPosition = position
                }
            }
            if (pager != null) {
                // The map and the pager gain the same listener, so the next bind can find and
                // remove it.
                bannerPageListeners[pager] = pageListener
                pager.addOnPageChangeListener(pageListener)
            }
        }
        // Reported on every bind, including the hidden empty case, with the block type and name
        // both set to "ad".
        traceExposeGetFreqBlock(
            holder.itemView,
            pageEventParam,
            BlockEventParam(b.mRankID, i, "ad", "ad"),
            fromPageParam,
            null,
            null,
            null
        )
        outAdapter.refreshBanners()
    }

    /**
     * Loads the cover and wires the tap to send a click event and open the book. The tracking
     * index comes from the entity's mIndexInRank plus one, not from the itemIndex argument.
     */
    private fun bindSingleBookItem(holder: BaseRVHolder, entity: SingleBookEntity, itemIndex: Int) {
        val imageView = holder.findView<ImageView>(com.torbedor.read.storyroom.R.id.iv_cover)
        ImageLoadHelper.loadImageWithPlaceholder(imageView, entity.getCartoonImageUrl(), activity, true)
        holder.itemView.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            // itemIndex serves as both the block position and the content position in this event.
            PageEventTracker.handleEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam, BlockEventParam(
                        entity.mRankID, itemIndex, StyleTypeToEventType(entity.mRankStyle),
                        StyleTypeToEventType(entity.mRankStyle) + "-" + entity.mRankName
                    ), fromPageParam, ContentParam(entity.getText(), itemIndex, entity.getBookID(), "book")
                )
            )
            // Falls back through the lambda to openBookCovers with the entity's own covers and the
            // entity itself.
            BookDetailInReadManager.openBookWithType(entity.getText(), entity.getExt().bookType, entity.getBookID()) {
                BookStoreNavigator.openBookCovers(entity.mBookCovers, entity)
            }
            trackExposureLegacy(
                entity.mRankType,
                entity.getRankStyle(),
                entity.mPopularCountShow,
                entity.mIndexInRank + 1,
                entity.getValue(),
                entity.getText()
            )
        }
        // Runs at bind time, so each rebind of the item triggers it again.
        trackExposure(entity.mRankType, entity.getRankStyle(), entity.mPopularCountShow, entity.mIndexInRank + 1, entity.getValue(),entity.getText())
    }

    /**
     * Starts a countdown for the ActiveTimeBean at position i. When it finishes, that item and the
     * one after it are removed from the list. A non-null bean at i of another class fails the
     * cast.
     */
    private fun bindActiveTime(i: Int, holder: BaseRVHolder) {
        val time = items?.get(i) as ActiveTimeBean?
        time?.also { activeTimeBean ->
            activeTimeSet.add(activeTimeBean)
            // The outer adapter binds the item bar for this holder before the countdown starts.
            outAdapter.bindItemBar(holder, i, activeTimeBean)
            val countDownView = holder.findView<View>(R.id.tv_store_item_active_time) as CountDownView
            // The listener captures i from bind time, so the removal targets that position even if
            // the list has shifted since.
            countDownView.onTickListener = object : CountDownView.OnTickListener {
                override fun onFinish() {
                    // Removal needs an item after i. For example, with 5 items and i = 2, items 2
                    // and 3 are removed and the range (2, 2) is announced. If i is the last index,
                    // nothing is removed.
                    items?.let { list ->
                        if (list.size > i + 1) {
                            // drop the countdown item together with the item that follows it
                            list.removeAt(i)
                            // After the first removal, the following item moves into index i, so
                            // removing at i again takes it.
                            list.removeAt(i)
                            notifyItemRangeRemoved(i, 2)
                        }
                    }
                }

                override fun onTick(remaining: Long) {
                    // The stored time drops by one unit per tick, so a later rebind restarts the
                    // countdown from what is left.
                    activeTimeBean.time = activeTimeBean.time - 1L
                }
            }
            // Starts from the bean's current stored time.
            countDownView.startCountDown(activeTimeBean.time)
        }
    }

    /**
     * Inflates the countdown row with the activity's inflater and returns a plain holder.
     */
    private fun createActiveTimeHolder(parent: ViewGroup): BaseRVHolder {
        val view = activity.layoutInflater.inflate(R.layout.store_item_active_time_layout, parent, false) as ViewGroup
        val textView: View = view.findViewById(R.id.tv_store_item_active_time)
        // The cast requires the countdown view in the layout to be a CountDownView, and throws
        // otherwise; the result is not used further.
        val countDownTime = textView as CountDownView
        return BaseRVHolder.create(activity, view)
    }

    /**
     * Row view types run from 36 to 55. The single-book vertical row uses the literal 2 and
     * unknown styles use -1, so neither collides with these values.
     */
    companion object {
        const val VIEW_TYPE_SECTION_DOUBLE_ROW_VERTICAL = 36
        const val VIEW_TYPE_SECTION_SINGLE_BOOK_HORIZON_ROW = 37
        const val VIEW_TYPE_SECTION_SINGLE_ROW_HORIZON = 38
        const val VIEW_TYPE_SECTION_POPULAR_LIST = 39
        const val VIEW_TYPE_TAG = 40

        const val VIEW_TYPE_AD_SMALL_IMG = 41
        const val VIEW_TYPE_AD_IMG_345_175 = 42
        const val VIEW_TYPE_SECTION_SINGLE_BANNER_HORIZON = 43
        const val VIEW_TYPE_SECTION_MORE_ROW_PIC_165_93 = 44

        const val VIEW_TYPE_SECTION_MORE_ROW_PIC_165_165 = 45
        const val VIEW_TYPE_SECTION_MORE_ROW_PIC_165_220 = 46
        const val VIEW_TYPE_BASE_CATEGORY = 47
        const val VIEW_TYPE_TITLE_TYPE_WITH_COUNT_DOWN = 48

        const val VIEW_TYPE_DIAMOND = 49
        const val VIEW_TYPE_AGGREGATE = 50
        const val VIEW_TYPE_RANKING = 51
        const val VIEW_TYPE_RESERVED_52 = 52
        const val VIEW_TYPE_NEW_USER_SECTION_V2 = 53
        const val VIEW_TYPE_SIGN_IN = 54
        const val VIEW_TYPE_READ_TASK = 55
    }


    @Deprecated("切换埋点，firebase的埋点不需要用到了")
    fun trackExposure(
        mRankType: String?,
        cellStyle: String,
        showHot: Int,
        index: Int,
        id: String = "",
        name : String = ""
    ) {
    }

    @Deprecated("切换埋点，firebase的埋点不需要用到了")
    fun trackExposureLegacy(
        mRankType: String?,
        cellStyle: String,
        showHot: Int,
        index: Int,
        id: String = "",
        name : String = ""
    ) {
    }



    /**
     * Sends a "moreclick" event with index 0 and empty id and name.
     */
    fun trackMoreClick(mRankType: String?, cellStyle: String, showHot: Int) {
        trackClick("moreclick", mRankType, cellStyle, showHot)
    }

    /**
     * Builds the click event map and sends it as "channel_click", unless the list is scrolling.
     */
    private fun trackClick(
        type: String, mRankType: String?, cellStyle: String, showHot: Int, index: Int = 0, id: String = "",name:String = ""
    ) {
        // Clicks that arrive while the list is dragging or settling are dropped without an event.
        if (scrolling) return
        // A LinkedHashMap keeps the keys in the order they are inserted below. A null rank type is
        // sent as an empty string.
        val data: MutableMap<String, String> = LinkedHashMap()
        data["type"] = type
        data["celltype"] = mRankType ?: ""
        data["cellstyle"] = cellStyle
        data["location"] = index.toString()
        data["id"] = id
        data["name"] = name
        data["showhot"] = showHot.toString()
        // Sent through BEvent.firebaseEvent with the event name "channel_click".
        BEvent.firebaseEvent("channel_click", data)
    }
}
