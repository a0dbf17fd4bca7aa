/*
 * Binds the activity_detail_comment_layout layout, a FrameLayout root holding one FrameLayout
 * container. bind finds that container by id and stores both views, throwing if the container is
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActivityDetailCommentLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout commentContainer;

    public ActivityDetailCommentLayoutBinding(@NonNull FrameLayout rootView,
                                               @NonNull FrameLayout commentContainer) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailCommentLayoutBinding bind(@NonNull View rootView) {
        // With a single required view no labelled block is needed: there is one lookup and one
        // check.
        int id = R.id.detail_comment_container;
        FrameLayout commentContainer = rootView.findViewById(id);
        if (commentContainer == null) {
            // The message names the resource id detail_comment_container in camel case rather than
            // the field name commentContainer. Search the layout for that id when this exception
            // appears.
            throw new NullPointerException("Missing required view with ID: ".concat("detailCommentContainer"));
        }

        // The root must itself be a FrameLayout, or the cast throws ClassCastException even though
        // the container was found.
        return new ActivityDetailCommentLayoutBinding((FrameLayout) rootView, commentContainer);
    }
}
