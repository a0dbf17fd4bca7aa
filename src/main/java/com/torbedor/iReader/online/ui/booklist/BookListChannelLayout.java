package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the book list channel (first child) and its search panel (last child). mode is
 * MODE_NORMAL, or MODE_SEARCH while the search panel covers the channel; toggleSearchMode switches
 * between them.
 */
public class BookListChannelLayout extends FrameLayout {

    public static final int MODE_NORMAL = 10;
    public static final int MODE_SEARCH = 11;

    public int mode = MODE_NORMAL;

    public BookListChannelLayout(Context context) {
        super(context);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showMode();
    }

    public void toggleSearchMode() {
        mode = mode == MODE_SEARCH ? MODE_NORMAL : MODE_SEARCH;
        showMode();
    }

    private void showMode() {
        if (getChildCount() > 1) {
            View search = getChildAt(getChildCount() - 1);
            search.setVisibility(mode == MODE_SEARCH ? VISIBLE : GONE);
            getChildAt(0).setVisibility(mode == MODE_SEARCH ? INVISIBLE : VISIBLE);
        }
    }
}
