/*
 * Draws a badge over the image, after the image content. The badge takes one of two forms: a
 * filled circle, optionally with a count centred in it, or, in text mode, a rounded rectangle
 * pinned to the top-right edge and sized to any string. State comes from XML attributes at
 * construction and is then changed by setDotEnable, setDotText, setRedDotDisplay and hideDot.
 * onMeasure recomputes the circle's centre through layoutDot, while the text-mode rectangle is
 * rebuilt from the current width on every draw.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.common.R;

import app.core.AppFacade;

/**
 * 带红点的ImageView
 */
public class DotImageView extends AppCompatImageView {

    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_RIGHT = 1;

    /**
     * Computed once when the class loads, from the application context's display density, so every
     * instance shares these pixel sizes.
     */
    public static final int TEXT_DOT_RADIUS = Util.dipToPixel(AppFacade.getApplicationContext(), 10);
    public static final int DOT_RADIUS = Util.dipToPixel(AppFacade.getApplicationContext(), 4);
    public static final int TEXT_OFFSET_Y = Util.dipToPixel(AppFacade.getApplicationContext(), 4);

    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int dotColor;
    public int dotRadius;
    public boolean dotEnabled;
    public int gravity;

    public Paint dotPaint;
    public TextPaint textPaint;

    public boolean textMode;
    public static final int PADDING_Y = Util.dipToPixel(AppFacade.getApplicationContext(), 4);
    public static final int PADDING_X = Util.dipToPixel(AppFacade.getApplicationContext(), 5);
    public static final int CORNER_RADIUS = Util.dipToPixel(AppFacade.getApplicationContext(), 7);
    public int textWidth;
    public int textHeight;
    public int centerX;
    public int centerY;
    public String dotText;
    public int textBottom;
    public int textTop;
    public RectF rectF;

    public DotImageView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public DotImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public DotImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Sets the circle's centre from the measured width: with GRAVITY_RIGHT, a width of 100,
     * marginRight 0 and radius 10, centerX is 90, so the circle ends at the right edge. Any other
     * gravity puts the centre itself on marginLeft. centerY keeps the circle's top on marginTop,
     * and nothing moves while the radius is zero.
     */
    private void layoutDot() {
        if (dotRadius > 0) {
            // top-right
            if (gravity == GRAVITY_RIGHT) {
                centerX = getMeasuredWidth() - marginRight - dotRadius;
            } else
                centerX = marginLeft;
            centerY = marginTop + dotRadius;
        }
    }

    /**
     * Creates only the paints still missing, so those built in initAttributes are kept; the dot
     * paint takes dotColor as it stands at that moment.
     */
    private void ensurePaints() {
        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
        }
        if (textPaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Util.sp2px(getContext(), 9.0F));
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Paints are created here when the XML radius is positive, otherwise on the first
        // setDotText or setDotEnable. The default radius 0 with a
        // transparent colour draws nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout, defStyleAttr, defStyleRes);
        // Read against the GRAVITY_ constants: 1 means right, and every other value is treated as
        // left.
        dotEnabled = a.getBoolean(R.styleable.DotLinearLayout_dotEnable, false);
        gravity = a.getInt(R.styleable.DotLinearLayout_dotGravity, GRAVITY_LEFT);
        dotRadius = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotRadius, 0);
        dotColor = a.getColor(R.styleable.DotLinearLayout_dotColor, Color.TRANSPARENT);
        marginLeft = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginLeft, 0);
        marginRight = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginRight, 0);
        marginTop = a.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginTop, 0);
        if (dotRadius > 0) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Util.sp2px(context, 9.0F));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Text mode still needs a positive dotRadius to draw, and setDotText does not set the
        // radius in that mode.
        if (dotRadius > 0 && dotEnabled) {
            if (textMode) {
                if (rectF == null) {
                    rectF = new RectF();
                }
                // The badge spans leftward from the right edge by the text width plus PADDING_X on
                // each side, and downward from marginTop by PADDING_Y plus the font height.
                rectF.set(getWidth() - textWidth - PADDING_X * 2, marginTop, getWidth(), marginTop + PADDING_Y + textHeight);
                canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, dotPaint);
            } else {
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            }
            if (!TextUtils.isEmpty(dotText)) {
                if (textMode) {
                    // Places the baseline so the font box is centred: with top -12 and bottom 3
                    // the height is 15, so the baseline sits 7.5 - 3 = 4.5 px below the
                    // rectangle's centre.
                    float textCenterY = rectF.centerY() + textHeight / 2f - textBottom;
                    canvas.drawText(dotText, getWidth() - textWidth - PADDING_X, textCenterY, textPaint);
                } else {
                    // Starting half the text width left of the centre centres the count
                    // horizontally; the baseline drops a fixed TEXT_OFFSET_Y below the centre.
                    canvas.drawText(dotText, centerX - textWidth / 2f, centerY + TEXT_OFFSET_Y, textPaint);
                }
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
        // Returns to a plain circle of DOT_RADIUS with no text. Only the state changes here, so
        // the result appears on the next draw.
        textMode = false;
        dotRadius = DOT_RADIUS;
        ensurePaints();
        dotText = null;
    }

    /**
     * 隐藏小红点
     */
    public void hideDot() {
        dotEnabled = false;
        ViewCompat.postInvalidateOnAnimation(DotImageView.this);
    }

    /**
     * 设置小红点半径
     */
    public void setDotRadius(int radius) {
        this.dotRadius = radius;
    }

    //改变数字，文字长度变化后需要调用 layoutDot 重新布局
    public void setRedDotDisplay(int count) {
        setDotText(count + "", false);
    }

    /**
     * isHackLayout selects text mode, which draws the string as given. Otherwise the string must
     * parse as an integer, and a parse failure counts as 0.
     */
    public void setDotText(String text, boolean isHackLayout) {
        dotEnabled = true;
        textMode = isHackLayout;
        ensurePaints();
        if (isHackLayout) {
            dotText = text;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            textTop = (int) metrics.top;
            textBottom = (int) metrics.bottom;
            textHeight = (int) (metrics.bottom - metrics.top);
            textWidth = (int) textPaint.measureText(dotText);
            // Clearing marginTop pins the text badge to the top edge and replaces any value set in
            // XML.
            marginTop = 0;
        } else {
            int count = 0;
            try {
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Zero, negative or unparsable input leaves a plain dot; 150 becomes "99+" in a 10dp
            // circle, and 7 becomes "7".
            if (count <= 0) {
                dotRadius = DOT_RADIUS;
                dotText = null;
            } else {
                dotRadius = TEXT_DOT_RADIUS;
                dotText = count > 99 ? "99+" : String.valueOf(count);
                textWidth = (int) textPaint.measureText(dotText);
            }
            // Re-centres at once because the radius may have changed, using the last measured
            // width.
            layoutDot();
        }
        ViewCompat.postInvalidateOnAnimation(DotImageView.this);
    }
}
