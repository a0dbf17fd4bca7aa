/*
 * Gives typed access to the default_text layout: a LinearLayout root and one TextView found by ID.
 * inflate builds the tree and passes its root to bind, which throws a NullPointerException naming
 * the TextView if it is missing.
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

public final class DefaultTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView defaultText;

    public DefaultTextBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultText) {
        this.rootView = rootView;
        this.defaultText = defaultText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only sets layout parameters. Attaching is done separately below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.default_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultTextBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // A null lookup breaks out to the throw with the name set just before it; the return
        // inside the block runs only when the view is found.
        missingId: {
            missingId = "defualtText";
            TextView defaultText = (TextView) rootView.findViewById(R.id.defualt_text);
            if (defaultText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DefaultTextBinding((LinearLayout) rootView, defaultText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
