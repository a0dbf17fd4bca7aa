/*
 * Adds a right-hand gap of 24 dp, converted to pixels, after each photo tile except the one whose
 * position marker equals TYPE_END (2), which FeedbackPhotoAdapter gives the last tile while
 * binding.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackPhotoItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing = Util.dipToPixel(APP.getAppContext(), 24);
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = (int) view.getTag(R.id.store_home_page_position);
        if (position != FeedbackPhotoAdapter.TYPE_END){
            outRect.set(0, 0, spacing, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
