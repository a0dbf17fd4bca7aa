/*
 * Draws a search result as three stacked blocks: title, author and a wrapped description, using
 * drawing helpers and gap fields inherited from BaseMarkTextView. The gaps start at 8dp, and
 * onDraw widens them to share the spare height. The setters only store text and do not schedule a
 * redraw themselves.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.iReader.search.R;

import app.search.ViewUtils;

public class SearchContentMarkTextView extends BaseMarkTextView {

    public TextPaint titlePaint;   //标题画笔
    public TextPaint authorPaint;  //作者画笔
    public TextPaint descriptionPaint; //描述画笔
    public String title;
    public String author;
    public String description;

    public SearchContentMarkTextView(Context context) {
        super(context);
        initPaints();
        initSizes();
    }

    private void initPaints() {
        titlePaint = new TextPaint();
        titlePaint.setTextSize(ViewUtils.dpToPx(getContext(), 15));
        titlePaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
        titlePaint.setAntiAlias(true);

        authorPaint = new TextPaint();
        authorPaint.setTextSize(ViewUtils.dpToPx(getContext(), 12));
        authorPaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
        authorPaint.setAntiAlias(true);

        descriptionPaint = new TextPaint();
        descriptionPaint.setTextSize(ViewUtils.dpToPx(getContext(), 12));
        descriptionPaint.setColor(getContext().getResources().getColor(R.color.common_gray_text_color));
        descriptionPaint.setAntiAlias(true);
    }

    private void initSizes() {
        // Defaults that stay in use when onDraw finds no spare height.
        trailingGap = ViewUtils.dpToPx(getContext(), 8);
        segmentGap = ViewUtils.dpToPx(getContext(), 8);
    }

    public SearchContentMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initSizes();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int titleTextHeight = measureTextHeight(titlePaint, title);
        int authorTextHeight = measureTextHeight(authorPaint, author);
        int descHeight = measureTextHeight(descriptionPaint, description);
        // Spare height is divided by 3.25, with the description height counted twice. Example:
        // content height 200, title 40, author 30 and description 30 give (200 - 40 - 30 - 60) /
        // 3.25 = 21.5, truncated to 21.
        int freeSpace = (int)((getHeightNoPadding() - titleTextHeight - authorTextHeight - descHeight * 2) / 3.25);
        // Only a positive share replaces the gaps, and the new values stay in the fields for later
        // draws.
        if (freeSpace > 0) {
            trailingGap = freeSpace;
            segmentGap = freeSpace;
        }

        // A one-element array lets the three helper calls share one running y, starting at the top
        // padding, and advance it.
        int[] currentHeight = {getPaddingTop()};
        drawEllipsizedText(canvas, title, titlePaint, currentHeight, titleTextHeight);
        drawEllipsizedText(canvas, author, authorPaint, currentHeight, authorTextHeight);
        drawWrappedText(canvas, description, descriptionPaint, currentHeight, descHeight);
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
