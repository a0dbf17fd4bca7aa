/*
 * Draws a book-list cover tilted about a vertical axis with Camera, and fades a downloaded cover
 * in over the default cover. progress, from 0 to 1, sets the loaded bitmap's alpha.
 * IconFlipAnimation drives progress over 500 ms, while setBitmap sets it to 1 at once when no fade
 * is running. reset clears the previous image and any running fade; the list adapter calls it
 * before starting a download.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import app.util.BitmapUtils;

/**
 * 书单封面图标View：沿Y轴旋转绘制，封面加载完成后渐显
 */
public class BookListChannelIconView extends View {
    public Matrix matrix;
    public Camera camera;
    public Bitmap defaultBitmap;
    public Bitmap bitmap;
    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;
    /**
     * Fade amount for bitmap: 0 leaves only the default cover, and 1 stops the default cover from
     * being drawn at all.
     */
    public float progress = 0;
    public IconFlipAnimation flipAnimation;
    /**
     * True while the fade runs; it keeps setBitmap from jumping progress to 1 mid-fade.
     */
    public boolean animating = false;


    public void reset() {
        // The default cover is reloaded if the held one is no longer usable.
        if (BitmapUtils.isBitmapInvalid(defaultBitmap)) {
            defaultBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_cover);
        }
        progress = 0;
        animating = false;
        clearAnimation();
        bitmap = null;
        invalidate();
    }


    public BookListChannelIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookListChannelIconView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        defaultBitmap = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
        paint = new Paint();
        paint.setAntiAlias(true);  //抗锯齿
        camera = new Camera();
        matrix = new Matrix();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        flipAnimation = new IconFlipAnimation();
    }


    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);//抗锯齿
        // Camera and canvas states are saved and restored around each frame, so the 18° rotation
        // does not build up across draws.
        camera.save();
        canvas.save();
        if (Build.VERSION.SDK_INT >= 14) {
            camera.setLocation(0, 0, -5);
        }
        camera.rotateY(18.0f); // 沿Y轴旋转一定角度
        camera.getMatrix(matrix);

        // The pre- and post-translation put the pivot at half the height. The tilt is therefore
        // centred vertically, with the left edge as the axis.
        matrix.preTranslate(0, -getHeight() / 2);
        matrix.postTranslate(0, getHeight() / 2);

        canvas.concat(matrix);
        // The default cover is drawn opaque until the fade completes. At progress 0.5 the loaded
        // cover is drawn over it at alpha 127.
        if (bitmap == null || progress != 1) {
            paint.setAlpha(255);
            canvas.drawBitmap(defaultBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);// 贴图
        }
        if (bitmap != null && progress > 0.0f) {
            paint.setAlpha((int) (progress * 255));
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);// 贴图
        }
        canvas.restore();
        camera.restore();
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // Mid-fade, progress is left to the animation.
        if (!animating)
            progress = 1.0f;
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBitmapAnim(Bitmap bitmap) {
        // Skipping a bitmap that is already set avoids restarting the fade when the same image
        // arrives twice.
        if (bitmap == null || this.bitmap == bitmap) return;
        animating = true;
        startAnimation(flipAnimation);
        this.bitmap = bitmap;
        invalidate();
    }

    public class IconFlipAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // initialize runs each time the animation starts, so duration, fill-after and the
            // listener are applied again. Fill-after keeps the finished state applied.
            setDuration(500);
            setFillAfter(true);
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }

    }
}
