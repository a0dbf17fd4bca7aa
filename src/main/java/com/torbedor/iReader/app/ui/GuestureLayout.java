package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

/**
 * Swipe-back frame: it wraps an activity's content, and dragging the content from the left edge
 * past a third of its width slides it out and finishes the activity (or, around a fragment's view,
 * pops the fragment).
 */
public class GuestureLayout extends FrameLayout {

    /** Told when a slide starts, moves and ends (toggle is the tracked edge). */
    public interface GuestureListener {
        void onSlideFinished(int toggle);

        void onSlideStart();

        void onSlide(int toggle, float percent);
    }

    private final ViewDragHelper dragHelper;
    private GuestureListener listener;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private int edge = ViewDragHelper.EDGE_LEFT;
    private boolean finishing;
    private boolean fragmentMode;

    public GuestureLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edge);
    }

    /** interpolator: unused by the drag itself, which settles with ViewDragHelper's own. */
    public GuestureLayout(Context context, Interpolator interpolator) {
        this(context);
    }

    public void setGuestureListener(GuestureListener listener) {
        this.listener = listener;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edge = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the decor view. */
    public void attachTo(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        if (decorChild.getBackground() == null) {
            // The window is made see-through for the slide: the content keeps the theme's background.
            android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            decorChild.setBackground(a.getDrawable(0));
            a.recycle();
        }
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /** Wraps a fragment's view; sliding it out pops the fragment. Returns the view to use as root. */
    public View attachFragment(FragmentActivity activity, View view) {
        this.activity = activity;
        fragmentMode = true;
        addView(view);
        content = view;
        return this;
    }

    public void closeLayout() {
        scrollToFinish();
    }

    /** Slides the content out to the right; the activity finishes when it is gone. */
    public void scrollToFinish() {
        if (content == null) {
            return;
        }
        if (listener != null) {
            listener.onSlideStart();
        }
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == content && dragHelper.isEdgeTouched(edge, pointerId);
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (listener != null) {
                listener.onSlideStart();
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            float percent = getWidth() == 0 ? 0 : (float) left / getWidth();
            if (listener != null) {
                listener.onSlide(edge, percent);
            }
            if (left >= getWidth() && !finishing && activity != null) {
                finishing = true;
                if (listener != null) {
                    listener.onSlideFinished(edge);
                }
                if (fragmentMode) {
                    BookStoreFragmentManager.getInstance().popFragment();
                } else {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int left = xvel > 0 || releasedChild.getLeft() > getWidth() / 3 ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
