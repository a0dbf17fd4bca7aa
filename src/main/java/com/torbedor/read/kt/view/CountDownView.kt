/*
 * Draws a live countdown as a rounded box of white hh:mm:ss digits, with an outlined day-count
 * badge in front of it while more than three days remain. startCountDown creates a CountdownTimer
 * whose callbacks pass the remaining milliseconds to setRemainingTime. That method splits the time
 * into text parts, re-measures the rectangles and requests layout only when the size can change,
 * and then invalidates. onMeasure and onDraw both read the rectangles, widths and baseline that
 * setRemainingTime stores in fields. Detaching stops the timer and attaching restarts it from the
 * stored elapsed-realtime end, while hiding the view cancels it.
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
import app.util.isNotNullLiteral
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class CountDownView : View {
    private val dayRect = RectF()
    private val timeRect = RectF()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val boxPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val colonPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var strokeWidth = 0f
    private var colonWidth = 0f
    private var baseline = 0f
    private var descent = 0f
    private var textHeight = 0f
    private var digitWidth = 0f
    private var dayWidth = 0f
    private var dayText: String = ""

    private var padding = 0f
    private var verticalPadding = 0f
    private var horizontalPadding = 0f
    private var cornerRadius = 0f

    /**
     * Hour, minute and second strings for onDraw. This stays null before the first update and
     * after a failed one, and onDraw then skips the time box.
     */
    private var timeParts: Array<String>? = null
    private var timer: CountdownTimer? = null
    var onTickListener: OnTickListener? = null
    /**
     * Day count from the previous update, compared with the new one to detect crossing the 3-day
     * boundary.
     */
    private var lastDays = 0L
    private var endRealtime = 0L
    private var resumeOnAttach = false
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
                    // Whole days by integer division. Because of days > 3, the badge shows only
                    // while at least 96 hours remain.
                    val days = remainingMillis / (24 * 60 * 60 * 1000)
                    val hours = when {
                        // Above 3 days, hours wrap within the day (100 h gives 4). Up to 96
                        // hours they count all remaining hours (50 h gives 50). Either way the
                        // value stays under 96, so hourStr is always two digits.
                        days > 3 -> remainingMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
                        else -> remainingMillis / (60 * 60 * 1000)
                    }
                    // These are the minutes within the current hour and the seconds within the
                    // current minute. For 90,061,000 ms (1 d 1 h 1 min 1 s), days is 1, so the
                    // parts are 25, 01 and 01.
                    val minutes = remainingMillis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000)
                    val seconds = remainingMillis / 1000 % 60

                    dayText = if (days > 3) context.getString(R.string.label_days, days) else ""
                    val hourStr = if (hours < 10) "0$hours" else "$hours"
                    val minuteStr = if (minutes < 10) "0$minutes" else "$minutes"
                    val secondStr = if (seconds < 10) "0$seconds" else "$seconds"
                    // 检查是否需要重新布局
                    val needsLayout = height <= 0 ||
                            ((lastDays > 3) != (days > 3))  // 跨越3天边界时需要重新布局

                    // Sizes are measured only when the view has no height yet, or when the badge
                    // is added or dropped at the 3-day boundary. Other ticks just redraw.
                    if (needsLayout) {
                        if (days > 3) {
                            dayWidth = dayTextPaint.measureText(dayText)
                            val fontMetrics = dayTextPaint.fontMetrics
                            val textHeight = fontMetrics.bottom - fontMetrics.top
                            // The badge is inset by strokeWidth so its outline fits. The extra
                            // cornerRadius is the strip the time box covers, because onDraw shifts
                            // by the badge width minus cornerRadius.
                            dayRect.set(
                                strokeWidth, strokeWidth,
                                strokeWidth + dayWidth + horizontalPadding * 2 + cornerRadius,
                                strokeWidth + textHeight + verticalPadding * 2
                            )
                        } else {
                            dayRect.setEmpty()
                        }
                        // The hour string is always two digits, so its width also serves the
                        // minute and second groups.
                        digitWidth = digitPaint.measureText(hourStr)
                        digitPaint.fontMetrics.apply {
                            this@CountDownView.descent = bottom
                            textHeight = bottom - top
                        }

                        colonWidth = colonPaint.measureText(":")
                        // The width is three digit groups, two colons, padding on both sides of
                        // each colon and horizontalPadding at both ends, which matches the
                        // translations in onDraw.
                        timeRect.set(
                            0f, strokeWidth / 2,
                            digitWidth * 3 + colonWidth * 2 + horizontalPadding * 2 + padding * 4,
                            textHeight + verticalPadding * 2 + strokeWidth * 1.5f
                        )

                        // centerY plus half of textHeight is the bottom of the text band, and
                        // subtracting the bottom font metric centers the digits vertically. The
                        // day text reuses this baseline.
                        baseline = timeRect.centerY() + textHeight / 2 - descent

                        // onMeasure derives the size from these rectangles, so a new measure pass
                        // is needed for the new size to apply.
                        requestLayout()
                    }
                    lastDays = days
                    timeParts = arrayOf(hourStr, minuteStr, secondStr)
                    invalidate()
                }
            }
        } catch (e: Exception) {
            // Any failure drops the parts and keeps the previous sizes, so onDraw skips the time
            // box.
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
    /**
     * Sizes stay zero until setRemainingTime runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    /**
     * padding (3 dp) surrounds the colons and is also the vertical padding and the corner radius.
     * horizontalPadding (5 dp) pads the ends of each box, and the outline is 1 dp.
     */
    private fun initPaints() {
        padding = Util.dipToPixel(context, 3).toFloat()
        horizontalPadding = Util.dipToPixel(context, 5).toFloat()
        verticalPadding = padding
        strokeWidth = Util.dipToPixel(context, 1).toFloat()
        cornerRadius = padding

        val strokeColor = Color.parseColor("#FFF96A6A")
        val textSizePx = Util.sp2px(context, 12f)

        strokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CountDownView.strokeWidth
            color = strokeColor
        }

        dayTextPaint.apply {
            textSize = textSizePx.toFloat()
            color = strokeColor
            isFakeBoldText = true
        }

        boxPaint.apply {
            color = strokeColor
        }

        digitPaint.apply {
            textSize = textSizePx.toFloat()
            color = Color.WHITE
            isFakeBoldText = true
        }

        colonPaint.apply {
            textSize = Util.sp2px(context, 10f).toFloat()
            color = Color.WHITE
            isFakeBoldText = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The badge is drawn first, and then the origin moves to where the time box starts,
        // overlapping the right edge of the badge.
        if (dayText.isNotNullLiteral()) {
            canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, strokePaint)
            canvas.drawText(dayText, horizontalPadding, baseline, dayTextPaint)
            canvas.translate(dayRect.width() - cornerRadius, 0f)
        }
        timeParts?.let { parts ->
            if (parts.size == 3) {
                canvas.drawRoundRect(timeRect, cornerRadius, cornerRadius, boxPaint)
                canvas.drawText(parts[0], horizontalPadding, baseline, digitPaint)
                // Each translate advances past the piece just drawn plus padding, so every later
                // piece is drawn at x = 0. The total advance plus the trailing horizontalPadding
                // equals the width of timeRect.
                canvas.translate(horizontalPadding + digitWidth + padding, 0f)
                canvas.drawText(":", 0f, baseline, colonPaint)
                canvas.translate(padding + colonWidth, 0f)
                canvas.drawText(parts[1], 0f, baseline, digitPaint)
                canvas.translate(digitWidth + padding, 0f)
                canvas.drawText(":", 0f, baseline, colonPaint)
                canvas.translate(padding + colonWidth, 0f)
                canvas.drawText(parts[2], 0f, baseline, digitPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size comes only from the rectangles and ignores the parent's specs. Before the first
        // update both rectangles are empty, which gives just cornerRadius plus two stroke widths.
        val width = (dayRect.width() + timeRect.width() + cornerRadius + strokeWidth * 2).toInt()
        val height = (timeRect.height() + cornerRadius + strokeWidth * 2).toInt()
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
            // Rounds up to whole seconds, so 2,500 ms left gives 3499 / 1000 = 3. If the end
            // passed 500 ms ago the result is 0, and the restart hides the view.
            startCountDown((endRealtime - SystemClock.elapsedRealtime() + 999) / 1000)
        }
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
