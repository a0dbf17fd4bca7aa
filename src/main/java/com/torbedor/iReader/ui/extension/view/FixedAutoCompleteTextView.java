/*
 * Keeps an open suggestion popup in step with the field after its layout changes. A layout
 * listener sets pendingShow, and the next onDraw clears it and posts showDropDownIfShowing. That
 * method calls showDropDown again only while the popup is already showing.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class FixedAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public boolean pendingShow = false;

    public FixedAutoCompleteTextView(Context context) {
        super(context);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pendingShow) {
            pendingShow = false;
            // Posting runs the refresh after the current draw pass rather than inside it.
            post(new Runnable() {
                public void run() {
                    showDropDownIfShowing();
                }
            });
        }
    }

    /**
     * Android calls this only after inflation from XML, so instances built in code get no listener
     * and never set pendingShow.
     */
    public void onFinishInflate() {
        super.onFinishInflate();
        this.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                pendingShow = true;
            }
        });
    }

    /**
     * 下拉列表正在显示时重新调用{@link #showDropDown()}
     */
    public void showDropDownIfShowing() {
        if (isPopupShowing()) {
            showDropDown();
        }
    }

}
