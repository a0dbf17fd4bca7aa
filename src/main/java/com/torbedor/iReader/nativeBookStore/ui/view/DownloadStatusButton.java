package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The read/download button of the book detail page. While a download runs its background fills
 * from the left with the progress (0..100); at 100 it is a plain filled button.
 */
public class DownloadStatusButton extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 100;

    public DownloadStatusButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public DownloadStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDownloadProgress(float percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setStatusText(int resId) {
        setText(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0x33E8554D);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFE8554D);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        super.onDraw(canvas);
    }
}
