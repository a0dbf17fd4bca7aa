/*
 * Binds the act_user_preference layout into one object with typed references to its start button,
 * flex container and four text views. The inflate methods inflate the layout and pass its root to
 * bind. bind resolves each id in turn and either constructs the binding or throws, naming the
 * first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ActUserPreferenceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnStart;

    @NonNull
    public final FlexboxLayout flexContainer;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvTipsBottom;

    @NonNull
    public final TextView tvTipsTop;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Accepts any views and stores them unchanged. Nothing here confirms that they belong to one
     * inflated tree.
     */
    public ActUserPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnStart,
                                     @NonNull FlexboxLayout flexContainer, @NonNull TextView tvSkip,
                                     @NonNull TextView tvTipsBottom, @NonNull TextView tvTipsTop,
                                     @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.flexContainer = flexContainer;
        this.tvSkip = tvSkip;
        this.tvTipsBottom = tvTipsBottom;
        this.tvTipsTop = tvTipsTop;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root carries no parent layout params and stays unattached
     * until the caller adds it.
     */
    @NonNull
    public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root. Attaching through
        // addView afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.act_user_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserPreferenceBinding bind(@NonNull View rootView) {
        // Each lookup records its name first so that a missing view can be reported by it.
        String missingId;
        // Only the first missing id is reported. Once a lookup fails the block is left, and no
        // later ids are checked.
        missingId: {
            missingId = "btnStart";
            MaterialButton btnStart = rootView.findViewById(R.id.btn_start);
            if (btnStart == null) {
                break missingId;
            }

            missingId = "flexContainer";
            FlexboxLayout flexContainer = rootView.findViewById(R.id.flex_container);
            if (flexContainer == null) {
                break missingId;
            }

            missingId = "tvSkip";
            TextView tvSkip = rootView.findViewById(R.id.tv_skip);
            if (tvSkip == null) {
                break missingId;
            }

            missingId = "tvTipsBottom";
            TextView tvTipsBottom = rootView.findViewById(R.id.tv_tips_bottom);
            if (tvTipsBottom == null) {
                break missingId;
            }

            missingId = "tvTipsTop";
            TextView tvTipsTop = rootView.findViewById(R.id.tv_tips_top);
            if (tvTipsTop == null) {
                break missingId;
            }

            missingId = "tvWelcome";
            TextView tvWelcome = rootView.findViewById(R.id.tv_welcome);
            if (tvWelcome == null) {
                break missingId;
            }

            // Runs only when all six lookups found a view. The cast requires the given root to be
            // a ConstraintLayout, or it throws ClassCastException.
            return new ActUserPreferenceBinding((ConstraintLayout) rootView, btnStart, flexContainer,
                    tvSkip, tvTipsBottom, tvTipsTop, tvWelcome);
        }
        // For example, if btn_start exists but flex_container does not, missingId still holds
        // "flexContainer" from the step that failed, giving "Missing required view with ID:
        // flexContainer".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
