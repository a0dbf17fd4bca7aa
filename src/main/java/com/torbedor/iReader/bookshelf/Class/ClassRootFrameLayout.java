/*
 * Hosts the bookshelf class panel as an overlay: showClassLayout inflates a ClassLayout, sizes it
 * from the display, places it at the given top offset and animates it in. All touches are consumed
 * by this frame, and a gesture detector on the frame treats a single tap outside the panel's
 * rectangle as a dismissal. On dismissal the keyboard is hidden and the panel's ActionListener
 * receives onDismissed.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import app.listener.ActionListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import java.util.Set;

public class ClassRootFrameLayout extends FrameLayout {
    /**
     * This stays null until showClassLayout runs; the listener setter and the hide methods do
     * nothing while it is null.
     */
    public ClassLayout classLayout;
    /**
     * The panel's rectangle in this frame's coordinates, built from its margins and size and used
     * to tell an inside tap from an outside one.
     */
    public Rect bounds;
    public GestureDetector gestureDetector;

    public ClassLayout getLayout() {
        return classLayout;
    }

    public void setListener_ClassCallBack(ActionListener l) {
        if (classLayout != null) {
            classLayout.setListener_ClassCallBack(l);
        }
    }

    public ClassRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassRootFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClassRootFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true regardless of what the children did keeps every touch inside this
        // overlay, so views beneath it receive none.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * 显示类别编辑界面
     *
     * @param offsetY 布局顶部偏移像素
     * @param names   书籍所属的类别集合.
     */
    public void showClassLayout(int offsetY, Set<String> names) {

        LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        classLayout = (ClassLayout) inflater
                .inflate(R.layout.bookshelf_class2, null);

        // The list is filled before the panel is attached, so its rows exist when it first draws.
        classLayout.rebuildClassList();

        float width = DeviceInfor.DisplayWidth() * ClassLayout.WIDTH_RATIO;
        float height = DeviceInfor.DisplayHeight() * ClassLayout.HEIGHT_RATIO;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
        // The remaining width is split evenly between the two sides. With a 1080-pixel display:
        // the width is 702, 1080 - 702 = 378, and shifting right by 1 gives a left margin of 189.
        int left = (int) (DeviceInfor.DisplayWidth() - width) >> 1;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(left, offsetY, left, 0);
        addView(classLayout, params);
        // Only the vertical axis is scaled, from 20% to full height over 300 ms; the width stays
        // fixed.
        ScaleAnimation sa = new ScaleAnimation(1, 1, 0.2f, 1);
        sa.setDuration(300);
        classLayout.setAnimation(sa);

        bounds = new Rect(params.leftMargin, params.topMargin, params.leftMargin + params.width, params.topMargin + params.height);
        classLayout.setData(names);
        gestureDetector = new GestureDetector(new OutsideTapListener());
        // Touches on the frame go to the gesture detector, which reports outside taps through
        // OutsideTapListener.
        ClassRootFrameLayout.this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public class OutsideTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Taps inside the panel's rectangle fall through to the default handling and do not
            // dismiss the panel.
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                handleFocusChange(false);
                return true;
            }
            return super.onSingleTapUp(event);
        }
    }

    public void handleFocusChange(boolean hasFocus) {
        if (!hasFocus) {

            if (classLayout == null) {
                return;
            }

            ActionListener callBack = classLayout.getClassCallBack();

            // Both the keyboard hiding and the dismissal happen only when a listener has been set.
            if (callBack != null) {
                InputMethodManager imm = (InputMethodManager) classLayout.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(classLayout.getWindowToken(), 0);
                callBack.onDismissed();
            }
        }
    }

    public void hideKeyboard() {
        if (classLayout == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) classLayout.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(classLayout.getWindowToken(), 0);
    }
}
