/*
 * Binds the setting_chm layout, whose ZYShadowLinearLayout root holds a title bar, two settings
 * groups, three Line_SlideText rows and two Line_SwitchButton switches. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves the eight children by ID in a fixed
 * order and returns a binding only if every one is found. Otherwise it throws an exception naming
 * the first missing view, so callers never see a partly filled binding.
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

public final class SettingChmBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final SettingGroupLinearLayout groupOther;

    @NonNull
    public final SettingGroupLinearLayout groupProtectEyes;

    @NonNull
    public final ZYTitleBar topBar;

    @NonNull
    public final Line_SlideText lightText;

    @NonNull
    public final Line_SlideText protectEyesText;

    @NonNull
    public final Line_SwitchButton immersiveSwitch;

    @NonNull
    public final Line_SwitchButton showStateSwitch;

    @NonNull
    public final Line_SlideText sleepText;

    /**
     * Assigns the views as given, with no null checks; bind is the path that guarantees each view
     * was found in the layout.
     */
    public SettingChmBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull SettingGroupLinearLayout groupOther,
            @NonNull SettingGroupLinearLayout groupProtectEyes, @NonNull ZYTitleBar topBar,
            @NonNull Line_SlideText lightText, @NonNull Line_SlideText protectEyesText,
            @NonNull Line_SwitchButton immersiveSwitch, @NonNull Line_SwitchButton showStateSwitch,
            @NonNull Line_SlideText sleepText) {
        this.rootView = rootView;
        this.groupOther = groupOther;
        this.groupProtectEyes = groupProtectEyes;
        this.topBar = topBar;
        this.lightText = lightText;
        this.protectEyesText = protectEyesText;
        this.immersiveSwitch = immersiveSwitch;
        this.showStateSwitch = showStateSwitch;
        this.sleepText = sleepText;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingChmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root stays detached and receives no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingChmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build layout params for the root;
        // whether the root is attached depends solely on attachToParent, through the addView call
        // below.
        View root = inflater.inflate(R.layout.setting_chm, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingChmBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // A break from any step skips the return and reaches the throw. If setting_sleep_id is
        // missing, the seven earlier lookups succeed, sleepText is null, and the message ends in
        // settingSleepId.
        missingId: {
            missingId = "groupTitleIdOther";
            SettingGroupLinearLayout groupOther =
                    (SettingGroupLinearLayout) rootView.findViewById(R.id.group_title_id_other);
            if (groupOther == null) {
                break missingId;
            }

            missingId = "groupTitleIdProtectEyes";
            SettingGroupLinearLayout groupProtectEyes =
                    (SettingGroupLinearLayout) rootView.findViewById(R.id.group_title_id_protect_eyes);
            if (groupProtectEyes == null) {
                break missingId;
            }

            // The recorded name follows the resource ID public_top, not the field name topBar.
            missingId = "publicTop";
            ZYTitleBar topBar = (ZYTitleBar) rootView.findViewById(R.id.public_top);
            if (topBar == null) {
                break missingId;
            }

            missingId = "settingLightId";
            Line_SlideText lightText = (Line_SlideText) rootView.findViewById(R.id.setting_light_id);
            if (lightText == null) {
                break missingId;
            }

            missingId = "settingProtectEyesId";
            Line_SlideText protectEyesText =
                    (Line_SlideText) rootView.findViewById(R.id.setting_protect_eyes_id);
            if (protectEyesText == null) {
                break missingId;
            }

            missingId = "settingReadShowImmersiveId";
            // Both switches come from IDs with a setting_read_show prefix, and the recorded names
            // keep that prefix even though the fields drop it.
            Line_SwitchButton immersiveSwitch =
                    (Line_SwitchButton) rootView.findViewById(R.id.setting_read_show_immersive_id);
            if (immersiveSwitch == null) {
                break missingId;
            }

            missingId = "settingReadShowStateId";
            Line_SwitchButton showStateSwitch =
                    (Line_SwitchButton) rootView.findViewById(R.id.setting_read_show_state_id);
            if (showStateSwitch == null) {
                break missingId;
            }

            missingId = "settingSleepId";
            Line_SlideText sleepText = (Line_SlideText) rootView.findViewById(R.id.setting_sleep_id);
            if (sleepText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root cast requires the layout
            // root to be a ZYShadowLinearLayout; otherwise ClassCastException is thrown.
            return new SettingChmBinding((ZYShadowLinearLayout) rootView, groupOther,
                    groupProtectEyes, topBar, lightText, protectEyesText, immersiveSwitch,
                    showStateSwitch, sleepText);
        }
        // The message uses the name from the last assignment before the break, which is always the
        // lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
