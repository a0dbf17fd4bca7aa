/*
 * Binds a tip layout with a LinearLayout root holding a cancel TextView and a confirm TextView.
 * inflate builds R.layout.nineteen_forbid_tip_layout and passes the root to bind. bind looks up
 * cancel_btn first, then confirm_btn, and throws on the first one that is missing.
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

public final class NineteenForbidTipLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    /**
     * Both views share the TextView type, so swapping the two arguments compiles but wires each
     * field to the other view.
     */
    public NineteenForbidTipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NineteenForbidTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NineteenForbidTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so a given parent only provides layout params. If attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.nineteen_forbid_tip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NineteenForbidTipLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // A missing cancel_btn skips the confirm_btn lookup, so the error reports cancelBtn even
        // when both views are absent.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn != null) {
                id = R.id.confirm_btn;
                TextView confirmBtn = rootView.findViewById(id);
                if (confirmBtn != null) {
                    // The root is cast to LinearLayout; any other root type throws
                    // ClassCastException.
                    return new NineteenForbidTipLayoutBinding((LinearLayout) rootView, cancelBtn,
                            confirmBtn);
                }
                missingView = "confirmBtn";
                break missingId;
            }
            missingView = "cancelBtn";
            break missingId;
        }
        // The message ends in the field name, for example "confirmBtn".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
