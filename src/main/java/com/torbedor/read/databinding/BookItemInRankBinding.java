/*
 * Wraps the rank-list book item layout. inflate builds the view tree from book_item_in_rank,
 * attaches it to a parent if asked, and passes it to bind. bind finds the five child views by ID
 * and stores them in final fields next to the root, so callers can reach the author, cover,
 * number, hot and title views without repeating findViewById. If any child is missing, bind throws
 * instead of returning a partly filled object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookItemInRankBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView author;

    @NonNull public final ShapeableImageView cover;

    @NonNull public final TextView hot;

    @NonNull public final AppCompatTextView num;

    @NonNull public final TextView title;

    public BookItemInRankBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView author,
            @NonNull ShapeableImageView cover, @NonNull AppCompatTextView num, @NonNull TextView hot,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.author = author;
        this.cover = cover;
        this.num = num;
        this.hot = hot;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout params are not resolved against one, so a
        // caller adding the view later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is passed so the inflater uses parent only to build layout params. Attaching
        // happens below, which keeps the layout's own root as the view handed to bind; an attached
        // inflate would return the parent instead. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.book_item_in_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookItemInRankBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw and skip the
        // constructor. missingId then holds the camel-cased name of the first missing view; for
        // example, iv_cover is reported as ivCover.
        missingId: {
            missingId = "author";
            AppCompatTextView author = rootView.findViewById(R.id.author);
            if (author == null) {
                break missingId;
            }

            missingId = "ivCover";
            ShapeableImageView cover = rootView.findViewById(R.id.iv_cover);
            if (cover == null) {
                break missingId;
            }

            missingId = "num";
            AppCompatTextView num = rootView.findViewById(R.id.num);
            if (num == null) {
                break missingId;
            }

            missingId = "tvHot";
            TextView hot = rootView.findViewById(R.id.tv_hot);
            if (hot == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView title = rootView.findViewById(R.id.tv_title);
            if (title == null) {
                break missingId;
            }

            // The cast requires the passed view itself to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new BookItemInRankBinding((ConstraintLayout) rootView, author, cover, num, hot, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
