package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

/**
 * Binding for category_detail_item_layout, whose root is a BottomLineLinearLayout holding one
 * CategoryItemView.
 */
public final class CategoryDetailItemLayoutBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final CategoryItemView categoryItemview;

    public CategoryDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull CategoryItemView categoryItemview) {
        this.rootView = rootView;
        this.categoryItemview = categoryItemview;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryDetailItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryDetailItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Built against parent so the root gets that parent's layout params. It is attached only
        // when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryDetailItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its name.
        String missingId;
        int id;
        missingId: {
            id = R.id.category_itemview;
            CategoryItemView categoryItemview = rootView.findViewById(id);
            if (categoryItemview == null) {
                missingId = "categoryItemview";
                break missingId;
            }

            // Throws ClassCastException when the view passed to bind is not a
            // BottomLineLinearLayout.
            return new CategoryDetailItemLayoutBinding((BottomLineLinearLayout) rootView,
                    categoryItemview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
