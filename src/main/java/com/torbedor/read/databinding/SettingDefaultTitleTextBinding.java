/*
 * Binds the setting_default_title_text layout, a LinearLayout root with one TextView child. Both
 * inflate overloads inflate the layout and pass the root to bind, which finds the TextView by ID
 * and throws if it is missing.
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

import com.torbedor.read.R;

public final class SettingDefaultTitleTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView defaultText;

    public SettingDefaultTitleTextBinding(@NonNull LinearLayout rootView,
            @NonNull TextView defaultText) {
        this.rootView = rootView;
        this.defaultText = defaultText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params from that container, while
        // attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.setting_default_title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingDefaultTitleTextBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // With a single lookup there is one way out of this block: a null TextView breaks to the
        // throw, and anything else returns.
        missingId: {
            // The recorded name is derived from the resource ID defualt_text, so a failure reports
            // defualtText even though the field is named defaultText.
            missingId = "defualtText";
            TextView defaultText = (TextView) rootView.findViewById(R.id.defualt_text);
            if (defaultText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; any other root type throws
            // ClassCastException.
            return new SettingDefaultTitleTextBinding((LinearLayout) rootView, defaultText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
