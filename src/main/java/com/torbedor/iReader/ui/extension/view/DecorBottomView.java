/*
 * Keeps this view as the last child of its Activity's decor view, so it draws above the decor
 * view's other children. Each time window insets are dispatched, it checks that its direct parent
 * is that decor view. It then reorders itself at once, and again after the next global layout pass
 * through a listener that removes itself after running.
 */
package com.torbedor.iReader.ui.extension.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

/**
 * 异型屏下可通过该 View 填充 cutout 区域;
 * 该 View 直接挂在 DecorView 上时, 会被移到 DecorView 的最后一个子 View 位置
 */
public class DecorBottomView extends View {

    public DecorBottomView(Context context) {
        super(context);
    }

    public DecorBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public DecorBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // The superclass result is returned unchanged on every path, so this view never alters the
        // insets it passes on.
        WindowInsets eat = super.dispatchApplyWindowInsets(insets);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return eat;
        }
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return eat;
        }
        Window window = ((Activity) context).getWindow();

        if (window == null) {
            return eat;
        }
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Nothing is moved when the view is nested deeper than the decor view. Each dispatch that
        // passes this check registers another one-shot layout listener.
        if (decorView == parent) {
            moveToTop(decorView);
            moveOnGlobalLayout(decorView);
        }
        return eat;
    }

    /**
     * 将 DecorBottomView 移到父容器的最后一个子 View 位置
     * @param group DecorBottomView 的父容器(DecorView)
     */
    private void moveToTop(ViewGroup group) {
        if (group == null) {
            return;
        }
        //已是最后一个子 View 或没有子 View 时不处理
        if (group.getChildCount() > 0 && group.getChildAt(group.getChildCount() - 1) != this) {
            group.removeView(this);
            group.addView(this);
        }
    }

    public static void moveToTopOf(DecorBottomView view, ViewGroup group) {
        view.moveToTop(group);
    }

    /**
     * 在 DecorView 布局完成后再次将 DecorBottomView 移到最后
     * @param group DecorView
     */
    private void moveOnGlobalLayout(ViewGroup group) {
        if (group == null) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = group.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveToTopOf(DecorBottomView.this, group);
                // The listener unregisters itself after its first call, so each registration
                // reorders the view only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        });
    }


}
