/*
 * Binds one file_path_item row: a LinearLayout root with an image view and a text view. inflate
 * inflates the row under an optional parent and hands it to bind. bind looks up the image first
 * and then the text, and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first one absent, and it casts the root to LinearLayout.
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

public final class FilePathItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Taken from R.id.path_item_img.
     */
    @NonNull
    public final ImageView pathItemImg;

    /**
     * Taken from R.id.path_item_text.
     */
    @NonNull
    public final TextView pathItemText;

    public FilePathItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView pathItemImg,
            @NonNull TextView pathItemText) {
        this.rootView = rootView;
        this.pathItemImg = pathItemImg;
        this.pathItemText = pathItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row the parent's layout params without adding
        // it.
        View root = inflater.inflate(R.layout.file_path_item, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilePathItemBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported.
        int id;
        String missingId;
        // A missing view breaks to the throw, so the return below only runs with both views found.
        missingId: {
            id = R.id.path_item_img;
            ImageView pathItemImg = rootView.findViewById(id);
            // The image is checked before the text, so if both are absent the message names only
            // pathItemImg.
            if (pathItemImg == null) {
                missingId = "pathItemImg";
                break missingId;
            }

            id = R.id.path_item_text;
            TextView pathItemText = rootView.findViewById(id);
            if (pathItemText == null) {
                missingId = "pathItemText";
                break missingId;
            }

            // The cast fails with ClassCastException for a root that is not a LinearLayout.
            return new FilePathItemBinding((LinearLayout) rootView, pathItemImg, pathItemText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
