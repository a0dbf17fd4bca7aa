package com.torbedor.iReader.nativeBookStore.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that catches the IndexOutOfBoundsException RecyclerView throws when its
 * adapter changed without a notify before the next layout, instead of crashing the list.
 */
public class ExceptionLinearLayoutManager extends LinearLayoutManager {

    public ExceptionLinearLayoutManager(Context context) {
        super(context);
    }

    public ExceptionLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
