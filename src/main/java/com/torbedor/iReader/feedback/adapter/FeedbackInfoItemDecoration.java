/*
 * Adds vertical spacing of 15 dp, converted to pixels once, between feedback rows, using the
 * position tag that FeedbackInfoAdapter sets during binding.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackInfoItemDecoration extends RecyclerView.ItemDecoration {

    public final int mItemSpacing;

    public FeedbackInfoItemDecoration() {
        mItemSpacing = Util.dipToPixel(APP.getAppContext(), 15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer position = (Integer) view.getTag(R.id.store_home_page_position);
        // Views not yet bound carry no tag and get no offset.
        if (position == null) {
            return;
        }
        // Only the last row (tag 2) also gets bottom spacing; first and middle rows get top
        // spacing only.
        if (position == 2) {
            outRect.set(0, mItemSpacing, 0, mItemSpacing);
        } else {
            outRect.set(0, mItemSpacing, 0, 0);
        }
    }
}
