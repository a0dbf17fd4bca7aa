/*
 * Shows a countdown of days, hours, minutes and seconds as text on tile backgrounds, separated by
 * a day label and colons. startCountDown replaces any running CountdownTimer, and each tick turns
 * the remaining time back into seconds and rebuilds the digits array that onDraw reads. In
 * MODE_PAIRED each character gets its own tile, and in MODE_SINGLE each two-character field does.
 * onMeasure sizes the tile for the current mode, and both draw paths walk the canvas left to right
 * by translation. Reaching zero hides the view, cancels the timer and notifies the finish
 * listener, and detaching or hiding the view also cancels the timer.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.CountdownTimer;

public class ActiveCountDownView extends View {

    /**
     * Filled by updateDigits. It is null until the first update or after a failed one, and onDraw
     * then draws nothing.
     */
    public String[] digits;

    public Rect labelBounds = new Rect();

    public Rect colonBounds = new Rect();

    public Rect digitBounds = new Rect();

    /**
     * Size of one tile, set in onMeasure. Drawing reads it to advance and to center text
     * vertically, so a draw before the first measure uses an empty rect.
     */
    public Rect tileBounds = new Rect();

    public TextPaint digitPaint;

    public TextPaint labelPaint;

    public Drawable tileBackground;

    /**
     * Space after each tile and label, and the padding around the text in single mode. Set in
     * initView.
     */
    public int gap = 0;

    public int mode = MODE_PAIRED;

    public static final int MODE_PAIRED = 0;

    public static final int MODE_SINGLE = 1;

    public CountdownTimer timer;

    public OnFinishListener finishListener;

    public ActiveCountDownView(Context context) {
        super(context);
        digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        initView();
    }

    public ActiveCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Styled attributes are read by index: index 2 as the mode and index 1 as the digit text
        // size. initView runs afterwards but only sets color, drawable, gap and alignment, so the
        // sizes set here are kept.
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.countdownview, 0, 0);
            try {
                if (attr.hasValue(2)) {
                    setMode(attr.getInt(2, 0));
                }
                if (attr.hasValue(1)) {
                    setTextSize(attr.getDimensionPixelSize(1, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                attr.recycle();
            }
        }
        initView();
    }

    private void initView() {
        gap = Util.dipToPixel(getContext(), 3);
        digitPaint.setColor(getContext().getResources().getColor(R.color.font_black));
        tileBackground = getContext().getResources().getDrawable(R.drawable.count_down_time_rect);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Only the label size depends on the mode. The digit size comes from setTextSize.
        if (mode == MODE_PAIRED) {
            labelPaint.setTextSize(Util.dipToPixel(getContext(), 10));
        } else {
            labelPaint.setTextSize(Util.dipToPixel(getContext(), 8));
        }
        requestLayout();
    }

    public void setTextSize(float textSize) {
        digitPaint.setTextSize(textSize);
        requestLayout();
    }

    private void updateDigits(long timeInSeconds) {
        try {
            // Zero or less hides the view, which also cancels the timer through the setVisibility
            // override, and leaves the previous digits in place.
            if(timeInSeconds <= 0){
                setVisibility(GONE);

                if(timer!=null)timer.cancel();
                return;
            }

            String timeText;
            long ms = timeInSeconds;

            long second = 1;
            long minute = second * 60;
            long hour = minute * 60;
            long day = hour * 24;

            // The input is in seconds. For example, 93784 splits into 1 day (86400), 2 hours
            // (7200), 3 minutes (180) and 4 seconds, giving 01, 02, 03 and 04. Values under 10 get
            // a leading zero, and day counts of 100 or more stay three characters wide.
            long day2 = ms / day;
            ms -= day2 * day;
            long hour2 = ms / hour;
            ms -= hour2 * hour;
            long minute2 = ms / minute;
            ms -= minute2 * minute;
            long second2 = ms / second;
            ms -= second2 * second;

            String day2Str = day2 < 10 ? "0"+day2 : String.valueOf(day2);
            String hour2Str = hour2 < 10 ? "0"+hour2 : ""+hour2;
            String minute2Str = minute2 < 10 ? "0"+minute2 : ""+minute2;
            String second2Str = second2 < 10 ? "0"+second2 : ""+second2;

            // Paired mode flattens the four fields into one character per entry, so 01020304
            // becomes 8 entries. Single mode keeps the four fields as they are.
            if (mode == MODE_PAIRED) {
                timeText = day2Str + hour2Str + minute2Str + second2Str;
                digits = new String[timeText.length()];
                for (int i = 0; i < digits.length; i++) {
                    digits[i] = String.valueOf(timeText.charAt(i));
                }

            } else {
                digits = new String[4];
                digits[0] = day2Str;
                digits[1] = hour2Str;
                digits[2] = minute2Str;
                digits[3] = second2Str;
            }
            invalidate();
        } catch (Exception e) {
            // On any failure the digits are dropped, so the next draw shows nothing rather than
            // old values.
            digits = null;
        }
    }

    public static void setTimeValue(ActiveCountDownView countDownView,long time) {
        countDownView.updateDigits(time);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops ticks from updating a view that is no longer attached.
        if(timer!=null)timer.cancel();
        super.onDetachedFromWindow();
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void startCountDown(long second) {

        // 先取消旧的计时器
        if (timer != null) {
            timer.cancel();
        }

        // A positive duration makes the view visible again after an earlier finish hid it. A
        // duration of zero or less is hidden by the updateDigits call below, which also cancels
        // the timer just started.
        if(second > 0){
            setVisibility(VISIBLE);
        }

        // The duration is passed multiplied by 1000 with a step of 1000, and each onTick value is
        // divided by 1000 to get whole seconds for display.
        CountdownTimer countdownTimer = new CountdownTimer(second*1000, 1000) {
            @Override
            public void onFinish() {
                setTimeValue(ActiveCountDownView.this, 0);
                // The listener is read when the countdown finishes, so a listener set after
                // starting still receives the callback.
                if (ActiveCountDownView.getFinishListener(ActiveCountDownView.this) != null) {
                    ActiveCountDownView.getFinishListener(ActiveCountDownView.this).onFinish();
                }
            }

            @Override
            public void onTick(long untilFinished) {
                setTimeValue(ActiveCountDownView.this, untilFinished/1000);
            }
        };
        timer = countdownTimer;
        timer.start();

        // 先更新数据
        updateDigits(second);
    }

    public static OnFinishListener getFinishListener(ActiveCountDownView countDownView) {
        return countDownView.finishListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        String label = getResources().getString(R.string.limit_day);
        digitPaint.getTextBounds(label, 0, label.length(), labelBounds);
        digitPaint.getTextBounds(":", 0, ":".length(), colonBounds);
        int baseWidth;

        if (mode == MODE_PAIRED) {
            digitPaint.getTextBounds("9", 0, "9".length(), digitBounds);
            int labelWidth = labelBounds.width();

            // In paired mode the width is split into 8 tiles after removing ten gaps, the day
            // label and two colons, all measured with digitPaint. For example, width 300, gap 3,
            // label 20 and colon 4 give (300 - 30 - 20 - 8) / 8 = 30 per tile. Without a height,
            // the tile is 30 * 4 / 3 = 40 tall.
            int tileWidth = (width - gap * 10 - labelWidth - colonBounds.width() * 2) / 8;

            if (height > 0) {
                tileBounds = new Rect(0, 0, tileWidth, height);
            } else {
                int rectHeight = tileWidth * 4 / 3;
                tileBounds = new Rect(0, 0, tileWidth, rectHeight);
            }
            tileBackground.setBounds(tileBounds);

            // Unless the parent gives an exact positive height, the view's height is forced to the
            // tile height. The width spec is passed through unchanged.
            if (!(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) > 0)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(tileBounds.height(), MeasureSpec.EXACTLY);
            }

        } else {
            digitPaint.getTextBounds("99", 0, "99".length(), digitBounds);

            // Single mode sizes the tile around the text 99 plus a gap on each side. When no
            // height is given, the tile is the text height plus two gaps.
            int tileWidth = digitBounds.width() + gap * 2;
            baseWidth = digitBounds.height() + gap * 2;

            if (height > 0) {
                tileBounds = new Rect(0, 0, tileWidth, height);
            } else {
                tileBounds = new Rect(0, 0, tileWidth, baseWidth);
            }

            tileBackground.setBounds(tileBounds);

            if (!(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) > 0)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(tileBounds.height(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (digits == null) {
            return;
        }
        if (mode == MODE_PAIRED) {
            drawPaired(canvas);
        } else {
            drawSingle(canvas);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any state other than visible stops the timer, so a hidden countdown stops ticking.
        // Making the view visible again does not restart it.
        if (visibility != View.VISIBLE && timer != null) {
            timer.cancel();
        }
    }

    private void drawSingle(Canvas canvas) {
        int index = 0;
        String label;
        while (index < digits.length) {
            index++;
            drawDigit(canvas, index - 1);
            // index has already been advanced, so 1 means the day field was just drawn. The last
            // field gets no separator.
            if (index == 1) {
                label = getResources().getString(R.string.limit_day);
                drawLabel(canvas, label, labelBounds);

            } else if (index == digits.length) {
                continue;
            } else {
                drawLabel(canvas, ":", colonBounds);
            }

        }
    }

    private void drawLabel(Canvas canvas, String label, Rect labelBounds) {
        // Centers the label in a slot as wide as its bounds, then moves past the rest of the slot
        // and one gap. The canvas is never restored, so every call shifts where the next tile or
        // label lands.
        canvas.translate(labelBounds.width() / 2, 0);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // Putting the baseline at half the height minus the average of top and bottom centers the
        // font box vertically. Height 40 with top -20 and bottom 5 gives 20 + 10 - 2.5 = 27.5,
        // which the cast makes 27.
        canvas.drawText(label, 0, (int) (tileBounds.height() / 2 - fm.top / 2 - fm.bottom / 2), labelPaint);
        //文字贴紧数字区域
        canvas.translate(gap + labelBounds.width() / 2, 0);
    }

    private void drawPaired(Canvas canvas) {
        int index = 0;
        while (index < digits.length) {
            drawDigit(canvas, index++);
            drawDigit(canvas, index++);

            // After the first pair comes the day label, after the last pair nothing, and after
            // each other pair a colon. With 8 entries this gives DD, label, HH, colon, MM, colon,
            // SS.
            if (index == 2) {
                String day = getResources().getString(R.string.limit_day);
                drawLabel(canvas, day, labelBounds);
            } else if (index == digits.length) {
                continue;
            } else {
                drawLabel(canvas, ":", colonBounds);
            }

        }
    }

    private void drawDigit(Canvas canvas, int position) {
        if (digits == null || position >= digits.length) {
            return;
        }

        // The background is drawn at the current origin with the bounds set in onMeasure. The
        // origin then moves half a tile, because digitPaint is center aligned and the text is
        // drawn at x 0.
        tileBackground.draw(canvas);

        canvas.translate(tileBounds.width() / 2f, 0);
        String digit = digits[position];

        Paint.FontMetrics fm = digitPaint.getFontMetrics();
        canvas.drawText(digit, 0, (int) (tileBounds.height() / 2f - fm.top / 2 - fm.bottom / 2), digitPaint);
        canvas.translate(tileBounds.width() / 2f + gap, 0);
    }
}
