/*
 * Gives typed access to the create_booklist_view layout: its RelativeLayout root and three child
 * containers. Either inflate overload builds the tree and passes its root to bind, which finds
 * each child by resource ID, casts it, and throws a NullPointerException naming the first child it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CreateBooklistViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout createAllRl;

    @NonNull
    public final LinearLayout createBooklistLl;

    @NonNull
    public final LinearLayout seekBooklistLl;

    public CreateBooklistViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout createAllRl, @NonNull LinearLayout createBooklistLl,
            @NonNull LinearLayout seekBooklistLl) {
        this.rootView = rootView;
        this.createAllRl = createAllRl;
        this.createBooklistLl = createBooklistLl;
        this.seekBooklistLl = seekBooklistLl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is forced off here so the parent only supplies layout parameters. The root is
        // added on the next line only when asked, so a true attachToParent with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.create_booklist_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateBooklistViewBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // A null lookup breaks out of this labeled block, skipping the return and reaching the
        // throw. Lookups run in order, so if createAllRl and seekBooklistLl are both absent, only
        // createAllRl is reported.
        missingId: {
            missingId = "createAllRl";
            RelativeLayout createAllRl = (RelativeLayout) rootView.findViewById(R.id.create_all_rl);
            if (createAllRl == null) {
                break missingId;
            }

            missingId = "createBooklistLl";
            LinearLayout createBooklistLl = (LinearLayout) rootView.findViewById(R.id.create_booklist_ll);
            if (createBooklistLl == null) {
                break missingId;
            }

            missingId = "seekBooklistLl";
            LinearLayout seekBooklistLl = (LinearLayout) rootView.findViewById(R.id.seek_booklist_ll);
            if (seekBooklistLl == null) {
                break missingId;
            }

            return new CreateBooklistViewBinding((RelativeLayout) rootView, createAllRl,
                    createBooklistLl, seekBooklistLl);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
