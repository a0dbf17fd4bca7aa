/*
 * Draws a bubble-shaped panel: a nine-patch background with a small triangle pointer on its top or
 * bottom edge, and child views laid out inside. Callers set the pointer's x position and direction
 * through setTriangle before setPadding, because setPadding reads the direction to reserve room
 * for the pointer. onDraw shrinks the drawing rect on the pointer side, paints the nine-patch,
 * calls the base onDraw, then clamps the pointer's position and paints it. recycle frees the two
 * pointer bitmaps.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.BitmapUtils;

public class TaggingLayout extends LinearLayout {

    public Rect mRect;
    public NinePatch mNinePatch;
    public Bitmap mTriangleBitmapDown;
    public Bitmap mTriangleBitmapUp;
    public int mTriangleX;
    public int mSpace;
    public int mTriangleW;
    public int mTriangleH;
    public boolean mTriangleDown;

    public TaggingLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mTriangleBitmapDown = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_down);
        mTriangleBitmapUp = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_on);
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.tagging);

        byte[] chunk = bitmap.getNinePatchChunk();
        mRect = new Rect();
        mNinePatch = new NinePatch(bitmap, chunk, null);
        mSpace = Util.dipToPixel(context, 10);

        // Width and height come from the down bitmap and are used for both pointer directions.
        mTriangleW = mTriangleBitmapDown.getWidth();
        mTriangleH = mTriangleBitmapDown.getHeight();
        // LinearLayout skips onDraw by default when it has no background, and this call makes the
        // custom drawing run.
        setWillNotDraw(false);
    }

    public int getTriangleHeight() {
        return mTriangleH;
    }

    public int getTriangleWidth() {
        return mTriangleW;
    }

    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(mRect);
        if (!mTriangleDown) {
            mRect.top += mTriangleH;
        } else {
            mRect.bottom -= mTriangleH;
        }
        mNinePatch.draw(canvas, mRect);
        super.onDraw(canvas);
        int width = mRect.width();
        // Keeps the pointer clear of the edges. Example: width 200, mSpace 30, triangle 20 gives x
        // 170 → 150 and x -5 → 30. The clamped value is stored in mTriangleX for later draws.
        if ((mTriangleX + mTriangleBitmapDown.getWidth()) > (width - mSpace)) {
            mTriangleX = width - mSpace - mTriangleBitmapDown.getWidth();
        } else if (mTriangleX < 0) {
            mTriangleX = mSpace;
        }
        if (mTriangleDown) {
            // The 4 and 3 pixel offsets make the pointer overlap the bubble edge slightly.
            canvas.drawBitmap(mTriangleBitmapDown, mTriangleX, mRect.bottom - 4, null);
        } else {
            canvas.drawBitmap(mTriangleBitmapUp, mTriangleX, mRect.top - mTriangleH + 3, null);
        }

    }

    public void recycle() {
        if (!BitmapUtils.isBitmapInvalid(mTriangleBitmapDown)) {
            mTriangleBitmapDown.recycle();
        }
        if (!BitmapUtils.isBitmapInvalid(mTriangleBitmapUp)) {
            mTriangleBitmapUp.recycle();
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding on the pointer side becomes the opposite side's padding plus the triangle
        // height, and the caller's value for that side is discarded.
        if (!mTriangleDown) {
            top = bottom + mTriangleH;
        } else {
            bottom = top + mTriangleH;
        }
        super.setPadding(left, top, right, bottom);
    }

    public void setTriangle(int x, boolean down) {
        mTriangleX = x;
        mTriangleDown = down;
    }

}
