/*
 * Wraps the comment_detail_header_item layout, a LinearLayout root with one title TextView inside.
 * Both inflate overloads build the tree and hand the root to bind. bind either returns a binding
 * holding both views or throws when the title is absent.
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

public final class CommentDetailHeaderItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView commentHeaderTitle;

    public CommentDetailHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentHeaderTitle) {
        this.rootView = rootView;
        this.commentHeaderTitle = commentHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the item root; any attaching is
        // done afterwards, and only on request.
        View root = inflater.inflate(R.layout.comment_detail_header_item, parent, false);
        // Attaching calls addView on the parent directly, so a true flag requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentDetailHeaderItemBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // The only lookup: its failure is the sole path to the exception, and the message
            // reports commentHeaderTitle rather than the resource id comment_header_title.
            id = R.id.comment_header_title;
            TextView commentHeaderTitle = rootView.findViewById(id);
            if (commentHeaderTitle == null) {
                missingId = "commentHeaderTitle";
                break missingId;
            }

            // The cast needs the layout's top element to be a LinearLayout or a subclass; another
            // type throws ClassCastException here.
            return new CommentDetailHeaderItemBinding((LinearLayout) rootView, commentHeaderTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
