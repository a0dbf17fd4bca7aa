/*
 * Binds the cartoon reading-settings tab layout to a holder with typed references to its
 * LinearLayout root and six children: a Slider, two ImageViews, an AppCompatCheckBox, a nested
 * LinearLayout and a TextView. Inflation goes through inflate, which ends in bind; bind finds each
 * child by ID in a fixed order and returns a holder only when all six exist. A missing child makes
 * bind throw a NullPointerException that names it, and no partial holder is ever returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonTabSettingReadBinding implements ViewBinding {
    @NonNull
    public final Slider brightAdjustSlider;
    @NonNull
    public final ImageView brightLeftIcon;
    @NonNull
    public final ImageView brightRightIcon;
    @NonNull
    public final AppCompatCheckBox doubleScaleCheckBox;
    @NonNull
    public final LinearLayout doubleScaleContent;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView readMoreInfo;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The two ImageView parameters are told apart only by position: the first becomes
     * brightLeftIcon and the second brightRightIcon. Swapping them at a call site compiles without
     * error, so the order must match bind.
     */
    public CartoonTabSettingReadBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull LinearLayout linearLayout2, @NonNull Slider slider, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.brightLeftIcon = imageView;
        this.brightRightIcon = imageView2;
        this.doubleScaleCheckBox = appCompatCheckBox;
        this.doubleScaleContent = linearLayout2;
        this.brightAdjustSlider = slider;
        this.readMoreInfo = textView;
    }

    @NonNull
    public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Calls the three-argument form with a null parent and attach false, so the root keeps
        // default layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true, so the parent only shapes the root's layout
        // params and addView attaches it afterwards; viewGroup may be null only when z is false.
        View inflate = layoutInflater.inflate(R.layout.cartoon_tab_setting_read, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CartoonTabSettingReadBinding bind(@NonNull View view) {
        String str;
        // The six lookups are nested, so each runs only after every earlier one has succeeded. The
        // order bright_left_icon, bright_right_icon, cartoon_setting_double_scale_cb,
        // cartoon_setting_double_scale_content, read_bright_adjust_group_id, tv_read_more_info
        // decides which single ID is reported.
        ImageView imageView = (ImageView) view.findViewById(R.id.bright_left_icon);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) view.findViewById(R.id.bright_right_icon);
            if (imageView2 != null) {
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(R.id.cartoon_setting_double_scale_cb);
                if (appCompatCheckBox != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.cartoon_setting_double_scale_content);
                    if (linearLayout != null) {
                        Slider slider = (Slider) view.findViewById(R.id.read_bright_adjust_group_id);
                        if (slider != null) {
                            TextView textView = (TextView) view.findViewById(R.id.tv_read_more_info);
                            if (textView != null) {
                                // The root view is cast, not searched for, so a layout whose root
                                // is not a LinearLayout fails here with ClassCastException.
                                return new CartoonTabSettingReadBinding((LinearLayout) view, imageView, imageView2, appCompatCheckBox, linearLayout, slider, textView);
                            }
                            str = "tvReadMoreInfo";
                        } else {
                            str = "readBrightAdjustGroupId";
                        }
                    } else {
                        str = "cartoonSettingDoubleScaleContent";
                    }
                } else {
                    str = "cartoonSettingDoubleScaleCb";
                }
            } else {
                str = "brightRightIcon";
            }
        } else {
            str = "brightLeftIcon";
        }
        // With both ImageViews present but no cartoon_setting_double_scale_cb, str is
        // cartoonSettingDoubleScaleCb and the message reads "Missing required view with ID:
        // cartoonSettingDoubleScaleCb".
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
