package com.torbedor.iReader.View.box;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import view.listener.ViewAliquotListener;

/** A context menu of picture items, in rows of column items; a click reports the item's Aliquot. */
public class MenuVerticals_IMG extends LinearLayout {
    private ViewAliquotListener mListener;
    private int mSpace;

    public MenuVerticals_IMG(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListenerAliquot(ViewAliquotListener l) {
        mListener = l;
    }

    public void setSpace(int space) {
        mSpace = space;
    }

    public void buildImageMenu(ArrayList<Aliquot> aliquots, int column) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < aliquots.size(); i++) {
            if (i % column == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final Aliquot aliquot = aliquots.get(i);
            ImageView item = new ImageView(getContext());
            item.setImageResource(aliquot.mSrcRightDrawableId);
            if (aliquot.mBackgroundId != 0) {
                item.setBackgroundResource(aliquot.mBackgroundId);
            }
            item.setPadding(mSpace, mSpace, mSpace, mSpace);
            item.setTag(aliquot);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAliquotSelected(MenuVerticals_IMG.this, aliquot);
                }
            });
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
