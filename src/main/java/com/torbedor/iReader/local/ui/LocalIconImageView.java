/*
 * Image view for file rows. It first shows the default cover drawable, then draws a bitmap loaded
 * by path over it. Each setSrcBitmapPath call starts a new request. Only the newest request may
 * set the bitmap, so a slow answer for an earlier path is ignored.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.action.BookCoverDrawable;

import app.util.BitmapUtils;

public class LocalIconImageView extends AppCompatImageView {

    public Bitmap bitmap;
    public Rect bounds;

    public boolean isPending;

    /**
     * Increases by one on each setSrcBitmapPath call and identifies the newest request.
     */
    private int mRequestId;

    public LocalIconImageView(Context context) {
        super(context);
        initBounds(context);
    }

    public LocalIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds(context);
    }

    public LocalIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBounds(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Only the bounds region of the bitmap is drawn, stretched over the visible clip area.
            // A recycled bitmap is skipped.
            canvas.drawBitmap(bitmap, bounds, canvas.getClipBounds(), null);
        }
    }

    public void reset() {
    }

    public void setSrcBitmap(int srcId) {
        // The field bitmap is recycled but not cleared; the loaded image goes through
        // setImageBitmap, because the local variable below hides the field.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), srcId);
        setImageBitmap(bitmap);

        invalidate();
    }

    public void setSrcBitmapPath(String path) {
        isPending = false;
        bitmap = null;
        // The id is captured in the callback and compared with mRequestId when the response
        // arrives.
        final int requestId = ++mRequestId;
        // The default cover is shown at once, and its size is also the size requested for the
        // loaded image.
        Bitmap defaultBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
        setImageBitmap(defaultBitmap);
        VolleyLoader.getInstance().get("", path, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Stale or invalid responses are dropped, so the default cover stays visible.
                if (requestId == mRequestId && !BitmapUtils.isBitmapInvalid(response.getBitmap())) {
                    bitmap = response.getBitmap();
                    postInvalidate();
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }

        }, defaultBitmap.getWidth(), defaultBitmap.getHeight());
        setImageBitmap(defaultBitmap);
    }

    /**
     * The source rectangle starts 2dp from the left and RING_STROKE pixels from the top, and
     * matches the cover drawable's size. For example, at 2dp = 4px on a 100x140 cover, left is 4
     * and right is 104.
     */
    private void initBounds(Context context) {
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
        bounds = new Rect();
        bounds.left = Util.dipToPixel2(getContext(), 2);
        bounds.top = BookCoverDrawable.RING_STROKE;
        bounds.right = bounds.left + bitmap.getWidth();
        bounds.bottom = bounds.top + bitmap.getHeight();
    }
}
