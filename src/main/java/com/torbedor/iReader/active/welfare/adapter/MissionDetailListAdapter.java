/*
 * Builds the mission detail list. The type of each MissionDetailItemBean picks one of five row
 * kinds, and the shared MissionRewardTaskBean supplies the progress, tip and button text. Gift
 * rows and reward grid cells store their gift data and row position in view tags. The click
 * listeners read these tags back before forwarding a claim to MissionDetailActionListener.
 * markItemDrawn and markRewardGridDrawn flag gifts as drawn in the beans and rebind the row, so
 * its status switches to got.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.active.bean.MissionDetailBean.GiftItem;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionDetailListAdapter extends RecyclerView.Adapter<MissionDetailListAdapter.ViewHolder> {

    public static final int TYPE_GIFT = 0;

    public static final int TYPE_PROGRESS = 1;

    public static final int TYPE_REWARD_GRID = 2;

    public static final int TYPE_TIP = 3;

    public static final int TYPE_BUTTON = 4;

    public List<MissionDetailItemBean> items;

    /**
     * Read when binding progress, tip and button rows, so it must be non-null whenever such rows
     * exist.
     */
    public MissionRewardTaskBean rewardTask;

    /**
     * May stay null, because every call into it is guarded.
     */
    public MissionDetailActionListener actionListener;

    public MissionDetailListAdapter(List<MissionDetailItemBean> items, MissionRewardTaskBean task) {
        rewardTask = task;
        this.items = items;
        // The constructor swaps a null list for an empty one, so getItemCount can call size().
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Known values map to themselves. Any other value falls through to the base adapter, which
        // returns 0, the same value as TYPE_GIFT.
        int type = items.get(position).type;
        switch (type) {
            case TYPE_GIFT:
                return TYPE_GIFT;
            case TYPE_PROGRESS:
                return TYPE_PROGRESS;
            case TYPE_REWARD_GRID:
                return TYPE_REWARD_GRID;
            case TYPE_TIP:
                return TYPE_TIP;
            case TYPE_BUTTON:
                return TYPE_BUTTON;
            default:
                break;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View item = null;
        // Each row kind gets fresh views here. RecyclerView reuses holders only among rows of the
        // same type, so the per-type setup done here (listeners, grid adapter) survives rebinding.
        switch (viewType) {
            case TYPE_GIFT:
                item = View.inflate(context, R.layout.mission_detail_gift_item_layout, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // One listener is shared by all gift rows; it tells them apart by the tags set in
                // onBindViewHolder.
                item.setOnClickListener(giftClickListener);
                break;
            case TYPE_PROGRESS:
                item = View.inflate(context, R.layout.mission_detail_progress_item_layout, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_REWARD_GRID:
                item = View.inflate(context, R.layout.mission_detail_reward_gird_item_layout, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                LimitGridView gridView = item.findViewById(R.id.mission_detail_reward_gird_view);
                gridView.setGridViewMode(1);
                gridView.setMaxChildCountPerRow(3);
                gridView.setFixedLineCount(3);
                gridView.setMinSpacingX(Util.dipToPixel(APP.getAppContext(), 8f));
                gridView.setMinSpacingY(Util.dipToPixel(APP.getAppContext(), 8f));

                // One RewardGridAdapter is created per grid here and only refilled in
                // onBindViewHolder, so rebinding does not replace the grid's adapter.
                RewardGridAdapter adapter = new RewardGridAdapter();
                gridView.setAdapter(adapter);
                gridView.setItemClickListener(rewardGridItemClickListener);

                break;
            case TYPE_TIP:
                item = View.inflate(context, R.layout.mission_detail_tip_item_layout, null);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Tip rows are inset 15dp on the left and right and 20dp from the row above,
                // unlike the full-width rows.
                params.leftMargin = params.rightMargin = Util.dipToPixel(APP.getAppContext(), 15);
                params.topMargin = Util.dipToPixel(APP.getAppContext(), 20);
                item.setLayoutParams(params);
                break;
            case TYPE_BUTTON:

                // The button row is built in code rather than inflated; onBindViewHolder casts
                // itemView back to Button to set its text.
                MaterialButton button = new MaterialButton(context);
                item = button;

                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 56));
                params.topMargin = params.rightMargin = params.leftMargin = Util.dipToPixel(APP.getAppContext(), 15);
                button.setLayoutParams(params);

                button.setTextColor(Color.WHITE);
                button.setTextSize(16);
                button.setCornerRadius(Util.dipToPixel(APP.getAppContext(), 4));
                button.setRippleColorResource(R.color.ripple_gray_2000);

                button.setOnClickListener(v -> {
                    if (actionListener != null) {
                        actionListener.onButtonClick(v);
                    }
                });

                break;
            default:
                break;
        }
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type is read again through getItemViewType, so it matches the kind chosen when the
        // holder was created.
        MissionDetailItemBean item = items.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_GIFT:
                ImageView imageView = holder.itemView.findViewById(R.id.mission_detail_gift_iv);
                TextView giftText = holder.itemView.findViewById(R.id.mission_detail_gift_text);
                TextView statusText = holder.itemView.findViewById(R.id.mission_detail_gift_status);

                // type_id picks the icon and the format string, which is filled with the gift
                // amount. Any other id leaves both views as they were.
                switch (item.giftItem.type_id) {
                    case 284:
                        imageView.setImageResource(R.drawable.mission_detail_gift_icoin_icon);
                        giftText.setText(String.format(APP.getString(R.string.mission_detail_gift_icoin), item.giftItem.value.amount));
                        break;
                    case 530:
                        imageView.setImageResource(R.drawable.mission_detail_gift_exp_icon);
                        giftText.setText(String.format(APP.getString(R.string.mission_detail_gift_exp), item.giftItem.value.amount));
                        break;
                    case 9047:
                        imageView.setImageResource(R.drawable.mission_detail_gift_voucher_icon);
                        giftText.setText(String.format(APP.getString(R.string.mission_detail_gift_voucher), item.giftItem.value.amount));
                        break;

                    default:
                        break;
                }

                // Drawn takes priority over drawable. A gift with is_drawed 1 shows got in grey
                // even if canDraw is true. A drawable, undrawn gift shows get in the progress
                // colour, and any other gift shows the no_get text in grey.
                if (item.giftItem.is_drawed == 1) {
                    statusText.setTextColor(Color.parseColor("#d0d0d0"));
                    statusText.setText(R.string.mission_detail_gift_got);
                } else if (item.giftItem.canDraw()) {
                    statusText.setTextColor(ContextCompat.getColor(APP.getAppContext(), R.color.md_progress_color));
                    statusText.setText(R.string.mission_detail_gift_get);
                } else {
                    statusText.setTextColor(Color.parseColor("#d0d0d0"));
                    statusText.setText(R.string.mission_detail_gift_no_get);
                }

                // Both tags are read by giftClickListener. The plain tag holds the GiftItem, and
                // the position key holds the row index.
                holder.itemView.setTag(item.giftItem);
                holder.itemView.setTag(R.id.mission_detail_item_position, position);

                break;
            case TYPE_PROGRESS:
                MissionProgressView progressView = holder.itemView.findViewById(R.id.mission_detail_progress);
                // Uses the current value of the first target, so target_list needs at least one
                // entry.
                progressView.setProgress(rewardTask.getProgressKeyList(), rewardTask.target_list.get(0).current);
                break;
            case TYPE_REWARD_GRID:

                LimitGridView gridView = holder.itemView.findViewById(R.id.mission_detail_reward_gird_view);
                // Set before the adapter is refreshed, because each cell's getView copies this
                // position from its parent and unboxes it, which needs the tag to be present.
                gridView.setTag(R.id.mission_detail_item_position, position);
                RewardGridAdapter adapter = (RewardGridAdapter) gridView.getAdapter();
                // setGifts rebuilds the key list in the map's key order. markRewardGridDrawn
                // relies on that order to turn a cell index back into a key.
                adapter.setGifts(item.girdGiftMap);
                adapter.notifyDataSetChanged();

                break;
            case TYPE_TIP:
                TextView tipText = holder.itemView.findViewById(R.id.mission_detail_tip_tv);
                tipText.setText(rewardTask.description);
                break;
            case TYPE_BUTTON:
                Button button = (Button) holder.itemView;
                button.setText(rewardTask.op_info.url_desc);
                break;
            default:
                break;
        }

    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setItems(List<MissionDetailItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public View.OnClickListener giftClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            GiftItem clickedGift = (GiftItem) v.getTag();
            // Ignores taps on gifts that are already drawn or not yet drawable.
            if (clickedGift.canDraw() && clickedGift.is_drawed != 1) {
                // The row index comes from the tag, so it is the position as of the last bind.
                int pos = (int) v.getTag(R.id.mission_detail_item_position);
                if (actionListener != null) {
                    actionListener.onGiftClick(pos, clickedGift);
                }
            }
        }
    };

    public AdapterView.OnItemClickListener rewardGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each cell's tags hold its gift list and its row position, both set in
            // RewardGridAdapter.getView.
            List<GiftItem> gifts = (List<GiftItem>) view.getTag(R.id.mission_detail_item_value);
            // hasDraw stays true unless some gift is both undrawn and drawable. An empty list
            // leaves it true, so the click is dropped. For example, a list of one drawn and one
            // drawable gift sets it false and forwards the click.
            boolean hasDraw = true;
            for (GiftItem gift : gifts) {
                if (gift.is_drawed != 1 && gift.canDraw()) {
                    hasDraw = false;
                    break;
                }
            }
            if (hasDraw) {
                return;
            }

            int pos = (int) view.getTag(R.id.mission_detail_item_position);
            if (actionListener != null) {
                actionListener.onRewardGridItemClick(pos, position, gifts);
            }
        }
    };

    /**
     * Receives claim clicks. The listeners here change no data, so drawn state changes only
     * through markItemDrawn or markRewardGridDrawn.
     */
    public interface MissionDetailActionListener {

        void onGiftClick(int itemPos, GiftItem clickedGift);

        void onRewardGridItemClick(int itemPos, int gridIndex, List<GiftItem> gifts);

        void onButtonClick(View v);
    }

    public void setActionListener(MissionDetailActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void markItemDrawn(int itemPos) {
        // Only gift rows are changed; for any other row type the call does nothing. An itemPos
        // outside the list throws.
        MissionDetailItemBean item = items.get(itemPos);
        if (item.type == TYPE_GIFT) {
            item.giftItem.is_drawed = 1;
            notifyItemChanged(itemPos);
        }
    }

    public void markRewardGridDrawn(int itemPos, int gridIndex) {
        MissionDetailItemBean item = items.get(itemPos);
        if (item.type == TYPE_REWARD_GRID) {
            // Walks the key set in the same order setGifts used to build the cell list, so
            // gridIndex maps to the tapped cell's key. For example, keys 10, 20, 30 with gridIndex
            // 1 give 20. If gridIndex is past the end, gridKey stays 0, and only a list stored
            // under key 0 would change.
            int gridKey = 0;
            int index = 0;
            for (int key : item.girdGiftMap.keySet()) {
                if (index == gridIndex) {
                    gridKey = key;
                    break;
                }
                index++;
            }

            List<GiftItem> gifts = item.girdGiftMap.get(gridKey);
            // A missing key yields null and no gift changes, but the row is still rebound.
            if (gifts != null) {
                for (GiftItem gift : gifts) {
                    gift.is_drawed = 1;
                }
            }

            notifyItemChanged(itemPos);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills the reward grid with one cell per map key. Each cell shows the key as its value, up to
     * three gift lines and a claim status.
     */
    public static class RewardGridAdapter extends BaseAdapter {

        public Map<Integer, List<GiftItem>> giftsByKey;
        /**
         * Copy of the map's keys in iteration order, rebuilt by setGifts; cell positions index
         * into it.
         */
        public List<Integer> keys;

        /**
         * Set by setGifts and never reset to false.
         */
        public boolean loaded = false;

        @Override
        public int getCount() {
            // Zero cells until setGifts has run.
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so every view below is set on each call, visibility
            // included.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.mission_detail_grid_item_layout, null);
            }

            TextView iconTextView = convertView.findViewById(R.id.mission_detail_reward_icon_text);
            TextView statusText = convertView.findViewById(R.id.mssion_detail_value);

            TextView gift1Text = convertView.findViewById(R.id.reward_gird_gift_one);
            TextView gift2Text = convertView.findViewById(R.id.reward_gird_gift_two);
            TextView gift3Text = convertView.findViewById(R.id.reward_gird_gift_three);

            TextView getText = convertView.findViewById(R.id.reward_gird_get_tv);
            ImageView gotIcon = convertView.findViewById(R.id.reward_gird_got_icon);

            iconTextView.setText(R.string.mission_detail_reward_gird_icon_text);

            Integer status = keys.get(position);
            List<GiftItem> gifts = giftsByKey.get(status);

            statusText.setText(String.valueOf(status));
            // A gift line shows only when the list has that many entries. Two gifts show lines one
            // and two and hide line three. Entries past the third are not shown.
            if (gifts.size() >= 3) {
                gift3Text.setVisibility(View.VISIBLE);
                gift3Text.setText(formatGiftText(gifts.get(2)));
            } else {
                gift3Text.setVisibility(View.GONE);
            }

            if (gifts.size() >= 2) {
                gift2Text.setVisibility(View.VISIBLE);
                gift2Text.setText(formatGiftText(gifts.get(1)));
            } else {
                gift2Text.setVisibility(View.GONE);
            }

            if (gifts.size() >= 1) {
                gift1Text.setVisibility(View.VISIBLE);
                gift1Text.setText(formatGiftText(gifts.get(0)));
            } else {
                gift1Text.setVisibility(View.GONE);
            }

            // Shows the got icon when some gift is drawn and none is still claimable, and the get
            // text when any undrawn gift is drawable. Otherwise it shows the no_get text in grey.
            // For example, one drawn and one non-drawable gift show the got icon, and an empty
            // list shows no_get.
            boolean hasGot = false;
            boolean hasReward = false;
            for (GiftItem gift : gifts) {
                if (gift.is_drawed == 1) {
                    hasGot = true;
                } else if (gift.canDraw()) {
                    hasReward = true;
                }
            }
            if (hasGot && !hasReward) {
                gotIcon.setVisibility(View.VISIBLE);
                getText.setVisibility(View.GONE);
            } else if (hasReward) {
                gotIcon.setVisibility(View.GONE);
                getText.setVisibility(View.VISIBLE);

                getText.setTextColor(ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color));

                getText.setText(R.string.mission_detail_gift_get);
            } else {
                gotIcon.setVisibility(View.GONE);
                getText.setVisibility(View.VISIBLE);

                getText.setTextColor(Color.parseColor("#d3d3d3"));

                getText.setText(R.string.mission_detail_gift_no_get);
            }

            // These tags are read by rewardGridItemClickListener. The row position is copied from
            // the grid's own tag, set in onBindViewHolder.
            convertView.setTag(R.id.mission_detail_item_value, gifts);
            convertView.setTag(R.id.mission_detail_item_position, (int) parent.getTag(R.id.mission_detail_item_position));

            return convertView;
        }

        public void setGifts(Map<Integer, List<GiftItem>> gifts) {
            this.giftsByKey = gifts;
            // The key list is a fresh copy, so keys added to the map later appear only after the
            // next call.
            keys = new ArrayList<>();
            keys.addAll(giftsByKey.keySet());
            loaded = true;
        }

        public boolean isLoaded() {
            return this.loaded;
        }

        private String formatGiftText(GiftItem gift) {
            // Same type_id mapping as the gift rows, but returns an empty string for any other id.
            switch (gift.type_id) {
                case 284:
                    return String.format(APP.getString(R.string.mission_detail_gift_icoin), gift.value.amount);
                case 9047:
                    return String.format(APP.getString(R.string.mission_detail_gift_voucher), gift.value.amount);
                case 530:
                    return String.format(APP.getString(R.string.mission_detail_gift_exp), gift.value.amount);
            }
            return "";
        }
    }
}
