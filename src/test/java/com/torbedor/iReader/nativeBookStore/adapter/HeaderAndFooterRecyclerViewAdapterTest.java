package com.torbedor.iReader.nativeBookStore.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The list under a header moves its rows as the wrapped list does, shifted past the header. */
@RunWith(RobolectricTestRunner.class)
public class HeaderAndFooterRecyclerViewAdapterTest {

    @Test
    public void aMovedRowMovesPastTheHeader() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 3; }
        };
        HeaderAndFooterRecyclerViewAdapter list = new HeaderAndFooterRecyclerViewAdapter(rows);
        list.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        List<String> seen = new ArrayList<>();
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count) { seen.add("changed " + start + "+" + count); }
            public void onItemRangeMoved(int from, int to, int count) { seen.add("moved " + from + "->" + to); }
        });

        rows.notifyItemMoved(0, 2); // the first row goes last

        assertEquals(List.of("moved 1->3"), seen);
    }
}
