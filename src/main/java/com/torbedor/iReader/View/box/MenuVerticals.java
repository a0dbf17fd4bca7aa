package com.torbedor.iReader.View.box;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;

import java.util.ArrayList;

/**
 * A context menu's text items, laid out in rows of column items. A click hands the item's view
 * (tagged with its Aliquot) to the listener.
 */
public class MenuVerticals extends LinearLayout {
    private ListenerSlideText mListener;
    private int mDrawablePadding;
    private int mPaddingSpace;

    public MenuVerticals(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListenerSlideText(ListenerSlideText l) {
        mListener = l;
    }

    public void setDrawablePadding(int padding) {
        mDrawablePadding = padding;
    }

    public void setPaddingSpace(int space) {
        mPaddingSpace = space;
    }

    public void buildMenu(ArrayList<Aliquot> aliquots, int column) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < aliquots.size(); i++) {
            if (i % column == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Aliquot aliquot = aliquots.get(i);
            TextView item = new TextView(getContext());
            item.setText(aliquot.mContent);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, mPaddingSpace / 2, 0, mPaddingSpace / 2);
            item.setCompoundDrawablePadding(mDrawablePadding);
            if (aliquot.mSrcLeftDrawableId != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(aliquot.mSrcLeftDrawableId, 0, 0, 0);
            }
            if (aliquot.mBackgroundId != 0) {
                item.setBackgroundResource(aliquot.mBackgroundId);
            }
            if (aliquot.mAliquotColor != 0) {
                item.setTextColor(aliquot.mAliquotColor);
            }
            item.setTag(aliquot);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSlideClick(v);
                }
            });
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
