/*
 * Abstract themed container for a row of mutually exclusive toggle buttons in a LinearLayout,
 * where child i pairs with labels[i] and, if set, itemValues[i]. A click goes through
 * clickListener into selectByView, which checks only the clicked child; the new index is then
 * stored and reported to the change listener. setDefaultByIndex and setDefaultByValue set the
 * checked state without notifying the listener. Every method that walks layout casts each child to
 * CompoundButton_EX.
 */
package com.torbedor.iReader.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import java.util.LinkedHashMap;

public abstract class BaseGroupButton extends ThemeRelativeLayout {

	/**
	 * Position of the checked child, or -1 after setDefaultByIndex or setDefaultByValue finds no
	 * match.
	 */
	public int selectedIndex;
	public LinearLayout layout;
	public Listener_CompoundChange compoundChangeListener;
	/**
	 * Fires only when the click lands on a child of layout and picks a different index, so
	 * re-clicking the checked button does nothing; it reads labels[index], so labels must cover
	 * every child.
	 */
	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			int index = selectByView(view);
			if (index >= 0 && index != selectedIndex) {
				selectedIndex = index;
				if (compoundChangeListener != null) {
					compoundChangeListener.onCompoundChangeListener(BaseGroupButton.this, labels[index], index,
							getSelectedValue());
				}
			}
		}
	};
	public CharSequence[] labels;// 按钮的文字.
	public Object[] itemValues;// 不同按钮对应的值
	/**
	 * Filled by putIdMapping; keeps insertion order, and a second put for the same index replaces
	 * the earlier id.
	 */
	public LinkedHashMap<Integer, Integer> tagMap = new LinkedHashMap<Integer, Integer>();

	public BaseGroupButton(Context context) {
		super(context);
	}

	public BaseGroupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseGroupButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void onItemSelected(int selected) {
	}

	public Object getSelectedValue() {
		// Falls back from itemValues to labels to the boxed index itself. Example: itemValues
		// null, labels {"A","B"}, selectedIndex 1 gives "B".
		return itemValues != null ? itemValues[selectedIndex] : labels != null ? labels[selectedIndex] : selectedIndex;
	}

	public Object getCurrValue() {
		return getSelectedValue();
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public static final int DEFAULT_SELECTION = 1;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * 返回指定位置的按钮文字，越界时返回 null
	 * 
	 * @param index
	 * @return
	 */
	public CharSequence getLabelAt(int index) {
		if (labels != null && index >= 0 && index < labels.length) {
			return labels[index];
		}
		return null;
	}

	public void refreshLabels() {
		// Any failure, such as a child that is not a CompoundButton_EX or labels shorter than the
		// child count, is logged and ends the loop, leaving earlier children already relabeled.
		try {
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				CompoundButton_EX v = (CompoundButton_EX) layout.getChildAt(i);
				v.setText(labels[i]);
				v.invalidate();
			}
		} catch (Exception e) {
			LOG.I("LOG", "GroupButtonBase invalidateChild error!!!");
		}
	}

	public void setCompoundChangeListener(Listener_CompoundChange l) {
		this.compoundChangeListener = l;
	}

	public void setDefaultByIndex(int index) {
		// Reset first so an index outside 0..childCount-1 leaves every button unchecked and
		// selectedIndex at -1.
		selectedIndex = -1;
		for (int i = 0; i < layout.getChildCount(); i++) {
			CompoundButton_EX v = (CompoundButton_EX) layout.getChildAt(i);
			if (i == index) {
				v.setChecked(true);
				selectedIndex = i;
			} else
				v.setChecked(false);
		}
	}

	/**
	 * @Description 设置默认选中值
	 */
	public void setDefaultByValue(Object value) {
		selectedIndex = -1;
		for (int i = 0; i < layout.getChildCount(); i++) {
			CompoundButton_EX v = (CompoundButton_EX) layout.getChildAt(i);
			// If several itemValues equal value, each match is checked and selectedIndex ends at
			// the last one; with itemValues null, every button is unchecked.
			if (itemValues != null && itemValues.length > i && value.equals(itemValues[i])) {
				v.setChecked(true);
				selectedIndex = i;
			} else {
				v.setChecked(false);
			}
		}
	}

	public void setItemValue(Object[] values) {
		this.itemValues = values;
	}

	public void setBackgroundForValue(Object value, int bg) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			CompoundButton_EX v = (CompoundButton_EX) layout.getChildAt(i);
			if (itemValues != null && itemValues.length > i && value.equals(itemValues[i])) {
				v.setBackgroundResourceId(bg);
			}
		}
	}

	public void setBackgroundForIndex(int index, int bg) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			CompoundButton_EX v = (CompoundButton_EX) layout.getChildAt(i);
			if (i == index) {
				v.setBackgroundResourceId(bg);
			}
		}
	}

	public int selectByView(View view) {
		// Local shadows the field, which the caller updates; a view that is not a child unchecks
		// all buttons and yields -1.
		int selectedIndex = -1;
		for (int i = 0; i < layout.getChildCount(); i++) {
			CompoundButton_EX v = (CompoundButton_EX) layout.getChildAt(i);
			if (view == v) {
				v.setChecked(true);
				selectedIndex = i;
			} else {
				v.setChecked(false);
			}
		}

		return selectedIndex;
	}

	public void putIdMapping(Integer index, int id) {
		tagMap.put(index, id);
	}

	@Override
	public void onThemeChanged() {
	}
}
