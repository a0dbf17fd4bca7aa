/*
 * Binds the popup_recommond_book_style_list layout. Its RelativeLayout root holds a ListView of
 * books, a close image, a FrameLayout content area, a refresh text and a title text. The inflate
 * overloads create the view tree and hand it to bind, while bind alone can wrap a tree that
 * already exists. In both cases each child view is resolved once by id and kept in a final field.
 * A missing id or a view of another type stops construction with an exception, so an instance
 * built through bind has all five child references non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupRecommondBookStyleListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ListView recommondBookListId;

    @NonNull
    public final ImageView recommondCloseId;

    @NonNull
    public final FrameLayout recommondContentId;

    @NonNull
    public final AppCompatTextView recommondRefreshId;

    @NonNull
    public final AppCompatTextView titleTxt;

    public PopupRecommondBookStyleListBinding(@NonNull RelativeLayout rootView, @NonNull ListView recommondBookListId,
            @NonNull ImageView recommondCloseId, @NonNull FrameLayout recommondContentId,
            @NonNull AppCompatTextView recommondRefreshId, @NonNull AppCompatTextView titleTxt) {
        this.rootView = rootView;
        this.recommondBookListId = recommondBookListId;
        this.recommondCloseId = recommondCloseId;
        this.recommondContentId = recommondContentId;
        this.recommondRefreshId = recommondRefreshId;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The root is created without a parent, so
        // it is returned unattached and its own layout_* attributes have no parent to be resolved
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted. The parent only supplies
        // layout params, and addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_recommond_book_style_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRecommondBookStyleListBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants. If an id appears more than once
        // in the tree, the first match found is the one bound.
        ListView recommondBookListId = (ListView) rootView.findViewById(R.id.recommond_book_list_id);
        if (recommondBookListId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondBookListId"));
        }

        ImageView recommondCloseId = (ImageView) rootView.findViewById(R.id.recommond_close_id);
        if (recommondCloseId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondCloseId"));
        }

        FrameLayout recommondContentId = (FrameLayout) rootView.findViewById(R.id.recommond_content_id);
        if (recommondContentId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondContentId"));
        }

        // The refresh control is typed as AppCompatTextView. If the layout declares a view of
        // another class under this id, the cast throws ClassCastException instead of the
        // missing-view NullPointerException.
        AppCompatTextView recommondRefreshId = (AppCompatTextView) rootView.findViewById(R.id.recommond_refresh_id);
        if (recommondRefreshId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondRefreshId"));
        }

        AppCompatTextView titleTxt = (AppCompatTextView) rootView.findViewById(R.id.title_txt);
        if (titleTxt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("titleTxt"));
        }

        // rootView itself is cast to RelativeLayout only at the end. A tree with all the right
        // children but a different root type therefore fails here, after every lookup succeeded.
        return new PopupRecommondBookStyleListBinding((RelativeLayout) rootView, recommondBookListId, recommondCloseId,
                recommondContentId, recommondRefreshId, titleTxt);
    }
}
