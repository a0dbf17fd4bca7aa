/*
 * Binds the invite_tab_item layout, whose root is itself a TextView. inflate builds the view,
 * attaches it only when asked, and then calls bind. bind finds the framework text1 view and stores
 * it beside the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 邀请好友-Tab
 */
public final class InviteTabItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Found through android.R.id.text1, a platform ID, not an app resource. If the root itself
     * carries that ID, findViewById returns the root, so text and rootView are then the same
     * object.
     */
    @NonNull
    public final TextView text;

    public InviteTabItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the TextView root that
        // bind casts.
        View view = inflater.inflate(R.layout.invite_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InviteTabItemBinding bind(@NonNull View view) {
        TextView text = view.findViewById(android.R.id.text1);
        if (text == null) {
            String missingId = "text1";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root must be a TextView, or this cast throws a ClassCastException.
            return new InviteTabItemBinding((TextView) view, text);
        }
    }
}
