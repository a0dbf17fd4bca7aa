/*
 * Channel view for a subject page. The presenter is a SubjectInfoLoader, the comment loader is
 * built lazily for channel "subject" with pages of five, and the title bar shows the subject
 * string.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import app.analytics5.UmengEvents;

import bookstore2.BasePresenter;
import bookstore2.BookDetailCommentPresenter;
import bookstore2.SubjectInfoLoader;

public class SubjectDetailFragment extends StoreChannelView {

    @Override
    public BasePresenter createPresenter() {
        return new SubjectInfoLoader(this);
    }


    @Override
    public BookDetailCommentPresenter getChannelLoader() {
        // The loader is created on the first call and cached in channelLoader. The page_show event
        // carrying this channelId fires only when the loader is created, not on every call.
        if (channelLoader == null) {
            channelLoader = new BookDetailCommentPresenter(this, channelId);
            channelLoader.setChannel("subject");
            channelLoader.setPageSize(5);
            BEvent.umEvent("page_show",
                    UmengEvents.toEventMap("page_name", "store_topic_second_page",
                            "topic_id", String.valueOf(channelId)));
        }
        return channelLoader;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setTitle(com.torbedor.read.R.string.subject);
    }
}
