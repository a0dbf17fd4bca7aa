package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over a picture being cut out: the area outside the frame is dimmed and the frame
 * is outlined. Constrained (avatar upload), the frame is a centred square; otherwise it keeps the
 * view's proportions. Either way it spans 80% of the view.
 */
public class AlbumBorderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private boolean isConstrain = true;

    public AlbumBorderView(Context context) {
        super(context);
    }

    public AlbumBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsConstrain(boolean constrain) {
        isConstrain = constrain;
        invalidate();
    }

    /** The frame in view coordinates; before layout, as if the view filled the screen. */
    public Rect getRect() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        int fw = w * 4 / 5;
        int fh = h * 4 / 5;
        if (isConstrain) {
            fw = fh = Math.min(fw, fh);
        }
        rect.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(frame, paint);
    }
}
