/*
 * Binds one recharge_way_tab_item_in_read item. Its ConstraintLayout root holds an icon, a
 * LinearLayoutCompat with ID top_up_id, a name, an inner ConstraintLayout, a tag text and a
 * background view. The inflate methods always inflate detached and may add the result to a parent
 * afterwards; bind then resolves the six children by ID in a fixed order. Callers get final typed
 * fields, so any change to a view's type or ID in the XML must be matched by its field and its
 * cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayTabItemInReadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView topUpIcon;
    @NonNull
    public final LinearLayoutCompat topUpId;
    @NonNull
    public final TextView topUpName;
    /**
     * Looked up by R.id.top_up_root; getRoot returns rootView, not this field.
     */
    @NonNull
    public final ConstraintLayout topUpRoot;
    @NonNull
    public final AppCompatTextView tagText;
    @NonNull
    public final View bgView;
    public RechargeWayTabItemInReadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topUpIcon, @NonNull LinearLayoutCompat topUpId, @NonNull TextView topUpName, @NonNull ConstraintLayout topUpRoot, @NonNull AppCompatTextView tagText, @NonNull View bgView) {
        this.rootView = rootView;
        this.topUpIcon = topUpIcon;
        this.topUpId = topUpId;
        this.topUpName = topUpName;
        this.topUpRoot = topUpRoot;
        this.tagText = tagText;
        this.bgView = bgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // At this point parent only supplies layout parameters. Adding the view below makes the
        // method return the item root instead of the parent.
        View root = inflater.inflate(R.layout.recharge_way_tab_item_in_read, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeWayTabItemInReadBinding bind(@NonNull View rootView) {
        ImageView topUpIcon = (ImageView) rootView.findViewById(R.id.top_up_icon);
        String missingId;
        if (topUpIcon != null) {
            LinearLayoutCompat topUpId = (LinearLayoutCompat) rootView.findViewById(R.id.top_up_id);
            if (topUpId != null) {
                TextView topUpName = (TextView) rootView.findViewById(R.id.top_up_name);
                if (topUpName != null) {
                    ConstraintLayout topUpRoot = (ConstraintLayout) rootView.findViewById(R.id.top_up_root);
                    if (topUpRoot != null) {
                        AppCompatTextView tagText = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
                        if (tagText != null) {
                            View bgView = rootView.findViewById(R.id.v_bg);
                            if (bgView != null) {
                                // The root cast requires the layout's top-level view to be a
                                // ConstraintLayout.
                                return new RechargeWayTabItemInReadBinding((ConstraintLayout) rootView, topUpIcon, topUpId,
                                        topUpName, topUpRoot, tagText, bgView);
                            }
                            missingId = "vBg";
                        } else {
                            missingId = "tvTag";
                        }
                    } else {
                        missingId = "topUpRoot";
                    }
                } else {
                    missingId = "topUpName";
                }
            } else {
                missingId = "topUpId";
            }
        } else {
            missingId = "topUpIcon";
        }
        // Reports the first failed lookup in the order topUpIcon, topUpId, topUpName, topUpRoot,
        // tvTag, vBg. Names use the ID spelling, such as tvTag for tagText and vBg for bgView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
