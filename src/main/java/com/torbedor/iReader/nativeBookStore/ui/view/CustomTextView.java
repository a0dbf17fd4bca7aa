/*
 * Draws plain text inset by a 12dp padding, with the view's height fitted to the wrapped text.
 * setKeyedText stores a key and the text and requests layout. onMeasure then takes a StaticLayout
 * from ItemCache.layoutsById under that key, or builds one at the width minus both paddings and
 * stores it. onDraw only paints that layout.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.bookstore.ItemCache;

public class CustomTextView extends View {
    /**
     * Static, so every instance shares this paint and its 12dp text size.
     */
    public static TextPaint textPaint = new TextPaint();
    public int padding;

    public StaticLayout layout;
    public String text;
    public long layoutKey;

    static {
        textPaint.setTextSize(Util.dipToPixel(APP.getResources(), 12));
    }

    public CustomTextView(Context context) {
        super(context);
        initPadding();
    }


    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    private void initPadding() {
        padding = Util.dipToPixel(APP.getResources(), 12);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(padding, padding);
        if (layout != null) {
            layout.draw(canvas);
        }
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (TextUtils.isEmpty(text)) {
            // Empty text gives a height of zero.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }
        // Layouts are found by key alone, so a key must stand for one text at one width.
        layout = ItemCache.layoutsById.get(layoutKey);
        if (layout == null) {
            int textViewWidth = MeasureSpec.getSize(widthMeasureSpec) - padding * 2;
            layout = new StaticLayout(text, textPaint, textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            ItemCache.layoutsById.put(layoutKey, layout);
        }
        int textViewHeight = layout.getHeight() + padding * 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(textViewHeight, MeasureSpec.EXACTLY));
    }
    public void setKeyedText(long layoutKey, String text) {
        this.layoutKey = layoutKey;
        this.text = text;
        this.requestLayout();
    }

}
