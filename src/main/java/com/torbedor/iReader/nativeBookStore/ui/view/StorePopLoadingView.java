/*
 * Shows three dots in a row and animates them one at a time as a looping loading indicator. After
 * the first global layout, a scale animation starts on the dot at currentIndex. When it ends, that
 * dot is reset and the same animation object is restarted on the next dot, cycling 0, 1, 2, 0. The
 * playing dot is recolored through setPlaying, and hiding the view cancels the animation and
 * clears the current dot.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

/**
 * 书店弹窗loading动画View
 */
public class StorePopLoadingView extends LinearLayout {

    /**
     * Index of the dot being animated; it stays within 0 to 2 because it is advanced modulo 3.
     */
    public int currentIndex = 0;
    public int playingColor;
    public int normalColor;
    public ScaleAnimation scaleAnimation;

    public StorePopLoadingView(Context context) {
        super(context);
        initViews();
    }

    public StorePopLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any non-visible state stops the cycle, and clearing the current dot's animation resets
        // its scale. Making the view visible again does not restart the cycle; startLoading has to
        // be called again.
        if (visibility != VISIBLE) {
            if (scaleAnimation != null) {
                scaleAnimation.cancel();
            }
            //当前点复位
            getChildAt(currentIndex).clearAnimation();
        }
    }

    private void startScaleAnimation() {
        // Scales the dot from 1 toward 1.5 over 300 ms. CycleInterpolator(0.5f) traces half a sine
        // wave, so the dot grows and returns to its original size within one run.
        scaleAnimation = AnimationHelper.scaleView(getChildAt(currentIndex), 1, 1.5f, 1, 1.5f, 300, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((LoadingDot) getChildAt(currentIndex)).setPlaying(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //当前点复位
                LoadingDot loadingDot = ((LoadingDot) getChildAt(currentIndex));
                loadingDot.setPlaying(false);
                loadingDot.clearAnimation();
                // Advancing and wrapping the index, then resetting the animation and starting it
                // on the next child, keeps one instance moving from dot to dot indefinitely; for
                // example, index 2 becomes 0.
                currentIndex++;
                currentIndex %= 3;
                animation.reset();
                getChildAt(currentIndex).startAnimation(animation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, new CycleInterpolator(0.5f));
    }

    public static void startLoading(StorePopLoadingView storePopLoadingView) {
        storePopLoadingView.startScaleAnimation();
    }


    private void initViews() {
        setOrientation(HORIZONTAL);
        playingColor = getContext().getResources().getColor(R.color.pop_loading_animation_playing);
        normalColor = getContext().getResources().getColor(R.color.pop_loading_animation_normal);
        // Exactly three dots are added, matching the modulo 3 used when advancing.
        for (int i = 0; i < 3; i++) {
            LoadingDot dot = new LoadingDot(getContext());
            addView(dot);
        }
        //布局完成后开始动画
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startLoading(StorePopLoadingView.this);
                // The listener removes itself after its first callback, so layout passes after
                // that do not restart the animation.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public class LoadingDot extends View {
        public Paint paint = new Paint();
        public int dotSize;

        public LoadingDot(Context context) {
            super(context);
            initDot();
        }

        public LoadingDot(Context context, AttributeSet attrs) {
            super(context, attrs);
            initDot();
        }

        private void initDot() {
            int p = Util.dipToPixel(getContext(), 5);
            setPadding(p, p, p, p);
            // Initial gray; setPlaying later switches between the two colors loaded in initViews.
            paint.setColor(Color.parseColor("#CCCCCC"));
            paint.setStyle(Paint.Style.FILL);
            dotSize = Util.dipToPixel(getContext(), 8);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;
            // The dot is always 8 dp across and centered in the view, whatever the view's size.
            int radius = dotSize / 2;
            canvas.drawCircle(cx, cy, radius, paint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int actualSize = MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY);
            int finalSize = actualSize + getPaddingLeft() + getPaddingRight();
            super.onMeasure(finalSize, finalSize);
        }

        /**
         * Reads the outer view's playingColor and normalColor, which is why LoadingDot is an inner
         * class.
         */
        public void setPlaying(boolean playing) {
            if (playing) {
                paint.setColor(playingColor);
            } else {
                paint.setColor(normalColor);
            }
            invalidate();
        }
    }
}
