/*
 * Draws two strings as one horizontally centred line, "first / second". The first string uses
 * titlePaint's colour, and the separator and second string use detailPaint's colour. pagerTexts
 * starts with two null entries, so setPagerText must supply text before the first draw.
 * setPagerText computes the x positions and baseline that onDraw then uses.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class PagerTextView extends View {
    public static final int TEXT_SIZE_SP = 14;
    public static final String SEPARATOR = " / ";

    public int screenWidth;
    public Paint titlePaint;
    public Paint detailPaint;

    public String[] pagerTexts;

    public float firstTextX;
    public float secondTextX;
    public float textWidth;
    public float baseline;

    public PagerTextView(Context context) {
        super(context);
        initPaints(context);
    }

    public PagerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PagerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context) {
        pagerTexts = new String[2];
        // Centring is measured against the display width captured here, not against this view's
        // measured width.
        screenWidth = DeviceInfor.DisplayWidth();

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(getResources().getColor(R.color.cloud_item_name_text_color));
        titlePaint.setTextSize(Util.sp2px(context, TEXT_SIZE_SP));

        detailPaint = new Paint();
        detailPaint.setAntiAlias(true);
        detailPaint.setStyle(Paint.Style.FILL);
        detailPaint.setColor(getResources().getColor(R.color.book_detail_text_color));
        detailPaint.setTextSize(Util.sp2px(context, TEXT_SIZE_SP));

    }

    @Override
    public void onDraw(Canvas canvas) {
        // baseline holds the ascent, which is negative, so -baseline puts the text's top at y = 0.
        // For example, an ascent of -13 draws at y 13.
        canvas.drawText(pagerTexts[0], firstTextX, -baseline, titlePaint);
        canvas.drawText(SEPARATOR + pagerTexts[1], secondTextX, -baseline, detailPaint);
    }

    /**
     * 根据设置计算出最佳的偏移量，使字符串能够在屏幕中央显示，并且呈现出间隔设置（"name / page"）
     *
     * @param numbers 分隔符两侧的文字
     */
    public void setPagerText(String[] numbers) {
        pagerTexts = numbers;
        // Both paints have the same text size, so titlePaint measures the whole line. For example,
        // a width of 1080 and a textWidth of 200 give firstTextX 440. If the first string is 80
        // wide, secondTextX is 520.
        textWidth = titlePaint.measureText(pagerTexts[0] + SEPARATOR + pagerTexts[1]);
        firstTextX = (screenWidth - textWidth) / 2;
        secondTextX = firstTextX + titlePaint.measureText(pagerTexts[0]);
        baseline = titlePaint.ascent();
    }
}
