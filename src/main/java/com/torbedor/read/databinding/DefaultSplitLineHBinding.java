/*
 * Wraps the default_split_line_h layout, whose root is a single ImageView with no children to look
 * up. inflate builds it and bind only casts the root, giving typed access to that one view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultSplitLineHBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    public DefaultSplitLineHBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultSplitLineHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultSplitLineHBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attach off lets parent supply layout parameters only. A true attachToParent then
        // adds the view and needs a non-null parent.
        View root = inflater.inflate(R.layout.default_split_line_h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultSplitLineHBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only failure bind reports itself; a
        // non-ImageView root fails in the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DefaultSplitLineHBinding((ImageView) rootView);
    }
}
