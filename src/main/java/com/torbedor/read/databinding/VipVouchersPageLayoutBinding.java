/*
 * Gives typed access to the vip_vouchers_page_layout tree: a ZYShadowLinearLayout root, a TextView
 * and a ZYTitleBar. inflate builds the tree and passes it to bind. bind finds both children by ID
 * and builds the binding, or throws a NullPointerException naming the first child it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipVouchersPageLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final TextView getVouchersButton;

    @NonNull
    public final ZYTitleBar publicTitleBar;

    /**
     * Stores the three views with no checks. bind is what ensures none of them is null.
     */
    public VipVouchersPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull TextView getVouchersButton, @NonNull ZYTitleBar publicTitleBar) {
        this.rootView = rootView;
        this.getVouchersButton = getVouchersButton;
        this.publicTitleBar = publicTitleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams. addView attaches the root when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_vouchers_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipVouchersPageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a missing view is reported by that name.
        String missingId;
        // The button is looked up before the title bar. If both are absent, the message names
        // vipGetVouchersBtn, not the field name getVouchersButton.
        missingId: {
            missingId = "vipGetVouchersBtn";
            TextView getVouchersButton = rootView.findViewById(R.id.vip_get_vouchers_btn);
            if (getVouchersButton == null) {
                break missingId;
            }

            missingId = "vipPublicTitleBar";
            // Uses the same ID and error name as the title bar lookup in
            // VipMedalPageLayoutBinding. Each bind searches only the tree passed to it, so the two
            // bindings do not share a view.
            ZYTitleBar publicTitleBar = rootView.findViewById(R.id.vip_public_title_bar);
            if (publicTitleBar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the root is a ZYShadowLinearLayout.
            return new VipVouchersPageLayoutBinding((ZYShadowLinearLayout) rootView,
                    getVouchersButton, publicTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
