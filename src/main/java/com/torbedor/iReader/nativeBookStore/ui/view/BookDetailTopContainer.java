/*
 * Layout whose background reveals a bitmap. dispatchDraw fills the view with a fixed colour that
 * fades as alphaValue rises. It then draws backgroundBitmap either clipped to a circle of radius
 * clipRadius around (circleCenterX, circleCenterY) or, when clipCircle is false, at alphaValue
 * opacity. setBackgroundBitmap starts ExpandAnimation, which drives alphaValue from 0 to 1 and
 * clipRadius from 0 to screenWidth over 600 ms. setBackgroundBitmapNoAnim jumps straight to that
 * end state, and reset clears it. Children are drawn last, on top of the background.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;

public class BookDetailTopContainer extends LinearLayout {

    /**
     * These values set the centre of the reveal circle in view pixels. On API 19 and above
     * initView shifts the Y value down.
     */
    public int circleCenterX = Util.dipToPixel(getContext(), 84.5f),
            circleCenterY = Util.dipToPixel(getContext(), 142.0f);
    public float alphaValue;
    public float clipRadius;
    public Paint paint;
    public Bitmap backgroundBitmap;
    public ExpandAnimation expandAnimation;
    public int screenWidth;
    public boolean clipCircle;

    public BookDetailTopContainer(Context context) {
        super(context);
        initView();
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        expandAnimation = new ExpandAnimation();
        paint = new Paint();
        paint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the centre moves down by IMenu.MENU_HEAD_HEI.
            circleCenterY += IMenu.MENU_HEAD_HEI;
        }
        screenWidth = DeviceInfor.DisplayWidth();
        // The circular clip is used only from API 19. Older versions fade the bitmap in instead.
        if (Build.VERSION.SDK_INT >= 19) {
            clipCircle = true;
        } else {
            clipCircle = false;
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public class ExpandAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            alphaValue = interpolatedTime;
            // Both values rise linearly with interpolatedTime. Example: screenWidth 1080 at time
            // 0.5 gives radius 540 and alphaValue 0.5.
            clipRadius = screenWidth * interpolatedTime;
            BookDetailTopContainer.this.invalidate();
        }

        public ExpandAnimation() {

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(600l);
        }
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // alphaValue 0 gives an opaque fill and 1 a fully transparent one. Example: 0.25 gives
        // alpha 191.
        paint.setARGB((int) (255 * (1 - alphaValue)), 0xb6, 0xa8, 0x99);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            // save and restore bracket the clip, so the children that super.dispatchDraw draws are
            // not cut to the circle.
            canvas.save();
            if (clipCircle) {
                // reveal the bitmap through a growing circle
                Path path = new Path();
                // A new path is built on every frame from the current clipRadius. A radius of 0
                // clips the bitmap away entirely.
                path.addOval(new RectF(circleCenterX - clipRadius,
                        circleCenterY - clipRadius,
                        circleCenterX + clipRadius,
                        circleCenterY + clipRadius), Path.Direction.CW);
                path.close();
                canvas.clipPath(path);
                // Inside the circle the bitmap is drawn fully opaque, so the clip alone performs
                // the reveal.
                paint.setARGB(255, 0, 0, 0);
            } else {
                paint.setARGB((int) (255 * alphaValue), 0, 0, 0);
            }

            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    public void setBackgroundBitmap(Bitmap blurBm) {
        backgroundBitmap = blurBm;
        // Calling this again restarts the animation and the reveal from the beginning.
        startAnimation(expandAnimation);
    }

    public void reset() {
        alphaValue = 0;
        clipRadius = 0;
        backgroundBitmap = null;
        invalidate();
    }

    public void setBackgroundBitmapNoAnim(Bitmap blurBm) {
        alphaValue = 1;
        // These are the same values the animation reaches at its end, so the bitmap shows in full
        // at once.
        clipRadius = screenWidth * 1;
        backgroundBitmap = blurBm;
        invalidate();
    }
}
