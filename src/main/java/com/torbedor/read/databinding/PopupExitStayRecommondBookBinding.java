/*
 * Gives typed access to the popup_exit_stay_recommond_book layout: a RelativeLayout root holding a
 * ListView, an ImageView, a nested RelativeLayout and two AppCompatTextViews. The inflate methods
 * build the tree, and bind checks all five views before handing them to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupExitStayRecommondBookBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView_;
    @NonNull
    public final ListView recommondBookList;
    @NonNull
    public final ImageView recommondClose;
    @NonNull
    public final RelativeLayout recommondContent;
    @NonNull
    public final AppCompatTextView recommondRefresh;
    @NonNull
    public final AppCompatTextView titleTxt;

    public PopupExitStayRecommondBookBinding(@NonNull final RelativeLayout rootView,
            @NonNull ListView recommondBookList, @NonNull ImageView recommondClose,
            @NonNull RelativeLayout recommondContent, @NonNull AppCompatTextView recommondRefresh,
            @NonNull AppCompatTextView titleTxt) {
        this.rootView_ = rootView;
        this.recommondBookList = recommondBookList;
        this.recommondClose = recommondClose;
        this.recommondContent = recommondContent;
        this.recommondRefresh = recommondRefresh;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attachment is a separate
        // addView call that needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_exit_stay_recommond_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupExitStayRecommondBookBinding bind(@NonNull View rootView) {
        // Holds the name of the lookup in progress. Because it is overwritten before every
        // findViewById, a break leaves the name of the first missing view.
        String missingId;
        missingId:
        {
            missingId = "recommondBookListId";
            ListView recommondBookList = rootView.findViewById(R.id.recommond_book_list_id);
            if (recommondBookList == null) {
                break missingId;
            }

            missingId = "recommondCloseId";
            ImageView recommondClose = rootView.findViewById(R.id.recommond_close_id);
            if (recommondClose == null) {
                break missingId;
            }

            missingId = "recommondContentId";
            RelativeLayout recommondContent = rootView.findViewById(R.id.recommond_content_id);
            if (recommondContent == null) {
                break missingId;
            }

            missingId = "recommondRefreshId";
            AppCompatTextView recommondRefresh = rootView.findViewById(R.id.recommond_refresh_id);
            if (recommondRefresh == null) {
                break missingId;
            }

            missingId = "titleTxt";
            AppCompatTextView titleTxt = rootView.findViewById(R.id.title_txt);
            if (titleTxt == null) {
                break missingId;
            }

            // All five lookups succeeded. The root itself must be a RelativeLayout, or this cast
            // throws a ClassCastException.
            return new PopupExitStayRecommondBookBinding((RelativeLayout) rootView,
                    recommondBookList, recommondClose, recommondContent, recommondRefresh, titleTxt);
        }
        // For example, if recommond_refresh_id is absent, the first three lookups pass, the fourth
        // breaks, and the message ends with "recommondRefreshId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
