/*
 * Binds the vip_unsubscribe_right_view tree, with a LinearLayout root, to a holder for its
 * ShapeableImageView and TextView. inflate creates the tree and hands it to bind. bind requires
 * both children and throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class VipUnsubscribeRightViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final TextView rightContent;

    /**
     * Stores the views as given, with no checks. Values reach this constructor non-null only
     * through bind.
     */
    public VipUnsubscribeRightViewBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView icon, @NonNull TextView rightContent) {
        this.rootView = rootView;
        this.icon = icon;
        this.rightContent = rightContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent for LayoutParams but is told not to attach. addView
     * attaches the root when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_unsubscribe_right_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the icon before the text. If both are missing, only ivRightIcon is reported, and
     * those ID-based names differ from the field names icon and rightContent.
     */
    @NonNull
    public static VipUnsubscribeRightViewBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "ivRightIcon";
            // The view with iv_right_icon must be a ShapeableImageView from the Material
            // components library, or the assignment throws ClassCastException.
            ShapeableImageView icon = rootView.findViewById(R.id.iv_right_icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "tvRightContent";
            TextView rightContent = rootView.findViewById(R.id.tv_right_content);
            if (rightContent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a LinearLayout.
            return new VipUnsubscribeRightViewBinding((LinearLayout) rootView, icon, rightContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
