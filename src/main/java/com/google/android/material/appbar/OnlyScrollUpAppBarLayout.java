package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * An AppBarLayout that moves only with the content scrolling under it: dragging the bar itself
 * does not scroll it, and while canExpand is off, scrolling the content down does not bring it
 * back (it only scrolls up); an expand asked for by the page (setExpanded after
 * setIsFirstResetExpand(false)) turns canExpand on again. Offset listeners are told this layout
 * and its vertical offset.
 */
public class OnlyScrollUpAppBarLayout extends AppBarLayout {

    private boolean canExpand = true;
    private boolean isFirstResetExpand = true;

    public interface OnOffsetChangedListener {
        void onOffsetChanged(OnlyScrollUpAppBarLayout layout, int verticalOffset);
    }

    public OnlyScrollUpAppBarLayout(Context context) {
        super(context);
    }

    public OnlyScrollUpAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                listener.onOffsetChanged(OnlyScrollUpAppBarLayout.this, verticalOffset);
            }
        });
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setIsFirstResetExpand(boolean isFirstResetExpand) {
        this.isFirstResetExpand = isFirstResetExpand;
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        if (expanded && !isFirstResetExpand) {
            canExpand = true;
        }
        super.setExpanded(expanded, animate);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior() {
            @Override
            public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                          @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
                if (dy < 0 && !canExpand) {
                    return;
                }
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }

            @Override
            public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                       @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                                       int dyUnconsumed, int type, @NonNull int[] consumed) {
                if (dyUnconsumed < 0 && !canExpand) {
                    return;
                }
                super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                        dyUnconsumed, type, consumed);
            }
        };
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        return behavior;
    }
}
