package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text with every occurrence of a keyword in the highlight colour. */
public class SearchTextView extends AppCompatTextView {

    private static final int COLOR_HIGHLIGHT = 0xFFE8554D;

    public SearchTextView(Context context) {
        super(context);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** keyword may be null or empty: the text is then shown plain. */
    public void setHighlightText(String text, String keyword) {
        if (text == null) {
            setText(null);
            return;
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                span.setSpan(new ForegroundColorSpan(COLOR_HIGHLIGHT), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(span);
    }
}
