/*
 * Lists store tabs so the user can reorder them by dragging and turn each one's visibility on or
 * off. The adapter works directly on the list passed in, so swaps and switch changes update the
 * caller's tab objects. Either kind of edit sets orderChanged, which isOrderChanged reports. Top
 * tabs show a lock icon and no switch.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.store.callback.StateListener;
import app.store.callback.ItemClickListener;
import app.store.callback.PageListener;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ItemViewHolder> implements PageListener {

    public List<StoreTabBean> tabs = new ArrayList<>();
    public ItemClickListener dragListener;
    /**
     * Set by any swap or switch change and never reset here.
     */
    public boolean orderChanged = false;

    public SortListAdapter(ItemClickListener dragListener, List<StoreTabBean> list) {
        this.dragListener = dragListener;
        tabs = list;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_sort_item_layout, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final StoreTabBean tab = tabs.get(position);
        // The row's tag holds whether the tab is a top tab.
        holder.itemView.setTag(tab.isTop());
        holder.titleText.setText(tab.getName());

        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only touch-down on the handle passes the holder to dragListener. Returning false
                // lets the touch continue to other handlers.
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    dragListener.onItemClick(holder);
                }
                return false;
            }
        });
        if (tab.isTop()) {
            // INVISIBLE keeps the switch's space, so top rows line up with the others.
            holder.storeSwitch.setVisibility(View.INVISIBLE);
            holder.dragHandle.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_lock));
        } else {
            holder.storeSwitch.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked. Otherwise a recycled row's previous
            // listener would fire, changing the wrong tab and setting orderChanged.
            holder.storeSwitch.setOnCheckedChangeListener(null);
            holder.storeSwitch.setChecked(tab.isShow());
            holder.storeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    orderChanged = true;
                    tab.setIsShow(b);
                    if (b) {
                        BEvent.gaEvent("NativeStoreActivity", "turnOnStoreLabel", tab.getId(), null);
                    } else {
                        BEvent.gaEvent("NativeStoreActivity", "turnOffStoreLabel", tab.getId(), null);
                    }
                }
            });
            holder.dragHandle.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_drag));
        }
    }

    @Override
    public void onPageChanged(int i) {

    }

    @Override
    public boolean shouldLoadPage(int fromPosition, int toPosition) {
        // Swaps the two entries in the shared list, marks the order as changed and reports the
        // move. Returning true accepts every request.
        Collections.swap(tabs, fromPosition, toPosition);
        orderChanged = true;
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements StateListener {
        public final TextView titleText;
        public final ImageView dragHandle;
        public final SwitchCompat storeSwitch;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(com.facebook.R.id.text);
            dragHandle = itemView.findViewById(R.id.handle);
            storeSwitch = itemView.findViewById(R.id.store_switch);
        }

        @Override
        public void onRetry() {
            // Highlights the row with the pressed color; onLoadFailed restores the normal item
            // background.
            itemView.setBackgroundColor(APP.getResources().getColor(R.color.click_press_bg));
        }

        @Override
        public void onLoadFailed() {
            itemView.setBackgroundResource(R.drawable.bg_store_common_item);
        }
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
