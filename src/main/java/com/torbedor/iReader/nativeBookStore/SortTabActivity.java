/*
 * Lets the user reorder store tabs by dragging. The list comes from the "sort_data" extra and is
 * shown by SortListAdapter. An ItemTouchHelper with SimpleItemTouchHelperCallback handles moves,
 * and item clicks start a drag. On finish, if the adapter reports a changed order, the list is
 * returned as the result under the same key and saved through TabSortCache. A one-time tip is
 * hidden, and a preference flag set, when it is closed or after a drag.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.adapter.SortListAdapter;
import com.torbedor.iReader.nativeBookStore.helper.SimpleItemTouchHelperCallback;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.TabSortCache;

import java.io.Serializable;
import java.util.List;

import app.store.callback.ItemClickListener;

public class SortTabActivity extends ActivityBase implements View.OnClickListener, ItemClickListener {

    public SortListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public List<StoreTabBean> tabs;
    public List<StoreTabBean> originalTabs;
    public RecyclerView recyclerView;

    private void saveSortResult() {
        // When the order is unchanged, nothing is saved and no result is set.
        if (null != adapter && adapter.isOrderChanged()) {
            Intent data = new Intent();
            // The cast requires the runtime list to be Serializable.
            data.putExtra("sort_data", (Serializable) tabs);
            setResult(RESULT_OK, data);
            TabSortCache.saveTabs(tabs);
        }
    }

    @Override
    public void finish() {
        // The result must be set before super.finish so that it reaches the calling activity.
        saveSortResult();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            finish();
        } else if (v.getId() == R.id.store_tip_close) {
            tipView.setVisibility(View.GONE);
            // Setting the flag stops the tip from showing on later visits.
            SPHelper.getInstance().setBoolean(SP_KEY_SORT_TIPS, true);
        }
    }

    public View tipView;
    public View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_tab_sort_layout);
        recyclerView = findViewById(R.id.store_tab_list_recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        tipView = findViewById(R.id.store_tab_tip);
        closeView = findViewById(R.id.store_tip_close);
        closeView.setOnClickListener(this);
        titleBar.setTitleTextResource(R.string.store_tab_sort_title);
        titleBar.getLeftIconView().setOnClickListener(this);
        try {
            if (!SPHelper.getInstance().getBoolean(SP_KEY_SORT_TIPS, false)) {
                tipView.setVisibility(View.VISIBLE);
            }

            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                // This cast is unchecked. Without extras, tabs stays null and null is passed to
                // the adapter.
                tabs = (List<StoreTabBean>) bundle.getSerializable("sort_data");
            }
            adapter = new SortListAdapter(this, tabs);
            recyclerView.setAdapter(adapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, new SimpleItemTouchHelperCallback.DragFinishListener() {
                @Override
                public void onDragFinished() {
                    // The flag is written only if the tip was actually visible when the drag
                    // finished.
                    if (tipView.isShown()) {
                        SPHelper.getInstance().setBoolean(SP_KEY_SORT_TIPS, true);
                    }
                    tipView.setVisibility(View.GONE);
                }
            });
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // A click on a row begins dragging that row, so reordering is not limited to a long press.
        itemTouchHelper.startDrag(holder);
    }

    private static final String SP_KEY_SORT_TIPS = "key_sort_tip";
}
