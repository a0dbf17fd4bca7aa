/*
 * Binds the act_recharge_pack_desc layout to an object holding its ConstraintLayout root and one
 * close button. Both inflate overloads inflate the layout and pass the root to bind, which looks
 * up the button by id and throws a NullPointerException naming mIbClose if it is absent; otherwise
 * the constructor stores the two views and getRoot returns the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActRechargePackDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under R.id.mIbClose and passed to the constructor as mIbClose.
     */
    @NonNull
    public final AppCompatImageButton closeButton;

    public ActRechargePackDescBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton mIbClose) {
        this.rootLayout = rootView;
        this.closeButton = mIbClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_recharge_pack_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Even after the button is found, a root that is not a ConstraintLayout makes the cast in the
     * return throw ClassCastException.
     */
    @NonNull
    public static ActRechargePackDescBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a failed one breaks out with it.
        String missingId;
        missingId: {
            missingId = "mIbClose";
            // The id comes from com.torbedor.read.storyroom.R rather than this package's R. If no
            // view matches, bind throws below, naming "mIbClose".
            AppCompatImageButton mIbClose = rootView.findViewById(R.id.mIbClose);
            if (mIbClose == null) {
                break missingId;
            }

            return new ActRechargePackDescBinding((ConstraintLayout) rootView, mIbClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
