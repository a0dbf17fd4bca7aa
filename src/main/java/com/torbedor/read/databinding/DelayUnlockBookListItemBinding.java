/*
 * Gives typed access to the delay_unlock_book_list_item layout: a ConstraintLayout root with four
 * TextViews, a CardView and an ImageView. inflate builds the tree, optionally adding it to a
 * parent. bind resolves all six children by ID in a fixed order before constructing the binding,
 * so a returned binding has every field set. If any child is missing, bind throws a
 * NullPointerException naming the first absent one.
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

public final class DelayUnlockBookListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView unlockTime;

    public DelayUnlockBookListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bookName, @NonNull TextView chapterName, @NonNull CardView cvCover,
            @NonNull ImageView ivCover, @NonNull TextView tvStatus, @NonNull TextView unlockTime) {
        this.rootView = rootView;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvStatus = tvStatus;
        this.unlockTime = unlockTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayUnlockBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without a container's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayUnlockBookListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, supplies layout parameters only. Attaching happens below, and
        // a true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.delay_unlock_book_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayUnlockBookListItemBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // Lookups run bookName, chapterName, cvCover, ivCover, tvStatus, unlockTime, and each sets
        // missingId first. So if cvCover and unlockTime are both absent, the message names
        // cvCover.
        missingId: {
            missingId = "bookName";
            TextView bookName = (TextView) rootView.findViewById(R.id.book_name);
            if (bookName == null) {
                break missingId;
            }

            missingId = "chapterName";
            TextView chapterName = (TextView) rootView.findViewById(R.id.chapter_name);
            if (chapterName == null) {
                break missingId;
            }

            missingId = "cvCover";
            CardView cvCover = (CardView) rootView.findViewById(R.id.cv_cover);
            if (cvCover == null) {
                break missingId;
            }

            missingId = "ivCover";
            // ivCover is looked up from the root independently of cvCover, so the ImageView is
            // found wherever it sits in the tree.
            ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "tvStatus";
            TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            missingId = "unlockTime";
            TextView unlockTime = (TextView) rootView.findViewById(R.id.unlock_time);
            if (unlockTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException rather
            // than the NullPointerException below.
            return new DelayUnlockBookListItemBinding((ConstraintLayout) rootView, bookName,
                    chapterName, cvCover, ivCover, tvStatus, unlockTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
