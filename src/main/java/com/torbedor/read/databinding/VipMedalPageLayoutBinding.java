/*
 * Binds the tree of vip_medal_page_layout, whose root must be a ZYShadowLinearLayout, to a holder
 * with a single child reference, a ZYTitleBar. inflate builds the tree and passes it to bind,
 * which looks up the title bar and either builds the binding or throws a NullPointerException if
 * the title bar is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipMedalPageLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYTitleBar publicTitleBar;

    /**
     * Stores the root and the title bar with no checks. The non-null guarantee comes from bind.
     */
    public VipMedalPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYTitleBar publicTitleBar) {
        this.rootView = rootView;
        this.publicTitleBar = publicTitleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build the root's LayoutParams. addView
     * attaches the root only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_medal_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs a single lookup, R.id.vip_public_title_bar. On a miss the message is "Missing
     * required view with ID: vipPublicTitleBar", which uses the ID-derived name and not the field
     * name publicTitleBar.
     */
    @NonNull
    public static VipMedalPageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "vipPublicTitleBar";
            ZYTitleBar publicTitleBar = rootView.findViewById(R.id.vip_public_title_bar);
            if (publicTitleBar == null) {
                break missingId;
            }

            // The root is cast after the lookup succeeds. A root that is not a
            // ZYShadowLinearLayout throws ClassCastException.
            return new VipMedalPageLayoutBinding((ZYShadowLinearLayout) rootView, publicTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
