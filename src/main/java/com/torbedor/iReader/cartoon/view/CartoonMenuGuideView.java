/*
 * Fills the view with a dim overlay that marks tap zones with gray lines. It places hint bitmaps
 * for previous page, next page and opening the menu. onDraw chooses a landscape or portrait layout
 * by comparing width and height. The three bitmaps are decoded once at construction and reused on
 * every draw.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

public class CartoonMenuGuideView extends View {

    public Paint paint;

    public Bitmap prevPageBitmap;

    public Bitmap nextPageBitmap;

    public Bitmap openMenuBitmap;

    public CartoonMenuGuideView(Context context) {
        super(context);
        initBitmaps(context);
    }

    public CartoonMenuGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps(context);
    }

    private void initBitmaps(Context context) {
        prevPageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_prepage);
        nextPageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_nextpage);
        openMenuBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_openmenu);

        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // A square view uses the portrait layout.
        if (width > height) {
            drawLandscapeGuide(canvas);
        } else {
            drawPortraitGuide(canvas);
        }
    }

    private void drawPortraitGuide(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        canvas.drawColor(Color.parseColor("#cc000000"));

        paint.setColor(Color.parseColor("#717171"));
        paint.setStrokeWidth(2);

        // Portrait grid: thirds across and quarters down. For 1080 x 1920 this gives wStep 360 and
        // hStep 480.
        int wStep = width / 3;
        int hStep = height / 4;

        // The left line runs from the first quarter line to the bottom, and the right line from
        // the top to the third quarter line. Two horizontals then close the middle box, where the
        // menu bitmap is centered.
        canvas.drawLine(wStep, hStep, wStep, height, paint);
        canvas.drawLine(wStep * 2, 0, wStep * 2, hStep * 3, paint);

        canvas.drawLine(wStep, hStep, wStep * 2, hStep, paint);
        canvas.drawLine(wStep, hStep * 3, wStep * 2, hStep * 3, paint);

        int openW = openMenuBitmap.getWidth();
        int openH = openMenuBitmap.getHeight();
        canvas.drawBitmap(openMenuBitmap, width / 2 - openW / 2, height / 2 - openH / 2, paint);

        // leftW centers a bitmap in the left column, and adding two column widths centers the
        // next-page bitmap in the right column. Both sit 50 px below mid-height. With wStep 360
        // and a 120 px bitmap, the x positions are 120 and 840.
        int leftW = (wStep - prevPageBitmap.getWidth()) / 2;
        int tipH = height / 2;

        canvas.drawBitmap(prevPageBitmap, leftW, tipH + 50, paint);
        canvas.drawBitmap(nextPageBitmap, leftW + wStep * 2, tipH + 50, paint);
    }

    private void drawLandscapeGuide(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        canvas.drawColor(Color.parseColor("#cc000000"));

        paint.setColor(Color.parseColor("#717171"));
        paint.setStrokeWidth(2);

        // Landscape: a top strip one third of the height spans the full width. Below it, the width
        // is split into a quarter, a half and a quarter.
        int hStep = height / 3;
        int wStep = width / 4;

        canvas.drawLine(0, hStep, width, hStep, paint);
        canvas.drawLine(wStep, hStep, wStep, height, paint);
        canvas.drawLine(wStep * 3, hStep, wStep * 3, height, paint);

        canvas.drawBitmap(openMenuBitmap, width / 2 - openMenuBitmap.getWidth() / 2, hStep
                + (hStep * 2 - openMenuBitmap.getHeight()) / 2, paint);

        int leftW = (wStep - prevPageBitmap.getWidth()) / 2;

        // Both side columns get nextPageBitmap, each centered vertically in the lower two thirds.
        canvas.drawBitmap(nextPageBitmap, leftW, hStep + (hStep * 2 - nextPageBitmap.getHeight()) / 2, paint);
        canvas.drawBitmap(nextPageBitmap, leftW + wStep * 3, hStep + (hStep * 2 - nextPageBitmap.getHeight()) / 2,
                paint);

        // prevPageBitmap is centered horizontally and vertically within the top strip.
        canvas.drawBitmap(prevPageBitmap, width / 2 - prevPageBitmap.getWidth() / 2, (hStep - prevPageBitmap.getHeight()) / 2, paint);
    }
}
