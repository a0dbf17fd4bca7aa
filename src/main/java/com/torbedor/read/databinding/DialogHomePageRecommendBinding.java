/*
 * Maps the dialog_home_page_recommend layout onto a binding object whose final fields hold its
 * nine required child views. The inflate overloads inflate the layout without attaching it, attach
 * it to the given parent on request, and pass the root to bind; bind may also be given a root
 * inflated elsewhere. bind resolves each child by ID in order and constructs the binding only if
 * all nine are present. A missing child stops the lookups and raises an exception naming it.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class DialogHomePageRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView bookImage;

    @NonNull
    public final LinearLayout bookLayout;

    @NonNull
    public final TextView bookText;

    @NonNull
    public final TextView btnStartReading;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout rewardedLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Keeps the references as given, with no null checks beyond the compile-time annotations.
     */
    public DialogHomePageRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
            @NonNull TextView bookText, @NonNull TextView btnStartReading,
            @NonNull ImageView imageClose, @NonNull LinearLayout layout,
            @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bookImage = bookImage;
        this.bookLayout = bookLayout;
        this.bookText = bookText;
        this.btnStartReading = btnStartReading;
        this.imageClose = imageClose;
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
    public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false for attachToRoot makes inflate return the layout root itself, while a non-null
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_home_page_recommend, parent, false);
        // A null parent together with attachToParent true fails with NullPointerException on
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomePageRecommendBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception can report the missing one.
        int id;
        String missingId;
        // Any null lookup jumps past the return to the throw, so returning proves all nine views
        // exist. For example, a layout lacking only tv_title passes eight lookups and then fails
        // with tvTitle in the message.
        missingId: {
            id = R.id.book_image;
            missingId = "bookImage";
            // findViewById looks in rootView and all of its descendants; a found view of the wrong
            // class throws ClassCastException at the cast.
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

            // Here the looked-up ID and the reported name follow the spelling btn_start_reaqding
            // and btnStartReaqding, while the field is btnStartReading, so a failure message for
            // this view carries that spelling.
            id = R.id.btn_start_reaqding;
            missingId = "btnStartReaqding";
            // The view is held as a TextView, so any TextView subclass under this ID passes the
            // cast.
            TextView btnStartReading = (TextView) rootView.findViewById(id);
            if (btnStartReading == null) {
                break missingId;
            }

            id = R.id.image_close;
            missingId = "imageClose";
            ImageView imageClose = (ImageView) rootView.findViewById(id);
            if (imageClose == null) {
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

            // The root is cast to LinearLayout only after all lookups succeed; a root of another
            // type throws ClassCastException here.
            return new DialogHomePageRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
                    bookText, btnStartReading, imageClose, layout, rewardedLayout, tvName,
                    tvTitle);
        }
        // Reached only through a break, after missingId was set for the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
