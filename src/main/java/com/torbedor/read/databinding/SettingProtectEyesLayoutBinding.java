/*
 * Binds the setting_protect_eyes_layout tree, whose ThemeLinearLayout root holds a ScrollView, two
 * AppCompatTextView labels, three Setting_Seekbar sliders, a Line_SwitchButton, two LinearLayout
 * containers and a GroupLinearLayout. The inflate overloads build the views and pass the root to
 * bind. bind looks up the ten children by ID in a fixed order and either returns a binding with
 * all fields non-null or throws naming the first view it could not find. The fields are final, so
 * a binding keeps referring to the same views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class SettingProtectEyesLayoutBinding implements ViewBinding {
    @NonNull
    public final ThemeLinearLayout rootView;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final GroupLinearLayout groupProtectEyes;

    @NonNull
    public final AppCompatTextView defaultText;

    @NonNull
    public final Setting_Seekbar alphaSeekBar;

    @NonNull
    public final Setting_Seekbar colorSeekBar;

    @NonNull
    public final LinearLayout introductionLine;

    @NonNull
    public final Setting_Seekbar brightnessSeekBar;

    @NonNull
    public final Line_SwitchButton switchButton;

    @NonNull
    public final LinearLayout switchRootView;

    @NonNull
    public final ScrollView scrollRoot;

    /**
     * Takes the views as given and performs no null checks; only bind guarantees each view was
     * actually found in the layout.
     */
    public SettingProtectEyesLayoutBinding(@NonNull ThemeLinearLayout rootView,
            @NonNull AppCompatTextView cancelText, @NonNull GroupLinearLayout groupProtectEyes,
            @NonNull AppCompatTextView defaultText, @NonNull Setting_Seekbar alphaSeekBar,
            @NonNull Setting_Seekbar colorSeekBar, @NonNull LinearLayout introductionLine,
            @NonNull Setting_Seekbar brightnessSeekBar, @NonNull Line_SwitchButton switchButton,
            @NonNull LinearLayout switchRootView, @NonNull ScrollView scrollRoot) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.groupProtectEyes = groupProtectEyes;
        this.defaultText = defaultText;
        this.alphaSeekBar = alphaSeekBar;
        this.colorSeekBar = colorSeekBar;
        this.introductionLine = introductionLine;
        this.brightnessSeekBar = brightnessSeekBar;
        this.switchButton = switchButton;
        this.switchRootView = switchRootView;
        this.scrollRoot = scrollRoot;
    }

    @Override
    @NonNull
    public ThemeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers without a container: the root is inflated detached, with no layout params
        // taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater lets it create layout params for the root, while the
        // false flag leaves attaching to the explicit addView call.
        View root = inflater.inflate(R.layout.setting_protect_eyes_layout, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingProtectEyesLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // Each break skips the return and reaches the throw. If sv_root is absent, the nine
        // earlier lookups succeed, scrollRoot is null, and the message ends in svRoot.
        missingId: {
            // The recorded name is taken from the resource ID cancel, not from the field name
            // cancelText.
            missingId = "cancel";
            AppCompatTextView cancelText = (AppCompatTextView) rootView.findViewById(R.id.cancel);
            if (cancelText == null) {
                break missingId;
            }

            // The same ID, group_title_id_protect_eyes, is cast to SettingGroupLinearLayout in
            // SettingChmBinding. Each binding casts to the type declared in its own layout, so a
            // type change there must be matched here.
            missingId = "groupTitleIdProtectEyes";
            GroupLinearLayout groupProtectEyes =
                    (GroupLinearLayout) rootView.findViewById(R.id.group_title_id_protect_eyes);
            if (groupProtectEyes == null) {
                break missingId;
            }

            missingId = "settingDefault";
            AppCompatTextView defaultText =
                    (AppCompatTextView) rootView.findViewById(R.id.setting_default);
            if (defaultText == null) {
                break missingId;
            }

            missingId = "settingProtectEyesAlpha";
            Setting_Seekbar alphaSeekBar =
                    (Setting_Seekbar) rootView.findViewById(R.id.setting_protect_eyes_alpha);
            if (alphaSeekBar == null) {
                break missingId;
            }

            missingId = "settingProtectEyesColor";
            Setting_Seekbar colorSeekBar =
                    (Setting_Seekbar) rootView.findViewById(R.id.setting_protect_eyes_color);
            if (colorSeekBar == null) {
                break missingId;
            }

            missingId = "settingProtectEyesIntroductionLine";
            LinearLayout introductionLine =
                    (LinearLayout) rootView.findViewById(R.id.setting_protect_eyes_introduction_line);
            if (introductionLine == null) {
                break missingId;
            }

            // The resource ID contains a camel-case segment, screenBrightness. The recorded name
            // keeps that spelling, while the field is named brightnessSeekBar.
            missingId = "settingProtectEyesScreenBrightness";
            Setting_Seekbar brightnessSeekBar =
                    (Setting_Seekbar) rootView.findViewById(R.id.setting_protect_eyes_screenBrightness);
            if (brightnessSeekBar == null) {
                break missingId;
            }

            missingId = "settingProtectEyesSwitch";
            Line_SwitchButton switchButton =
                    (Line_SwitchButton) rootView.findViewById(R.id.setting_protect_eyes_switch);
            if (switchButton == null) {
                break missingId;
            }

            missingId = "settingProtectEyesSwitchRootview";
            LinearLayout switchRootView =
                    (LinearLayout) rootView.findViewById(R.id.setting_protect_eyes_switch_rootview);
            if (switchRootView == null) {
                break missingId;
            }

            missingId = "svRoot";
            ScrollView scrollRoot = (ScrollView) rootView.findViewById(R.id.sv_root);
            if (scrollRoot == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views. The root cast requires a
            // ThemeLinearLayout; any other root type throws ClassCastException.
            return new SettingProtectEyesLayoutBinding((ThemeLinearLayout) rootView, cancelText,
                    groupProtectEyes, defaultText, alphaSeekBar, colorSeekBar, introductionLine,
                    brightnessSeekBar, switchButton, switchRootView, scrollRoot);
        }
        // The message names the view assigned just before the break. Every break is preceded by
        // its own assignment, so the name always matches the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
