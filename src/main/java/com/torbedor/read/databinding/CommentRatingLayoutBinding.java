/*
 * Wraps the comment_rating_layout layout, whose root is itself a RatingBar. inflate builds the
 * view and passes it to bind. bind looks up comment_ratingbar and stores the result next to the
 * root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommentRatingLayoutBinding implements ViewBinding {
    @NonNull
    public final RatingBar rootView;
    /**
     * A RatingBar has no child views, and View.findViewById also tests the view it is called on.
     * The lookup can therefore only match the root itself, so this field and rootView refer to the
     * same object.
     */
    @NonNull
    public final RatingBar commentRatingbar;

    public CommentRatingLayoutBinding(@NonNull RatingBar rootView, @NonNull RatingBar commentRatingbar) {
        this.rootView = rootView;
        this.commentRatingbar = commentRatingbar;
    }

    @Override
    @NonNull
    public RatingBar getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the RatingBar root; a parent, if given, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.comment_rating_layout, parent, false);
        // When the flag is true, addView is called on the parent, so the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentRatingLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Succeeds only when the root RatingBar itself carries the comment_ratingbar id;
            // otherwise the exception names commentRatingbar.
            id = R.id.comment_ratingbar;
            RatingBar commentRatingbar = rootView.findViewById(id);
            if (commentRatingbar == null) {
                missingId = "commentRatingbar";
                break missingId;
            }

            // The cast needs the layout's top element to be a RatingBar; this always holds when
            // the lookup above matched the root itself.
            return new CommentRatingLayoutBinding((RatingBar) rootView, commentRatingbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
