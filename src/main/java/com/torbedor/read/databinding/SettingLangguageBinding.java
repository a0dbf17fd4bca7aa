/*
 * Binds the setting_langguage layout, whose ZYShadowLinearLayout root holds a title bar and a
 * ListView. The inflate overloads build the view tree and hand its root to bind. bind looks up the
 * title bar first, then the list, and returns a binding only when both are found; otherwise it
 * throws naming the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingLangguageBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYTitleBar topBar;

    @NonNull
    public final ListView listView;

    public SettingLangguageBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYTitleBar topBar, @NonNull ListView listView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root here; the root is attached through
        // addView below, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.setting_langguage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingLangguageBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // A break skips the return and reaches the throw. A layout lacking public_top fails with a
        // message ending in publicTop, and the list lookup is never made.
        missingId: {
            missingId = "publicTop";
            ZYTitleBar topBar = (ZYTitleBar) rootView.findViewById(R.id.public_top);
            if (topBar == null) {
                break missingId;
            }

            missingId = "settingLangguageListview";
            // The recorded name comes from the resource ID setting_langguage_listview, while the
            // field is named listView.
            ListView listView = (ListView) rootView.findViewById(R.id.setting_langguage_listview);
            if (listView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root cast requires a
            // ZYShadowLinearLayout and otherwise throws ClassCastException.
            return new SettingLangguageBinding((ZYShadowLinearLayout) rootView, topBar, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
