/*
 * Wraps the cartoon settings layout in a holder that keeps typed, final references to its root and
 * five child views, so callers need no repeated lookups. Both inflate methods end in bind, and
 * bind can also be called directly on a view that is already inflated. bind resolves the children
 * by ID in a fixed order and builds the holder only when all of them are found; otherwise it
 * throws, naming the first one that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonSettingsLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;
    @NonNull
    public final SettingGroupLinearLayout groupTitle;
    @NonNull
    public final Line_SlideText consumeText;
    @NonNull
    public final Line_SwitchButton readHBookCoverSwitch;
    @NonNull
    public final Line_SwitchButton progressShowModeSwitch;
    @NonNull
    public final ZYTitleBar titleBar;

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Does no lookup or checking of its own and only stores what bind resolved, so callers must
     * pass the views in this parameter order, which differs from the order of the field
     * declarations.
     */
    public CartoonSettingsLayoutBinding(@NonNull ZYShadowLinearLayout shadowLinearLayout, @NonNull SettingGroupLinearLayout settingGroupLinearLayout, @NonNull ZYTitleBar titleBar, @NonNull Line_SlideText slideText, @NonNull Line_SwitchButton coverSwitch, @NonNull Line_SwitchButton progressSwitch) {
        this.rootView = shadowLinearLayout;
        this.groupTitle = settingGroupLinearLayout;
        this.titleBar = titleBar;
        this.consumeText = slideText;
        this.readHBookCoverSwitch = coverSwitch;
        this.progressShowModeSwitch = progressSwitch;
    }

    @NonNull
    public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build
        // layout params for the root; any attaching happens on the next step. When z is true,
        // viewGroup must be non-null, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.cartoon_settings_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing ID throws while the view is already inside the
        // parent.
        return bind(inflate);
    }

    @NonNull
    public static CartoonSettingsLayoutBinding bind(@NonNull View view) {
        String str;
        // Each lookup runs only if the previous one succeeded, so only the first missing ID is
        // reported, in the order group_title_id_style, public_top, setting_consume_id,
        // setting_groupItem_read_h_book_cover, setting_progress_show_mode.
        SettingGroupLinearLayout settingGroupLinearLayout = (SettingGroupLinearLayout) view.findViewById(R.id.group_title_id_style);
        if (settingGroupLinearLayout != null) {
            ZYTitleBar titleBar = (ZYTitleBar) view.findViewById(R.id.public_top);
            if (titleBar != null) {
                Line_SlideText slideText = (Line_SlideText) view.findViewById(R.id.setting_consume_id);
                if (slideText != null) {
                    Line_SwitchButton coverSwitch = (Line_SwitchButton) view.findViewById(R.id.setting_groupItem_read_h_book_cover);
                    if (coverSwitch != null) {
                        Line_SwitchButton progressSwitch = (Line_SwitchButton) view.findViewById(R.id.setting_progress_show_mode);
                        if (progressSwitch != null) {
                            // The root is cast rather than looked up, so a root that is not a
                            // ZYShadowLinearLayout raises ClassCastException even after all five
                            // children are found.
                            return new CartoonSettingsLayoutBinding((ZYShadowLinearLayout) view, settingGroupLinearLayout, titleBar, slideText, coverSwitch, progressSwitch);
                        }
                        str = "settingProgressShowMode";
                    } else {
                        str = "settingGroupItemReadHBookCover";
                    }
                } else {
                    str = "settingConsumeId";
                }
            } else {
                str = "publicTop";
            }
        } else {
            str = "groupTitleIdStyle";
        }
        // str holds the camelCase form of the missing ID. If setting_consume_id is absent, for
        // example, the message ends with settingConsumeId and the last two lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
