/*
 * CoordinatorLayout behavior that fades in a ShadowLinearLayout background as content scrolls
 * under a title. Nested vertical scrolls add up in scrollOffset, clamped to 0..maxOffset (70 dp),
 * and the background alpha is scrollOffset / maxOffset. When scrolling stops, an animator snaps
 * the offset to fully shown or fully hidden. A new scroll cancels any snap still running.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TitleBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    public ShadowLinearLayout shadowLayout;

    public float maxOffset;//目标滑动的最大距离

    public float scrollOffset = 0;//滑动进度

    public boolean isHeaderPinned;

    public TitleBehavior() {
        super();
        initMaxOffset();
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxOffset();
    }

    public ValueAnimator offsetAnimator;

    private void initMaxOffset() {
        // Uses the application context, so both constructors get the same value.
        maxOffset = Util.dipToPixel(APP.getAppContext(), 70);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull ViewGroup child, int layoutDirection) {
        if (shadowLayout == null) {
            // Looked up on the first layout pass and reused by every alpha update.
            shadowLayout = child.findViewById(R.id.home_tab_content);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (null != offsetAnimator) {
            // A running snap is cancelled so it cannot overwrite the offset the new gesture
            // builds.
            offsetAnimator.cancel();
        }
        // Vertical nested scrolls are always accepted; other axes only if the base behavior
        // accepts them.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    public boolean isFlinging;

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        scrollOffset += dyConsumed;
        // The offset is clamped first, then overridden: unconsumed downward scroll forces full
        // alpha and unconsumed upward scroll forces zero. Example: maxOffset 210 px, offset 200,
        // dyConsumed 30 gives 230, clamped to 210, alpha 1.0.
        scrollOffset = Math.max(Math.min(maxOffset, scrollOffset), 0);
        if (dyUnconsumed > 0) {
            scrollOffset = maxOffset;
        } else if (dyUnconsumed < 0) {
            scrollOffset = 0;
        }
        shadowLayout.setBackgroundAlpha(scrollOffset / maxOffset);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Marks a fling so the touch stop before it does not snap; the snap waits for the
        // non-touch stop.
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        if (ViewCompat.TYPE_NON_TOUCH == type || !isFlinging) {
            if (null != offsetAnimator) {
                offsetAnimator.cancel();
            }

            // Snaps to the nearer end. With maxOffset 210 px, an offset of 120 animates to 210
            // over 400 ms and an offset of 90 animates to 0.
            if (scrollOffset > maxOffset / 2) {
                offsetAnimator = ValueAnimator.ofFloat(scrollOffset, maxOffset);
            } else {
                offsetAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
            }

            offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollOffset = (float) animation.getAnimatedValue();
                    shadowLayout.setBackgroundAlpha(scrollOffset / maxOffset);
                }
            });
            offsetAnimator.setDuration(400);
            // The animation is skipped only when the offset is already at maxOffset; an offset of
            // 0 still starts an animator from 0 to 0.
            if (scrollOffset != maxOffset) {
                offsetAnimator.start();
            }
        }

        // Cleared on every stop so the next gesture starts without the fling mark.
        isFlinging = false;
    }

}
