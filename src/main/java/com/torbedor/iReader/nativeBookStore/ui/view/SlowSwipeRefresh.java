/*
 * SwipeRefreshLayout whose pull indicator travels at half the finger's vertical speed during
 * nested scrolling. The indicator sits 80dp above the top and pulls down to 40dp. The private
 * indicator view is exposed through reflection.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Field;

/**
 * 控制下拉刷新的速度
 */
public class SlowSwipeRefresh extends SwipeRefreshLayout {

	public SlowSwipeRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		initProgressOffset();
	}

	public SlowSwipeRefresh(Context context) {
		super(context);
		initProgressOffset();
	}

	private void initProgressOffset() {
		// The indicator starts 80dp above the top and ends 40dp below it; false turns off scaling.
		setProgressViewOffset(false, -Util.dipToPixel(getContext(), 80), Util.dipToPixel(getContext(), 40));
	}

	public ImageView getProgressView() {
		Field field;
		ImageView imageView = null;
		try {
			// Reads the base class's private indicator field by name. Any failure is logged and
			// the method returns null.
			field = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
			field.setAccessible(true);
			imageView = (ImageView) field.get(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageView;
	}

	@Override
	public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
		// Halving uses integer division, so 5 becomes 2 and -5 becomes -2.
		super.onNestedScroll(target, dxConsumed, dyConsumed / 2, dxUnconsumed, dyUnconsumed / 2);
	}

	@Override
	public void onNestedScrollAccepted(View child, View target, int axes) {
		super.onNestedScrollAccepted(child, target, axes);
	}
}
