/*
 * Binds one recharge_way_item row: a selection-state icon, a top divider, an icon, a name and a
 * tag text inside a ConstraintLayout root. It supports detached inflation for callers that add the
 * row themselves, and attach-on-create for callers that pass attachToParent. bind resolves the
 * five children in a fixed order, and the constructor stores them in final fields.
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

public final class RechargeWayItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView selectStatusIcon;
    /**
     * topDivider is held as a plain View, so only View methods, such as visibility changes, are
     * available on it without a cast.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final AppCompatImageView topUpIcon;
    @NonNull
    public final AppCompatTextView topUpName;
    @NonNull
    public final AppCompatTextView tagText;
    public RechargeWayItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView selectStatusIcon, @NonNull View topDivider, @NonNull AppCompatImageView topUpIcon, @NonNull AppCompatTextView topUpName, @NonNull AppCompatTextView tagText) {
        this.rootView = rootView;
        this.selectStatusIcon = selectStatusIcon;
        this.topDivider = topDivider;
        this.topUpIcon = topUpIcon;
        this.topUpName = topUpName;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a row with no parent, so the layout_ attributes on the XML root are not turned
        // into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching. Passing parent lets the root's layout attributes
        // resolve, and returning the inflated row rather than parent keeps the ConstraintLayout
        // cast in bind valid.
        View root = inflater.inflate(R.layout.recharge_way_item, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeWayItemBinding bind(@NonNull View rootView) {
        AppCompatImageView selectStatusIcon = (AppCompatImageView) rootView.findViewById(R.id.select_status_icon);
        String missingId;
        if (selectStatusIcon != null) {
            View topDivider = rootView.findViewById(R.id.top_divider);
            if (topDivider != null) {
                AppCompatImageView topUpIcon = (AppCompatImageView) rootView.findViewById(R.id.top_up_icon);
                if (topUpIcon != null) {
                    AppCompatTextView topUpName = (AppCompatTextView) rootView.findViewById(R.id.top_up_name);
                    if (topUpName != null) {
                        // tagText is looked up under R.id.tv_tag.
                        AppCompatTextView tagText = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
                        if (tagText != null) {
                            return new RechargeWayItemBinding((ConstraintLayout) rootView, selectStatusIcon, topDivider,
                                    topUpIcon, topUpName, tagText);
                        }
                        missingId = "tvTag";
                    } else {
                        missingId = "topUpName";
                    }
                } else {
                    missingId = "topUpIcon";
                }
            } else {
                missingId = "topDivider";
            }
        } else {
            missingId = "selectStatusIcon";
        }
        // Names the first absent view in the order selectStatusIcon, topDivider, topUpIcon,
        // topUpName, tvTag. tagText is reported under its ID spelling, tvTag.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
