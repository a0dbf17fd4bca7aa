package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line label that shrinks its text size until the text fits the view's width, starting from
 * a largest size in sp (the reader's font-size percentage between the seek buttons).
 */
public class TextViewAutoSize extends AppCompatTextView {
    public CharSequence autoText;
    public int maxTextSizeSp;

    public TextViewAutoSize(Context context) {
        super(context);
    }

    public TextViewAutoSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewAutoSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows text at maxTextSizeSp, or smaller (1sp steps) if it would not fit the width. */
    public void setAutoSizeText(CharSequence text, int maxTextSizeSp) {
        this.autoText = text;
        this.maxTextSizeSp = maxTextSizeSp;
        setSingleLine(true);
        setText(text);
        fitTextSize(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && autoText != null) {
            fitTextSize(w);
        }
    }

    private void fitTextSize(int viewWidth) {
        if (autoText == null || maxTextSizeSp <= 0) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        float size = maxTextSizeSp;
        if (available > 0) {
            TextPaint paint = new TextPaint(getPaint());
            float scaled = getResources().getDisplayMetrics().scaledDensity;
            String s = autoText.toString();
            while (size > 1) {
                paint.setTextSize(size * scaled);
                if (paint.measureText(s) <= available) {
                    break;
                }
                size -= 1;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
