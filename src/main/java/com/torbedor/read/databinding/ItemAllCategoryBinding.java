/*
 * Binds the item_all_category layout, a ConstraintLayout with a cover image and a title. inflate
 * creates the tree, optionally attaches it, and passes it to bind. bind requires both children and
 * returns an immutable holder, throwing a NullPointerException that names the first one absent.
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
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

/**
 * 全部分类
 */
public final class ItemAllCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;
    /**
     * Typed as MaterialTextView, so the view at tv_title must be that class; a plain TextView
     * there fails the cast on assignment in bind.
     */
    @NonNull
    public final MaterialTextView title;

    public ItemAllCategoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView cover,
            @NonNull MaterialTextView title
    ) {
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
    public static ItemAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent only for layout params; attaching is left to the
        // explicit addView below.
        View view = inflater.inflate(R.layout.item_all_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAllCategoryBinding bind(@NonNull View v) {
        String missingId;
        // The local names here differ from the field names, but the constructor assigns them in
        // position order: the image to cover and the text to title.
        ShapeableImageView iconImageView = v.findViewById(R.id.iv_cover);
        if (iconImageView == null) {
            missingId = "ivCover";
        } else {
            MaterialTextView materialTextView = v.findViewById(R.id.tv_title);
            if (materialTextView == null) {
                missingId = "tvTitle";
            } else {
                return new ItemAllCategoryBinding((ConstraintLayout) v, iconImageView, materialTextView);
            }
        }
        String message = "Missing required view with ID: ";
        // Reached only after a failed lookup, with missingId holding ivCover or tvTitle.
        throw new NullPointerException(message.concat(missingId));
    }
}
