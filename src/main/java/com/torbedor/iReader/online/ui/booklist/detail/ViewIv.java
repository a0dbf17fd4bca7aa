/*
 * Draws a bitmap that swings up into place on show and swings back down on hide, using one
 * OvershootAnimation whose direction comes from the showing flag. Each frame stores progress, and
 * onDraw turns progress into a rotation and a scroll; hide reports its end through OnHideListener.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewIv extends View {

    public static final int DURATION = 250;
    public float offsetY;
    public Bitmap bitmap;
    public Paint paint;
    public float progress = 0;
    public OvershootAnimation animation = new OvershootAnimation();
    public boolean showing = false;
    public OnHideListener listener;

    public ViewIv(Context context) {
        super(context);
        initViews();
    }

    public ViewIv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        paint = new Paint();
        // Negative: the bitmap is drawn 2 × dipToPixel2(75) pixels below the view's top, and the
        // strip above that line ignores touches.
        offsetY = -Util.dipToPixel2(getContext(), 75)* 2;
        bitmap = ((BitmapDrawable)APP.getResources().getDrawable(R.drawable.booklist_intuduce_iv)).getBitmap();
    }

    public void show() {
        showing = true;
        startAnimation(animation);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotates by progress × 180° around the point half the view width across and half the view
        // width below the bitmap's top; the overshoot interpolator carries progress briefly past
        // its end value.
        canvas.rotate(progress * 180, getWidth()/2, (-offsetY) + (getWidth()/2));
        // At progress 1 the content is scrolled up by −offsetY, bringing the bitmap to the view's
        // top.
        scrollTo(getLeft(), (int) (-offsetY * progress));
        canvas.drawBitmap(bitmap, 0 , -offsetY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches in the strip above the bitmap's unscrolled top are not consumed.
        if (ev.getY() < -offsetY) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public class OvershootAnimation extends Animation{

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setDuration(DURATION);
            setInterpolator(new OvershootInterpolator(1.5f));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Hide plays the same interpolation reversed, so progress runs from 1 down to 0.
            if (showing) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
                if (listener != null) {
                    // Calls onHidden when the hide reaches its end value.
                    if (interpolatedTime == 1.0f) {
                        listener.onHidden();
                    }
                }
            }
            invalidate();
        }
    }

    public void hide() {
        showing = false;
        startAnimation(animation);
    }

    public void setIAnimationListener(OnHideListener listener) {
        this.listener = listener;
    }

    public interface OnHideListener {
        void onHidden();
    }
}
