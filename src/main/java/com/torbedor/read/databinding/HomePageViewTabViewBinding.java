/*
 * Binds the home page tab layout, whose LinearLayout root holds one required AppCompatTextView.
 * The inflate overloads inflate R.layout.home_page_view_tab_view, optionally add it to a parent,
 * and pass the root to bind(). bind() finds the text view or throws naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class HomePageViewTabViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textId;

    /**
     * Stores the given references without checking them; bind() is where the text view's presence
     * is verified.
     */
    public HomePageViewTabViewBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatTextView textId) {
        this.rootView = rootView;
        this.textId = textId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only shapes layout parameters; the explicit
        // addView keeps bind() working on the inflated root either way.
        View root = inflater.inflate(R.layout.home_page_view_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageViewTabViewBinding bind(@NonNull View rootView) {
        String missingId;
        // With a single lookup, the labeled block exits to the throw only when text_id is missing,
        // so the message always ends in "textId".
        missingId: {
            missingId = "textId";
            AppCompatTextView textId = rootView.findViewById(R.id.text_id);
            if (textId == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new HomePageViewTabViewBinding((LinearLayout) rootView, textId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
