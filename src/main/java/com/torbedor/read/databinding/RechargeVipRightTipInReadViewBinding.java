/*
 * Holds typed references to the image and text views of the recharge_vip_right_tip_in_read_view
 * layout under its ConstraintLayout root. Both inflate methods build the tree and pass its root to
 * bind. bind finds each child by ID and throws as soon as one is absent.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipRightTipInReadViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView vipTipImg;
    @NonNull
    public final AppCompatTextView vipTipTxt;
    public RechargeVipRightTipInReadViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView vipTipImg, @NonNull AppCompatTextView vipTipTxt) {
        this.rootView = rootView;
        this.vipTipImg = vipTipImg;
        this.vipTipTxt = vipTipTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes on the XML root are not turned into layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching. A given parent only supplies layout parameters
        // here. Adding the view below keeps the returned root the inflated view, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.recharge_vip_right_tip_in_read_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeVipRightTipInReadViewBinding bind(@NonNull View rootView) {
        AppCompatImageView vipTipImg = (AppCompatImageView) rootView.findViewById(R.id.vip_tip_img);
        String missingId;
        if (vipTipImg != null) {
            AppCompatTextView vipTipTxt = (AppCompatTextView) rootView.findViewById(R.id.vip_tip_txt);
            if (vipTipTxt != null) {
                return new RechargeVipRightTipInReadViewBinding((ConstraintLayout) rootView, vipTipImg,
                        vipTipTxt);
            }
            missingId = "vipTipTxt";
        } else {
            missingId = "vipTipImg";
        }
        // Only the first absent view in check order is reported, so with both views missing the
        // message names vipTipImg.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
