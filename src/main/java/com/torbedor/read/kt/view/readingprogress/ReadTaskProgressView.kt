/*
 * Draws a horizontal reading-time progress bar as a ViewGroup: a rounded track with a filled part,
 * one mark icon and optional minute label per span, and one adapter-supplied child view above each
 * mark. Setting an adapter registers an observer that rebuilds the children and mSpanCount, then
 * requests layout. onMeasure sizes the content through measureContentWidth and fixes trackRect and
 * progressRect, onLayout centres each child on its mark, and dispatchDraw paints the bar and marks
 * beneath the children. Subclasses move the marks by overriding getSpanCenterX, getProgressRatio,
 * getExtraOffsetEnd and measureContentWidth, which must agree on where marks sit.
 */
package com.torbedor.read.kt.view.readingprogress

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.OverScroller

import app.text2.dpToPx

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R

import kotlin.math.max
import kotlin.math.min

open class ReadTaskProgressView : ViewGroup {

    private var defaultIconRes: Int = 0
    private lateinit var mProgressPaint: Paint
    private lateinit var mMarkTextPaint: TextPaint

    private var scroller: OverScroller? = null

    private var mMarkIcon: Drawable? = null
    private var mMarkIconOk: Drawable? = null

    /**
     * Elapsed reading time, compared against the adapter's cumulative span times; assigning it
     * redraws the bar.
     */
    var mTimeProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Once mTimeProgress reaches this value, getProgressRatio returns 1 whatever the span times
     * are.
     */
    var mTimeMax: Int = 90
        set(value) {
            field = value
            invalidate()
        }

    var mReadingTaskAdapter: ReadingTaskAdapter? = null
    private var dataObserver: AdapterDataObserver? = null

    // span数量超过该值时使用固定的span间距, 可滚动
    var mScrollLimitCount = 3
    // 槽条的高度
    private var barHeight = 2.dpToPx()
    // span数量, 用来决定实际的可滚动宽度, 与adapter相关
    var mSpanCount = mScrollLimitCount
    // 计算出的span间距
    var mCalProgressIntervalWidth = 100.dpToPx().toInt()
    // 默认的span间距
    var mProgressIntervalWidth = 100.dpToPx().toInt()
    // mark文字大小
    private var markTextSize = 12.dpToPx().toInt()
    // mark文字最小高度
    private var markTextMinHeight = 15.dpToPx().toInt()
    private var showMarkText = true

    private var progressBgColor = Color.argb(13, 23, 31, 43)
    private var progressColor = Color.argb(255, 255, 109, 27)
    private var markTextColor = Color.argb(255, 153, 153, 153)

    private val progressRect = RectF()
    private val trackRect = RectF()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * initDefaults must run first, because initAttributes builds the text paint from markTextSize
     * and markTextColor, which the XML attributes may have changed.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initDefaults(context, attributeSet, defStyleAttr)
        initAttributes(context, attributeSet, defStyleAttr)
    }

    /**
     * Reads styled attributes only when inflated with an AttributeSet; otherwise the field
     * initialisers stand. The computed interval is reset to the configured one so measurement
     * starts from it.
     */
    private fun initDefaults(context: Context, set: AttributeSet?, defStyleAttr: Int) {
        if (null != set) {
            val obtainStyledAttributes: TypedArray = context.obtainStyledAttributes(set, R.styleable.ReadTaskProgressView, defStyleAttr, 0)
            progressBgColor = obtainStyledAttributes.getColor(6, progressBgColor)
            progressColor = obtainStyledAttributes.getColor(7, progressColor)
            mScrollLimitCount = obtainStyledAttributes.getInteger(9, mScrollLimitCount)
            barHeight = obtainStyledAttributes.getDimensionPixelSize(5, barHeight)
            mTimeProgress = obtainStyledAttributes.getInteger(11, mTimeProgress)
            mTimeMax = obtainStyledAttributes.getInteger(12, mTimeMax)
            markTextSize = obtainStyledAttributes.getDimensionPixelSize(4, markTextSize)
            markTextColor = obtainStyledAttributes.getColor(2, markTextColor)
            markTextMinHeight = obtainStyledAttributes.getDimensionPixelSize(3, markTextMinHeight)
            mProgressIntervalWidth = obtainStyledAttributes.getDimensionPixelSize(8, mProgressIntervalWidth)
            mCalProgressIntervalWidth = mProgressIntervalWidth
            showMarkText = obtainStyledAttributes.getBoolean(10, true)
            mMarkIcon = obtainStyledAttributes.getDrawable(0)
            mMarkIconOk = obtainStyledAttributes.getDrawable(1)
            obtainStyledAttributes.recycle()
        }
    }

    private fun initAttributes(context: Context, set: AttributeSet?, e: Int) {
        mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mMarkTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = markTextSize.toFloat()
            color = markTextColor
        }
        scroller = OverScroller(context)
        defaultIconRes = R.drawable.icon_voucher
        // Reading through the getters loads the fallback drawables for any icon not set in XML, so
        // both icons exist before the first measure reads markIconSize.
        mMarkIcon = markIcon
        mMarkIconOk = markIconOk
    }

    @SuppressLint("DrawAllocation")
    override fun dispatchDraw(canvas: Canvas?) {
        // 绘制子view前绘制需要的部分
        if (canvas != null && mReadingTaskAdapter?.isEmpty == false) {
            drawProgress(canvas)
        }
        super.dispatchDraw(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        val markIconSize = markIconSize
        mProgressPaint.color = progressBgColor
        // 背景
        canvas.drawRoundRect(trackRect,100F,100F,mProgressPaint)
        mProgressPaint.color = progressColor
        // 前景
        progressRect.right = trackRect.left + trackRect.width() * getProgressRatio()
        canvas.drawRoundRect(progressRect,100F,100F,mProgressPaint)
        // 绘制mark
        val eachSpanWidth = trackRect.width() / mSpanCount
        val centerTop = (trackRect.top + trackRect.bottom)/2f
        for (i in 0 until mSpanCount) {
            val spanTime = mReadingTaskAdapter!!.getSpanTime(i)
            val icon = getMarkIconAt(i)
            val iconLeft = (getSpanCenterX(eachSpanWidth, i) - icon.intrinsicWidth / 2f).toInt()
            val iconTop = (centerTop - icon.intrinsicHeight / 2f).toInt()
            icon.setBounds(iconLeft, iconTop, iconLeft + icon.intrinsicWidth, iconTop + icon.intrinsicHeight)
            icon.draw(canvas)
            if (showMarkText) {
                val markTextHeight = markTextHeight
                // Baseline that vertically centres the text in a band of markTextHeight just below
                // the icon row: the band's centre minus the average of the font's top and bottom
                // offsets.
                val baseTop = centerTop + markIconSize / 2f + markTextHeight / 2f - (mMarkTextPaint.fontMetrics.top + mMarkTextPaint.fontMetrics.bottom) / 2f
                val content = "${spanTime}${resources.getString(R.string.welfare_unit_minute)}"
                val textWidth = mMarkTextPaint.measureText(content)
                val left = getSpanCenterX(eachSpanWidth, i) - textWidth / 2f
                canvas.drawText(content, left, baseTop, mMarkTextPaint)
            }
        }
    }

    /**
     * Mark i sits in the middle of span i, at paddingLeft + (i + 0.5) span widths.
     */
    open fun getSpanCenterX(f: Float, index: Int): Float {
        return paddingLeft + f / 2 + index * f
    }

    /**
     * Span times are read as cumulative thresholds. The first span counts for half a share because
     * its mark is at the span's middle. For example, with times 10, 20, 30 and progress 15, span 0
     * adds 10·(1/6)/10 and span 1 adds 5·(1/3)/10, giving 1/3. Progress 30 gives 5/6, the last
     * mark; the rest fills only at mTimeMax.
     */
    open fun getProgressRatio(): Float {
        if (mTimeProgress < mTimeMax) {
            var ratio = 0f
            var prevSpanTime = 0
            for (i in 0 until mSpanCount) {
                var spanRatio = 1f / mSpanCount
                // 占第一个时间span的一半
                if (i == 0) {
                    spanRatio /= 2
                }
                val spanTime = mReadingTaskAdapter?.getSpanTime(i) ?: 0
                val alreadyOccupyTime = min(spanTime, mTimeProgress) - prevSpanTime
                val currentSpanTime = spanTime - prevSpanTime
                ratio += alreadyOccupyTime * spanRatio / currentSpanTime
                if (spanTime >= mTimeProgress) {
                    break
                }
                prevSpanTime = spanTime
            }
            return ratio
        }
        return 1f
    }

    /**
     * 使中心点对齐时需要向后增加半个icon的间距
     */
    open fun getExtraOffsetEnd(): Int {
        return 0
    }

    /**
     * Spans the adapter reports as done get the ok icon; without an adapter every mark uses the
     * default.
     */
    open fun getMarkIconAt(index: Int): Drawable {
        return mReadingTaskAdapter?.run {
            return@run if (isSpanDone(index)) markIconOk else markIcon
        } ?: markIcon
    }

    val markIcon: Drawable
        get() {
            // Loads and caches the fallback drawable on first use when none came from XML or
            // setMarkIcon.
            mMarkIcon?.let { return it }
            mMarkIcon = resources.getDrawable(R.drawable.shape_reading_mark_default)
            return mMarkIcon!!
        }

    val markIconOk: Drawable
        get() {
            mMarkIconOk?.let { return it }
            mMarkIconOk = resources.getDrawable(R.drawable.ic_reading_task_ok)
            return mMarkIconOk!!
        }

    val markIconSize: Int
        get() {
            // Height of the taller icon, used for the row height and for centring the bar; an
            // absent icon counts as 0.
            return max(mMarkIcon?.intrinsicHeight ?: 0, mMarkIconOk?.intrinsicHeight ?: 0)
        }

    val markTextHeight: Int
        get() {
            // Font height from the paint's metrics, never below markTextMinHeight.
            val textHeight = mMarkTextPaint.fontMetrics.let { it.bottom - it.top }.toInt()
            return max(textHeight, markTextMinHeight)
        }

    val scrollLimitCount: Int
        get() = mScrollLimitCount

    open fun measureContentWidth(): Int {
        // Up to mScrollLimitCount spans share the available width equally: the
        // HorizontalScrollView's measured width, or else the display width. Beyond that, each span
        // gets the fixed mProgressIntervalWidth and the content outgrows the viewport. For
        // example, at 1080 px with no padding, 2 spans get 540 each; with limit 3, 5 spans get 5
        // fixed intervals.
        if (mSpanCount <= mScrollLimitCount) {
            // 可见的span数量
            var visibleSpanCount = minOf(mScrollLimitCount, mSpanCount)
            // Avoids dividing by zero when there are no spans; the returned width is then 0.
            if (visibleSpanCount == 0) {
                visibleSpanCount = 1
            }
            mCalProgressIntervalWidth = (parent as? HorizontalScrollView)?.let { scrollView ->
                // 如果父布局是HorizontalScrollView, 按其宽度计算span的间距
                (scrollView.measuredWidth - paddingLeft - paddingRight) / visibleSpanCount
            } ?: (DeviceInfor.DisplayWidth() - paddingLeft - paddingRight) / visibleSpanCount
        } else {
            mCalProgressIntervalWidth = mProgressIntervalWidth
        }
        return mCalProgressIntervalWidth * mSpanCount
    }

    fun notifyAdapterChanged() {
        // Goes through the registered observer, so the children and span count are rebuilt from
        // the adapter.
        mReadingTaskAdapter?.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Nothing is positioned without a non-empty adapter.
        mReadingTaskAdapter?.run {
            if (isEmpty) return
        } ?: return
        // Uses trackRect from onMeasure, so layout relies on a prior measure; child i is centred
        // on mark i's x and placed at the top padding.
        val eachWidth = trackRect.width() / mSpanCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: return
            val left = (getSpanCenterX(eachWidth, i) - childView.measuredWidth / 2f).toInt()
            childView.layout(left, paddingTop, left + childView.measuredWidth, paddingTop + childView.measuredHeight)
        }
    }

    /**
     * Stacks the content vertically: top padding, tallest child, the icon row with the bar centred
     * in it, an optional text band, then bottom padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightUsed = paddingTop
        val markIconSize = markIconSize

        // 高度测量, 取最高的子view高度
        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            // 更新最高的高度
            maxChildHeight = max(maxChildHeight, childView.measuredHeight)
        }
        // 迭代高度
        val heightToIterate = heightUsed + maxChildHeight
        val contentWidth = measureContentWidth()
        // 预设Track和Progress的矩形区域, 用于后续的绘制
        val left = paddingLeft.toFloat()
        // For example, with no padding, a tallest child of 40, a 24 px icon and a 6 px bar, the
        // track runs from y 49 to 55 and the height so far is 64.
        val top = heightToIterate + (markIconSize - barHeight) / 2f
        val right = left + contentWidth
        val bottom = top + barHeight
        trackRect.set(left, top, right, bottom)
        // Set here with the current progress; drawProgress later updates only the right edge.
        progressRect.set(left, top, left + trackRect.width() * getProgressRatio(), bottom)
        // 更新占用的高度
        var heightSize = heightToIterate + max(barHeight, markIconSize)
        if (showMarkText) {
            heightSize += markTextHeight
        }
        heightSize += paddingBottom
        // 设定布局占用的空间
        setMeasuredDimension(
            resolveSizeAndState(contentWidth + paddingLeft + paddingRight + getExtraOffsetEnd(), widthMeasureSpec, 0),
            resolveSizeAndState(heightSize, heightMeasureSpec, 0)
        )
    }

    /**
     * 设定adapter
     */
    fun setAdapter(adapter: ReadingTaskAdapter?) {
        // Detaches the observer from the previous adapter so its changes stop rebuilding this
        // view.
        this.mReadingTaskAdapter?.let { if (dataObserver != null) it.unregisterDataSetObserver(dataObserver) }
        this.mReadingTaskAdapter = adapter
        adapter?.run {
            dataObserver = AdapterDataObserver()
            registerDataSetObserver(dataObserver)
            // Triggers onChanged at once, so the children and span count match the new adapter.
            notifyDataSetChanged()
        } ?: run {
            // A null adapter leaves no spans or children, and drawing and layout are then skipped.
            mSpanCount = 0
            removeAllViews()
        }
    }

    inner class AdapterDataObserver : DataSetObserver() {
        /**
         * Rebuilds everything on every change: all children are removed, and one view per position
         * is requested with no view to reuse, then added at its position so child i matches span
         * i.
         */
        override fun onChanged() {
            super.onChanged()
            removeAllViews()
            mSpanCount = mReadingTaskAdapter?.count ?: 0
            for (i in 0 until mSpanCount) {
                val childView: View? = mReadingTaskAdapter!!.getView(i, null, this@ReadTaskProgressView)
                childView?.run {
                    if (layoutParams == null) {
                        // Children without params default to wrap-content before measureChild
                        // reads them.
                        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    }
                    addView(childView, i)
                }
            }
            requestLayout()
        }
    }

    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
    }

    fun setMarkIcon(resId: Int) {
        // Replaces the default icon; its size is picked up on the next measure and draw.
        mMarkIcon = resources.getDrawable(resId)
    }

    fun setMarkIconOk(resId: Int) {
        mMarkIconOk = resources.getDrawable(resId)
    }

    fun setTimeMax(timeMax: Int) {
        this.mTimeMax = timeMax
        // postInvalidate lets this be called off the UI thread, in addition to the property
        // setter's invalidate.
        postInvalidate()
    }

    fun setTimeProgress(timeProgress: Int) {
        this.mTimeProgress = timeProgress
        postInvalidate()
    }

    /**
     * Each position is one span. getSpanTime values are read as increasing cumulative times and
     * labelled in minutes, and isSpanDone picks the mark icon.
     */
    abstract class ReadingTaskAdapter : BaseAdapter() {
        // 是否可用
        abstract fun isSpanEnabled(position: Int): Boolean
        // 是否完成过
        abstract fun isSpanDone(position: Int): Boolean
        // 该节点对应时间
        abstract fun getSpanTime(position: Int): Int
    }

    /**
     * 使目标[index]居中或靠右展示, 在当前容器为[HorizontalScrollView]时有效
     */
    open fun postScrollToSpan(index: Int) {
        // Runs later through post, reading the parent and interval at that time. For example, with
        // limit 3, interval 360 and 6 spans, index 1 scrolls to 0, while index 4 scrolls to (4 + 2
        // − 3)·360 = 1080 plus getExtraOffsetEnd, since it is among the last two spans.
        post {
            (parent as? HorizontalScrollView)?.let {
                val scrollX = maxOf(0, index + 2 - mScrollLimitCount) * mCalProgressIntervalWidth
                it.scrollTo(if (index >= mSpanCount - 2) scrollX + getExtraOffsetEnd() else scrollX, 0)
            }
        }
    }
}
