/*
 * Wraps the home_welfare_item_earn_voucher_item layout in a holder of final view references. Both
 * inflate overloads build the view tree and hand it to bind, which finds the iv_cover image under
 * the given root and builds the holder. Calling bind directly serves a tree that was inflated
 * elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * 赚抵扣
 */
public final class HomeWelfareItemEarnVoucherItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    public HomeWelfareItemEarnVoucherItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover) {
        this.rootView = rootView;
        this.cover = cover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, while false keeps
        // it from attaching, so the returned view is the layout root and not the parent.
        // Attaching, when asked for, happens on the next lines.
        View view = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemBinding bind(@NonNull View view) {
        // The single lookup fails with a NullPointerException naming ivCover when iv_cover is
        // absent. The cast below needs the layout's top view to be a ConstraintLayout, or it
        // throws a ClassCastException.
        ShapeableImageView cover = view.findViewById(R.id.iv_cover);
        if (cover == null) {
            String missingId = "ivCover";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new HomeWelfareItemEarnVoucherItemBinding((ConstraintLayout) view, cover);
        }
    }
}
