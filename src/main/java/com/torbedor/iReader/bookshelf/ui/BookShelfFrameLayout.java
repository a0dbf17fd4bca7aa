/*
 * Draws a reveal over its children: a black shadow whose alpha grows with mProgress, and a
 * near-white circle that moves from a cover-sized spot to the centre of the area below the top bar
 * while its radius grows from zero. startReveal records the direction and the start offset. An
 * expand sets mProgress to -1 and invalidates; the next dispatchDraw resets it to 0 and starts
 * ProgressAnimation, whose frames write mProgress and invalidate again. Children are drawn only
 * when mProgress is exactly 1, and a press anywhere is reported to the listener and consumed.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;

import app.listener2.ViewPressListener;

public class BookShelfFrameLayout extends FrameLayout {
    public static final int ANIMATION_DURATION = 250;
    public boolean mExpanded;
    public int mCenterX;
    public int mCenterY;
    public int mHalfWidth;
    public int mHalfHeight;
    public int mOffsetX;
    public int mOffsetY;
    public float mRadius;
    public float mProgress = 0.0f;
    public String mLabel;
    public Paint mPaint;
    public ProgressAnimation mRevealAnimation = new ProgressAnimation();
    public ViewPressListener mShadowClickListener;
    public Rect mBounds;

    private void initBounds() {
        mBounds = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.topBarHeight);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
    }

    public BookShelfFrameLayout(Context context) {
        super(context);
        initBounds();
    }

    public BookShelfFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds();
    }

    public BookShelfFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBounds();
    }

    public void resetBounds() {
        if (mBounds == null) {
            mBounds = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.topBarHeight);
        } else {
            mBounds.set(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.topBarHeight);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Resetting the -1 marker to 0 first lets the startAnimation call below pass its own
        // guard.
        if (this.mExpanded && this.mProgress == -1.0f) {
            this.mProgress = 0.0f;
            startAnimation(this.mRevealAnimation);
        }

        // center
        if (this.mCenterX == 0) {
            // Geometry is computed only while a field is 0 and then kept, so later size changes do
            // not move it unless the field is reset to 0.
            this.mCenterX = this.getWidth() / 2;
        }
        if (this.mCenterY == 0) {
            this.mCenterY = this.getHeight() / 2;
        }

        // half width
        if (this.mHalfWidth == 0) {
            this.mHalfWidth = BookImageView.coverWidth / 2;
        }

        // half height
        if (this.mHalfHeight == 0) {
            this.mHalfHeight = BookImageView.coverHeight / 2;
        }

        // offset
        if (this.mOffsetX == 0) {
            // Without a positive offset from startReveal, the circle starts from a cover-sized box
            // centred in the layout.
            this.mOffsetX = this.mCenterX - this.mHalfWidth;
        }
        if (this.mOffsetY == 0) {
            this.mOffsetY = this.mCenterY - this.mHalfHeight;
        }

        int translationY = HomeBookShelfFragment.topBarHeight;

        // radius
        float h = this.getHeight() / (float) 2.0;
        if (this.mRadius == 0) {
            // This is the distance from the final circle centre to the top corners of the clipped
            // area, so at progress 1 the circle fills it. For a 1080 by 1920 layout it is
            // sqrt(540² + 960²) ≈ 1101.4.
            this.mRadius = (float) Math.sqrt(this.mCenterX * this.mCenterX + h * h);
        }

        // shadow
        this.mPaint.setColor(Color.argb((int) (this.mProgress * 100), 0, 0, 0));
        // The alpha is mProgress times 100, so the shadow goes from clear to 100 of 255, and it
        // also covers the top bar.
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.mPaint);

        // shade
        canvas.save();
        this.mPaint.setColor(Color.rgb(252, 252, 252));
        canvas.clipRect(0, translationY, getWidth(), getHeight());
        // The centre and radius interpolate linearly, from the cover box centre with radius 0 at
        // progress 0 to (mCenterX, top bar height plus half the height) with radius mRadius at
        // progress 1.
        canvas.drawCircle(this.mOffsetX + this.mHalfWidth + (this.mCenterX - (this.mOffsetX + this.mHalfWidth)) * this.mProgress, this.mOffsetY + this.mHalfHeight
                + (translationY + h - (this.mOffsetY + this.mHalfHeight)) * this.mProgress, this.mRadius * this.mProgress, this.mPaint);
        canvas.restore();

        if (this.mProgress == 1.0f) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Every down event is consumed, with or without a listener, so the rest of the gesture
            // comes here and goes to the FrameLayout default.
            case MotionEvent.ACTION_DOWN:
                if (mShadowClickListener != null) {
                    mShadowClickListener.onViewPressed(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setmIClickShadowAreaListener(ViewPressListener mIClickShadowAreaListener) {
        this.mShadowClickListener = mIClickShadowAreaListener;
    }

    @Override
    public void startAnimation(Animation animation) {
        // A call while a reveal is mid-way is ignored, so a running reveal cannot be restarted or
        // reversed.
        if ((this.mProgress == -1.0f) || (this.mProgress == 0.0f) || (this.mProgress == 1.0f)) {
            super.startAnimation(animation);
        }
    }

    public void startReveal(
            boolean expanded,
            int offsetX,
            int offsetY,
            Animation.AnimationListener listener
    ) {
        this.mExpanded = expanded;

        // Non-positive offsets keep the previous value, or leave 0 for dispatchDraw to compute.
        if (offsetX > 0) {
            this.mOffsetX = offsetX;
        }
        if (offsetY > 0) {
            this.mOffsetY = offsetY;
        }

        this.mRevealAnimation.setAnimationListener(listener);
        if (this.mExpanded) {
            this.mProgress = -1.0f;
            this.invalidate();
        } else {
            this.startAnimation(this.mRevealAnimation);
        }
    }

    public static boolean isExpanded(BookShelfFrameLayout layout) {
        return layout.mExpanded;
    }

    public static float setProgress(BookShelfFrameLayout layout, float progress) {
        layout.mProgress = progress;
        return progress;
    }

    public class ProgressAnimation extends Animation {

        public ProgressAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(ANIMATION_DURATION);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Expanding maps time straight to progress, while collapsing runs it from 1 down to 0.
            if (isExpanded(BookShelfFrameLayout.this)) {
                setProgress(BookShelfFrameLayout.this, interpolatedTime);
            } else {
                setProgress(BookShelfFrameLayout.this, 1.0f - interpolatedTime);
            }
            BookShelfFrameLayout.this.invalidate();
        }
    }
}
