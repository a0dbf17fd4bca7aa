/*
 * Draws a like counter with the number on the left and an icon on the right, and pulses the icon
 * when a finger lifts. setNum stores the count, measures the text width and requests layout.
 * onMeasure sizes the view from that width, the icon and the paddings, and also computes the
 * baseline that onDraw uses. A lift starts an ObjectAnimator on "scale", which calls setScale with
 * values from 1 to 1.2 and back to 1, and each call redraws.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torbedor.read.R

class ZanView : View {
    private lateinit var textPaint: TextPaint
    private lateinit var bitmapPaint: Paint
    private lateinit var bitmapZan: Bitmap
    /**
     * Zoom applied only to the icon in onDraw. 1 means unscaled.
     */
    private var scale = 1f

    /**
     * Pixel width of the count text. Only setNum updates it, so assigning count directly leaves
     * this width and the layout stale.
     */
    private var numberWidth: Int = 0
    private var horiPadding = 0f
    private var vertPadding = 0f
    private var iconNumPadding: Int = 0
    private var textBaseLine: Float = 0f

    var count: Int = 0
    var isLiked: Boolean = false

    constructor(context: Context) : super(context) {
        initResource(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initResource(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initResource(context)
    }

    private fun initResource(context: Context) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = context.resources.getDimension(R.dimen.font_size_small)
        textPaint.color = ContextCompat.getColor(context, R.color.public_white)
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapZan = BitmapFactory.decodeResource(context.resources, R.drawable.icon_zan)
        horiPadding = context.resources.getDimension(R.dimen.dp_8)
        vertPadding = context.resources.getDimension(R.dimen.dp_5)
        iconNumPadding = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    }

    /**
     * The text is drawn before save, so only the icon is zoomed, around the view's centre.
     * Example: icon 40, gap 5, text 20 and horiPadding 8 give width 81. The text then starts at
     * 81-8-40-5-20 = 8 and the icon at 81-40-8 = 33.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val num = count.toString()
        canvas.drawText(num, (width - horiPadding - bitmapZan.width - iconNumPadding - numberWidth), textBaseLine, textPaint)
        canvas.save()
        canvas.scale(scale, scale, width / 2f, height / 2f)
        canvas.drawBitmap(bitmapZan, width - bitmapZan.width - horiPadding, vertPadding, bitmapPaint)
        canvas.restore()
    }

    /**
     * The incoming specs are ignored. textBaseLine centres the font box vertically. Example:
     * height 40, ascent -30 and descent 8 give fontHeight 38 and baseline (40-38)/2 + 30 = 31.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (bitmapZan.width + iconNumPadding + numberWidth + horiPadding * 2).toFloat()
        val height = bitmapZan.height + vertPadding * 2
        val fontMetricsInt = textPaint.fontMetricsInt
        val fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent
        textBaseLine = (height - fontHeight) / 2 - fontMetricsInt.ascent

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val animator = ObjectAnimator.ofFloat(this, "scale", 1f, 1.2f, 1f)
            animator.duration = 500
            animator.start()
        }
        return super.onTouchEvent(event)
    }

    fun setNum(num: Int) {
        count = num
        numberWidth = textPaint.measureText(num.toString()).toInt()
        requestLayout()
    }

    /**
     * Kept so code shrinking does not remove or rename the setter that the "scale" animator finds
     * by name at runtime.
     */
    @Keep
    fun setScale(scale: Float) {
        this.scale = scale
        invalidate()
    }

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * 使用 cachedView 寻找子 View
     */
    fun getViewById(id: Int): View? {
        return cachedViews[id]
                ?: findViewById<View>(id)?.also {
                    cachedViews[id] = it
                }
    }

    /**
     * 清空 cachedViews
     */
    fun clearViewCache() {
        cachedViews.clear()
    }
}
