/*
 * Welfare campaign list that serves two tabs, chosen by label. A label of "1" selects the new-user
 * item style, screen event and page name; any other label, null included, selects the activity
 * variant. The presenter delivers CampaignCard lists to onDataReceived, which posts the adapter
 * update to the root view and drops it if the page has already been torn down.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.WelfareItemAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.read.R;

import java.util.List;

import bookstore.model.CampaignCard;

import app.mission3.WelfareListPresenter;

public class WelfareCommonFragment extends BaseListItemFragment<WelfareListPresenter, CampaignCard> {

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        String itemStyle;
        // "1".equals(label) is false when label is null, so a missing label gives the activity
        // style.
        if ("1".equals(label)) {
            itemStyle = "newuser_item";
        } else {
            itemStyle = "activity_item";
        }
        return new WelfareItemAdapter(getActivity(), itemStyle);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        titleBar.setVisibility(View.GONE);
        if ("1".equals(label)) {
            BEvent.firebaseScreenEvent("welfare_newuser");
        } else {
            BEvent.firebaseScreenEvent("welfare_activity");
        }
    }

    @Override
    public String getPageName() {
        if ("1".equals(label)) {
            return "welfare_newuser_page";
        } else {
            return "welfare_activity_page";
        }
    }

    @Override
    public void onDataReceived(final List<CampaignCard> beans) {
        // Posting to the view's queue moves the update onto the UI thread, so onDataReceived can
        // be called from another thread.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Data that arrives after the page is destroyed is dropped instead of touching
                // dead views.
                if (isUiDestroyed()) {
                    return;
                }
                onRetry();
                recyclerView.setBackgroundColor(APP.getResources().getColor(R.color.md_text_color));
                adapter.setData2(beans);
            }
        });
    }

    @Override
    public WelfareListPresenter createPresenter() {
        // Also stored in the base class's dataPresenter field, then cast back to the concrete type
        // for the return value.
        dataPresenter = new WelfareListPresenter(this);
        return (WelfareListPresenter) dataPresenter;
    }
}
