/*
 * Binds the setting_language_item layout, a LinearLayout root holding a name TextView and an
 * ImageView_EX_TH. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up the name view, then the image, and returns a binding only if both exist; otherwise it throws
 * naming the first view it could not find.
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

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.read.R;

public final class SettingLanguageItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView_EX_TH tagImage;

    /**
     * The constructor stores its arguments without any checks; bind is the path that ensures both
     * views belong to the inflated layout.
     */
    public SettingLanguageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
            @NonNull ImageView_EX_TH tagImage) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.tagImage = tagImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater builds the root's layout params from the parent when one is given;
        // attaching is done separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.setting_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingLanguageItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // A break leaves the block without reaching the return. If setting_language_item_tag is
        // absent, nameText is found, tagImage is null, and the message ends in
        // settingLanguageItemTag.
        missingId: {
            missingId = "settingLanguageItemName";
            TextView nameText = (TextView) rootView.findViewById(R.id.setting_language_item_name);
            if (nameText == null) {
                break missingId;
            }

            missingId = "settingLanguageItemTag";
            ImageView_EX_TH tagImage =
                    (ImageView_EX_TH) rootView.findViewById(R.id.setting_language_item_tag);
            if (tagImage == null) {
                break missingId;
            }

            // Reached only when both views were found. The root cast requires a LinearLayout; any
            // other root type throws ClassCastException.
            return new SettingLanguageItemBinding((LinearLayout) rootView, nameText, tagImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
