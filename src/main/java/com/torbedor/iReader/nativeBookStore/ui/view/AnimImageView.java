package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A picture of a fixed size (given in pixels) whose bitmap fades in when set; a null bitmap
 * leaves it empty.
 */
public class AnimImageView extends CustomAnimationView {

    public int itemWidth, itemHeight;
    public Bitmap cover;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public Rect dst = new Rect();

    public AnimImageView(Context context, int width, int height) {
        super(context);
        itemWidth = width;
        itemHeight = height;
    }

    public void setCover(Bitmap cover) {
        resetAnimation();
        this.cover = cover;
        if (cover != null) {
            startAnimation();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(itemWidth, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover == null || cover.isRecycled()) {
            return;
        }
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (mCoverAnimation == null || mCoverAnimation.hasEnded()) {
            mInterpolatedTime = 1;
        }
        paint.setAlpha((int) (255 * mInterpolatedTime));
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(cover, null, dst, paint);
    }
}
