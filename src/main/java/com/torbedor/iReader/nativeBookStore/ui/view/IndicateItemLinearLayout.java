/*
 * Draws a filled triangle on the bottom edge marking the selected child item, and slides it to a
 * newly selected item over 300 ms. selectItem sets the target index and starts slideAnimation,
 * whose frames write progress and redraw. dispatchDraw then moves indicatorOffset part of the way
 * toward the target and draws the triangle after the children. setItemWidth supplies the slot
 * width that this offset math depends on.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.torbedor.read.R;

public class IndicateItemLinearLayout extends LinearLayout {
    public Paint paint;
    public int indicatorWidth;
    public int indicatorOffset;
    public int indicatorColor;
    public Path path;
    public int selectedIndex = 0;

    public int itemWidth;
    /**
     * A linear 300 ms run. The interpolator and duration are set in initialize, before the base
     * call.
     */
    public Animation slideAnimation = new Animation() {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            setInterpolator(new LinearInterpolator());
            setDuration(ANIMATION_DURATION);
            super.initialize(width, height, parentWidth, parentHeight);
        }
    };
    /**
     * The last interpolated time. It stays at 1 after a run ends, so later redraws keep the
     * indicator on the target.
     */
    public float progress;
    public static final int ANIMATION_DURATION = 300;

    public IndicateItemLinearLayout(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int targetOffset = selectedIndex * itemWidth + (itemWidth - indicatorWidth) / 2;
        // Each frame moves the stored offset by a progress fraction of the remaining distance,
        // reaching the target when progress hits 1. Example: with item width 200 and indicator 20,
        // going from index 0 to 1 means offset 90 and target 290. At progress 0.25 the offset
        // becomes 140, and a later frame at 0.5 gives 215.
        indicatorOffset = (int) ((targetOffset - indicatorOffset) * progress + indicatorOffset);
        path.reset();
        path.moveTo(indicatorOffset, getMeasuredHeight());
        path.lineTo(indicatorOffset + indicatorWidth, getMeasuredHeight());
        // The apex sits tan(40°) * indicatorWidth / 2 above the bottom, giving 40° base angles; a
        // width of 20 puts it about 8 px up.
        path.lineTo(indicatorOffset + indicatorWidth / 2, (int) (getMeasuredHeight() - Math.tan(Math.toRadians(40)) * indicatorWidth / 2.0));
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Centres the indicator under the first item.
        indicatorOffset = (itemWidth - indicatorWidth) / 2;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicateItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    public IndicateItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public IndicateItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicateItemLinearLayout, defStyleAttr, defStyleRes);
        // Attributes are read by styleable position, with 1 as the width and 0 as the color, both
        // defaulting to 0.
        indicatorWidth = array.getDimensionPixelSize(1, 0);
        indicatorColor = array.getColor(0, 0);
        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);
        path = new Path();
    }

    public void selectItem(int index) {
        this.selectedIndex = index;
        // Restarts the slide from the indicator's current offset toward the new index.
        clearAnimation();
        startAnimation(slideAnimation);
        slideAnimation.start();
    }
}
