/*
 * A RelativeLayout that gives an optional listener a look at every touch event reaching it, before
 * the event is dispatched to its children as usual.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.event.TouchEventListener;

public class InterceptFocusRelativeLayout extends RelativeLayout {

    public TouchEventListener listener;

    public InterceptFocusRelativeLayout(Context context) {
        super(context);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event, including ones that children later consume; its result
        // does not change what super.dispatchTouchEvent returns.
        if (listener != null) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouch(TouchEventListener listener) {
        this.listener = listener;
    }
}
