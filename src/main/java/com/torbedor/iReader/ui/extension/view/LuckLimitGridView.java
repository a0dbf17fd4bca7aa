/*
 * Grid view that can draw one chosen child on top of the others by remapping the drawing order.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.general.LimitGridView;

public class LuckLimitGridView extends LimitGridView {

	public int luckyChildIndex = -1;
	public boolean enableLuckyChild = false;

	public LuckLimitGridView(Context context) {
		super(context);
	}

	public LuckLimitGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getChildDrawingOrder(int childCount, int i) {
		// draws the lucky child last so it sits on top of its neighbours
		if (enableLuckyChild && luckyChildIndex >= 0 && luckyChildIndex < childCount) {
			// With 5 children and lucky index 2, the slots map to 0, 1, 3, 4, 2.
			if (i == childCount - 1) {
				i = luckyChildIndex;
			} else if (i >= luckyChildIndex) {
				i = i + 1;
			}

		} else {
			i = super.getChildDrawingOrder(childCount, i);
		}
		return i;
	}

	public void setEnableLuckyChild(boolean enable) {
		enableLuckyChild = enable;
		// This turns on custom drawing order so that getChildDrawingOrder is consulted.
		setChildrenDrawingOrderEnabled(enable);
	}

	public void setLuckChildIndex(int index) {
		luckyChildIndex = index;
	}

}
