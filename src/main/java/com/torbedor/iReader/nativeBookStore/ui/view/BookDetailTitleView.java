/*
 * Title bar that fades in through its overridden setAlpha. dispatchDraw paints a background bitmap
 * at that alpha and adds a bottom shadow strip only when alpha reaches 1. It then draws a white
 * title at the same alpha and draws the children last. setAlpha only stores the value for this
 * drawing and never calls View.setAlpha, so the view's real opacity stays unchanged.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookDetailTitleView extends FrameLayout {

    public final int maxLength = 12;
    public final int textX = Util.dipToPixel(getContext(), 55);
    public final int shadowHeight = Util.dipToPixel(getContext(), 10);
    public float alpha = 0;
    public String title;
    public float textBaselineY;
    public BitmapDrawable backgroundDrawable;
    public TextPaint textPaint;
    public Bitmap shadowBitmap;

    public BookDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookDetailTitleView(Context context) {
        super(context);
        initView();
    }

    public BookDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Util.sp2px(getContext(), 17.0f));
        shadowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.bookshelf_header_shadow);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Example: alpha 0.5 gives alphaInt 127 for both the background and the text.
        int alphaInt = (int) (alpha * 255);
        if (alpha > 0 && backgroundDrawable != null && !backgroundDrawable.getBitmap().isRecycled()) {
            backgroundDrawable.setAlpha(alphaInt);
            // The background stops shadowHeight above the bottom edge, and the shadow bitmap fills
            // the strip below it.
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight() - shadowHeight);
            backgroundDrawable.draw(canvas);
        }
        if (alpha >= 1 && shadowBitmap != null && !shadowBitmap.isRecycled()) {
            canvas.drawBitmap(shadowBitmap, null,
                    new Rect(0, getHeight() - shadowHeight, getWidth(), getHeight()), null);
        }
        if (!TextUtils.isEmpty(title)) {
            // The baseline is computed on the first draw that has a title and is reused
            // afterwards, even if the height changes. ascent is negative, so textHeight is the
            // negative full text height. Example: height 100, shadow 10, padding 0, ascent -16,
            // descent 4 gives (90 + 20) / 2 - 4 = 51.
            if (textBaselineY <= 0) {
                int viewCenterY = (getHeight() - shadowHeight - getPaddingTop());
                float textHeight = textPaint.ascent() - textPaint.descent();
                textBaselineY = getPaddingTop() + (viewCenterY - textHeight) / 2.0f - textPaint.descent();
            }
            textPaint.setARGB(alphaInt, 255, 255, 255);
            canvas.drawText(title, textX, textBaselineY, textPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public void setBitmap(Bitmap blurBm) {
        backgroundDrawable = new BitmapDrawable(blurBm);
        invalidate();
    }

    public void setText(String text) {
        if (text.length() > maxLength) {
            // Example: a 15-character title becomes its first 11 characters plus "...". A title of
            // 12 characters or fewer is kept whole.
            this.title = text.substring(0, maxLength - 1) + "...";
        } else {
            this.title = text;
        }
    }
}
