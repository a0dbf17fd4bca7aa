/*
 * Shows the store topic page as a list. BaseListItemFragment drives the list, while this class
 * supplies a SubjectHomePageAdapter and an ActivityListLoader presenter and adds an item
 * decoration. Page start, page end and a page_show event are all reported under
 * "store_topic_page".
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

import app.analytics5.UmengEvents;

import bookstore2.ActivityListLoader;

import app.bookstore2.BookStoreHelper;

public class HomePage extends BaseListItemFragment {

    public ActivityListLoader subjectPresenter;

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getUmPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getUmPageName());
    }

    @Override
    public BookStoreHelper createPresenter() {
        return new ActivityListLoader(this);
    }

    /**
     * The decoration is added after the base setup in super.initViews. page_show is logged on
     * every call.
     */
    @Override
    public void initViews() {
        super.initViews();
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "store_topic_page"));
        recyclerView.addItemDecoration(new SubjectItemDecor());
    }

    public String getUmPageName() {
        return "store_topic_page";
    }
}
