/*
 * Shows a table-of-contents popup over the reading screen and reports a cancel when a tap lands
 * outside it. showClassList inflates the popup, fills it with the given entries, pins it to the
 * right edge at the tapped height and animates it open. It then routes this layout's touches to a
 * gesture detector whose tap handler checks each tap against the popup's hit rectangle. The popup,
 * its bounds and the detector are all created by showClassList, so it must run before taps arrive
 * or listeners are attached.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import app.popup.ImageEventListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import app.book.BookBytes;

import java.util.ArrayList;

public class ReadClassRootFrameLayout extends FrameLayout {

    public ReadClassLayout classLayout;
    public Rect clickBounds;
    public GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The super call still delivers the event to children and listeners, but returning true
        // reports every touch as consumed to the parent.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);

    }


    public ReadClassRootFrameLayout(Context context) {
        super(context);
    }

    public ReadClassRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ReadClassRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示目录弹窗
     *
     * @param clickY     点击Y坐标
     * @param classItems 目录集合
     */
    public void showClassList(int clickY, ArrayList<BookBytes> classItems) {
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService((Context.LAYOUT_INFLATER_SERVICE));
        classLayout = (ReadClassLayout) inflater.inflate(R.layout.read_class2, null);
        classLayout.setClassItem(classItems);
        classLayout.populateItems();
        // 设置宽度，高度自适应
        float widthF = DeviceInfor.DisplayWidth() * 0.45F;
        int width = (int) widthF;
        ViewGroup.LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LayoutParams lp = (LayoutParams) layoutParams;
        // The popup takes 45% of the display width and its left margin is the other 55%; on a 1080
        // px display that is a 486 px popup with a 594 px margin, so it sits flush against the
        // right edge.
        int leftmargin = (int) ((float) DeviceInfor.DisplayWidth() - widthF);
        lp.gravity = Gravity.RIGHT;
        lp.setMargins(leftmargin, clickY, 0, 0);


        this.addView((View) classLayout, (LayoutParams) layoutParams);
        // Scales only vertically, from 20% to full height over 300 ms, with the default pivot at
        // the popup's top-left, so the list grows downward from the tap row.
        ScaleAnimation sa = new ScaleAnimation(1.0F, 1.0F, 0.2F, 1.0F);
        sa.setDuration(300L);
        classLayout.setAnimation(sa);
        // These bounds are in this view's coordinates, taken from the margins that place the
        // popup, and refreshed from the laid-out popup on each tap.
        clickBounds = new Rect(lp.leftMargin, lp.topMargin, lp.width + lp.leftMargin, lp.height + lp.topMargin);
        gestureDetector = new GestureDetector(new SingleTapListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    /**
     * Only false does anything: it sends a cancel notice to the popup's callback, and nothing
     * happens when no popup exists or no callback is set.
     */
    public void setShown(boolean shown) {
        if (!shown) {
            if (classLayout == null) return;
            ImageEventListener clasCallBack = classLayout.getClassCallBack();
            if (clasCallBack != null) {  //  通知退出
                clasCallBack.onCancel();
            }
        }

    }

    public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 点击范围
            classLayout.getHitRect(clickBounds);
            // getHitRect gives the popup's rectangle in this layout's coordinates, the same space
            // as the event's x and y; a tap inside returns the default false and leaves the popup
            // alone, and a tap elsewhere sends the cancel notice and consumes the tap.
            if (clickBounds.contains((int) e.getX(), (int) e.getY())) {
                // 点击到了弹窗
                return super.onSingleTapUp(e);
            }
            // 没有点击到弹窗
            setShown(false);
            return true;

        }
    }

    public ReadClassLayout getLayout() {

        return classLayout;
    }


    /**
     * Has an effect only after showClassList has created the popup; earlier calls are dropped.
     */
    public void setListener_ItemCallBack(ImageEventListener listener) {

        if (classLayout != null) {
            classLayout.setListener_ItemCallBack(listener);
        }
    }


}
