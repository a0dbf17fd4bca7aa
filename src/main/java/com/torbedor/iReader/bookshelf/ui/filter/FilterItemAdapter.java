/*
 * Backs one horizontal row of filter choices, binding each FilterItem's name into a shared text
 * layout and tracking a single selection by index. selectItem clears the flag on the previous
 * index, sets it on the new one and refreshes both rows; taps go through it and then report to the
 * listener. filterEnabled greys out and unhighlights the whole row, while an item's isEnable greys
 * out just that item; binding combines both.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ItemShelfFilterCommonBinding;

import java.util.List;

/**
 * 通用过滤项 Adapter（来源/进度/状态/分类）。
 * - 统一绑定与主题样式
 * - 提供选择/禁用等交互管理方法
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemHolder> {

    /**
     * Held by reference, not copied, so flag changes made here show in the caller's list and the
     * other way round.
     */
    public List<FilterItem> items = null;
    public Context context        = null;
    /**
     * Index of the item whose isSelected flag is true; selectItem and setItems keep it in step
     * with the flags.
     */
    public int selectedPosition = 0;
    /**
     * When false, every item draws unselected and disabled whatever its own flags say.
     */
    public boolean filterEnabled = true;

    /**
     * A null list leaves items null, which getItemCount reports as zero rows.
     */
    public FilterItemAdapter(Context context, List<FilterItem> items) {
        this.context = context;
        if (items != null) {
            this.items = items;
        }
    }

    public FilterItem getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Order matters: the old index is cleared before the new one is set, so choosing the already
     * selected index leaves it selected. The listener is not called from here.
     */
    public void selectItem(int position) {
        getItem(selectedPosition).isSelected = false;
        notifyItemChanged(selectedPosition);
        getItem(position).isSelected = true;
        notifyItemChanged(position);
        selectedPosition = position;
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shelf_filter_common, parent, false);
        return new FilterItemHolder(view);
    }

    public class FilterItemHolder extends RecyclerView.ViewHolder {
        public ItemShelfFilterCommonBinding binding;

        public FilterItemHolder(View itemView) {
            super(itemView);
            binding = ItemShelfFilterCommonBinding.bind(itemView);
        }
    }

    /**
     * Takes selectedPosition from the first item flagged isSelected and falls back to 0 when none
     * is flagged; flags [false, false, true] give 2. A null list keeps the old index.
     */
    public void setItems(List<FilterItem> items) {
        this.items = items;
        if (items != null) {
            selectedPosition = 0;
            for (int i = 0; i < items.size(); i++) {
                FilterItem item = items.get(i);
                if (item != null && item.isSelected) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
        FilterItem item = getItem(position);
        if (item != null) {
            holder.binding.tvFilterItem.setText(item.filterItemName);
            // Highlighting needs both the item's flag and the row being enabled, so a disabled row
            // shows no selection.
            if (item.isSelected && filterEnabled) {
                holder.binding.tvFilterItem.setTextColor(APP.getColor(R.color.app_theme_color));
                holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.binding.tvFilterItem.setTextColor(APP.getColor(R.color.font_gray_666));
                holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT);
            }
            boolean enabled = filterEnabled && item.isEnable;
            if (enabled) {
                holder.binding.tvFilterItem.setAlpha(1f);
            } else {
                holder.binding.tvFilterItem.setAlpha(0.3f);
            }
            // A disabled item view does not deliver clicks, so the listener below only fires for
            // enabled items.
            holder.itemView.setEnabled(enabled);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at tap time rather than the bound position,
                    // which can be stale after items move.
                    int position = holder.getAbsoluteAdapterPosition();
                    selectItem(position);
                    if (listener != null) {
                        // selectedPosition equals the tapped position here, since selectItem has
                        // just stored it.
                        listener.onItemSelected(selectedPosition);
                    }
                }
            });
        }
    }

    /**
     * Moves the selection back to index 0 without notifying the listener, then re-enables the row
     * if it was disabled.
     */
    public void reset() {
        selectItem(0);
        if (!filterEnabled) {
            filterEnabled = true;
            notifyDataSetChanged();
        }
    }

    public FilterItem getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setItemEnabled(int position, boolean enabled) {
        // Index 0 and out-of-range indexes are ignored; a rebind happens only when the value
        // actually changes.
        if (items == null || position <= 0 || position >= items.size()) {
            return;
        }

        FilterItem filterItem = items.get(position);
        if (filterItem.isEnable != enabled) {
            filterItem.isEnable = enabled;
            notifyItemChanged(position);
        }
    }

    /**
     * Disabling also forces the selection back to index 0, while enabling keeps the current
     * selection. Nothing happens while items is null or when the state is unchanged.
     */
    public void setFilterEnabled(boolean enabled) {
        if (items == null) {
            return;
        }

        if (enabled == filterEnabled) {
            return;
        }

        filterEnabled = enabled;
        if (!filterEnabled) {
            selectItem(0);
        }

        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
