package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

/**
 * A row of choice buttons (buttonGroup) with an optional bar under it (bottomBar). Subclasses make
 * the buttons from texts; a click selects an index, whose value (setItemValue) goes to the listener.
 */
public abstract class GroupButtonCompound extends RelativeLayout {
    public CharSequence[] texts;
    public CompoundButton_EX[] buttons = new CompoundButton_EX[0];
    public LinearLayout buttonGroup;
    public LinearLayout bottomBar;
    public int firstTextColor;
    public int lastTextColor;
    public int middleTextColor;
    public int themeColorRes;
    public int selectedIndex;
    public Object[] itemValues;
    public Listener_CompoundChange compoundListener;

    public GroupButtonCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonGroup = new LinearLayout(context);
        buttonGroup.setId(View.generateViewId());
        buttonGroup.setOrientation(LinearLayout.HORIZONTAL);
        addView(buttonGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, buttonGroup.getId());
        addView(bottomBar, lp);
    }

    public abstract void setEntriesByResource(int entries);

    /** Unchecks the buttons and returns the index of view among them, or -1. */
    public abstract int resetCheckedAndGetIndex(View view);

    public LinearLayout getLayout() {
        return buttonGroup;
    }

    public LinearLayout getBottomLayout() {
        return bottomBar;
    }

    /** The colour resource of every button's text. */
    public void setColor(int colorRes) {
        themeColorRes = colorRes;
    }

    public void setColorLeft(int color) {
        firstTextColor = color;
    }

    public void setColorRight(int color) {
        lastTextColor = color;
    }

    public void setColorMiddle(int color) {
        middleTextColor = color;
    }

    public void setItemValue(Object[] values) {
        itemValues = values;
    }

    public Object getSelectedValue() {
        return itemValues != null && selectedIndex >= 0 && selectedIndex < itemValues.length ? itemValues[selectedIndex] : null;
    }

    public void setCompoundChangeListener(Listener_CompoundChange l) {
        compoundListener = l;
    }
}
