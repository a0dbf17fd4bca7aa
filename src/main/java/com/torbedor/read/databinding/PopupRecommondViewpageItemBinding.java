/*
 * Binds the popup_recommond_viewpage_item layout: a ConstraintLayout root with a CardView and a
 * cover ImageView. Both views are resolved through bind, whether the tree is freshly inflated or
 * passed in. It shares the cv_cover and iv_cover ids with the list item binding but has no text
 * views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupRecommondViewpageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    public PopupRecommondViewpageItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
            @NonNull ImageView ivCover) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRecommondViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached tree; nothing here adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRecommondViewpageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the inflater never adds the view itself. addView below is
        // the only point of attachment and needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_recommond_viewpage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRecommondViewpageItemBinding bind(@NonNull View rootView) {
        // cv_cover is checked first, so a layout missing both ids reports cvCover.
        CardView cvCover = (CardView) rootView.findViewById(R.id.cv_cover);
        if (cvCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("cvCover"));
        }

        // iv_cover is declared in the storyroom module's R.
        ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
        }

        // Succeeds only when both children exist and the root is a ConstraintLayout. Otherwise it
        // fails with a NullPointerException from the checks above, or a ClassCastException here.
        return new PopupRecommondViewpageItemBinding((ConstraintLayout) rootView, cvCover, ivCover);
    }
}
