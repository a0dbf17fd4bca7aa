/*
 * Wraps a layout whose only bound view is its FrameLayout root, so the binding exposes nothing
 * beyond getRoot. The inflate overloads build R.layout.nineteen_forbid_cover_layout and pass the
 * root to bind, which checks it for null and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NineteenForbidCoverLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public NineteenForbidCoverLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NineteenForbidCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NineteenForbidCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params. Attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.nineteen_forbid_cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NineteenForbidCoverLayoutBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only guard against a null root.
        // A root that is not a FrameLayout fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NineteenForbidCoverLayoutBinding((FrameLayout) rootView);
    }
}
