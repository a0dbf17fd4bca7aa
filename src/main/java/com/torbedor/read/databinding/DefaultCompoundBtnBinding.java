/*
 * Gives typed access to the default_compound_btn layout, whose root is itself a CompoundButton_EX,
 * plus one child of that type found by ID. inflate builds the tree and hands the root to bind,
 * which throws a NullPointerException naming the child when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class DefaultCompoundBtnBinding implements ViewBinding {
    @NonNull
    public final CompoundButton_EX rootView;

    @NonNull
    public final CompoundButton_EX defaultCompoundButton;

    public DefaultCompoundBtnBinding(@NonNull CompoundButton_EX rootView,
            @NonNull CompoundButton_EX defaultCompoundButton) {
        this.rootView = rootView;
        this.defaultCompoundButton = defaultCompoundButton;
    }

    @Override
    @NonNull
    public CompoundButton_EX getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here. Attaching happens below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.default_compound_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultCompoundBtnBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // A null lookup breaks to the throw with the name set just before it; otherwise the return
        // inside the block is reached.
        missingId: {
            missingId = "defualtCompoundButton";
            CompoundButton_EX defaultCompoundButton = (CompoundButton_EX) rootView.findViewById(R.id.defualt_compoundButton);
            if (defaultCompoundButton == null) {
                break missingId;
            }

            // Both the root cast and the child cast expect CompoundButton_EX, so a root of another
            // type throws ClassCastException instead.
            return new DefaultCompoundBtnBinding((CompoundButton_EX) rootView,
                    defaultCompoundButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
