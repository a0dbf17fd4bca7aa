/*
 * Binds the home_welfare_item_special_rec layout, a ConstraintLayout holding a cover image and a
 * title text. inflate creates the tree without letting the inflater attach it, optionally adds it
 * to the parent, and then calls bind. bind looks up both children and builds the immutable holder,
 * or throws if either is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * 专项推荐
 */
public final class HomeWelfareItemSpecialRecBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;
    /**
     * Declared as a plain TextView, so any TextView subclass placed at tv_title in the layout is
     * accepted.
     */
    @NonNull
    public final TextView title;

    public HomeWelfareItemSpecialRecBinding(
            @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeWelfareItemSpecialRecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemSpecialRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; the addView below is the single
        // place attaching happens.
        View view = inflater.inflate(R.layout.home_welfare_item_special_rec, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeWelfareItemSpecialRecBinding bind(@NonNull View view) {
        String missingId;
        // The cover is checked before the title, so with both missing the exception names only
        // ivCover. The name in the message is the camel-case form of the resource ID.
        ShapeableImageView cover = view.findViewById(R.id.iv_cover);
        if (cover == null) {
            missingId = "ivCover";
        } else {
            TextView title = view.findViewById(R.id.tv_title);
            if (title == null) {
                missingId = "tvTitle";
            } else {
                return new HomeWelfareItemSpecialRecBinding((ConstraintLayout) view, cover, title);
            }
        }
        String message = "Missing required view with ID: ";
        // Reached only from a failed lookup. concat joins the fixed prefix and the name, for
        // example giving "Missing required view with ID: tvTitle".
        throw new NullPointerException(message.concat(missingId));
    }
}
