package pager;

import android.view.View;

/** Told by a full-screen horizontal pager (ScrollerFullScreenHorizontal) where a scroll came to rest. */
public interface OnPageChangeListener {

    /** The pager moved to page selPos, whose view is newView. */
    void onPageSelected(int selPos, View newView);

    /** The pager settled back on the page it was on (oldView) after a drag. */
    void onPageUnselected(View oldView);
}
