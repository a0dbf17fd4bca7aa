/*
 * Wraps the cloudbook_list_content layout, whose root is a FrameLayout holding a CloudBookListView
 * and a NoDataView. Both inflate overloads build the tree and call bind. bind finds the two
 * children by id and either returns a binding with both set or throws for the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cloud3.ui.CloudBookListView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudbookListContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CloudBookListView cloudList;
    @NonNull
    public final NoDataView noDataView;

    public CloudbookListContentBinding(@NonNull FrameLayout rootView, @NonNull CloudBookListView cloudList, @NonNull NoDataView noDataView) {
        this.rootView = rootView;
        this.cloudList = cloudList;
        this.noDataView = noDataView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudbookListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudbookListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so bind always receives the FrameLayout root; a given
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.cloudbook_list_content, parent, false);
        // Requires a non-null parent when true, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudbookListContentBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            id = R.id.cloudList;
            // The typed assignment from findViewById throws ClassCastException if the view with
            // this id is not a CloudBookListView, rather than reporting it missing.
            CloudBookListView cloudList = rootView.findViewById(id);
            if (cloudList == null) {
                missingId = "cloudList";
                break missingId;
            }

            // The resource id is no_data_view, but a failure reports the field name noDataView.
            id = R.id.no_data_view;
            NoDataView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                missingId = "noDataView";
                break missingId;
            }

            // Unlike most of these bindings, the root is cast to FrameLayout, so the layout's top
            // element must be a FrameLayout or a subclass.
            return new CloudbookListContentBinding((FrameLayout) rootView, cloudList, noDataView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
