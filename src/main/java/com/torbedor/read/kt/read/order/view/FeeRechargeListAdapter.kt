/*
 * Shows recharge offers either as a horizontal row or as a three-column grid, and attaches the
 * matching spacing decoration when it is built. Binding styles each item as a limited-time offer
 * or a regular one. A limited-time offer runs a one-second CountDownTimer on its holder that
 * updates the tag text and writes the remaining time back into the ChargeBean, so a later bind
 * resumes the countdown. Every timer is also kept in a SparseArray so cancelAllTimers can stop
 * them all. Selection lives in selectedView: the first bind at selectedPosition after a reset
 * selects that item and reports it, a click moves the selection and scrolls to it, and updateItems
 * clears the selection and then schedules a scroll once the list has been measured.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import app.text2.setRelativeDrawableStart
import app.util.StringUtils.isNotNullString as isNotNullLiteral
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeListItemInReadBinding
import com.torbedor.read.kt.subscribe.model.CashierItemType

class FeeRechargeListAdapter(
    val context: Context,
    private val isHorizontalStyle: Boolean,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 基础配置常量
    private val itemSpacing = 15.dpToPx()

    /**
     * Root view of the selected item. Null means nothing has been selected since the last
     * updateItems, and that is what lets the next bind at selectedPosition select its item
     * automatically.
     */
    var selectedView: View? = null
    /**
     * Every root view marked selected, kept so updateItems can clear the flag on all of them,
     * including views that were recycled away from their item.
     */
    private val selectedViews: MutableList<View> = mutableListOf()

    // 列表数据
    var items: ArrayList<ChargeBean> = ArrayList()
    var needsRebind = false
    /**
     * Position selected automatically on the first bind after a reset. updateItems sets it, and a
     * negative value there also skips the initial scroll.
     */
    var selectedPosition: Int = 0

    // 点击回调
    var onItemClickListener: ((item: CashierItemType, view: View) -> Unit)? = null
    // 倒计时结束回调
    var onCountdownFinish: (() -> Unit)? = null

    /**
     * Keyed by the hash code of a holder's limit-tag TextView. A holder keeps the same tag view,
     * so rebinding that holder overwrites its entry instead of adding a second one.
     */
    private val countDownTimers = SparseArray<CountDownTimer?>()

    // 横向布局的间距装饰器
    private val horizontalDecoration = object : RecyclerView.ItemDecoration() {
        // Only the first item gets a left inset, and every item gets a right inset, so each gap
        // between items, and each outer edge, is exactly one itemSpacing wide.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 第一个item左侧间距，其他item不设置左侧间距
            outRect.left = if (parent.getChildAdapterPosition(view) == 0) itemSpacing else 0
            outRect.right = itemSpacing
        }
    }

    /**
     * Pixel width of a grid item. It must match the width onCreateViewHolder gives grid items, or
     * gridDecoration computes the wrong leftover space.
     */
    private val itemWidth = APP.getResources()
        .getDimensionPixelOffset(R.dimen.read_recharge_item_width)

    private val spanCount = 3 // 每行3个商品

    private val gridWidth = spanCount * itemWidth

    // 网格布局的间距装饰器
    private val gridDecoration = object : RecyclerView.ItemDecoration() {
        // The leftover width is split into spanCount + 1 equal gaps. For example, a measured width
        // of 1080 and an itemWidth of 300 give gridWidth 900, so spacing is 45.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 动态计算水平间距
            val spacing = (parent.measuredWidth - gridWidth) / (spanCount + 1)

            val column = parent.getChildAdapterPosition(view) % spanCount

            // Continuing that example, column 0 gets left 45 and right 15, column 1 gets 30 and
            // 30, and column 2 gets 15 and 45. Each outer edge is therefore 45, and each inner gap
            // is 15 + 30 = 45.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = spacing * (column + 1) / spanCount
        }

    }

    /**
     * The style is a constructor val, so the decoration chosen here stays for the adapter's whole
     * life.
     */
    init {
        // 根据布局类型添加不同的间距装饰器
        recyclerView.addItemDecoration(if (isHorizontalStyle) horizontalDecoration else gridDecoration)
    }


    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Type 2 maps to view type 2 and any other type maps to 1. onCreateViewHolder ignores
     * viewType, so both types use the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == 2) {
            2
        } else {
            1
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RechargeListItemInReadBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        // The grid width comes from the same dimension as itemWidth, which keeps the
        // gridDecoration spacing math consistent with the real item width.
        binding.root.layoutParams.width = APP.getResources().getDimensionPixelOffset(
            if (isHorizontalStyle) {
                R.dimen.read_recharge_item_width_for_hon
            } else {
                R.dimen.read_recharge_item_width
            }
        );

        return FeeRechargeViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A position past the current list returns early, leaving the holder as it was last bound.
        if (items.size <= (position)) {
            return
        }
        items[position].let { item ->
            if (item is ChargeBean && holder is FeeRechargeViewHolder) {
                //设置限时优惠样式
                if (item.mCountDown > 0) {
                    // Both tags shrink to 9sp only when the style contains "content", the corner
                    // text is present and Util.isReduceLimitTagSize agrees for the remaining
                    // milliseconds and that text.
                    if (item.mCornerStyle.contains("content")
                        && isNotNullLiteral(item.mCornerContent)
                        && Util.isReduceLimitTagSize(
                            item.mCountDown * 1000L, item.mCornerContent
                        )
                    ) {
                        holder.binding.tvLimitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        (holder as FeeRechargeViewHolder).binding.tvTag.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, 9f
                        )
                    }
                    (holder as FeeRechargeViewHolder).binding.tvLimitTag.visibility = View.VISIBLE
                    // A recycled holder may still own the timer from its earlier item. Cancelling
                    // it stops two timers from writing into the same tag.
                    if ((holder as FeeRechargeViewHolder).countDownTimer != null) {
                        (holder as FeeRechargeViewHolder).countDownTimer!!.cancel()
                    }

                    // The time that passed since the last tick recorded in mTimeTemp is
                    // subtracted. For example, if mCountDown is 60 and the last tick was 3000 ms
                    // ago, the new timer starts at 57000 ms.
                    var tempTime = 0L;
                    if (item.mTimeTemp > 0) {
                        tempTime = SystemClock.elapsedRealtime() - item.mTimeTemp
                    }
                    var textBackgroundRes: Int;
                    // The limit tag's background depends on whether a text corner tag is shown
                    // beside it.
                    if (item.mCornerStyle.contains("content")
                        && isNotNullLiteral(item.mCornerContent)
                    ) {
                        textBackgroundRes = R.drawable.bg_gradient_limit_time_f15a3d_lr
                    } else {
                        textBackgroundRes =
                            R.drawable.bg_gradient_limit_time_left_top_radius_f15a3d_lr
                    }
                    holder.binding.tvLimitTag.setBackgroundResource(textBackgroundRes)
                    (holder as FeeRechargeViewHolder).countDownTimer =
                        FeeCountDownTimer(
                            holder,
                            item,
                            this,
                            item.mCountDown * 1000L - tempTime
                        ).start()
                    // Registered so cancelAllTimers can reach timers of holders that are no longer
                    // bound.
                    countDownTimers.put(
                        (holder as FeeRechargeViewHolder).binding.tvLimitTag.hashCode(),
                        (holder as FeeRechargeViewHolder).countDownTimer
                    )
                    holder.binding.tvTag
                        .setBackgroundResource(R.drawable.bg_gradient_limit_8564_5050_lr)
                    (holder as FeeRechargeViewHolder).binding.root
                        .setBackgroundResource(R.drawable.bg_selector_item_fff2df)
                    // 颜色
                    (holder as FeeRechargeViewHolder).binding.layerPrice
                        .setBackgroundResource(R.drawable.bg_rect_f8_limit_corner_bl_br_5dp)
                    holder.binding.tvPrice
                        .setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                    holder.binding.tvPriceBase
                        .setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                } else {
                    (holder as FeeRechargeViewHolder).binding.tvLimitTag.visibility = View.GONE
                    holder.binding.tvTag
                        .setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
                    (holder as FeeRechargeViewHolder).binding.root.setBackgroundResource(R.drawable.bg_recharge_item_in_read)

                    // 颜色
                    (holder as FeeRechargeViewHolder).binding.layerPrice
                        .setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp)
                    holder.binding.tvPrice
                        .setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                    holder.binding.tvPriceBase
                        .setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                }

                // This auto-selection runs only while no view is selected, so it happens once per
                // reset, on whichever bind first reaches selectedPosition.
                if (selectedView == null) {
                    if (position == selectedPosition) {
                        selectedView = (holder as FeeRechargeViewHolder).binding.root
                        selectedView?.isSelected = true
                        selectedViews.add(selectedView!!)
                        // The listener receives the initial selection exactly as if the item had
                        // been clicked.
                        onItemClickListener?.invoke(
                            item,
                            (holder as FeeRechargeViewHolder).binding.root
                        )
                    }
                }

                (holder as FeeRechargeViewHolder).bind(item) { item2, view ->
                    if (selectedView == view && view.isSelected) {
                        // Clicking the item that is already selected does nothing, with no
                        // callback and no scroll.
                        return@bind
                    }
                    // The previous view is deselected and dropped from the list before the clicked
                    // view takes its place.
                    selectedView?.isSelected = false
                    selectedView?.let {
                        selectedViews.remove(it)
                    }
                    selectedView = view
                    selectedView?.isSelected = true
                    selectedViews.add(view)
                    onItemClickListener?.invoke(
                        item2,
                        (holder as FeeRechargeViewHolder).binding.root
                    )
                    // This position is the one captured when the holder was bound, which is also
                    // the item the click reported.
                    scrollToPositionWhenReady(position)
                }
            }
        }
    }

    /**
     * Ticks every 1000 ms. It holds both the holder and the bean so it can update the view and the
     * stored remaining time together.
     */
    class FeeCountDownTimer(
        val holder: RecyclerView.ViewHolder,
        val bean: ChargeBean,
        private val adapter: FeeRechargeListAdapter,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            // onCountdownFinish runs later through the APP handler, not inside this timer
            // callback.
            APP.getCurrHandler().post { adapter.onCountdownFinish?.invoke() }
            (holder as FeeRechargeViewHolder).binding.tvLimitTag.visibility = View.GONE
            (holder as FeeRechargeViewHolder).binding.tvTag
                .setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
            APP.getCurrHandler().post { adapter.onCountdownFinish?.invoke() }
        }

        /**
         * Renders the remaining time with Util.getCountdownTimeText.
         */
        override fun onTick(countDown: Long) {
            (holder as FeeRechargeViewHolder).binding.tvLimitTag.text =
                Util.getCountdownTimeText(countDown).toString()
            // Whole seconds and the tick time are stored so a rebind can resume from here. For
            // example, a countDown of 57400 stores 57, and a rebind 1000 ms later starts at 56000.
            bean.mCountDown = countDown.toInt() / 1000;
            bean.mTimeTemp = SystemClock.elapsedRealtime();
        }
    }

    // 标记需要重新绑定
    fun markNeedsRebind() {
        // This only raises the flag and does not call any notify method.
        needsRebind = true
    }

    // 内部 ViewHolder
    class FeeRechargeViewHolder(val binding: RechargeListItemInReadBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Set by onBindViewHolder and cancelled there on the next bind of this holder.
         */
        var countDownTimer: CountDownTimer? = null;

        var isSelected: Boolean
            get() = binding.root.isSelected
            set(value) {
                binding.root.isSelected = value
            }

        /**
         * Each call replaces the root's click listener, so clicks always report the most recently
         * bound item.
         */
        fun bind(
            item: ChargeBean, clickCallback: (item: ChargeBean, view: View) -> Unit
        ) {
            binding.run {
                root.setOnClickListener { view ->
                    clickCallback(item, view)
                }
                tvPrice.text = item.mAmoutShow
                tvPriceBase.text = item.mBaseAmoutShow

                // The base price shows only when it has text. The strike-through flag is ORed in,
                // so repeated binds keep it without toggling.
                tvPriceBase.isVisible = isNotNullLiteral(item.mBaseAmoutShow)
                tvPriceBase.paint.flags = tvPriceBase.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                bindCornerTag(item, tvTag)
                tvCoinNum.text = item.iCoins.toString()

                // A positive voucher count shows as "+N" followed by the fee_vouchers string, for
                // example "+5 …". Zero or less hides the line.
                val vouchers = item.mDisplayVoucher.toInt()
                if (vouchers > 0) {
                    tvIvouchersNum.visibility = View.VISIBLE
                    val vouchersTag = "+$vouchers ${
                        APP.getString(R.string.fee_vouchers)
                    }"
                    tvIvouchersNum.text = vouchersTag
                } else {
                    tvIvouchersNum.visibility = View.GONE
                }
            }
        }

        private fun bindCornerTag(
            item: ChargeBean, tvTag: TextView
        ) {
            // The tag is hidden when the style is blank, there are no gifts, or the first gift has
            // neither a base gift nor a voucher.
            if (item.mCornerStyle.isNullOrBlank()
                || item.mGifts == null || item.mGifts.isEmpty()
                || (item.mGifts.get(0).mBaseGift == 0 && item.mGifts.get(0).mVoucher == 0)
            ) {
                tvTag.isVisible = false
            } else {
                // Matches are tried in order: exactly "content" shows text only, exactly
                // "image_content" shows text with the hot icon and 2dp padding, and any other
                // style containing "image" shows just the icon and keeps whatever text is already
                // set.
                if ("content" == item.mCornerStyle
                    && isNotNullLiteral(item.mCornerContent)
                ) {//文字 上标
                    tvTag.isVisible = true
                    tvTag.text = item.mCornerContent
                    tvTag.setRelativeDrawableStart(null)
                    tvTag.compoundDrawablePadding = 0
                } else if ("image_content" == item.mCornerStyle
                    && isNotNullLiteral(item.mCornerContent)
                ) {//图+文字 上标
                    tvTag.isVisible = true
                    tvTag.text = item.mCornerContent
                    tvTag.setRelativeDrawableStart(
                        ContextCompat.getDrawable(
                            APP.getAppContext(), R.drawable.icon_hot_white
                        )
                    )
                    tvTag.compoundDrawablePadding =
                        Util.dipToPixel(APP.getAppContext(), 2f)
                } else if (item.mCornerStyle.contains("image")) {
                    tvTag.isVisible = true
                    tvTag.setRelativeDrawableStart(
                        ContextCompat.getDrawable(
                            APP.getAppContext(), R.drawable.icon_hot_white
                        )
                    )
                    tvTag.compoundDrawablePadding = 0
                } else {
                    tvTag.isVisible = false
                }
            }
        }


    }

    /**
     * Uses the immediate path, which posts the scroll without waiting for a measured layout.
     */
    fun scrollTo(position: Int) {
        scrollToPositionWhenReady(position)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<ChargeBean>?, position: Int) {
        // Clearing selectedView lets the next bind at the new selectedPosition select it again.
        // selectedPosition is set after notifyDataSetChanged, but the rebind happens on a later
        // layout pass, so it already sees the new value.
        selectedView = null;
        selectedViews.forEach { it.isSelected = false }
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()

        selectedPosition = position
        if (selectedPosition >= 0) {
            scrollToPositionWhenReady(selectedPosition, true)
        }
    }

    /**
     * 负责在列表布局完成后自动滚动到指定位置
     */
    private fun scrollToPositionWhenReady(
        position: Int,
        whenLayoutComplete: Boolean = false
    ) {
        // 仅在线性布局管理器下执行滚动
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grid layouts pass this check as
            // well.
            return
        }

        if (whenLayoutComplete) {
            // 监听 ViewTreeObserver 实现初次滚动
            recyclerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    // The listener waits until the list has a measured width, then removes itself
                    // and scrolls through the post path after 100 ms. Returning true never cancels
                    // the current draw.
                    override fun onPreDraw(): Boolean {
                        // 检测是否已完成测量
                        if (recyclerView.measuredWidth > 0) {
                            // 移除监听
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)

                            // 延迟后再次调用，此时走普通滚动分支
                            APP.postDelayed(100) {
                                scrollToPositionWhenReady(position)
                            }
                        }
                        return true
                    }
                })

        } else {
            // 普通滚动使用 post 确保 View 已完成布局
            recyclerView.post {
                // Posting lets a pending layout finish before the scroller looks for the target
                // view.
                smoothScrollToPosition(position)
            }

        }
    }

    /**
     * 自定义的平滑滚动方法
     */
    private fun smoothScrollToPosition(
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            // With SNAP_TO_ANY, horizontal scrolls reach the custom branch in calculateDtToFit.
            override fun getHorizontalSnapPreference(): Int {
                // 由 calculateDtToFit 自行计算偏移
                return SNAP_TO_ANY
            }

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // 覆盖原有的计算逻辑并优化效果
                if (snapPreference == SNAP_TO_ANY) {
                    // For a box of 0..1000 and a view at -100..200 (half width 150), the result is
                    // 100 + 150 = 250, which lands the view at 150..450. A view at 900..1200 gives
                    // -200 - 150 = -350, landing it at 550..850. A fully visible view falls
                    // through to the superclass.
                    val width = ((viewEnd - viewStart) * 0.5f).toInt()

                    // Item 超出左边界时，移动量等于超出的距离 + 半个 Item 宽度
                    if (boxStart - viewStart > 0) {
                        return boxStart - viewStart + width
                    }

                    // Item 超出右边界时，额外多移动半个 Item 宽度
                    if (boxEnd - viewEnd < 0) {
                        return boxEnd - viewEnd - width * 1
                    }
                }
                // 回调父类方法，处理其他情况
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }
        }

        // 设置目标位置并开始滚动
        smoothScroller.targetPosition = position
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }


    /**
     * Cancels every registered timer. The entries stay in the array afterward.
     */
    fun cancelAllTimers() {
        if (countDownTimers == null) {
            return
        }
        for (i in 0 until countDownTimers.size()) {
            val key = countDownTimers.keyAt(i)
            countDownTimers.valueAt(i)?.cancel()
        }
    }
}
