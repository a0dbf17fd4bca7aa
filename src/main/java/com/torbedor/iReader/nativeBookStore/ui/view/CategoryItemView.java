package com.torbedor.iReader.nativeBookStore.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A category tile: the category's cover on the left, its name and up to three of its book names on
 * the right.
 */
public class CategoryItemView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private Bitmap bitmap;
    private int bitmapAlpha = 255;
    private String name;
    private String[] books = new String[0];

    public CategoryItemView(Context context) {
        super(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategoryInfo(String name, String book1, String book2, String book3) {
        this.name = name;
        books = new String[]{book1, book2, book3};
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapAlpha = 255;
        invalidate();
    }

    /** Shows the cover fading in. */
    public void setBitmapWithAnimation(Bitmap bitmap) {
        this.bitmap = bitmap;
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            bitmapAlpha = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        int coverW = h * 3 / 4;
        if (bitmap != null && !bitmap.isRecycled()) {
            dest.set(0, 0, coverW, h);
            paint.setAlpha(bitmapAlpha);
            canvas.drawBitmap(bitmap, null, dest, paint);
            paint.setAlpha(255);
        }
        float x = coverW + h / 8f;
        float line = h / 5f;
        paint.setColor(0xFF222222);
        paint.setTextSize(line * 0.9f);
        if (name != null) {
            canvas.drawText(name, x, line, paint);
        }
        paint.setColor(0xFF888888);
        paint.setTextSize(line * 0.65f);
        for (int i = 0; i < books.length; i++) {
            if (books[i] != null) {
                canvas.drawText(books[i], x, line * (i + 2.3f), paint);
            }
        }
    }
}
