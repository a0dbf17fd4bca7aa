/*
 * Wraps the cloud_store_item layout, holding a LinearLayout root with four TextViews and two
 * ImageViews found inside it. inflate builds the tree from the resource and hands the root to
 * bind. bind checks the six children in declaration order and returns a fully filled binding or
 * throws naming the first missing one. Nothing is cached between calls, so each bind repeats every
 * lookup.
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

public final class CloudStoreItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cloudBookAuthor;
    @NonNull
    public final ImageView cloudBookCover;
    @NonNull
    public final TextView cloudBookName;
    /**
     * Bound to the resource id cloud_book_shelf__item_view__clound_note; the field keeps that
     * spelling in camel case, so searches for either form must use it exactly.
     */
    @NonNull
    public final ImageView cloudBookShelfItemViewCloundNote;
    @NonNull
    public final TextView cloudBookStatus;
    @NonNull
    public final TextView cloudBookTime;

    public CloudStoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudBookAuthor, @NonNull ImageView cloudBookCover, @NonNull TextView cloudBookName, @NonNull ImageView cloudBookShelfItemViewCloundNote, @NonNull TextView cloudBookStatus, @NonNull TextView cloudBookTime) {
        this.rootView = rootView;
        this.cloudBookAuthor = cloudBookAuthor;
        this.cloudBookCover = cloudBookCover;
        this.cloudBookName = cloudBookName;
        this.cloudBookShelfItemViewCloundNote = cloudBookShelfItemViewCloundNote;
        this.cloudBookStatus = cloudBookStatus;
        this.cloudBookTime = cloudBookTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only; the root returned here is the item itself, which
        // bind then casts.
        View root = inflater.inflate(R.layout.cloud_store_item, parent, false);
        // When the flag is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudStoreItemBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            id = R.id.cloudBookAuthor;
            TextView cloudBookAuthor = rootView.findViewById(id);
            if (cloudBookAuthor == null) {
                missingId = "cloudBookAuthor";
                break missingId;
            }

            id = R.id.cloudBookCover;
            ImageView cloudBookCover = rootView.findViewById(id);
            if (cloudBookCover == null) {
                missingId = "cloudBookCover";
                break missingId;
            }

            id = R.id.cloudBookName;
            TextView cloudBookName = rootView.findViewById(id);
            if (cloudBookName == null) {
                missingId = "cloudBookName";
                break missingId;
            }

            // The field and error text join the underscore-separated id into one camel-case word,
            // so a failure here reports cloudBookShelfItemViewCloundNote rather than the resource
            // id.
            id = R.id.cloud_book_shelf__item_view__clound_note;
            ImageView cloudBookShelfItemViewCloundNote = rootView.findViewById(id);
            if (cloudBookShelfItemViewCloundNote == null) {
                missingId = "cloudBookShelfItemViewCloundNote";
                break missingId;
            }

            id = R.id.cloudBookStatus;
            TextView cloudBookStatus = rootView.findViewById(id);
            if (cloudBookStatus == null) {
                missingId = "cloudBookStatus";
                break missingId;
            }

            // The last lookup: a layout missing only cloudBookTime passes five checks before
            // throwing with that name.
            id = R.id.cloudBookTime;
            TextView cloudBookTime = rootView.findViewById(id);
            if (cloudBookTime == null) {
                missingId = "cloudBookTime";
                break missingId;
            }

            // The LinearLayout cast needs the layout's top element to be a LinearLayout or a
            // subclass and runs only after all six children are found.
            return new CloudStoreItemBinding((LinearLayout) rootView, cloudBookAuthor,
                    cloudBookCover, cloudBookName, cloudBookShelfItemViewCloundNote,
                    cloudBookStatus, cloudBookTime);
        }
        // Only one name is ever reported, even if several views are absent, because the block is
        // left at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
