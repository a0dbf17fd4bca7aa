/*
 * Places two StoryCoverItemView children side by side with a gap of spacing between them.
 * onMeasure fixes the row height to contentWidth * 4 / 3 / 2, which is a 3:4 height for half the
 * content width; 1060 px gives 706. onLayout ends the first child at half the measured width minus
 * half the gap, and starts the second one gap past that, running to the full width. Both children
 * must exist before layout, which initChildren guarantees.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

public class StoryCoverHorGroupView extends BaseStoryCoverView {

	public int spacing;

	public int contentWidth;

	public StoryCoverHorGroupView(Context context) {
		super(context);

		initChildren();
	}

	public StoryCoverHorGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initChildren();
	}

	private void initChildren() {
		// 初始化位置
		spacing = (int) getContext().getResources().getDimension(R.dimen.sotry_cover_space_decor);
		contentWidth = DeviceInfor.DisplayWidth() - spacing;

		// 初始化内部view
		StoryCoverItemView item0 = new StoryCoverItemView(getContext());
		StoryCoverItemView item1 = new StoryCoverItemView(getContext());

		addView(item0);
		addView(item1);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		// 排列子view
		getChildAt(0).layout(0, 0, getMeasuredWidth() / 2 - spacing / 2, getMeasuredHeight());
		getChildAt(1).layout(getChildAt(0).getRight() + spacing, 0, getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height comes from screen width, not from the incoming width spec.
		int h = contentWidth * 4 / 3 / 2;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setData(StoryCoverUIBean bean) {
		super.setData(bean);
	}
}
