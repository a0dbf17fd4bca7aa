/*
 * Draws one row of tag strings as rounded boxes and reports taps on them. setTags stores the
 * strings and clears the layout. The next onDraw with a nonzero measured width computes the tag
 * rectangles once, then each draw paints the visible boxes and their text. onTouchEvent hit-tests
 * the same rectangles to track one pressed tag and calls the listener on release. setTags must be
 * called before the view first draws with a width, because the layout step reads tags.length and
 * fills tagRects.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.ui.general.RoundRectDrawable;

import app.search.ViewUtils;

public class SearchResultBookTagsView extends View {
    /**
     * Receives the text of the tag that was pressed and released inside the same box.
     */
    public interface TagClickListener {
        void onTagClick(String tag);
    }

    public String[] tags = null;
    public Paint textPaint;
    public RoundRectDrawable normalBackground, selectedBackground;
    /**
     * One rectangle per tag, allocated by setTags. Only the first visibleCount entries are filled,
     * drawn and hit-tested.
     */
    public Rect[] tagRects = null;
    public int tagHeight = 0;
    public int tagPaddingH = 0;
    public int tagSpacing = 0;
    /**
     * Number of tags that fit in the row. It stays 0 until layout runs, so nothing is drawn or hit
     * before then.
     */
    public int visibleCount = 0;
    /**
     * Index of the tag drawn with the selected background, or -1 when none is pressed.
     */
    public int pressedIndex = -1;
    /**
     * Tag rectangles are computed only while this is false. setTags clears it, so a width change
     * alone does not relayout the tags.
     */
    public boolean laidOut = false;
    public Rect pressedRect = null;
    public TagClickListener listener = null;

    public SearchResultBookTagsView(Context context) {
        super(context);
        initViews();
    }

    public SearchResultBookTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchResultBookTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        normalBackground = new RoundRectDrawable(Color.rgb(248, 248, 248));
        normalBackground.setFrameColor(Color.rgb(238, 238, 238));
        normalBackground.setHasFrame(true);
        selectedBackground = new RoundRectDrawable(Color.rgb(240, 240, 240));
        selectedBackground.setFrameColor(Color.rgb(230, 230, 230));
        selectedBackground.setHasFrame(true);
        tagPaddingH = ViewUtils.dpToPxFloat(getContext(), 10.0f);
        tagSpacing = ViewUtils.dpToPxFloat(getContext(), 10.0f);
        tagHeight = ViewUtils.dpToPxFloat(getContext(), 25.0f);
        textPaint = new Paint();
        textPaint.setColor(Color.rgb(85, 85, 85));
        textPaint.setTextSize(ViewUtils.dpToPxFloat(getContext(), 13.5f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!laidOut && getMeasuredWidth() > 0) {
            // layout tags; the tag that overflows the width is not counted as visible
            Rect r = new Rect();
            int left = getPaddingLeft();
            // Example with no padding, width 300, spacing 20 and tag widths 100, 100 and 80: the
            // boxes fall at 0–100 and 120–220. The third box ends at 320, left becomes 340 (not
            // below 300), and the loop breaks with visibleCount 2. If every tag fits, the loop
            // ends with visibleCount equal to tags.length.
            for (visibleCount = 0; visibleCount < tags.length; visibleCount++) {
                textPaint.getTextBounds(tags[visibleCount], 0, tags[visibleCount].length(), r);
                // Box width is the text bounds width plus the horizontal padding on both sides.
                int w = r.width() + (tagPaddingH << 1);
                tagRects[visibleCount] = new Rect(left, getPaddingTop(), left + w, getPaddingTop() + tagHeight);
                left += w + tagSpacing;
                if (left >= getMeasuredWidth()) {
                    break;
                }
            }
            laidOut = true;
        }

        // Centres a band one text-size tall inside the tag height. y is the top of that band.
        float y = getPaddingTop() + (tagHeight - textPaint.getTextSize()) / 2.0f;
        // ascent() is negative, so subtracting it puts the baseline below y.
        float baseline = y - textPaint.ascent();
        for (int i = 0; i < visibleCount; i++) {
            if (i == pressedIndex) {
                selectedBackground.setBounds(tagRects[i]);
                selectedBackground.draw(canvas);
            } else {
                normalBackground.setBounds(tagRects[i]);
                normalBackground.draw(canvas);
            }
            canvas.drawText(tags[i], tagRects[i].left + tagPaddingH, baseline, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width whatever the spec mode. The height is always one tag row plus
        // vertical padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom() + tagHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true only when the down lands on a visible tag means the rest of the
                // gesture is delivered only in that case.
                for (int i = 0; i < visibleCount; i++) {
                    if (tagRects[i].contains(x, y)) {
                        Rect r = tagRects[i];
                        pressedRect = r;
                        pressedIndex = i;
                        // Redraws just that box so it picks up the selected background.
                        invalidate(r);
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (pressedRect != null) {
                    pressedIndex = -1;
                    invalidate(pressedRect);
                    pressedRect = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedIndex == -1) {
                    break;
                }
                // The click fires only if the finger is released inside the box that was pressed.
                if (pressedRect != null && pressedRect.contains(x, y)) {
                    if (listener != null) {
                        listener.onTagClick(tags[pressedIndex]);
                    }
                    pressedIndex = -1;
                    invalidate(pressedRect);
                    pressedRect = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging out of the pressed box drops the press without a click.
                if (pressedRect != null && !pressedRect.contains(x, y)) {
                    pressedIndex = -1;
                    invalidate(pressedRect);
                    pressedRect = null;
                }
                break;

        }
        return false;
    }

    public void setTagItemClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    /**
     * tags must be non-null. This method does not invalidate the view itself, and the new tags
     * appear after the next onDraw.
     */
    public void setTags(String[] tags) {
        laidOut = false;
        this.tags = tags;
        tagRects = new Rect[tags.length];
        visibleCount = 0;
    }
}
