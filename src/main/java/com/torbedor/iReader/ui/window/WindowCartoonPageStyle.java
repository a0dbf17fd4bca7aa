/*
 * Builds a bottom panel for comic reading with a screen-adjust row and a page-style row, each
 * carrying a checkbox. The click listeners must be given through the setters before build, because
 * build inflates the panel, wires the listeners and places the panel in the bottom bar.
 * refreshPageStyle then syncs both rows with the current full-screen state and mode.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

public class WindowCartoonPageStyle extends WindowBase {
    public View screenAdjustView;
    public CheckBox screenCheck;
    public View menuPageView;
    public CheckBox menuPageCheck;
    public View.OnClickListener screenClickListener;
    public View.OnClickListener pageStyleClickListener;

    public WindowCartoonPageStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowCartoonPageStyle(Context context) {
        super(context);
    }

    @Override
    public void build(int index) {
        super.build(index);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);
        screenAdjustView = root.findViewById(R.id.adjust_screen_rl);
        screenCheck = (CheckBox) root.findViewById(R.id.adjust_screen_check);
        // Uses the listener stored at this moment; a later setOnScreenClickListener call does not
        // reach the row.
        screenAdjustView.setOnClickListener(screenClickListener);

        menuPageView = root.findViewById(R.id.cartoon_menu_page_h);
        menuPageCheck = (CheckBox) root.findViewById(R.id.cartoon_menu_page_check);
        menuPageView.setOnClickListener(pageStyleClickListener);
        // Replaces anything already in the bottom bar.
        addButtom(root);
    }

    /**
     * @Description 全屏滚动|点击
     */
    public void setOnScreenClickListener(View.OnClickListener l) {
        screenClickListener = l;
    }

    public void setOnPageStyleClickListener(View.OnClickListener l) {
        pageStyleClickListener = l;
    }

    public void setPageItemSelector(boolean isSelected) {
        if (isSelected) {
            menuPageCheck.setChecked(true);
        } else {
            menuPageCheck.setChecked(false);
        }
    }

    public void refreshPageStyle(boolean isFull, int mode) {
        // Groups as (full and flag 1) or (not full and flag 4); otherwise the row is disabled and
        // removed from layout. For example, full with only flag 4 set hides it.
        if (isFull && CartoonHelper.isModeFlagSet(mode, 1) ||
                (!isFull && CartoonHelper.isModeFlagSet(mode, 4))) {
            menuPageView.setEnabled(true);
            menuPageView.setVisibility(View.VISIBLE);
        } else {
            menuPageView.setEnabled(false);
            menuPageView.setVisibility(View.GONE);
        }

        // The screen checkbox is checked exactly when not full.
        if (isFull) {
            screenCheck.setChecked(false);
        } else {
            screenCheck.setChecked(true);
        }
        // Checked when the read mode type is 1 or 4, independent of the row visibility chosen
        // above.
        setPageItemSelector(1 == CartoonHelper.getReadModeType(mode) || 4 == CartoonHelper
                .getReadModeType(mode));
    }
}
