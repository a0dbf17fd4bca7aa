package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView showing an outside page (the online dictionary). */
public class OutsideWebView extends WebView {

    public OutsideWebView(Context context) {
        super(context);
    }

    public OutsideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
