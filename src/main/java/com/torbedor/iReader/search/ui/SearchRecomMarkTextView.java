/*
 * Draws a recommendation entry: the title on one ellipsized line, then the reader count as wrapped
 * text below it, both through helpers inherited from BaseMarkTextView. Only trailingGap is set
 * here, to 7dp.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.iReader.search.R;

import app.search.ViewUtils;

public class SearchRecomMarkTextView extends BaseMarkTextView {

    public String readerNum;   //阅读人数
    public String title;   //标题
    public TextPaint titlePaint;
    public TextPaint readerPaint;

    public SearchRecomMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
        initPaints();
    }

    private void initPaints() {
        titlePaint = new TextPaint();
        titlePaint.setTextSize(ViewUtils.dpToPx(getContext(), 12));
        titlePaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
        titlePaint.setAntiAlias(true);

        readerPaint = new TextPaint();
        readerPaint.setTextSize(ViewUtils.dpToPx(getContext(), 10));
        readerPaint.setColor(getContext().getResources().getColor(R.color.common_gray_text_color));
        readerPaint.setAntiAlias(true);
    }

    private void initSizes() {
        trailingGap = ViewUtils.dpToPx(getContext(), 7);
    }


    public SearchRecomMarkTextView(Context context) {
        super(context);
        initSizes();
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The running y sits in a one-element array so both helper calls can advance it from the
        // top padding; -1 is passed as the height argument instead of a measured height.
        int[] currentHeight = {getPaddingTop()};

        drawEllipsizedText(canvas, title, titlePaint, currentHeight, -1);
        drawWrappedText(canvas, readerNum, readerPaint, currentHeight, -1);
    }


    // 设置阅读人数
    public void setReaderNum(String value) {
        this.readerNum = value;
    }

    // 设置标题
    public void setTitle(String value) {
        this.title = value;
    }
}
