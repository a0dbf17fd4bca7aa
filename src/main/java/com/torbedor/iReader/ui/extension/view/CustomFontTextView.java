/*
 * Draws one line of text made of segments, each painted with one of two paints: a typeface loaded
 * from an asset at 14sp, or the default typeface at 12sp. setText supplies the segments and
 * schedules a redraw. setTextGravity chooses whether onDraw places them from the left edge or from
 * the right edge. setTextSizes changes both paint sizes in sp.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class CustomFontTextView extends View {

    public TextPaint normalFontPaint;

    public TextPaint customFontPaint;

    public List<TextItem> textItems;

    public int gravity = Gravity.LEFT;

    public CustomFontTextView(Context context) {
        super(context);
        initPaints(context);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Both paints use the same colour and antialiasing. Only the custom paint gets the asset
     * typeface.
     */
    private void initPaints(Context context) {
        customFontPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        customFontPaint.setTextSize(Util.sp2px(context, 14.0F));
        customFontPaint.setColor(context.getResources().getColor(R.color.color_ff333333));
        customFontPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF"));

        normalFontPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        normalFontPaint.setTextSize(Util.sp2px(context, 12.0F));
        normalFontPaint.setColor(context.getResources().getColor(R.color.color_ff333333));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null or empty list draws nothing.
        if (textItems == null || textItems.size() <= 0) {
            return;
        }

        // Segments are laid out left to right from x = 0, each advancing by its own paint's
        // measured width. Items whose fontType is null are skipped and take no space.
        if (gravity == Gravity.LEFT) {

            float startXOffset = 0;
            for (int i = 0; i < textItems.size(); i++) {
                if (textItems.get(i).fontType == FontType.NORMAL_FONT) {
                    // All segments share one baseline: the view height minus the custom paint's
                    // descent. This keeps normal-font text bottom-aligned with custom-font text.
                    canvas.drawText(textItems.get(i).text, startXOffset, getMeasuredHeight() - customFontPaint.descent(), normalFontPaint);
                    startXOffset += normalFontPaint.measureText(textItems.get(i).text);
                } else if (textItems.get(i).fontType == FontType.CUSTOM_FONT) {
                    canvas.drawText(textItems.get(i).text, startXOffset, getMeasuredHeight() - customFontPaint.descent(), customFontPaint);
                    startXOffset += customFontPaint.measureText(textItems.get(i).text);
                }
            }
        } else {

            // Right alignment walks the list backwards from the right edge, so the segments still
            // read in list order. For example, width 100 with "a" (normal, width 10) then "12"
            // (custom, width 20) draws "12" at x = 80 and "a" at x = 70.
            float startXOffset = getMeasuredWidth();
            for (int i = textItems.size() - 1; i >= 0; i--) {
                if (textItems.get(i).fontType == FontType.NORMAL_FONT) {
                    startXOffset -= normalFontPaint.measureText(textItems.get(i).text);
                    canvas.drawText(textItems.get(i).text, startXOffset, getMeasuredHeight() - customFontPaint.descent(), normalFontPaint);
                } else if (textItems.get(i).fontType == FontType.CUSTOM_FONT) {
                    startXOffset -= customFontPaint.measureText(textItems.get(i).text);
                    canvas.drawText(textItems.get(i).text, startXOffset, getMeasuredHeight() - customFontPaint.descent(), customFontPaint);
                }
            }
        }
    }

    public void setText(List<TextItem> textList) {
        this.textItems = textList;
        // The redraw is posted for the next animation frame rather than done immediately.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setTextGravity(int gravity) {
        this.gravity = gravity;
        // The comparison is exact, so START, CENTER or combined flags such as RIGHT |
        // CENTER_VERTICAL all fall back to LEFT.
        if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
            this.gravity = Gravity.LEFT;
        }
    }

    public enum FontType {
        CUSTOM_FONT, NORMAL_FONT
    }

    public static class TextItem {

        /**
         * Enum FontType
         */
        public FontType fontType;

        public String text;
    }

    public void setTextSizes(int customFontSizeSp, int normalFontSizeSp) {
        customFontPaint.setTextSize(Util.sp2px(getContext(), customFontSizeSp));
        normalFontPaint.setTextSize(Util.sp2px(getContext(), normalFontSizeSp));
    }
}
