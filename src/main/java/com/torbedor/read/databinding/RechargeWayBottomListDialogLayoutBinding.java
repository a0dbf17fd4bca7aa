/*
 * Binds the bottom list dialog layout: a delete icon, a title, a RecyclerView, and a "more" text
 * with its own background view, all under a ConstraintLayout root. The inflate methods create the
 * tree detached and may add it to a parent. bind then resolves the five children in a fixed order.
 * Each child is exposed as a final field, so calling code can set listeners and adapters without
 * searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayBottomListDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageDelete;
    @NonNull
    public final AppCompatTextView moreText;
    @NonNull
    public final View moreBg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView title;
    public RechargeWayBottomListDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageDelete, @NonNull AppCompatTextView moreText, @NonNull View moreBg, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.imageDelete = imageDelete;
        this.moreText = moreText;
        this.moreBg = moreBg;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeWayBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent only lends layout parameters here. Adding the view afterwards keeps the
        // returned root the inflated ConstraintLayout that bind casts.
        View root = inflater.inflate(R.layout.recharge_way_bottom_list_dialog_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeWayBottomListDialogLayoutBinding bind(@NonNull View rootView) {
        AppCompatImageView imageDelete = (AppCompatImageView) rootView.findViewById(R.id.image_delete_id);
        String missingId;
        if (imageDelete != null) {
            // moreText comes from R.id.more_id and moreBg from R.id.more_id_bg, so a missing view
            // is reported by its ID spelling, such as moreId, rather than by the field name.
            AppCompatTextView moreText = (AppCompatTextView) rootView.findViewById(R.id.more_id);
            if (moreText != null) {
                View moreBg = rootView.findViewById(R.id.more_id_bg);
                if (moreBg != null) {
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_id);
                    if (recyclerView != null) {
                        AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.title_id);
                        if (title != null) {
                            // rootView must be the ConstraintLayout from this layout; any other
                            // view type makes this cast throw ClassCastException.
                            return new RechargeWayBottomListDialogLayoutBinding((ConstraintLayout) rootView, imageDelete,
                                    moreText, moreBg, recyclerView, title);
                        }
                        missingId = "titleId";
                    } else {
                        missingId = "recyclerViewId";
                    }
                } else {
                    missingId = "moreIdBg";
                }
            } else {
                missingId = "moreId";
            }
        } else {
            missingId = "imageDeleteId";
        }
        // The message carries the ID of the first check that failed, in the nesting order
        // imageDeleteId, moreId, moreIdBg, recyclerViewId, titleId.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
