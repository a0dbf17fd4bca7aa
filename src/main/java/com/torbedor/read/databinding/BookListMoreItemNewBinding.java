/*
 * Binds book_list_more_item_new, an item layout with a ConstraintLayout root. It holds a CardView,
 * a cover image and text views for author, description, hot, name and rank. inflate creates the
 * tree and defers to bind. bind looks up the seven children by id in a fixed order, throws
 * NullPointerException for the first id not found, and then builds the instance. The binding keeps
 * only references and leaves filling in text and images to its caller.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Holds the views of book_list_more_item_new. The root is a ConstraintLayout, and the cover image
 * and description ids come from com.torbedor.read.storyroom.R.
 */
public final class BookListMoreItemNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView coverCard;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView hotText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rankText;

    /**
     * All seven children after the root are passed positionally, and five are TextViews, so the
     * argument order must follow the parameter list or the text fields end up swapped with no
     * compile error.
     */
    public BookListMoreItemNewBinding(@NonNull ConstraintLayout root, @NonNull CardView coverCard,
            @NonNull ImageView coverImage, @NonNull TextView authorText, @NonNull TextView descText,
            @NonNull TextView hotText, @NonNull TextView nameText, @NonNull TextView rankText) {
        this.root = root;
        this.coverCard = coverCard;
        this.coverImage = coverImage;
        this.authorText = authorText;
        this.descText = descText;
        this.hotText = hotText;
        this.nameText = nameText;
        this.rankText = rankText;
    }

    /**
     * Returns the ConstraintLayout given to the constructor, narrowing ViewBinding's View return
     * type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListMoreItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListMoreItemNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; with attachToParent true the view is added by
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.book_list_more_item_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListMoreItemNewBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // The ids here use short generic names such as cv_cover and tv_name; the search starts
            // at rootView, so only matches inside this item's tree are returned.
            id = R.id.cv_cover;
            CardView coverCard = (CardView) rootView.findViewById(id);
            if (coverCard == null) {
                missingId = "cvCover";
                break missingId;
            }

            // This id comes from com.torbedor.read.storyroom.R rather than this module's R. It has
            // to resolve to the same id used in book_list_more_item_new, or the lookup returns
            // null and bind throws.
            id = R.id.iv_cover;
            ImageView coverImage = (ImageView) rootView.findViewById(id);
            if (coverImage == null) {
                missingId = "ivCover";
                break missingId;
            }

            // Each missingId string is the camel-case form of its id, so a missing tv_author
            // yields "Missing required view with ID: tvAuthor".
            id = R.id.tv_author;
            TextView authorText = (TextView) rootView.findViewById(id);
            if (authorText == null) {
                missingId = "tvAuthor";
                break missingId;
            }

            // Like ivCover, this id comes from com.torbedor.read.storyroom.R. The remaining ids
            // come from this module's R.ViewIds.
            id = R.id.tv_desc;
            TextView descText = (TextView) rootView.findViewById(id);
            if (descText == null) {
                missingId = "tvDesc";
                break missingId;
            }

            id = R.id.tv_hot;
            TextView hotText = (TextView) rootView.findViewById(id);
            if (hotText == null) {
                missingId = "tvHot";
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = (TextView) rootView.findViewById(id);
            if (nameText == null) {
                missingId = "tvName";
                break missingId;
            }

            // rankText is the final lookup; a type mismatch in any cast, including the root's cast
            // to ConstraintLayout below, throws ClassCastException instead of the missing-id
            // error.
            id = R.id.tv_rank;
            TextView rankText = (TextView) rootView.findViewById(id);
            if (rankText == null) {
                missingId = "tvRank";
                break missingId;
            }

            return new BookListMoreItemNewBinding((ConstraintLayout) rootView, coverCard, coverImage,
                    authorText, descText, hotText, nameText, rankText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
