/*
 * Binds five children of the default_group_status layout: two images, a plain View, a Button and a
 * TextView. The layout is inflated directly into a required parent, which then serves as the root.
 * bind looks up each child under that root in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultGroupStatusBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View lineV;

    @NonNull
    public final Button status;

    @NonNull
    public final TextView text;

    public DefaultGroupStatusBinding(@NonNull View rootView, @NonNull ImageView arrow,
            @NonNull ImageView icon, @NonNull View lineV, @NonNull Button status,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.icon = icon;
        this.lineV = lineV;
        this.status = status;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultGroupStatusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the message "parent"; inflation attaches to it, so
        // it must exist.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the inflater attaches the new views to parent itself, which is why
        // bind is given parent and no addView is needed.
        inflater.inflate(R.layout.default_group_status, parent);
        return bind(parent);
    }

    @NonNull
    public static DefaultGroupStatusBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // Order matters for the message: with arrow and text both absent, the first break fires at
        // arrow and that is the name thrown.
        missingId: {
            missingId = "arrow";
            ImageView arrow = (ImageView) rootView.findViewById(R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            missingId = "icon";
            ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "lineV";
            // lineV is typed as View, so any view type with this ID is accepted without a cast.
            View lineV = rootView.findViewById(R.id.line_v);
            if (lineV == null) {
                break missingId;
            }

            missingId = "status";
            Button status = (Button) rootView.findViewById(R.id.status);
            if (status == null) {
                break missingId;
            }

            missingId = "text";
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            return new DefaultGroupStatusBinding(rootView, arrow, icon, lineV, status, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
