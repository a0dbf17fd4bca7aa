/*
 * A vertical RecyclerView that gives up the touch stream to rows tagged with store_recycleview_tag
 * once a move is more horizontal than vertical. onInterceptTouchEvent records the down point; for
 * tagged rows it asks handleTouchForHorizontal. On a horizontal step that method asks the parent
 * not to intercept and returns true; this view then declines to intercept and clears
 * ZYViewPager.touchDown. Untagged rows and vertical steps go to normal RecyclerView interception.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public class StoreVerRecycleView extends RecyclerView {

    public float totalDistance;
    public float totalDistX;
    public float totalDistY;
    public float lastX;
    public float lastY;
    public float touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop() / 2;

    public StoreVerRecycleView(Context context) {
        super(context);
    }

    public StoreVerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down point is recorded here for every row, not just tagged ones.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
            resetTouchTracking();
        }
        View childViewUnder = findChildViewUnder(e.getX(), e.getY());
        if (childViewUnder != null) {
            Object tag = childViewUnder.getTag(R.id.store_recycleview_tag);
            if (tag != null) {
                if (!handleTouchForHorizontal(e)) {
                    return super.onInterceptTouchEvent(e);
                } else {
                    ZYViewPager.touchDown = false;
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private void resetTouchTracking() {
        totalDistance = 0;
        totalDistX = 0;
        totalDistY = 0;
    }

    public boolean handleTouchForHorizontal(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = ev.getX();
                lastY = ev.getY();
                resetTouchTracking();
                return false;
            }
            default: {

                // Each step is measured from the previous event, not the down point. Moving from
                // (100,50) to (90,47) gives distX 10 and distY 3, which counts as horizontal.
                final float distX = lastX - ev.getX();
                final float distY = lastY - ev.getY();

                if (Math.abs(distX) > Math.abs(distY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                // Only steps that are not horizontal reach here, so the totals and last position
                // advance only on those steps.
                totalDistX += Math.abs(distX);
                totalDistY += Math.abs(distY);
                totalDistance += Math.hypot(distX, distY);

                lastX = ev.getX();
                lastY = ev.getY();
                return false;
            }
        }
    }
}
