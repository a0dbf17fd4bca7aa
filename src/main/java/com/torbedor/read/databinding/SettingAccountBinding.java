/*
 * Binds the setting_account layout, whose ZYShadowLinearLayout root holds a title bar, a settings
 * group, a cancel-account row and seven bind rows, all eight rows being Line_ComponentCheckBox
 * views. Both inflate overloads build the view tree and hand its root to bind. bind looks up the
 * ten children by ID in a fixed order and either returns a binding with every field non-null or
 * throws naming the first absent view. The fields are final and set once in the constructor, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingAccountBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final Line_ComponentCheckBox cancelAccount;

    @NonNull
    public final SettingGroupLinearLayout groupOtherPlatform;

    @NonNull
    public final ZYTitleBar topBar;

    @NonNull
    public final Line_ComponentCheckBox fbBind;

    @NonNull
    public final Line_ComponentCheckBox gpBind;

    @NonNull
    public final Line_ComponentCheckBox huaweiBind;

    @NonNull
    public final Line_ComponentCheckBox lineBind;

    @NonNull
    public final Line_ComponentCheckBox mailBind;

    @NonNull
    public final Line_ComponentCheckBox phoneBind;

    @NonNull
    public final Line_ComponentCheckBox wxBind;

    /**
     * Stores the given views without checking them; only bind ensures they came from the layout,
     * so a direct caller must supply non-null views itself.
     */
    public SettingAccountBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull Line_ComponentCheckBox cancelAccount,
            @NonNull SettingGroupLinearLayout groupOtherPlatform, @NonNull ZYTitleBar topBar,
            @NonNull Line_ComponentCheckBox fbBind, @NonNull Line_ComponentCheckBox gpBind,
            @NonNull Line_ComponentCheckBox huaweiBind, @NonNull Line_ComponentCheckBox lineBind,
            @NonNull Line_ComponentCheckBox mailBind, @NonNull Line_ComponentCheckBox phoneBind,
            @NonNull Line_ComponentCheckBox wxBind) {
        this.rootView = rootView;
        this.cancelAccount = cancelAccount;
        this.groupOtherPlatform = groupOtherPlatform;
        this.topBar = topBar;
        this.fbBind = fbBind;
        this.gpBind = gpBind;
        this.huaweiBind = huaweiBind;
        this.lineBind = lineBind;
        this.mailBind = mailBind;
        this.phoneBind = phoneBind;
        this.wxBind = wxBind;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for callers with no container: the root is inflated detached, with no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params for the root from the parent's
        // type, while the false flag defers attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.setting_account, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // Each break jumps past the return to the throw. For example, if setting_account_mail_bind
        // is absent, the first six lookups succeed, mailBind is null, the message ends in
        // settingAccountMailBind, and the phone and wx lookups never run.
        missingId: {
            missingId = "cancelAccountId";
            Line_ComponentCheckBox cancelAccount =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.cancel_account_id);
            if (cancelAccount == null) {
                break missingId;
            }

            missingId = "groupTitleOtherPlatform";
            SettingGroupLinearLayout groupOtherPlatform =
                    (SettingGroupLinearLayout) rootView.findViewById(R.id.group_title_other_platform);
            if (groupOtherPlatform == null) {
                break missingId;
            }

            // The reported name follows the resource ID, not the field: a missing R.id.public_top
            // is reported as publicTop although the field is topBar.
            missingId = "publicTop";
            ZYTitleBar topBar = (ZYTitleBar) rootView.findViewById(R.id.public_top);
            if (topBar == null) {
                break missingId;
            }

            missingId = "settingAccountFbBind";
            Line_ComponentCheckBox fbBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_fb_bind);
            if (fbBind == null) {
                break missingId;
            }

            missingId = "settingAccountGpBind";
            Line_ComponentCheckBox gpBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_gp_bind);
            if (gpBind == null) {
                break missingId;
            }

            missingId = "settingAccountHuaweiBind";
            Line_ComponentCheckBox huaweiBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_huawei_bind);
            if (huaweiBind == null) {
                break missingId;
            }

            missingId = "settingAccountLineBind";
            Line_ComponentCheckBox lineBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_line_bind);
            if (lineBind == null) {
                break missingId;
            }

            missingId = "settingAccountMailBind";
            Line_ComponentCheckBox mailBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_mail_bind);
            if (mailBind == null) {
                break missingId;
            }

            missingId = "settingAccountPhoneBind";
            Line_ComponentCheckBox phoneBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_phone_bind);
            if (phoneBind == null) {
                break missingId;
            }

            missingId = "settingAccountWxBind";
            Line_ComponentCheckBox wxBind =
                    (Line_ComponentCheckBox) rootView.findViewById(R.id.setting_account_wx_bind);
            if (wxBind == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views. The root cast requires
            // the layout root to be a ZYShadowLinearLayout; any other type throws
            // ClassCastException.
            return new SettingAccountBinding((ZYShadowLinearLayout) rootView, cancelAccount,
                    groupOtherPlatform, topBar, fbBind, gpBind, huaweiBind, lineBind, mailBind,
                    phoneBind, wxBind);
        }
        // The name concatenated here is the one assigned just before the failing lookup, because
        // every break is preceded by its own assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
