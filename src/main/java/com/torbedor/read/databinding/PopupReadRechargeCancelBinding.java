/*
 * Holds typed references to the views of the popup_read_recharge_cancel layout. The layout has a
 * FrameLayout root with an action button, a ConstraintLayout container, a close icon, a cover
 * image and a description text. Callers can inflate the layout through either inflate overload, or
 * pass an already inflated tree to bind. Both paths end in bind, which looks up every child view
 * by id and fails fast if one is absent. The resulting object only stores these references and
 * exposes the root through getRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class PopupReadRechargeCancelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * Only assigns the given views. It does no lookup or null check of its own, so bind is the
     * path that ensures each reference is present and comes from the same tree.
     */
    public PopupReadRechargeCancelBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivClose,
            @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvDesc) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.clContainer = clContainer;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupReadRechargeCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false). With no parent, the root's own layout_*
        // attributes have nothing to resolve against, and the tree is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupReadRechargeCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params. Attaching is done by hand below, and when attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.popup_read_recharge_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupReadRechargeCancelBinding bind(@NonNull View rootView) {
        // Most ids here are declared in the storyroom module's R; cl_container comes from the app's R.

        MaterialButton btnAction = (MaterialButton) rootView.findViewById(R.id.btn_action);
        // Each lookup is checked right after it runs, so the first missing id stops bind. For
        // example, a layout without btn_action throws "Missing required view with ID: btnAction"
        // before any other id is searched.
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("btnAction"));
        }

        ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(R.id.cl_container);
        if (clContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("clContainer"));
        }

        AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivClose"));
        }

        ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
        }

        AppCompatTextView tvDesc = (AppCompatTextView) rootView.findViewById(R.id.tv_desc);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvDesc"));
        }

        // The root cast throws ClassCastException if the view passed to bind is not a FrameLayout.
        // It runs only after all five children were found.
        return new PopupReadRechargeCancelBinding((FrameLayout) rootView, btnAction, clContainer, ivClose, ivCover,
                tvDesc);
    }
}
