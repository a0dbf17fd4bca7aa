/*
 * Gives subject items a fixed left and right margin and places vertical space according to a
 * position tag. The first item gets space above and below, the last gets space only below, and
 * every other value gets space only above.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SubjectItemDecor extends RecyclerView.ItemDecoration {

    public static final int POSITION_FIRST = 1;

    public static final int POSITION_MIDDLE = 2;

    public static final int POSITION_LAST = 3;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation zeroes outRect, so views without a position tag get no
        // spacing.
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag(R.id.store_home_page_position) != null) {
            // When present, the tag must be an Integer. Neighbours add their space together: a
            // first item's bottom plus the next item's top leaves twice the single amount between
            // them.
            int position = (int) view.getTag(R.id.store_home_page_position);
            if (position == POSITION_FIRST) {
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
            } else if (position == POSITION_LAST) {
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), 0, Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
            } else {
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), 0);
            }
        }
    }
}
