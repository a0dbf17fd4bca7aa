/*
 * Draws lines of text with each occurrence of a keyword painted in a highlight color, leaving
 * placement to subclasses' onDraw. Subclasses call drawWrappedText for up to two lines or
 * drawEllipsizedText for one, passing a one-element int array as a vertical cursor that each call
 * advances, so successive calls stack downward. Both size text with findFittingLength and pass
 * each line to drawHighlightedText, which splits it around keyword matches and draws the pieces
 * left to right.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.search.R;

import app.search.ViewUtils;

public abstract class BaseMarkTextView extends View {
    public String keyword = "";
    public int markPadding;
    /**
     * segmentGap and trailingGap stay 0 unless a subclass sets them; they add space between
     * wrapped lines and after each drawn block.
     */
    public int segmentGap;
    public int trailingGap;
    public int markMargin;
    /**
     * A regex matching the literal two characters #*, the marker placed around each keyword match
     * before splitting.
     */
    public static final String MARK_DELIMITER = "#\\*";
    public Rect textBounds = new Rect();

    abstract public void onDraw(Canvas canvas);

    public BaseMarkTextView(Context context) {
        super(context);
        initDimensions();
    }




    public BaseMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    private void initDimensions() {
        markPadding = ViewUtils.dpToPx(getContext(), 5);
        markMargin = ViewUtils.dpToPx(getContext(), 2);
    }

    public int getHeightNoPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getWidthNoPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }


    public void refresh() {
        invalidate();
    }

    public void setKey(String key) {
        this.keyword = key;
    }

    public void drawWrappedText(Canvas canvas, String str
            , TextPaint paint, int[] offset, int height) {
        // A height of -1 means measure it from this string's glyph bounds; the cursor then moves
        // down by that height to the line's baseline.
        if (height == -1) {
            height = measureTextHeight(paint, str);
        }
        offset[0] += height;
        int fitLen = findFittingLength(str, paint, getWidthNoPadding());
        String substring = str.substring(0, fitLen);
        drawHighlightedText(canvas, substring, getPaddingLeft(), offset[0], paint);
        // At most two lines are drawn. If the rest overflows the second line too, its last two
        // characters give way to an ellipsis: at four characters per line, abcdefghij draws abcd,
        // then ef...
        if (!substring.equals(str)) {
            offset[0] += height + segmentGap;
            int secondLen = findFittingLength(str.substring(fitLen), paint, getWidthNoPadding());
            substring = str.substring(fitLen, fitLen + secondLen);
            if (secondLen != str.length() - fitLen) {
                substring = substring.substring(0, substring.length() - 2 > 0 ? substring.length() - 2 : 0) + "...";
            }
            drawHighlightedText(canvas, substring, getPaddingLeft(), offset[0], paint);
        }
        offset[0] += trailingGap;
    }

    public void drawEllipsizedText(Canvas canvas, String string
            , TextPaint textPaint, int[] offset, int height) {
        if (height == -1) {
            height = measureTextHeight(textPaint, string);
        }
        offset[0] += height;
        int widthNoPadding = getWidthNoPadding();
        int textLength = findFittingLength(string, textPaint, widthNoPadding);
        if (string.length() != textLength) {
            // When nothing fits, the whole string is drawn unchanged. Otherwise the last fitting
            // character gives way to the ellipsis: 8 of 12 characters fitting draws the first 7
            // plus three dots.
            if (textLength > 0)
                string = string.substring(0, textLength - 1) + "...";
        }
        drawHighlightedText(canvas, string, getPaddingLeft(), offset[0], textPaint);
        offset[0] += trailingGap;
    }

    public int measureTextHeight(TextPaint textPaint, String string) {
        // The result is the ink height of this particular string, so strings without tall letters
        // or descenders measure shorter.
        Rect textRect = textBounds;
        textPaint.getTextBounds(string, 0, string.length(), textRect);
        return textRect.bottom - textRect.top;
    }

    private void drawHighlightedText(Canvas canvas, String string, int x, int y, TextPaint textPaint) {
        boolean containsMark = false;
        String capitalizedKeyword = "";
        try {
            // replace treats keyword as literal text. An exception is caught below, and the
            // text is then drawn without marks.
            if (string.contains(keyword)) {
                string = string.replace(keyword, "#*" + keyword + "#*");
                containsMark = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A lowercase first letter also highlights the capitalized form, so the keyword java
            // also marks Java.
            if (!TextUtils.isEmpty(keyword) && Character.isLowerCase(keyword.charAt(0))) {
                capitalizedKeyword = keyword.replaceFirst(keyword.charAt(0) + "", Character.toUpperCase(keyword.charAt(0)) + "");
                if (string.contains(capitalizedKeyword)) {
                    string = string.replace(capitalizedKeyword, "#*" + capitalizedKeyword + "#*");
                    containsMark = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!containsMark) {
            canvas.drawText(string, 0, string.length(), x, y, textPaint);
        } else {
            String[] substrings = string.split(MARK_DELIMITER);
            int initialColor = textPaint.getColor();

            for (String substring : substrings) {
                if (!substring.equals(keyword) && (TextUtils.isEmpty(capitalizedKeyword) || !substring.equals(capitalizedKeyword))) {
                    textPaint.setColor(initialColor);
                } else {
                    textPaint.setColor(getContext().getResources().getColor(R.color.md_text_color));
                }
                // 每段文字绘制两次
                canvas.drawText(substring, 0, substring.length(), x, y, textPaint);
                canvas.drawText(substring, 0, substring.length(), x, y, textPaint);
                x += measureTextWidth(substring, textPaint);
            }

            // Restores the caller's color so later draws with the same paint are unaffected.
            textPaint.setColor(initialColor);
        }
    }

    private float measureTextWidth(String string, TextPaint textPaint) {
        return textPaint.measureText(string);
    }

    private int findFittingLength(String string, TextPaint textPaint, float width) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }

        if (width < 0)
            width = 0;

        // Estimates the cut from the average character width, then trims one character at a time
        // until the text fits. Example: 20 characters measuring 400 px into 300 px gives a 20 px
        // average, 5 extra characters and an estimate of 15; the first check still measures the
        // full string, so it drops to 14, and if those measure 280 px the loop stops there.
        int maxLength, totalLength = string.length();
        int totalPixels = (int) measureTextWidth(string, textPaint);
        int avgWidthPerChar = totalPixels / string.length();
        int widthDifference = (int) (totalPixels - width);

        if (widthDifference <= 0) {
            maxLength = totalLength > 0 ? totalLength : 0;
        } else {
            int extraChars = widthDifference / avgWidthPerChar;
            maxLength = totalLength - extraChars;

            while (maxLength > 0 && measureTextWidth(string, textPaint) > width) {
                maxLength--;
                string = string.substring(0, maxLength);
            }
        }

        if (maxLength < 0) {
            maxLength = 0;
        }

        if (maxLength > string.length()) {
            maxLength = string.length();
        }

        return maxLength;
    }
}
