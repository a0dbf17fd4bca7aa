/*
 * Gives typed access to the ten required child views of the dialog_expire_recommend layout through
 * final fields. Both inflate overloads inflate the layout unattached, add it to a parent if asked,
 * and hand the new root to bind. bind can also be called on its own with a root view that was
 * inflated elsewhere. It looks up each child in a fixed order and calls the constructor only when
 * every lookup succeeds; otherwise it throws before any instance exists, and an instance holds
 * nothing but these view references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class DialogExpireRecommendBinding implements ViewBinding {
    /**
     * Root of the whole layout, handed back by getRoot; bind is where the given root view is cast
     * to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView bookImage;

    @NonNull
    public final LinearLayout bookLayout;

    @NonNull
    public final TextView bookText;

    @NonNull
    public final Button btnBrowser;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView ivRecommend;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout rewardedLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    public DialogExpireRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
            @NonNull TextView bookText, @NonNull Button btnBrowser,
            @NonNull ImageView imageClose, @NonNull ImageView ivRecommend,
            @NonNull LinearLayout layout, @NonNull RelativeLayout rewardedLayout,
            @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bookImage = bookImage;
        this.bookLayout = bookLayout;
        this.bookText = bookText;
        this.btnBrowser = btnBrowser;
        this.imageClose = imageClose;
        this.ivRecommend = ivRecommend;
        this.layout = layout;
        this.rewardedLayout = rewardedLayout;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent; when a parent is given it still supplies layout params for that root,
        // and attaching happens by hand below.
        View root = inflater.inflate(R.layout.dialog_expire_recommend, parent, false);
        // A true attachToParent with a null parent ends in NullPointerException at addView, so
        // that combination needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups in bind run on the inflated root itself, so they give the same result
        // whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static DialogExpireRecommendBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception can report the missing one.
        int id;
        String missingId;
        // Each failed lookup breaks out of this labeled block to the throw below, and only the
        // return at its end leaves it normally. For example, if book_image and book_layout are
        // found but book_text is not, the third break fires and the message ends in bookText;
        // later views are never looked up.
        missingId: {
            id = R.id.book_image;
            missingId = "bookImage";
            // findViewById searches rootView and its descendants and returns the first view
            // carrying this ID; the cast throws ClassCastException if that view is of another
            // type.
            ShapeableImageView bookImage = (ShapeableImageView) rootView.findViewById(id);
            if (bookImage == null) {
                break missingId;
            }

            id = R.id.book_layout;
            missingId = "bookLayout";
            LinearLayout bookLayout = (LinearLayout) rootView.findViewById(id);
            if (bookLayout == null) {
                break missingId;
            }

            id = R.id.book_text;
            missingId = "bookText";
            TextView bookText = (TextView) rootView.findViewById(id);
            if (bookText == null) {
                break missingId;
            }

            id = R.id.btn_browser;
            missingId = "btnBrowser";
            Button btnBrowser = (Button) rootView.findViewById(id);
            if (btnBrowser == null) {
                break missingId;
            }

            id = R.id.image_close;
            missingId = "imageClose";
            ImageView imageClose = (ImageView) rootView.findViewById(id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.iv_recommend;
            missingId = "ivRecommend";
            ImageView ivRecommend = (ImageView) rootView.findViewById(id);
            if (ivRecommend == null) {
                break missingId;
            }

            id = R.id.layout;
            missingId = "layout";
            LinearLayout layout = (LinearLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.rewarded_layout;
            missingId = "rewardedLayout";
            RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(id);
            if (rewardedLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            missingId = "tvName";
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all ten lookups succeed, so a root
            // of another type fails with ClassCastException rather than the missing-view message.
            return new DialogExpireRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
                    bookText, btnBrowser, imageClose, ivRecommend, layout, rewardedLayout, tvName,
                    tvTitle);
        }
        // Only a break reaches this line, so missingId always holds the field-style name of the
        // first view not found; the numeric id is not included.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
