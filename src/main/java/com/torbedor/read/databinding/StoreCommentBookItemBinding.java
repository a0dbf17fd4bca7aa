/*
 * Holds direct references to the views of the store_comment_book_item layout so callers can reach
 * each child without repeated lookups. Either inflate overload builds the view hierarchy and
 * passes its root to bind. bind resolves every child by ID and only then calls the constructor,
 * which just stores what it is given. If a child cannot be found, bind throws rather than
 * returning a partly filled binding, so an instance returned by bind has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class StoreCommentBookItemBinding implements ViewBinding{
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so this is the same object the child lookups searched.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final TextView commentBookAuthor;

    @NonNull
    public final CircleImageView commentBookAvatar;

    @NonNull
    public final TextView commentBookBookname;

    @NonNull
    public final TextView commentBookComment;

    @NonNull
    public final ImageView commentBookCover;

    @NonNull
    public final View commentBookLine;

    @NonNull
    public final TextView commentBookNum;

    @NonNull
    public final RatingBar commentBookStar;

    @NonNull
    public final TextView commentBookUsername;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView topImage;

    /**
     * Only assigns fields and does no lookup or check; bind is the path that ensures each argument
     * was actually found under rootView.
     */
    public StoreCommentBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomImage,
        @NonNull TextView commentBookAuthor, @NonNull CircleImageView commentBookAvatar,
        @NonNull TextView commentBookBookname, @NonNull TextView commentBookComment,
        @NonNull ImageView commentBookCover, @NonNull View commentBookLine, @NonNull TextView commentBookNum,
        @NonNull RatingBar commentBookStar, @NonNull TextView commentBookUsername, @NonNull ImageView leftImage,
        @NonNull ImageView rightImage, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.bottomImage = bottomImage;
        this.commentBookAuthor = commentBookAuthor;
        this.commentBookAvatar = commentBookAvatar;
        this.commentBookBookname = commentBookBookname;
        this.commentBookComment = commentBookComment;
        this.commentBookCover = commentBookCover;
        this.commentBookLine = commentBookLine;
        this.commentBookNum = commentBookNum;
        this.commentBookStar = commentBookStar;
        this.commentBookUsername = commentBookUsername;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topImage = topImage;
    }

    /**
     * Satisfies ViewBinding with the concrete ConstraintLayout type, so callers get the layout
     * root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the parent supplies no layout parameters
        // for the root; this suits a caller that adds the view somewhere itself later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for the
        // root from parent. It also makes the inflater return the layout's own root rather than
        // parent, which is the view bind needs, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.store_comment_book_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreCommentBookItemBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, used in the error message
        String missingId;
        // Each step records the name it is about to look up before searching, so a break leaves
        // missingId naming the first absent view and skips all later lookups. For example, if
        // R.id.comment_book_author is missing, the throw below reads "Missing required view with
        // ID: commentBookAuthor".
        missingId: {
            missingId = "bottomImage";
            ImageView bottomImage = rootView.findViewById(R.id.bottom_image);
            if (bottomImage == null) {
                break missingId;
            }

            missingId = "commentBookAuthor";
            TextView commentBookAuthor = rootView.findViewById(R.id.comment_book_author);
            if (commentBookAuthor == null) {
                break missingId;
            }

            missingId = "commentBookAvatar";
            CircleImageView commentBookAvatar = rootView.findViewById(R.id.comment_book_avatar);
            if (commentBookAvatar == null) {
                break missingId;
            }

            missingId = "commentBookBookname";
            TextView commentBookBookname = rootView.findViewById(R.id.comment_book_bookname);
            if (commentBookBookname == null) {
                break missingId;
            }

            missingId = "commentBookComment";
            TextView commentBookComment = rootView.findViewById(R.id.comment_book_comment);
            if (commentBookComment == null) {
                break missingId;
            }

            missingId = "commentBookCover";
            ImageView commentBookCover = rootView.findViewById(R.id.comment_book_cover);
            if (commentBookCover == null) {
                break missingId;
            }

            missingId = "commentBookLine";
            View commentBookLine = rootView.findViewById(R.id.comment_book_line);
            if (commentBookLine == null) {
                break missingId;
            }

            missingId = "commentBookNum";
            TextView commentBookNum = rootView.findViewById(R.id.comment_book_num);
            if (commentBookNum == null) {
                break missingId;
            }

            missingId = "commentBookStar";
            RatingBar commentBookStar = rootView.findViewById(R.id.comment_book_star);
            if (commentBookStar == null) {
                break missingId;
            }

            missingId = "commentBookUsername";
            TextView commentBookUsername = rootView.findViewById(R.id.comment_book_username);
            if (commentBookUsername == null) {
                break missingId;
            }

            missingId = "leftImage";
            ImageView leftImage = rootView.findViewById(R.id.left_image);
            if (leftImage == null) {
                break missingId;
            }

            missingId = "rightImage";
            ImageView rightImage = rootView.findViewById(R.id.right_image);
            if (rightImage == null) {
                break missingId;
            }

            missingId = "topImage";
            ImageView topImage = rootView.findViewById(R.id.top_image);
            if (topImage == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException
            // if the given root is not a ConstraintLayout.
            return new StoreCommentBookItemBinding((ConstraintLayout) rootView, bottomImage,
                    commentBookAuthor, commentBookAvatar, commentBookBookname, commentBookComment,
                    commentBookCover, commentBookLine, commentBookNum, commentBookStar,
                    commentBookUsername, leftImage, rightImage, topImage);
        }
        // Only reachable through a break, so an incomplete layout fails here with the name of the
        // missing view instead of yielding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
