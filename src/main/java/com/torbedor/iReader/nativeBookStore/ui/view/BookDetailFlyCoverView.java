/*
 * Draws a book cover bitmap that flies from a start point to a fixed spot near the top-left while
 * it grows to coverWidth by coverHeight. startFlyAnimation records the start position and scale
 * and then runs FlyAnimation. FlyAnimation writes animationProgress and invalidates, and
 * dispatchDraw turns that progress into a translate and a scale. playReverseAnimation reruns the
 * same Animation with animating cleared, so progress runs from 1 back to 0. The animating flag
 * therefore sets the direction, and a reverse call works only after a forward start.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookDetailFlyCoverView extends View {

    public int startX, startY;
    public float startScale;
    public Rect targetRect;
    public float animationProgress;
    public Paint paint;
    /**
     * Full cover size in pixels, reached at progress 1. targetRect always has this size, and the
     * canvas scale shrinks it.
     */
    public final int coverWidth = Util.dipToPixel(getContext(), 123);
    public final int coverHeight = Util.dipToPixel(getContext(), 164);
    public final long duration = 300l;

    public int endX, endY;

    public Bitmap coverBitmap;

    public FlyAnimation flyAnimation;
    public boolean animating;

    public BookDetailFlyCoverView(Context context) {
        super(context);
        initView();
    }

    public BookDetailFlyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookDetailFlyCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        flyAnimation = new FlyAnimation();
        endX = Util.dipToPixel(getContext(), 15);
        // From API 19 the target Y adds IMenu.MENU_HEAD_HEI to the 57.5dp offset.
        endY = Build.VERSION.SDK_INT >= 19 ? IMenu.MENU_HEAD_HEI + Util.dipToPixel(getContext(), 57.5f) : Util.dipToPixel(getContext(), 57.5f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    public void startFlyAnimation(Bitmap coverBitmap, int startX, int startY, float coverWidth, AnimationListener l) {
        // A width of zero or less falls back to the store item width minus
        // COVER_PADDING_HORIZONTAL on each side.
        if (coverWidth <= 0) {
            float width = getResources().getDimension(R.dimen.width_store_item);
            coverWidth = width - 2 * StoreItemView.COVER_PADDING_HORIZONTAL;
        }
        // Example: a source 61.5dp wide against the 123dp full width gives startScale 0.5.
        float scale = coverWidth / this.coverWidth;
        this.startScale = scale;
        animating = true;
        // For a missing or recycled bitmap the animation is skipped: progress jumps to 1, listener
        // l is never attached or called, and the stored coverBitmap is not replaced.
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            animationProgress = 1;
            invalidate();
        } else {
            animationProgress = 0;
            this.coverBitmap = coverBitmap;
            this.startX = startX;
            this.startY = startY;
            // The rect has full size and is anchored at the start point. The scale in dispatchDraw
            // fits it to the source size.
            this.targetRect = new Rect(this.startX, this.startY, this.startX + this.coverWidth, this.startY + this.coverHeight);
            flyAnimation.setAnimationListener(l);
            startAnimation(flyAnimation);
        }
    }

    public void playReverseAnimation(AnimationListener l) {
        if (!animating) {
            return;
        }
        // A start point of exactly (0, 0) also returns without animating.
        if (startX == 0 && startY == 0) {
            return;
        }
        if (flyAnimation == null) {
            return;
        }
        // Clearing the flag before the start makes applyTransformation run progress backwards. It
        // also makes a second reverse call return early.
        animating = false;
        flyAnimation.setAnimationListener(l);
        startAnimation(flyAnimation);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            // The translation grows linearly toward (endX, endY). The scale pivots on the rect's
            // top-left, so that corner follows the translation exactly. Example: with startScale
            // 0.5 at progress 0.5, the scale is 0.75.
            canvas.translate((endX - startX) * animationProgress, (endY - startY) * animationProgress);
            float scale = startScale + (1 - startScale) * animationProgress;
            canvas.scale(scale, scale, startX, startY);
            canvas.drawBitmap(coverBitmap, null, targetRect, null);
        }
    }

    public class FlyAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // forward while flying in, reversed when playing back
            if (animating) {
                animationProgress = interpolatedTime;
            } else {
                animationProgress = 1 - interpolatedTime;
            }
            BookDetailFlyCoverView.this.invalidate();
        }

        public FlyAnimation() {

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The interpolator and the 300 ms duration are set when the framework initializes the
            // animation, not in the constructor.
            setInterpolator(new DecelerateInterpolator());
            setDuration(duration);
        }
    }
}
