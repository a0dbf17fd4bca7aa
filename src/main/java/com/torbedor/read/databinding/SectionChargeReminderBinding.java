/*
 * Wraps the section_charge_reminder layout, a FrameLayout root holding two TextViews, so callers
 * reach those views through final fields instead of repeated ID lookups. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up the two children by ID and throws
 * if either is absent. A returned binding therefore never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SectionChargeReminderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView containsFeedBack;

    @NonNull
    public final TextView username;

    public SectionChargeReminderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView containsFeedBack, @NonNull TextView username) {
        this.rootView = rootView;
        this.containsFeedBack = containsFeedBack;
        this.username = username;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching happens in the addView step below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.section_charge_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionChargeReminderBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // A break from this labeled block skips the return and lands on the throw, so the
        // exception names the first view found missing; a layout without tv_username fails with a
        // message ending in tvUsername.
        missingId: {
            missingId = "tvContainsFeedBack";
            TextView containsFeedBack = (TextView) rootView.findViewById(R.id.tv_contains_feed_back);
            if (containsFeedBack == null) {
                break missingId;
            }

            missingId = "tvUsername";
            TextView username = (TextView) rootView.findViewById(R.id.tv_username);
            if (username == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new SectionChargeReminderBinding((FrameLayout) rootView, containsFeedBack,
                    username);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
