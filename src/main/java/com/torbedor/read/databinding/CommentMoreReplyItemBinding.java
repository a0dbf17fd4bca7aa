/*
 * Wraps the comment_more_reply_item layout, whose root is a BottomLineLinearLayout holding one
 * TextView. Both inflate overloads inflate the resource and pass the root to bind. bind finds the
 * text view by id and either returns the binding or throws when it is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentMoreReplyItemBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;
    @NonNull
    public final TextView moreReplyText;

    public CommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView, @NonNull TextView moreReplyText) {
        this.rootView = rootView;
        this.moreReplyText = moreReplyText;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the view returned is always the
        // item's own root.
        View root = inflater.inflate(R.layout.comment_more_reply_item, parent, false);
        // A true flag needs a non-null parent, as addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentMoreReplyItemBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // A failure here reports moreReplyText, the field name, rather than the resource id
            // more_reply_text.
            id = R.id.more_reply_text;
            TextView moreReplyText = rootView.findViewById(id);
            if (moreReplyText == null) {
                missingId = "moreReplyText";
                break missingId;
            }

            // The root must be a BottomLineLinearLayout or a subclass, otherwise this cast throws
            // ClassCastException after the lookup has passed.
            return new CommentMoreReplyItemBinding((BottomLineLinearLayout) rootView, moreReplyText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
