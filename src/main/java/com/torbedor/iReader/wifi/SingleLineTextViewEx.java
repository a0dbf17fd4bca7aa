package com.torbedor.iReader.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that ends in an ellipsis when it does not fit. */
public class SingleLineTextViewEx extends AppCompatTextView {

    public SingleLineTextViewEx(Context context) {
        this(context, null);
    }

    public SingleLineTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
