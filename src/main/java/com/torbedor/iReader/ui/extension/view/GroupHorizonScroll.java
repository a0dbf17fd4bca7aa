/*
 * Horizontally scrolling row of buttons, one per item, like a path that is cut back when a button
 * is clicked. addItem stores the label in labels under value.hashCode() and adds a button whose
 * view id is that same hash, so map keys and button ids stay paired. The first button gets the
 * left selector and later ones the right selector. A click checks only the clicked button and
 * removes all items added after it. The listener then receives the label, the button's position
 * and its id.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 水平滚动的按钮组件
 */
public class GroupHorizonScroll extends HorizontalScrollView {

    public Listener_CompoundChange listener;

    public GroupHorizonScroll(Context context) {
        super(context);
        initContainer(context);
    }

    public GroupHorizonScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContainer(context);

    }

    public GroupHorizonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer(context);
    }

    public void setListener_CompoundChange(Listener_CompoundChange listener) {
        this.listener = listener;
    }

    /**
     * Sole child of the scroll view; it holds the buttons in insertion order.
     */
    public LinearLayout container;

    private void initContainer(Context context) {
        container = new LinearLayout(context);
        // The same params are used for the container's own layout and for adding it to the scroll
        // view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1F;
        container.setLayoutParams(params);
        labels = new LinkedHashMap<Integer, String>();
        addView(container, params);
    }

    /**
     * Keyed by the hash of each item's value, with insertion order kept so truncateAfter can find
     * what follows a given item.
     */
    public LinkedHashMap<Integer, String> labels;

    private void addButton(String label) {
        CompoundButton_EX btn = new CompoundButton_EX(getContext(), label);
        // 80 dp minimum width and 40 dp maximum height, converted to pixels for the current
        // display.
        btn.setMinimumWidth(Util.dipToPixel(getContext(), 80));
        btn.setMaxHeight(Util.dipToPixel(getContext(), 40));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1F;
        // The id is the hash of the value passed to addItem, not of the displayed label, so
        // removal by value or id can find the button.
        btn.setId(label.hashCode());
        if (container.getChildCount() > 0) {
            btn.setBackgroundResourceId(R.drawable.btn_right_selector);
        } else {
            btn.setBackgroundResourceId(R.drawable.btn_left_selector);
        }

        btn.setOnClickListener(clickListener);

        container.addView(btn, params);
        this.requestLayout();

    }

    /**
     * Removes only the first button whose id matches, then stops.
     */
    private void removeButtonByText(String label) {
        int count = container.getChildCount();
        View child;
        int id = label.hashCode();
        for (int i = 0; i < count; ++i) {
            child = container.getChildAt(i);
            if (child.getId() == id) {
                container.removeViewAt(i);
                this.requestLayout();
                return;
            }
        }
    }

    private void removeButtonById(int id) {
        int count = container.getChildCount();
        View child;
        for (int i = 0; i < count; ++i) {
            child = container.getChildAt(i);
            if (child.getId() == id) {
                container.removeViewAt(i);
                this.requestLayout();
                return;
            }
        }
    }

    public void addItem(String value, String label) {
        // Adding a value with the same hash again replaces the stored label but adds a second
        // button with the same id.
        labels.put(value.hashCode(), label);
        addButton(value);
    }

    public void removeItem(String value) {
        labels.remove(value.hashCode());
        removeButtonByText(value);
    }

    public void removeItemById(int id) {
        labels.remove(id);
        removeButtonById(id);
    }

    /**
     * Walks labels in insertion order. Entries up to and including id are kept; every later entry
     * is dropped and its button removed. Example: keys A, B, C, D with id B keep A and B and
     * remove the buttons for C and D. If id is absent, nothing is removed.
     */
    public void truncateAfter(int id) {
        if (labels == null || labels.size() <= 0)
            return;
        Iterator<Integer> iterator = labels.keySet().iterator();

        Integer nextKey;
        LinkedHashMap<Integer, String> stayLabels = new LinkedHashMap<Integer, String>();
        boolean targetBefore = false;// 是否已经过目标点
        while (iterator.hasNext() && labels.size() > 0) {
            nextKey = iterator.next();

            // Only views are removed inside the loop; the map being iterated is left as it is and
            // swapped for stayLabels at the end.
            boolean match = nextKey.intValue() == id;

            if (targetBefore && !match) {

                // 1.对显示的按钮进行操作
                removeButtonById(nextKey);

            } else {// rebuild
                // 2. 数据保留在stayLabels
                stayLabels.put(nextKey, labels.get(nextKey));
            }

            if (match) {
                targetBefore = true;
            }
        }
        labels = stayLabels;
    }

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // A negative index means the view is not in the container, in which case nothing is
            // truncated and no listener is called.
            int currentIndex = resetCheckedAndGetIndex(v);
            int id = v.getId();
            if (currentIndex >= 0) {
                // Truncation runs before the callback, so the listener sees the row already cut
                // back to the clicked item.
                truncateAfter(id);
                if (listener != null) {
                    listener.onCompoundChangeListener(GroupHorizonScroll.this, labels.get(id), currentIndex, id);
                }
            }

        }

    };

    /**
     * Marks only the clicked button as checked, unchecks the others, and returns the clicked
     * button's position, or -1.
     */
    public int resetCheckedAndGetIndex(View view) {
        int index = -1;
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            CompoundButton_EX btn = (CompoundButton_EX) container.getChildAt(i);

            if (view == btn) {

                btn.setChecked(true);

                index = i;
            } else {
                btn.setChecked(false);
            }

        }
        return index;
    }

    public void scrollToEnd() {
        // Uses the container's right edge as the x offset; HorizontalScrollView clamps scrollTo to
        // its largest valid offset, so this shows the last button.
        super.scrollTo(container.getRight(), getPaddingTop());
    }

}
