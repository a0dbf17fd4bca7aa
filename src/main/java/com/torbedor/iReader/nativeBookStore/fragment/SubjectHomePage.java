/*
 * List page of subject activities. SubjectHomePageAdapter renders the rows that ActivityListLoader
 * loads, and SubjectItemDecor spaces them. Page timing goes to Umeng in onResume and onPause under
 * one page name, and a page_show event fires once the views are initialized.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

import app.analytics5.UmengEvents;

import bookstore2.ActivityListLoader;

import app.bookstore2.BookStoreHelper;

public class SubjectHomePage extends BaseListItemFragment {

    public ActivityListLoader loader;

    @Override
    public String getPageName() {
        return "store_topic_page";
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The start and end calls both use getPageName(), so each start from onResume is paired
        // with an end under the same name.
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public BookStoreHelper createPresenter() {
        return new ActivityListLoader(this);
    }

    @Override
    public void initViews() {
        // recyclerView is used only after super.initViews() returns.
        super.initViews();
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "store_topic_page"));

        //添加布局item之间间距
        recyclerView.addItemDecoration(new SubjectItemDecor());

    }
}
