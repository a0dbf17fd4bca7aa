/*
 * Binds three children of the default_group_compound_btn layout, which is inflated straight into a
 * caller-supplied parent rather than into a tree of its own. The parent therefore becomes the
 * binding's root, and bind searches the whole parent. Because findViewById returns the first match
 * in that subtree, a lookup can land on a view the parent held before inflation. Missing children
 * end in a NullPointerException naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultGroupCompoundBtnBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout settingCompoundLayout;

    @NonNull
    public final TextView settingGroupContent;

    @NonNull
    public final LinearLayout settingLeftLayout;

    public DefaultGroupCompoundBtnBinding(@NonNull View rootView,
            @NonNull LinearLayout settingCompoundLayout, @NonNull TextView settingGroupContent,
            @NonNull LinearLayout settingLeftLayout) {
        this.rootView = rootView;
        this.settingCompoundLayout = settingCompoundLayout;
        this.settingGroupContent = settingGroupContent;
        this.settingLeftLayout = settingLeftLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultGroupCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException labelled "parent"
        // before inflation, since without a parent there is no tree to return.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so no addView follows
        // and bind receives the parent itself.
        inflater.inflate(R.layout.default_group_compound_btn, parent);
        return bind(parent);
    }

    @NonNull
    public static DefaultGroupCompoundBtnBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        missingId: {
            missingId = "settingCompoundLayout";
            LinearLayout settingCompoundLayout = (LinearLayout) rootView.findViewById(R.id.setting_compound_layout);
            if (settingCompoundLayout == null) {
                break missingId;
            }

            missingId = "settingGroupContentId";
            TextView settingGroupContent = (TextView) rootView.findViewById(R.id.setting_group_content_id);
            if (settingGroupContent == null) {
                break missingId;
            }

            missingId = "settingLeftLayout";
            LinearLayout settingLeftLayout = (LinearLayout) rootView.findViewById(R.id.setting_left_layout);
            if (settingLeftLayout == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, matching a root that may be any
            // container passed to inflate.
            return new DefaultGroupCompoundBtnBinding(rootView, settingCompoundLayout,
                    settingGroupContent, settingLeftLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
