/*
 * Gives typed access to the LinearLayout root of R.layout.category_item_layout and its
 * category_image and category_name children, found once by id in bind after either inflate
 * overload creates the tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CategoryItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final TextView categoryName;

    /**
     * Stores the three references unchecked; bind is the path that makes sure both children exist.
     */
    public CategoryItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView categoryImage, @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the layout's own root comes back. A supplied parent
        // provides its LayoutParams, and attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.category_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its name.
        String missingId;
        int id;
        missingId: {
            id = R.id.category_image;
            // Order matters for the message: if both children are absent, only "categoryImage" is
            // reported, because the first null breaks out before category_name is searched.
            ImageView categoryImage = rootView.findViewById(id);
            if (categoryImage == null) {
                missingId = "categoryImage";
                break missingId;
            }

            id = R.id.category_name;
            TextView categoryName = rootView.findViewById(id);
            if (categoryName == null) {
                missingId = "categoryName";
                break missingId;
            }

            // A root that is not a LinearLayout or a subclass of it fails this cast with
            // ClassCastException, which happens only after both children are found.
            return new CategoryItemLayoutBinding((LinearLayout) rootView, categoryImage,
                    categoryName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
