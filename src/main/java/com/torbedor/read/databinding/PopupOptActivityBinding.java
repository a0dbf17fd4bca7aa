/*
 * Gives typed access to the popup_opt_activity layout: a FrameLayout root with a MaterialButton, a
 * ConstraintLayout, an AppCompatImageView, a ShapeableImageView and two AppCompatTextViews. Both
 * inflate overloads pass the tree to bind. bind checks the six views in a fixed order and builds
 * the binding only if all are present.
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

public final class PopupOptActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView_;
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
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views without checks. Use bind to get an instance whose views are known to be
     * non-null.
     */
    public PopupOptActivityBinding(@NonNull final FrameLayout rootView,
            @NonNull MaterialButton btnAction, @NonNull ConstraintLayout clContainer,
            @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivCover,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
        this.rootView_ = rootView;
        this.btnAction = btnAction;
        this.clContainer = clContainer;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Typed as FrameLayout, which is the cast bind applies to the root.
        return rootView_;
    }

    @NonNull
    public static PopupOptActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOptActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params still come from parent, then adds the view
        // by hand. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_opt_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOptActivityBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the exception can name the first view that is absent.
        String missingId;
        missingId:
        {
            missingId = "btnAction";
            // Five of the six ids come from com.torbedor.read.storyroom.R.Id, and only clContainer
            // uses R.ViewIds. Id changes must be made in the matching resource class.
            MaterialButton btnAction = rootView.findViewById(R.id.btn_action);
            if (btnAction == null) {
                break missingId;
            }

            missingId = "clContainer";
            ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
            if (clContainer == null) {
                break missingId;
            }

            missingId = "ivClose";
            AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "ivCover";
            ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "tvDesc";
            AppCompatTextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            missingId = "tvTitle";
            AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six views are found. The root must be a FrameLayout for this
            // cast to succeed.
            return new PopupOptActivityBinding((FrameLayout) rootView, btnAction, clContainer,
                    ivClose, ivCover, tvDesc, tvTitle);
        }
        // For example, if iv_cover is absent, btnAction, clContainer and ivClose are found first,
        // and the message ends with "ivCover".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
