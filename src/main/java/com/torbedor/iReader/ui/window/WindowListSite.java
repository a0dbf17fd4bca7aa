package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;

/** A drop-down list of menu items placed at a point of the screen; a tap hands the item to the listener. */
public class WindowListSite extends WindowSite {
    private ArrayList<MenuItem> mItems = new ArrayList<>();
    private ListenerSite mListenerSite;

    public WindowListSite(Context context) {
        super(context, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMargin(int left, int top) {
        marginLeft = left;
        marginTop = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setItems(ArrayList<MenuItem> items) {
        mItems = items;
    }

    public void setListenerSite(ListenerSite listener) {
        mListenerSite = listener;
    }

    @Override
    public void build(int initType) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = Util.dipToPixel(getContext(), 12);
        for (final MenuItem item : mItems) {
            if (item.mVISIBLE != View.VISIBLE || !item.mEnable) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.mName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            if (item.mImageId != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.mImageId, 0, 0, 0);
                row.setCompoundDrawablePadding(padding);
            }
            row.setOnClickListener(v -> {
                if (mListenerSite != null) {
                    mListenerSite.onSite(item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setBodyView(list);
        super.build(initType);
    }
}
