/*
 * Draws a book cover with an optional frame, a centered wrapped title and a corner badge on top of
 * the normal image drawing. onMeasure must run before draw, because it builds contentRect, which
 * every drawing step uses. It insets contentRect from the view edges by the badge offsets plus the
 * frame width. setSrcBitmap creates the paint that draw and setPressed use. setText prepares the
 * text paint that drawText needs. getDrawBitmap hides the badge, clears the pressed tint, and
 * copies the drawing cache cropped to the content area.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.BitmapUtils;

/**
 * 封面勾选框控件
 */
public class SelectedView extends AppCompatImageView {
    public String text;
    /**
     * Badge overhang past the content edge, and also the content inset from the view edge; by
     * default a quarter of the badge size.
     */
    public int offsetX, offsetY;
    public int maxTextWidth;
    public int nameTopPadding;

    /**
     * Stays 0 with no frame bitmap; onMeasure sets it to 5 pixels when a usable frame bitmap
     * exists.
     */
    public int frameWidth;
    public Paint paint;
    public Bitmap srcBitmap;
    public Rect srcRect;
    public int textSize;
    public int textPadding;
    public Rect contentRect;
    public Bitmap frameBitmap;
    public Rect frameSrcRect;
    public Rect frameRect;
    public Bitmap cornerBitmap;
    public Rect cornerRect;
    public TextPaint textPaint;
    /**
     * Set true here only when a corner bitmap was loaded; showFrame and hideFrame change it later
     * without redrawing.
     */
    public boolean frameVisible;
    public boolean cornerVisible;
    public int gravity;
    public Bitmap placeholderBitmap;
    /**
     * Built in onMeasure and applied to paint only while the view is pressed.
     */
    public ColorMatrixColorFilter grayFilter;

    public SelectedView(Context context) {
        this(context, null);
    }

    public SelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads the corner and frame drawables and the default-padding flag from the selectView
     * styleable by index. The array is recycled before any bitmap is loaded.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        frameVisible = false;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.selectView, defStyleAttr, 0);
        int cornerBitmapResId = array.getResourceId(2, 0);
        int frameBitmapResId = array.getResourceId(0, 0);
        boolean useDefaultPadding = array.getBoolean(1, true);
        array.recycle();
        if (cornerBitmapResId != 0) {
            cornerBitmap = VolleyLoader.getInstance().get(getContext(), cornerBitmapResId);
        }
        if (frameBitmapResId != 0) {
            frameBitmap = VolleyLoader.getInstance().get(getContext(), frameBitmapResId);
        }
        if (cornerBitmap != null) {
            frameVisible = true;
        }
        // Stays a 0x0 rect when no corner bitmap is set, so the default offsets become 0.
        cornerRect = new Rect(0, 0, cornerBitmap == null ? 0 : cornerBitmap.getWidth(), cornerBitmap == null ? 0 : cornerBitmap.getHeight());
        gravity = Gravity.BOTTOM | Gravity.RIGHT;
        if (useDefaultPadding) {
            // For example, a 40x40 badge gives offsetX = offsetY = 10.
            offsetX = cornerRect.width() >> 2;
            offsetY = cornerRect.height() >> 2;
        }
        placeholderBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover);
    }

    private void initGrayFilter() {
        ColorMatrix cm = new ColorMatrix();
        // Each RGB channel is multiplied by 0.8 and gets a 0.7 offset, while alpha is kept, so the
        // pressed image draws dimmer.
        float[] src = new float[]{
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1.0f, 0
        };
        cm.set(src);
        grayFilter = new ColorMatrixColorFilter(cm);
    }

    /**
     * 显示外框
     */
    public void showFrame() {
        frameVisible = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers are drawn in this order: the ImageView content, then the frame, the cover or
        // placeholder, the title, and finally the badge on top.
        super.draw(canvas);
        if (!BitmapUtils.isBitmapInvalid(frameBitmap) && frameVisible) {
            canvas.drawBitmap(frameBitmap, frameSrcRect, frameRect, null);
        }
        if (!BitmapUtils.isBitmapInvalid(srcBitmap)) {
            canvas.drawBitmap(srcBitmap, srcRect, contentRect, paint);
        } else {
            // With no usable cover, the content area is filled with a solid color and the
            // placeholder image is stretched over it.
            paint.setColor(0xFFE9DFC6);
            canvas.drawRect(contentRect, paint);
            if (placeholderBitmap != null) {//为加载图片之前显示默认图片
                canvas.drawBitmap(placeholderBitmap, null, contentRect, null);
            }
        }
        drawText(canvas);
        drawCorner(canvas);
    }

    private void drawCorner(Canvas canvas) {
        if (cornerVisible && !BitmapUtils.isBitmapInvalid(cornerBitmap)) {
            // Default bottom-right placement: with contentRect.right 185, a 40-wide badge and
            // offsetX 10, left = 155, so the badge sticks 10 pixels past the content edge. Any
            // gravity other than the two cases below keeps this placement.
            int left = contentRect.right - cornerRect.right + offsetX;
            int top = contentRect.bottom - cornerRect.bottom + offsetY;
            switch (gravity) {
                case Gravity.LEFT | Gravity.TOP:
                    left = contentRect.left - offsetX;
                    top = contentRect.top - offsetY;
                    break;

                case Gravity.RIGHT | Gravity.TOP:
                    top = contentRect.top - offsetY;
                    break;
            }
            canvas.drawBitmap(cornerBitmap, left, top, null);
        }
    }

    public Bitmap getDrawBitmap() {
        // Hides the badge and removes the pressed tint so neither appears in the captured image.
        cornerVisible = false;
        setPressed(false);
        invalidate();
        setDrawingCacheEnabled(true);
        Bitmap src = getDrawingCache();
        if (src == null) {
            setDrawingCacheEnabled(false);
            return null;
        }
        int offsetY = contentRect.top;
        int offsetX = contentRect.left;
        // Trims contentRect.left and contentRect.top from both opposite sides. For example, a
        // 200x300 cache with the content at (15,15) gives a 170x270 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(src, offsetX, offsetY, src.getWidth() - (offsetX << 1), src.getHeight() - (offsetY << 1));
        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameWidth = 5;
            frameSrcRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        }
        // For a 200x300 measure with offsets 10 and frameWidth 5, contentRect is (15,15,185,285)
        // and frameRect is (10,10,190,290).
        contentRect = new Rect(offsetX + frameWidth, offsetY + frameWidth, View.MeasureSpec.getSize(widthMeasureSpec) - (offsetX + frameWidth), View.MeasureSpec.getSize(heightMeasureSpec) - (offsetY + frameWidth));
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameRect = new Rect(contentRect.left - frameWidth, contentRect.top - frameWidth, contentRect.right + frameWidth, contentRect.bottom + frameWidth);
        }
        initGrayFilter();
    }

    /**
     * Empty text only stores the value and skips paint setup, so drawText draws nothing. A color
     * of 0 selects the default text color.
     */
    public void setText(String text, int color) {
        this.text = text;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textSize = Util.dipToPixel2(getContext(), 14);
        textPadding = Util.dipToPixel2(getContext(), 12);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color == 0 ? 0xFF8A7A53 : color);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // The first baseline sits one line height plus twice offsetY below the view top. Calling
        // setText again resets any amount added by setNameTopPadding.
        nameTopPadding = (fontMetricsInt.bottom - fontMetricsInt.top) + (offsetY << 1);
    }

    public void setCornerVisible(boolean visible) {
        cornerVisible = visible;
    }

    /**
     * Lays out the text as centered lines, summing per-character widths. Latin words break at the
     * last space, and characters above 0xff can break anywhere. Lines stop before the lowest
     * allowed baseline, and the last line is truncated with two dots.
     */
    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // This is the content width minus textPadding on both sides.
        maxTextWidth = contentRect.width() - (textPadding << 1);

        StringBuilder textBuilder = new StringBuilder(text);
        int strCount = textBuilder.length();

        float[] width = new float[strCount];
        textPaint.getTextWidths(text, width);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;

        int textX = contentRect.centerX();
        int textY = nameTopPadding;
        // Baselines must stay above contentRect.bottom minus nameTopPadding minus two line
        // heights.
        int offsetY = contentRect.bottom - nameTopPadding - textHeight * 2; // 文字可绘制的最低位置
        int start = 0, i = 0, spaceIndex = -1;
        float textWidth = 0;
        float charWidth;
        for (; i < strCount && textY < offsetY; i++) {
            char letter = textBuilder.charAt(i);
            charWidth = width[i];
            textWidth += charWidth;
            // The running width now exceeds the line limit.
            if (textWidth > maxTextWidth) {
                int nextY = textY + textHeight;
                if (nextY > offsetY) {
                    // When more than half of the current character spills over, the dots start one
                    // character earlier.
                    if (textWidth - maxTextWidth > charWidth / 2) {
                        i--;
                    }
                    // 将当前位置起的两个字符替换为 .
                    int dotIndex = i + 1;
                    textBuilder.setCharAt(i, '.');
                    int end = dotIndex + 1;
                    // When the dots reach past the end of the text, for example with i at the last
                    // index, a dot is appended instead of overwriting one.
                    if (strCount < end) {
                        textBuilder.append('.');
                    } else {
                        textBuilder.setCharAt(dotIndex, '.');
                    }
                    canvas.drawText(textBuilder, start, end, textX, textY, textPaint);
                    start = dotIndex;
                } else if (letter != ' ' && spaceIndex >= 0) {
                    if (spaceIndex > start) {
                        canvas.drawText(textBuilder, start, spaceIndex, textX, textY, textPaint);
                        start = spaceIndex;
                    } else {
                        letter = textBuilder.charAt(start);
                    }
                } else {
                    // With no usable space, the line breaks before the character that overflowed.
                    canvas.drawText(textBuilder, start, i, textX, textY, textPaint);
                    start = i;
                }
                // Rescans from the new line start, because the loop increment brings i back to
                // start.
                i = start - 1;
                textY = nextY;
                textWidth = 0;
                spaceIndex = -1;
            }
            // spaceIndex points just past the last space. A character above 0xff clears it so that
            // such text breaks at any character.
            if (letter == ' ') {
                spaceIndex = i + 1;
            } else if (letter > 0xff) {
                spaceIndex = -1;
            }
        }

        // 绘制剩余文字
        if (start < i && textY < offsetY) {
            // Draws the last partial line when it still fits above the lowest baseline.
            canvas.drawText(textBuilder, start, i, textX, textY, textPaint);
        }
    }

    /**
     * Adds to the current value rather than replacing it, so it must be called after setText.
     */
    public void setNameTopPadding(int padding) {
        nameTopPadding += padding;
    }

    /**
     * Needs paint, so setSrcBitmap must run first. Pressing tints the cover with the gray filter,
     * and releasing removes it.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            paint.setColorFilter(grayFilter);
        } else {
            paint.setColorFilter(null);
        }
        postInvalidate();
    }

    public void setSelectedGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        // A new paint on every call drops any pressed tint. srcRect is updated only for a usable
        // bitmap, which is the only case in which draw reads it.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.srcBitmap = srcBitmap;
        if (!BitmapUtils.isBitmapInvalid(srcBitmap)) {
            srcRect = new Rect(0, 0, this.srcBitmap.getWidth(),
                    this.srcBitmap.getHeight());
        }

        postInvalidate();
    }

    /**
     * Takes effect on the next redraw.
     */
    public void hideFrame() {
        frameVisible = false;
    }
}
