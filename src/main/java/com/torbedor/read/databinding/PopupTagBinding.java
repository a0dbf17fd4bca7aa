/*
 * Holds references to the popup_tag layout. It has a FrameLayout root with a NestedScrollView, a
 * FlexboxLayout container, a close image, exit and OK buttons, and a tips text. Both inflate
 * overloads funnel into bind, which finds the six child views by id, checks each for null in field
 * order and passes them to the constructor. The object keeps no state beyond these final
 * references, and getRoot returns the FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupTagBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FlexboxLayout flexContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final MaterialButton mbtnExit;

    @NonNull
    public final MaterialButton mbtnOk;

    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final TextView tvTips;

    /**
     * Plain field assignment with no checks. The presence and type of each view are enforced in
     * bind.
     */
    public PopupTagBinding(@NonNull FrameLayout rootView, @NonNull FlexboxLayout flexContainer,
            @NonNull ImageView ivClose, @NonNull MaterialButton mbtnExit, @NonNull MaterialButton mbtnOk,
            @NonNull NestedScrollView nsvContainer, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.flexContainer = flexContainer;
        this.ivClose = ivClose;
        this.mbtnExit = mbtnExit;
        this.mbtnOk = mbtnOk;
        this.nsvContainer = nsvContainer;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the tree is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given, the root's layout params come from it, but the inflater never
        // attaches. Attaching happens only through addView when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTagBinding bind(@NonNull View rootView) {
        // flex_container, iv_close and nsv_container are declared in the storyroom module's R.

        FlexboxLayout flexContainer = (FlexboxLayout) rootView.findViewById(R.id.flex_container);
        if (flexContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("flexContainer"));
        }

        // iv_close is also bound by PopupReadRechargeCancelBinding, where it is cast to
        // AppCompatImageView. Here any ImageView subclass passes the cast.
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivClose"));
        }

        // The two buttons have separate ids, so a layout with only one of them fails at the
        // missing one. For example, no mbtn_ok gives "Missing required view with ID: mbtnOk".
        MaterialButton mbtnExit = (MaterialButton) rootView.findViewById(R.id.mbtn_exit);
        if (mbtnExit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("mbtnExit"));
        }

        MaterialButton mbtnOk = (MaterialButton) rootView.findViewById(R.id.mbtn_ok);
        if (mbtnOk == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("mbtnOk"));
        }

        // Lookup order follows field order, not the view tree, so the exception names the first
        // absent field in that order.
        NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(R.id.nsv_container);
        if (nsvContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("nsvContainer"));
        }

        TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
        if (tvTips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvTips"));
        }

        // The root must be a FrameLayout. Any other root type throws ClassCastException here,
        // after all child lookups passed.
        return new PopupTagBinding((FrameLayout) rootView, flexContainer, ivClose, mbtnExit, mbtnOk, nsvContainer,
                tvTips);
    }
}
