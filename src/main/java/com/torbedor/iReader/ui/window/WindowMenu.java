package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;

import ui.callback.MenuItemListener;

/**
 * A bottom window with one row of menu items (icon over label); a tap tells the item listener.
 * menuShown and isImmersive are set by the screen that opens the menu.
 */
public class WindowMenu extends WindowBase {
    public boolean menuShown;
    public boolean isImmersive;
    public ArrayList<MenuItem> mMenus;
    public MenuItemListener mIWindowMenu;
    public LinearLayout mMenuLayout;

    public WindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenu(Context context) {
        super(context);
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        mMenus = menus;
    }

    public void setIWindowMenu(MenuItemListener listener) {
        mIWindowMenu = listener;
    }

    @Override
    public void build(int flag) {
        super.build(flag);
        if (mMenus == null) {
            return;
        }
        mMenuLayout = new LinearLayout(getContext());
        mMenuLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (final MenuItem item : mMenus) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTag(item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIWindowMenu != null) {
                        mIWindowMenu.onItemClick((MenuItem) v.getTag(), v);
                    }
                }
            });
            mMenuLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refreshState();
        addButtom(mMenuLayout);
    }

    /** Shows each item's current label, icon and visibility again. */
    public void refreshState() {
        if (mMenuLayout == null) {
            return;
        }
        for (int i = 0; i < mMenuLayout.getChildCount(); i++) {
            TextView view = (TextView) mMenuLayout.getChildAt(i);
            MenuItem item = (MenuItem) view.getTag();
            view.setText(item.mName);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.mImageId, 0, 0);
            view.setVisibility(item.mVISIBLE);
        }
    }
}
