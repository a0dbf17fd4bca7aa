/*
 * Wraps the fragment_share_invite_user_list layout: the inflate methods build its view tree and
 * bind collects four children by ID, a SlowSwipeRefresh, a RecyclerView, a ViewStub and a
 * TextView, beneath a FrameLayout root. bind throws a NullPointerException naming the first view
 * it cannot find, so any binding it returns holds a non-null view in every field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.read.R;

/**
 * Binding for Share Invite User List page.
 */
public final class FragmentShareInviteUserListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SlowSwipeRefresh refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Once a ViewStub is inflated it is replaced in its parent by the inflated layout, and this
     * field still points at the detached stub rather than at that content.
     */
    @NonNull
    public final ViewStub errorStub;

    @NonNull
    public final TextView noDataText;

    public FragmentShareInviteUserListBinding(@NonNull FrameLayout root,
                                              @NonNull SlowSwipeRefresh refreshLayout,
                                              @NonNull RecyclerView recyclerView,
                                              @NonNull ViewStub errorStub,
                                              @NonNull TextView noDataText) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.errorStub = errorStub;
        this.noDataText = noDataText;
    }

    @NonNull
    public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_share_invite_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Needs the tree as first inflated: after the error stub has been inflated it is no longer in
     * the hierarchy, so the storeLoadingError lookup here fails.
     */
    @NonNull
    public static FragmentShareInviteUserListBinding bind(@NonNull View root) {
        SlowSwipeRefresh refreshLayout = root.findViewById(R.id.home_pull_loading);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + "homePullLoading");
        }
        RecyclerView recyclerView = root.findViewById(R.id.rv_container);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + "rvContainer");
        }
        ViewStub errorStub = root.findViewById(R.id.store_loading_error);
        if (errorStub == null) {
            throw new NullPointerException("Missing required view with ID: " + "storeLoadingError");
        }
        TextView noDataText = root.findViewById(R.id.tv_no_data);
        if (noDataText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvNoData");
        }
        // The cast throws ClassCastException if the view given to bind is not a FrameLayout, even
        // though all four child lookups have succeeded.
        return new FragmentShareInviteUserListBinding((FrameLayout) root,
                refreshLayout,
                recyclerView,
                errorStub,
                noDataText);
    }
}
