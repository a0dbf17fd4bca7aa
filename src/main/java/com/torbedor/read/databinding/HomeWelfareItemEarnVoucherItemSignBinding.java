/*
 * Holds the home_welfare_item_earn_voucher_item_sign layout: a ConstraintLayout root with a cover
 * image, an action text and a plain View with ID v_circle. The inflate overloads build the tree
 * and pass it to bind. bind resolves the three children in a fixed order and creates the binding
 * only when all are found, so a constructed instance has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * 赚抵扣-签到
 */
public final class HomeWelfareItemEarnVoucherItemSignBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final AppCompatTextView tvAction;
    /**
     * Typed as a plain View, so only generic View operations are available on it without a cast.
     */
    @NonNull
    public final View vCircle;

    public HomeWelfareItemEarnVoucherItemSignBinding(
            @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover, @NonNull AppCompatTextView tvAction, @NonNull View vCircle) {
        this.rootView = rootView;
        this.cover = cover;
        this.tvAction = tvAction;
        this.vCircle = vCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached to here, so the view passed to
        // bind is this layout's own root.
        View view = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item_sign, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemSignBinding bind(@NonNull View view) {
        // Every branch that does not return assigns missingId, so it is always set when the throw
        // at the end is reached.
        String missingId;
        // Lookups run cover, then tvAction, then vCircle, and the first null ends the chain. For
        // example, with both tv_action and v_circle absent, the message ends in tvAction alone.
        ShapeableImageView cover = view.findViewById(R.id.iv_cover);
        if (cover == null) {
            missingId = "ivCover";
        } else {
            AppCompatTextView tvAction = view.findViewById(R.id.tv_action);
            if (tvAction == null) {
                missingId = "tvAction";
            } else {
                View vCircle = view.findViewById(R.id.v_circle);
                if (vCircle == null) {
                    missingId = "vCircle";
                } else {
                    return new HomeWelfareItemEarnVoucherItemSignBinding((ConstraintLayout) view, cover, tvAction, vCircle);
                }
            }
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(missingId));
    }
}
