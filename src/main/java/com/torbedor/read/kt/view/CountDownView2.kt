/*
 * Shows a countdown as three rounded boxes of white digits (total hours, minutes and seconds)
 * separated by pairs of dots. startCountDown runs a CountdownTimer whose callbacks pass the
 * remaining milliseconds to setRemainingTime. That method formats the parts, re-measures the boxes
 * only when needed and invalidates. onMeasure and onDraw read the rectangles, widths and baseline
 * that setRemainingTime stores in fields. Detaching stops the timer and attaching restarts it from
 * the stored elapsed-realtime end, while any non-visible state cancels it.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.bookstore.CountdownTimer
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class CountDownView2 : View {
    private val minuteRect = RectF()
    private val hourRect = RectF()

    private val boxPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var strokeWidth = 0f
    private var separatorWidth = 0f
    private var baseline = 0f
    private var descent = 0f
    private var textHeight = 0f
    private var digitWidth = 0f
    private var hourWidth = 0f
    /**
     * Character count of the hour string at the last layout. It starts at 2 and sets the width of
     * the hour box.
     */
    private var lastLength: Int = 2

    private var horizontalPadding = 0f
    private var verticalPadding = 0f
    private var boxHorizontalPadding = 0f
    private var cornerRadius = 0f

    private var timeParts: Array<String>? = null
    private var timer: CountdownTimer? = null
    private var endRealtime = 0L
    private var resumeOnAttach = false
    var onTickListener: OnTickListener? = null
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Called from startCountDown and from each timer callback. Zero or less sets GONE, which also
     * cancels the timer through setVisibility.
     */
    private fun setRemainingTime(remainingMillis: Long) {
        try {
            when {
                remainingMillis <= 0 -> {
                    visibility = GONE
                    timer?.cancel()
                }
                else -> {
                    // Hours are not wrapped into days, so the hour string can exceed two digits.
                    // 100 h 5 min 7 s gives 100, 05 and 07, while 3,723,000 ms gives 01, 02 and
                    // 03.
                    val hours = remainingMillis / (60 * 60 * 1000)
                    val minutes = remainingMillis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000)
                    val seconds = remainingMillis / 1000 % 60

                    val hourStr = if (hours < 10) "0$hours" else "$hours"
                    val minuteStr = if (minutes < 10) "0$minutes" else "$minutes"
                    val secondStr = if (seconds < 10) "0$seconds" else "$seconds"
                    // 检查是否需要重新布局
                    val needsLayout = height <= 0 ||
                            (hourStr.length != lastLength)  // 小时位数变化时需要重新布局
                    // Sizes are recomputed only while the view has no height or when the hour
                    // length changes, for example on going from 100 to 99 hours.
                    if (needsLayout) {
                        hourWidth = digitPaint.measureText(hourStr)
                        lastLength = hourStr.length
                        // Measured from the minute string and reused to center the seconds, since
                        // both are always two digits.
                        digitWidth = digitPaint.measureText(minuteStr)
                        digitPaint.fontMetrics.apply {
                            this@CountDownView2.descent = bottom
                            textHeight = bottom - top
                        }

                        separatorWidth = Util.dipToPixel(context, 3).toFloat()
                        // The width allows textHeight / 2 per hour digit plus boxHorizontalPadding
                        // on both sides, so three hour digits make this box wider than the minute
                        // box.
                        hourRect.set(
                            0f, strokeWidth / 2,
                            (textHeight / 2 * lastLength + boxHorizontalPadding * 2),
                            textHeight + verticalPadding * 2 + strokeWidth * 1.5f
                        )
                        // This is the two-digit case of the same rule, and the minute and second
                        // boxes share this rectangle.
                        minuteRect.set(
                            0f, strokeWidth / 2,
                            (textHeight + boxHorizontalPadding * 2),
                            textHeight + verticalPadding * 2 + strokeWidth * 1.5f
                        )

                        // centerY plus half of textHeight is the bottom of the text band, and
                        // subtracting the bottom font metric centers the digits vertically.
                        baseline = minuteRect.centerY() + textHeight / 2 - descent
                        // onMeasure derives the size from these rectangles, so a new measure pass
                        // is needed.
                        requestLayout()
                    }
                    timeParts = arrayOf(hourStr, minuteStr, secondStr)
                    invalidate()
                }
            }
        } catch (e: Exception) {
            // Any failure drops the parts and keeps the previous sizes, so onDraw draws nothing.
            timeParts = null
        }
    }

    /**
     * startCountDown always passes 1000 to onTick, not the remaining time. onFinish runs after the
     * view has been hidden.
     */
    interface OnTickListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    private fun initPaints() {
        // horizontalPadding (5 dp) separates the boxes from the dots and is also the corner
        // radius. boxHorizontalPadding (3 dp) pads inside the boxes and is also the vertical
        // padding.
        horizontalPadding = Util.dipToPixel(context, 5).toFloat()
        boxHorizontalPadding = Util.dipToPixel(context, 3).toFloat()
        verticalPadding = boxHorizontalPadding
        strokeWidth = Util.dipToPixel(context, 1).toFloat()
        cornerRadius = horizontalPadding

        val strokeColor = resources.getColor(R.color.md_text_color)
        val textSizePx = Util.sp2px(context, 12f)

        boxPaint.apply {
            color = strokeColor
        }

        digitPaint.apply {
            textSize = textSizePx.toFloat()
            color = Color.WHITE
            isFakeBoldText = true
        }

        // Only fills the separator circles, so no text size is set.
        dotPaint.apply {
            color = resources.getColor(R.color.md_text_color)
            isFakeBoldText = true
        }
    }

    private fun getTimeWidth(): Float {
        // The width is the hour box, two minute boxes, two separator columns, horizontalPadding on
        // each side of each separator, and two stroke widths.
        return hourRect.width() + (textHeight + boxHorizontalPadding * 2) * 2 + separatorWidth * 2 + horizontalPadding * 4 + strokeWidth * 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        timeParts?.let { parts ->
            if (parts.size == 3) {
                canvas.drawRoundRect(hourRect, cornerRadius, cornerRadius, boxPaint)
                // Centers the hour text, since the box width comes from the textHeight estimate
                // and not from the measured text.
                val hourStart = (hourRect.width() - hourWidth) / 2
                canvas.drawText(parts[0], hourStart, baseline, digitPaint)
                canvas.translate(hourRect.width() + horizontalPadding, 0f)

                // The two dots have a radius of 1.5 dp, sit 2.5 dp above and below the box center,
                // and are centered in the separator column.
                canvas.drawCircle(
                    separatorWidth / 2,
                    minuteRect.centerY() - Util.dipToPixel(context, 2.5f),
                    Util.dipToPixel(context, 1.5f).toFloat(),
                    dotPaint
                )
                canvas.drawCircle(
                    separatorWidth / 2,
                    minuteRect.centerY() + Util.dipToPixel(context, 2.5f),
                    Util.dipToPixel(context, 1.5f).toFloat(),
                    dotPaint
                )
                // Skips the dot column and the gap after it, so the next box starts at x = 0.
                canvas.translate(horizontalPadding + separatorWidth, 0f)

                canvas.drawRoundRect(minuteRect, cornerRadius, cornerRadius, boxPaint)
                val minuteStart = (minuteRect.width() - digitWidth) / 2
                canvas.drawText(parts[1], minuteStart, baseline, digitPaint)
                canvas.translate(minuteRect.width() + horizontalPadding, 0f)
                canvas.drawCircle(
                    separatorWidth / 2,
                    minuteRect.centerY() - Util.dipToPixel(context, 2.5f),
                    Util.dipToPixel(context, 1.5f).toFloat(),
                    dotPaint
                )
                canvas.drawCircle(
                    separatorWidth / 2,
                    minuteRect.centerY() + Util.dipToPixel(context, 2.5f),
                    Util.dipToPixel(context, 1.5f).toFloat(),
                    dotPaint
                )
                canvas.translate(horizontalPadding + separatorWidth, 0f)

                // The seconds box reuses minuteRect at the new origin.
                canvas.drawRoundRect(minuteRect, cornerRadius, cornerRadius, boxPaint)
                val secondStart = (minuteRect.width() - digitWidth) / 2
                canvas.drawText(parts[2], secondStart, baseline, digitPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getTimeWidth().toInt()
        // The height is the box height plus cornerRadius, and the parent's specs are ignored.
        // Before the first update it is only cornerRadius.
        val height = (minuteRect.height() + cornerRadius).toInt()
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any non-visible state stops the timer, including the GONE that is set when time runs
        // out.
        if (visibility != View.VISIBLE) {
            timer?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        // A running countdown is stopped while detached and restarted from its end time on attach.
        resumeOnAttach = timer != null && visibility == View.VISIBLE
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            // Rounds up to whole seconds, so 2,500 ms left gives 3499 / 1000 = 3. If the end has
            // already passed the result is 0 or less, and the restart hides the view.
            startCountDown((endRealtime - SystemClock.elapsedRealtime() + 999) / 1000)
        }
    }

    fun startCountDown(leftSecond: Long) {
        timer?.cancel()
        // A zero or negative value does not show the view, and the final setRemainingTime call
        // hides it.
        if (leftSecond > 0) visibility = View.VISIBLE
        val millisInFuture = leftSecond * 1000
        // elapsedRealtime keeps running while the view is detached, so the remaining time can be
        // recomputed on attach.
        endRealtime = SystemClock.elapsedRealtime() + millisInFuture
        // A fresh start cancels any resume still pending from an earlier detach.
        resumeOnAttach = false
        timer = object : CountdownTimer(millisInFuture, 1000) {
            override fun onFinish() {
                setRemainingTime(0)
                onTickListener?.onFinish()
            }
            override fun onTick(millisUntilFinished: Long) {
                setRemainingTime(millisUntilFinished)
                onTickListener?.onTick(1000)
            }
        }
        timer?.start()
        // Draws the starting value directly rather than depending on the timer's callbacks.
        setRemainingTime(millisInFuture)
    }

    /**
     * Stores each view that findViewById finds under its id. Misses are not stored, so they are
     * searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun clearCache() {
        viewCache.clear()
    }
}
