/*
 * Lists pre-sale books on top of the shared list fragment. createAdapter adds a 0.5dp divider to
 * the recycler and returns a PreSaleBookAdapter, createPresenter supplies the PreSaleListPresenter
 * that provides VoucherBean items, and onViewCreated logs a page-show event.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.PreSaleBookAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.tools.Util;

import bookstore.model.VoucherBean;

import app.mission3.PreSaleListPresenter;

import app.analytics5.UmengEvents;

public class PreSaleListFragment extends BaseListItemFragment<PreSaleListPresenter, VoucherBean> {

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        recyclerView.addItemDecoration(new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0,
                Util.dipToPixel(APP.getAppContext(), 0.5f)));
        return new PreSaleBookAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "pre_sale_page"));
    }

    @Override
    public PreSaleListPresenter createPresenter() {
        return new PreSaleListPresenter(this);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
