package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * An AppBarLayout that moves only with the content scrolling under it: dragging the bar itself
 * does not scroll it. Offset listeners are told this layout and its vertical offset.
 */
public class OnlyScrollUpAppBarLayout extends AppBarLayout {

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

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        return behavior;
    }
}
