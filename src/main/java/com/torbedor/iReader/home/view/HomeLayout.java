/*
 * The root home layout stacks a fixed set of children addressed by index. They are a header popup,
 * the main content above a bottom tab strip of fixed height, a shadow on the content's bottom
 * edge, the tab bar background, full-size overlay and popup layers, a floating button, and a
 * footer above the tabs. onMeasure and onLayout both address children through the same index
 * constants and the shared tab height, so the inflated child order must match them. drawChild
 * skips drawing siblings while the fragment container shows a page, unless that page is animating
 * or the container's optimizeEnabled flag is set.
 */
package com.torbedor.iReader.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

import app.newuser.RetryCallback;

public class HomeLayout extends ViewGroup implements RetryCallback {

    /**
     * These indices are getChildAt positions. popupIndex and legacyPopupIndex both refer to child
     * 6.
     */
    public final int headerIndex = 0; //临时弹窗
    public final int contentIndex = 1; //主界面
    public final int shadowIndex = 2; //阴影
    public final int bottomBarIndex = 4; //底部栏背景
    public final int overlayIndex = 5; //底部栏boss
    public final int popupIndex = 6;
    public final int footerIndex = 7; //底部推荐
    @Deprecated
    public final int legacyPopupIndex = 6; //可弹出控件
    public final int fabIndex = 3; //浮动按钮

    public HomeLayout(Context context) {
        super(context);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        FragmentFrameLayout container = null;
        // The fragment container is looked up by id on every drawChild call, so the search repeats
        // for each child drawn.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt.getId() == R.id.fragment_container) {
                container = (FragmentFrameLayout) childAt;
                break;
            }
        }

        // Drawing is normal when there is no container, when it holds no page, or when the child
        // being drawn is the container itself. Returning true elsewhere skips the child without
        // drawing it.
        if (container == null || container.getChildCount() <= 0 || child == container) {
            return super.drawChild(canvas, child, drawingTime);
        } else if (container.getChildCount() == 1) {
            View view = container.getChildAt(0);

            if (container.optimizeEnabled || view.getAnimation() != null && !view.getAnimation().hasEnded()) {
                return super.drawChild(canvas, child, drawingTime);
            } else {
                return true;
            }
        } else {
            // When two or more pages are stacked in the container, siblings are never drawn.
            return true;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Everything above the tab strip ends at contentBottom. Example: bottom 2000 and a tab
        // height of 150 give 1850.
        int tabHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.home_tab_bottom_height);
        int contentBottom = bottom - tabHeight;

        // 临时布局
        int headerHeight = getChildAt(headerIndex).getMeasuredHeight();
        // The header's measured height is read whether or not it is visible, but the header is
        // laid out only when it is visible.
        if (getChildAt(headerIndex).getVisibility() == VISIBLE) {
            getChildAt(headerIndex).layout(0, 0, right, headerHeight);
        }

        // 主界面布局
        getChildAt(contentIndex).layout(0, 0, right, contentBottom);

        // 底部栏阴影布局
        View shadowView = getChildAt(shadowIndex);
        // The shadow's bottom edge is exactly contentBottom, so it overlaps the last rows of the
        // content.
        shadowView.layout(0, contentBottom - shadowView.getMeasuredHeight(), right, contentBottom);

        // 底部栏背景布局
        getChildAt(bottomBarIndex).layout(0, contentBottom, right, bottom);

        // 底部栏Boss 布局
        getChildAt(overlayIndex).layout(left, top, right, bottom);

        getChildAt(popupIndex).layout(left, top, right, bottom);

        // 浮动按钮布局
        final int fabPadding = Util.dipToPixel(getContext(), 15);
        final View fabView = getChildAt(fabIndex);
        // The button's bottom sits 5dp above the tab strip, and it spans the width minus 15dp on
        // each side.
        int fabTop = contentBottom - Util.dipToPixel(getContext(), 5);
        getChildAt(fabIndex).layout(
                left + fabPadding,
                fabTop - fabView.getMeasuredHeight(),
                right - fabPadding,
                fabTop
        );

        View footerView = getChildAt(footerIndex);
        // The footer sits directly on top of the tab strip, overlapping the content's bottom.
        footerView.layout(left, contentBottom - footerView.getMeasuredHeight(), right, contentBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs. Each child is then measured
        // explicitly below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the raw parent measure specs, passed on unchanged to several children.
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        // 临时布局
        if (getChildAt(headerIndex).getVisibility() == VISIBLE) {
            // The header height is fixed by IMenu.MENU_HEAD_HEI rather than taken from the spec.
            int headerHeight = IMenu.MENU_HEAD_HEI;
            getChildAt(headerIndex).measure(width, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }

        int tabHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.home_tab_bottom_height);

        // 主界面布局
        int largestContentHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - tabHeight, MeasureSpec.EXACTLY);
        getChildAt(contentIndex).measure(width, largestContentHeight);

        // 底部栏阴影布局
        int shadowHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_bar_shadow_height);
        getChildAt(shadowIndex).measure(width, MeasureSpec.makeMeasureSpec((shadowHeight), MeasureSpec.EXACTLY));

        // 底部栏布局
        getChildAt(bottomBarIndex).measure(width, MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));

        // 底部栏Boss 布局
        getChildAt(overlayIndex).measure(width, height);

        getChildAt(popupIndex).measure(width, height);

        // 浮动按钮布局
        final int fabPadding = Util.dipToPixel(getContext(), 15);
        measureChild(getChildAt(fabIndex), width - fabPadding * 2, height);

        // 底部推荐布局
        measureChild(getChildAt(footerIndex), width, height);
    }

    @Override
    public void onError() {
        // On a retry error the view only schedules a redraw for the next animation frame.
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
