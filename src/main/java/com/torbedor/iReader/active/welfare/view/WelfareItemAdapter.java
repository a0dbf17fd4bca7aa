/*
 * Feeds the welfare campaign list: each CampaignCard's sortOrder doubles as its view type, 0
 * giving a full-width banner header and any other value the regular card layout. Binding fills
 * image, title and description; regular cards also toggle a corner tag and, on tap, open
 * WelfareGiftFragment for the campaign and log a click event carrying sourceName.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.fragment.WelfareGiftFragment;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import app.bookstore.ImageLoadUtil;
import bookstore.model.CampaignCard;
import app.navigation.BookStoreNavigator;

public class WelfareItemAdapter extends BaseRVLoadMoreAdapter<CampaignCard> {
    /**
     * Source label sent with every welfare_click event.
     */
    public String sourceName;

    public WelfareItemAdapter(Activity a, String sourceName) {
        super(a);
        this.sourceName = sourceName;
    }

    @Override
    public int getContentViewType(int position) {
        // Without items every position reports type 0.
        if (items != null) {
            return items.get(position).sortOrder;
        }
        return 0;
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        BaseRVHolder holder;
        // The header is sized from the display: full width and two fifths of it tall, so 1080 px
        // wide gives 1080 * 2 / 5 = 432 px.
        if (viewType == 0) {
            View view = getActivity2().getLayoutInflater().inflate(R.layout.welfare_item_head_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DeviceInfor.DisplayWidth();
            layoutParams.height = (DeviceInfor.DisplayWidth()) * 2 / 5;
            view.setLayoutParams(layoutParams);
            holder = BaseRVHolder.create(getActivity2(), view);
        } else {
            // Every nonzero view type gets the card layout.
            View view = getActivity2().getLayoutInflater().inflate(R.layout.welfare_item_layout, parent, false);
            holder = BaseRVHolder.create(getActivity2(), view);
        }
        return holder;
    }

    @Override
    public CampaignCard createLoadMoreBean() {
        return new CampaignCard();
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        if (items != null) {
            CampaignCard item = items.get(position);
            int sortOrder = item.sortOrder;
            // Only sortOrder 0 and 1 are bound; other values get the card layout from
            // onCreateContentViewHolder but their views are left unfilled.
            switch (sortOrder) {
                case 0:
                    bindHeadHolder(holder, position);
                    break;

                case 1:
                    bindItemHolder(holder, position);
                    break;
                default:
            }
        }
    }

    private void bindHeadHolder(BaseRVHolder holder, int position) { //头部
        ImageView bigPic = (ImageView) holder.findView(R.id.head_iv);
        TextView title = (TextView) holder.findView(R.id.head_tv_1);
        TextView intro = (TextView) holder.findView(R.id.head_tv_2);
        if (items == null) {
        } else {

            CampaignCard campaignCard = items.get(position);
            ImageLoadUtil.loadImageDefault(bigPic, campaignCard.picUrl);
            title.setText(campaignCard.title);
            intro.setText(campaignCard.description);
        }
    }


    private void bindItemHolder(BaseRVHolder holder, int position) { //内容
        ImageView bigPic = (ImageView) holder.findView(R.id.iv);
        TextView title = (TextView) holder.findView(R.id.head_tv_1);
        TextView intro = (TextView) holder.findView(R.id.head_tv_2);
        View tag = holder.findView(R.id.tag);
        if (items != null) {
            CampaignCard campaignCard = items.get(position);
            ImageLoadUtil.loadImageDefault(bigPic, campaignCard.picUrl);
            title.setText(campaignCard.title);
            intro.setText(campaignCard.description);
            // INVISIBLE rather than GONE keeps the tag's space in the layout when corner is false.
            if (campaignCard.corner) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.INVISIBLE);
            }
            // The listener is set again on each bind, so a recycled card opens the campaign it
            // currently shows.
            holder.findView(R.id.content).setOnClickListener(view -> {
                WelfareGiftFragment fragment = new WelfareGiftFragment();
                Bundle args = new Bundle();
                // These keys are the ones WelfareGiftFragment reads back in onViewCreated for its
                // campaign id and title.
                args.putString(WelfareGiftFragment.ARG_ID, campaignCard.campaignId);
                args.putString(WelfareGiftFragment.ARG_TITLE, campaignCard.title);
                BookStoreNavigator.getInstance().openFragmentWithAnim(R.id.fragment_container, fragment, args);
                // The event is logged after the navigation call, with the campaign id and title.
                BEvent.firebaseEvent("welfare_click", sourceName, campaignCard.campaignId, campaignCard.title);
            });

        }
    }
}
