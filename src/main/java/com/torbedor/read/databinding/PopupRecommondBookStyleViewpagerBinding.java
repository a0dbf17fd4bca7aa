/*
 * Exposes the views of the popup_recommond_book_style_viewpager layout. It has a RelativeLayout
 * root with an add-to-bookshelf button, a ViewPager2, a close image, a LinearLayout content area
 * and two text views. Inflation and binding follow one path: inflate creates the tree, and bind
 * resolves and checks each of the six child ids in turn before the constructor stores them.
 * recommond_close_id and recommond_content_id are also bound by
 * PopupRecommondBookStyleListBinding. There the content view is cast to FrameLayout, here to
 * LinearLayout, so each layout must declare the type its own binding expects.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupRecommondBookStyleViewpagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton recommondAddtobookshelfId;

    @NonNull
    public final ViewPager2 recommondBookViewpagerId;

    @NonNull
    public final ImageView recommondCloseId;

    @NonNull
    public final LinearLayout recommondContentId;

    @NonNull
    public final TextView titleId;

    @NonNull
    public final TextView tvName;

    /**
     * Only assigns fields. The id lookups and null checks live in bind, so building an instance
     * directly skips them.
     */
    public PopupRecommondBookStyleViewpagerBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton recommondAddtobookshelfId, @NonNull ViewPager2 recommondBookViewpagerId,
            @NonNull ImageView recommondCloseId, @NonNull LinearLayout recommondContentId, @NonNull TextView titleId,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.recommondAddtobookshelfId = recommondAddtobookshelfId;
        this.recommondBookViewpagerId = recommondBookViewpagerId;
        this.recommondCloseId = recommondCloseId;
        this.recommondContentId = recommondContentId;
        this.titleId = titleId;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. Nothing here adds getRoot() to a window or
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent, while attachment is left to the explicit addView. That call throws a
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.popup_recommond_book_style_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRecommondBookStyleViewpagerBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first failure. For example, if
        // recommond_addtobookshelf_id is missing, the message ends in recommondAddtobookshelfId
        // and the ViewPager2 is never looked up.
        MaterialButton recommondAddtobookshelfId = (MaterialButton) rootView.findViewById(R.id.recommond_addtobookshelf_id);
        if (recommondAddtobookshelfId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondAddtobookshelfId"));
        }

        ViewPager2 recommondBookViewpagerId = (ViewPager2) rootView.findViewById(R.id.recommond_book_viewpager_id);
        if (recommondBookViewpagerId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondBookViewpagerId"));
        }

        ImageView recommondCloseId = (ImageView) rootView.findViewById(R.id.recommond_close_id);
        if (recommondCloseId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondCloseId"));
        }

        // Expected here as a LinearLayout, so a view of another class under this id fails the cast
        // with ClassCastException.
        LinearLayout recommondContentId = (LinearLayout) rootView.findViewById(R.id.recommond_content_id);
        if (recommondContentId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recommondContentId"));
        }

        TextView titleId = (TextView) rootView.findViewById(R.id.title_id);
        if (titleId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("titleId"));
        }

        TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
        }

        // Because the root is cast last, a root that is not a RelativeLayout is only reported
        // after every child was found.
        return new PopupRecommondBookStyleViewpagerBinding((RelativeLayout) rootView, recommondAddtobookshelfId,
                recommondBookViewpagerId, recommondCloseId, recommondContentId, titleId, tvName);
    }
}
