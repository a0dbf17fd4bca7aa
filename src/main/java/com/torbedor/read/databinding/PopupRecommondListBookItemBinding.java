/*
 * Wraps one item view of the popup_recommond_list_book_item layout. It has a ConstraintLayout root
 * with a CardView, a cover ImageView, and name and description texts. A new item is built by
 * inflate, or an existing one is wrapped by bind. bind resolves all four child ids, throwing on
 * the first one that is absent, before the constructor stores them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupRecommondListBookItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    public PopupRecommondListBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
            @NonNull ImageView ivCover, @NonNull TextView tvDesc, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved. Passing a parent with
        // attachToParent false to the other overload keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only attachToParent decides whether addView runs. An AdapterView parent such as a
        // ListView rejects addView with UnsupportedOperationException, so with such a parent this
        // must be called with false.
        View root = inflater.inflate(R.layout.popup_recommond_list_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRecommondListBookItemBinding bind(@NonNull View rootView) {
        // iv_cover and tv_desc are declared in the storyroom module's R.
        CardView cvCover = (CardView) rootView.findViewById(R.id.cv_cover);
        if (cvCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("cvCover"));
        }

        // Each id is searched from the root through all descendants, so how the cover image is
        // nested in the tree does not affect the lookup.
        ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
        }

        TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvDesc"));
        }

        TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
        }

        // Casts the root to ConstraintLayout; any other root type throws ClassCastException here.
        return new PopupRecommondListBookItemBinding((ConstraintLayout) rootView, cvCover, ivCover, tvDesc, tvName);
    }
}
