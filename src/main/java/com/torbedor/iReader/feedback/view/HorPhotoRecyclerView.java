/*
 * A RecyclerView that, on each touch-down, asks the feedback screen's root layout not to intercept
 * the gesture, so this list keeps the touches that follow. The lookup assumes the context is an
 * Activity that holds that root layout.
 */
package com.torbedor.iReader.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.read.R;

public class HorPhotoRecyclerView extends RecyclerView {

    public HorPhotoRecyclerView(Context context) {
        super(context);
    }

    public HorPhotoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorPhotoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float downX, downY;
    public float lastX, lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A failed cast or lookup is only printed; the event is still passed on normally.
            try {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // 阻止根布局拦截本次触摸
                    ViewParent viewparent = ((Activity) getContext()).findViewById(R.id.feedback_main_root_layout);
                    viewparent.requestDisallowInterceptTouchEvent(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the parent's interception changes; the touch itself is handled by the default
        // RecyclerView logic.
        return super.dispatchTouchEvent(ev);
    }

}
