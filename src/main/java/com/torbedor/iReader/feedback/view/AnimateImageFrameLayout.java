/*
 * Animates a bitmap between the on-screen rect of a tapped view and a fitted, centered rect inside
 * this layout, fading a black background in step. setBitmap records the tapped view's rect,
 * computes the covering rect and creates the animation, so it must run before zoomIn; onMeasure
 * computes the fitted rect. zoomIn or zoomOut restarts the animation and schedules a redraw. Each
 * dispatchDraw asks the animation to update mInterpolatedTime and draws the frame from it. When
 * the progress reaches the end for the current direction, the listener is told once and later
 * frames draw only the background and children.
 */
package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.util.BitmapUtils;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

/**
 * 图片点击放大的动画
 */
public class AnimateImageFrameLayout extends FrameLayout {

    public Bitmap bitmap;
    /**
     * Top-left corner and size of the tapped view; they also form the clip rect when progress is
     * 0.
     */
    public int originX, originY;
    public int viewWidth, viewHeight;
    public int bitmapWidth, bitmapHeight;
    /**
     * Bitmap rect scaled to cover the tapped view and centered on it; this is where the image sits
     * when progress is 0.
     */
    public int dstLeft, dstTop, dstWidth, dstHeight;
    /**
     * Bitmap rect fitted whole inside this layout and centered; this is where the image sits when
     * progress is 1.
     */
    public int srcLeft, srcTop, srcWidth, srcHeight;
    /**
     * Progress from 0 (at the tapped view) to 1 (fitted in the layout). Zooming in moves it upward
     * and zooming out moves it downward.
     */
    public float mInterpolatedTime;
    public ImageAnimateListener listener;
    public IreaderAnimation animation;
    public Paint paint;
    public final long openDuration = 400;
    public final long closeDuration = 200;
    public Rect dstRect = new Rect();
    public Rect clip = new Rect();
    /**
     * Set once the current direction has reached its end. While it stays true, the bitmap is no
     * longer drawn and the end listener is not called again.
     */
    public boolean mAnimating = false;
    public boolean isZoomIn = true;

    public AnimateImageFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AnimateImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            canvas.drawColor(Color.BLACK);
            super.dispatchDraw(canvas);
        } else {
            // Background alpha follows progress: 0 gives a clear background, 0.5 gives alpha 127
            // and 1 gives opaque black.
            canvas.drawColor(Color.argb((int) (255 * mInterpolatedTime), 0, 0, 0));
            if (mAnimating) {
                super.dispatchDraw(canvas);
                return;
            }

            if (animation != null) {
                animation.onCallDraw(this);
            }
            LOG.I("ZoomImage", "mInterpolatedTime:" + mInterpolatedTime);

            // The end is detected only when progress equals exactly 1 for zoom-in or exactly 0 for
            // zoom-out. The bitmap is still drawn on that final frame.
            if (isZoomIn && mInterpolatedTime == 1.0f) {
                mAnimating = true;
                if (listener != null) {
                    listener.onZoomInEnd();
                }
            } else if (!isZoomIn && mInterpolatedTime == 0.0f) {
                mAnimating = true;
                if (listener != null) {
                    listener.onZoomOutEnd();
                }
            }

            // The clip moves from the tapped view's rect to the fitted rect, while the image moves
            // from the covering rect to the fitted rect. The two meet at progress 1, so the crop
            // disappears as the image finishes zooming in.
            int src_clip_left = (int) interpolate(srcLeft, this.originX);
            int src_clip_top = (int) interpolate(srcTop, this.originY);
            int src_clip_width = (int) interpolate(srcWidth, viewWidth);
            int src_clip_height = (int) interpolate(srcHeight, viewHeight);

            int left = (int) interpolate(srcLeft, dstLeft);
            int top = (int) interpolate(srcTop, dstTop);

            int width = (int) interpolate(srcWidth, dstWidth);
            int height = (int) interpolate(srcHeight, dstHeight);

            clip.set(src_clip_left, src_clip_top, src_clip_left + src_clip_width, src_clip_top + src_clip_height);

            dstRect.set(left, top, left + width, top + height);
            if (!clip.equals(dstRect)) {
                // 剪切区域与图片区域不同时才进行剪切
                canvas.clipRect(clip);
            }
            canvas.drawBitmap(bitmap, null, dstRect, paint);
            super.dispatchDraw(canvas);
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            return;
        }
        // 按bitmap比例完整显示在ImageFrame中并居中
        float measureScale = getMeasuredHeight() * 1.0f / getMeasuredWidth();
        float bitmapScale = bitmapHeight * 1.0f / bitmapWidth;
        if (measureScale > bitmapScale) {
            srcWidth = getMeasuredWidth();
            srcHeight = (srcWidth * bitmapHeight) / bitmapWidth;
            srcLeft = 0;
            srcTop = (getMeasuredHeight() - srcHeight) / 2;
        } else {
            srcHeight = getMeasuredHeight();
            srcWidth = (srcHeight * bitmapWidth) / bitmapHeight;
            srcLeft = (getMeasuredWidth() - srcWidth) / 2;
            srcTop = 0;
        }
    }

    public void setOnImageAnimateListener(ImageAnimateListener listener) {
        this.listener = listener;
    }

    public void setBitmap(final Bitmap bitmap, int originX, int originY, int viewWidth, int viewHeight) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.bitmap = bitmap;
        this.originX = originX;
        this.originY = originY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        bitmapWidth = this.bitmap.getWidth();
        bitmapHeight = this.bitmap.getHeight();

        // 按bitmap比例铺满点击的view，以view为中心
        float measureScale = bitmapHeight * 1.0f / bitmapWidth;
        float bitmapScale = viewHeight * 1.0f / viewWidth;
        if (measureScale > bitmapScale) {

            dstWidth = viewWidth;
            dstHeight = (viewWidth * bitmapHeight) / bitmapWidth;
            //宽度相同 横坐标不变
            dstLeft = originX;

            dstTop = originY - (dstHeight - viewHeight) / 2;

        } else {

            dstHeight = viewHeight;
            dstWidth = (viewHeight * bitmapWidth) / bitmapHeight;

            dstLeft = originX - (dstWidth - viewWidth) / 2;
            //高度相同 左上角纵坐标不变
            dstTop = originY;
        }

        // Only records progress, mirrored when zooming out; drawing happens in dispatchDraw.
        animation = new IreaderAnimation() {
            @Override
            public void applyTransformation(float interpolatedTime) {
                if (isZoomIn) {
                    mInterpolatedTime = interpolatedTime;
                } else {
                    mInterpolatedTime = 1 - interpolatedTime;
                }
                LOG.I("ZoomImage", "mInterpolatedTime Animate:" + mInterpolatedTime);

            }

            @Override
            public void cancel() {
                super.cancel();
            }
        };
    }


    /**
     * Returns end at progress 0 and start at progress 1. For example, start 690, end 300 and
     * progress 0.5 give (690-300)*0.5+300 = 495.
     */
    private float interpolate(float start, float end) {
        return (start - end) * mInterpolatedTime + end;
    }


    public void zoomIn() {
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            if (listener != null) {
                listener.onZoomInEnd();
                return;
            }
        }
        isZoomIn = true;
        mAnimating = false;
        animation.reset();
        animation.setDuration(openDuration);
        animation.start();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void zoomOut() {

        // With no usable bitmap or animation, the listener is told at once so the caller can still
        // close.
        if (BitmapUtils.isBitmapInvalid(bitmap) || animation == null) {
            if (listener != null) {
                listener.onZoomOutEnd();
            }
            return;
        }

        // Ignores a repeated zoom-out after it has already finished.
        if (!isZoomIn && mAnimating) {
            // 已经缩小完成
            return;
        }

        isZoomIn = false;
        mAnimating = false;
        animation.reset();
        animation.setDuration(closeDuration);
        animation.start();

        ViewCompat.postInvalidateOnAnimation(this);
    }


    /**
     * Receives one callback per completed direction, called from dispatchDraw.
     */
    public interface ImageAnimateListener {

        void onZoomOutEnd();

        void onZoomInEnd();
    }

}
