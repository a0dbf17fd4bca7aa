/*
 * Draws a circular badge over the layout's children, after they are drawn in dispatchDraw,
 * optionally holding a count. Position, radius, colour and margins come from XML and default to
 * the right side, 4dp and red. layoutDot turns them into a centre after each measure and after
 * setRedDotDisplay, which switches between a plain dot and a larger numbered one.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 带红点的LinearLayout
 */
public class DotLinearLayout extends LinearLayout {

    /**
     * Stored in dotPosition from the dotGravity attribute; POSITION_TOP places the circle at the
     * top-right corner.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_RIGHT = 1;
    public static final int POSITION_TOP = 2;

    public static final int TEXT_DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 4);
    public static final int TEXT_OFFSET_Y = Util.dipToPixel(APP.getAppContext(), 4);

    public int marginLeft;
    public int marginRight;
    public int dotColor;
    public int dotRadius;
    public boolean dotEnabled;
    public int dotPosition;

    public Paint dotPaint;
    public TextPaint textPaint;

    public int textWidth;
    public int centerX;
    public int centerY;
    public String dotText;

    public DotLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Right and top positions place the circle's right edge marginRight inside the right side;
     * left puts the centre on marginLeft. Top sets the centre twice the radius below the top, so a
     * 4px circle spans 4 to 12. Other positions centre it vertically, e.g. centerY 24 for a height
     * of 48.
     */
    private void layoutDot() {
        if (dotRadius > 0) {
            if (dotPosition == 1 || dotPosition == 2)
                centerX = getMeasuredWidth() - marginRight - dotRadius;
            else
                centerX = marginLeft;

            if (dotPosition == 2)
                centerY = dotRadius * 2;
            else
                centerY = getMeasuredHeight() / 2;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout, defStyleAttr, defStyleRes);
        dotEnabled = a.getBoolean(R.styleable.DotLinearLayout_dotEnable, false);
        dotPosition = a.getInt(R.styleable.DotLinearLayout_dotGravity, POSITION_RIGHT);
        dotRadius = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotRadius, Util.dipToPixel(getContext(), 4));
        dotColor = a.getColor(R.styleable.DotLinearLayout_dotColor, Color.RED);
        marginLeft = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginLeft, 0);
        marginRight = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginRight, 0);
        // Paints are built only when the resolved radius is positive; the 4dp default makes that
        // the case unless XML sets zero.
        if (dotRadius > 0) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Util.sp2px(context, 12.0F));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dotRadius > 0 && dotEnabled) {
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            if (!TextUtils.isEmpty(dotText)) {
                // Subtracting the integer half of the text width centres the count horizontally;
                // the baseline drops TEXT_OFFSET_Y below the centre.
                canvas.drawText(dotText, centerX - textWidth / 2, centerY + TEXT_OFFSET_Y, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutDot();
    }

    /**
     * 设置显示小红点
     */
    public void setDotEnable(boolean enable) {
        this.dotEnabled = enable;
        // Resets to a plain DOT_RADIUS dot without text; this requests no layout or redraw.
        dotRadius = DOT_RADIUS;
        dotText = null;
    }

    /**
     * 隐藏小红点
     */
    public void hideDot() {
        dotEnabled = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    //改变数字，文字长度变化后需要调用 layoutDot 重新布局
    public void setRedDotDisplay(int count) {
        dotEnabled = true;
        // Zero or negative counts show a plain dot; 150 shows "99+" in a TEXT_DOT_RADIUS circle,
        // and the text width is measured for centring.
        if (count <= 0) {
            dotRadius = DOT_RADIUS;
            dotText = null;
        } else {
            dotRadius = TEXT_DOT_RADIUS;
            dotText = count > 99 ? "99+" : String.valueOf(count);
            textWidth = (int) textPaint.measureText(dotText);
        }
        // Recomputes the centre because a right-side centre depends on the radius.
        layoutDot();
        ViewCompat.postInvalidateOnAnimation(DotLinearLayout.this);
    }
}
