/*
 * Subject list page typed on SubjectListLoader and SubjectBean. It pairs a SubjectListAdapter with
 * a SubjectListLoader created with a null second argument.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;

import bookstore2.SubjectListLoader;

public class SubjectListFragment extends BaseListItemFragment<SubjectListLoader, SubjectBean> {
    public static final String LABEL_KEY2 = "LABEL";
    public static final String TITLE_KEY4 = "TITLE";

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {

        return new SubjectListAdapter(getActivity());
    }



    @Override
    public SubjectListLoader createPresenter() {
        return new SubjectListLoader(this,null);
    }

    @Override
    public String getPageName() {
        // Unlike the other list pages, this one gives no page name.
        return null;
    }
}
