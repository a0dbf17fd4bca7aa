/*
 * Gives typed access to the delay_unlock_book_list_fragment layout: a FrameLayout root holding a
 * LinearLayout, a RecyclerView and a TextView. Either inflate overload builds the tree and hands
 * its root to bind. bind resolves the three children by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. The fields are final, so a binding stays tied
 * to the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DelayUnlockBookListFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout noBookTip;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNoCloudbook;

    public DelayUnlockBookListFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout noBookTip, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvNoCloudbook) {
        this.rootView = rootView;
        this.noBookTip = noBookTip;
        this.recyclerView = recyclerView;
        this.tvNoCloudbook = tvNoCloudbook;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayUnlockBookListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the FrameLayout root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayUnlockBookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is forced off so parent only contributes layout parameters. The addView below
        // does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.delay_unlock_book_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayUnlockBookListFragmentBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // Each failed lookup breaks to the throw carrying the name just assigned. If noBookTip is
        // found but recyclerView is not, the message ends with recyclerViewId.
        missingId: {
            missingId = "noBookTipId";
            LinearLayout noBookTip = (LinearLayout) rootView.findViewById(R.id.no_book_tip_id);
            if (noBookTip == null) {
                break missingId;
            }

            missingId = "recyclerViewId";
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_id);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "tvNoCloudbook";
            TextView tvNoCloudbook = (TextView) rootView.findViewById(R.id.tv_no_cloudbook);
            if (tvNoCloudbook == null) {
                break missingId;
            }

            // A root of any type other than FrameLayout fails this cast with ClassCastException.
            return new DelayUnlockBookListFragmentBinding((FrameLayout) rootView, noBookTip,
                    recyclerView, tvNoCloudbook);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
