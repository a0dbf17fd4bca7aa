/*
 * Binds the immersive_text_progress layout, a RelativeLayout with one text view. inflate builds
 * the tree, attaches it only on request, and passes it to bind. bind checks for the single text
 * view and wraps the root and that view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ImmersiveTextProgressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView alertText;

    /**
     * Unlike most bindings in this package, the root here is a RelativeLayout, and getRoot returns
     * that type.
     */
    public ImmersiveTextProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView alertText) {
        this.rootView = rootView;
        this.alertText = alertText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.immersive_text_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImmersiveTextProgressBinding bind(@NonNull View view) {
        String missingId;
        // The ID searched is alert_text_show_id, while the field is named alertText. The failure
        // message uses the ID-derived name alertTextShowId, not the field name.
        TextView alertText = view.findViewById(R.id.alert_text_show_id);
        if (alertText == null) {
            missingId = "alertTextShowId";
        } else {
            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // throws a ClassCastException here.
            return new ImmersiveTextProgressBinding((RelativeLayout) view, alertText);
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(missingId));
    }
}
