/*
 * Binds the book recommendation layout to typed fields: a title bar, a nested scroll container, a
 * cover image, a rating bar, two buttons, a card, two constraint containers, many text views and a
 * background view. Both inflate overloads lead to bind, which resolves twenty-three views by ID
 * under the root in a fixed order and stops at the first absent one. Only a complete set produces
 * a binding, so every field is non-null for its lifetime. getRoot returns the root LinearLayout
 * that a host shows.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnAdd;
    @NonNull
    public final MaterialButton btnRead;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout clDiscountCoupon;
    @NonNull
    public final ConstraintLayout clRecommendContent;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ZYTitleBar mZYTitleBar;
    @NonNull
    public final AppCompatRatingBar rbBook;
    @NonNull
    public final NestedScrollView svContainer;
    /**
     * Every text field is typed as the base TextView, so the layout may use any TextView subclass
     * under these IDs and the casts in bind still succeed.
     */
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvBookStatus;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvChapterCount;
    @NonNull
    public final TextView tvClaim;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvGuess;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvOff;
    @NonNull
    public final TextView tvStatus;
    /**
     * Typed as a plain View with no cast in bind, so any widget with the v_bg ID satisfies it.
     */
    @NonNull
    public final View vBg;

    /**
     * The twenty-four parameters, root first, mirror the lookup order in bind. They are stored as
     * given, with no check that they belong to one tree.
     */
    public FragmentRecommendBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton btnAdd,
            @NonNull MaterialButton btnRead,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout clDiscountCoupon,
            @NonNull ConstraintLayout clRecommendContent,
            @NonNull ImageView ivCover,
            @NonNull ZYTitleBar mZYTitleBar,
            @NonNull AppCompatRatingBar rbBook,
            @NonNull NestedScrollView svContainer,
            @NonNull TextView tvBookName,
            @NonNull TextView tvBookStatus,
            @NonNull TextView tvChange,
            @NonNull TextView tvChapterCount,
            @NonNull TextView tvClaim,
            @NonNull TextView tvComment,
            @NonNull TextView tvContent,
            @NonNull TextView tvDate,
            @NonNull TextView tvDiscount,
            @NonNull TextView tvGuess,
            @NonNull TextView tvLabel,
            @NonNull TextView tvOff,
            @NonNull TextView tvStatus,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnRead = btnRead;
        this.cardView = cardView;
        this.clDiscountCoupon = clDiscountCoupon;
        this.clRecommendContent = clRecommendContent;
        this.ivCover = ivCover;
        this.mZYTitleBar = mZYTitleBar;
        this.rbBook = rbBook;
        this.svContainer = svContainer;
        this.tvBookName = tvBookName;
        this.tvBookStatus = tvBookStatus;
        this.tvChange = tvChange;
        this.tvChapterCount = tvChapterCount;
        this.tvClaim = tvClaim;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvDiscount = tvDiscount;
        this.tvGuess = tvGuess;
        this.tvLabel = tvLabel;
        this.tvOff = tvOff;
        this.tvStatus = tvStatus;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root view gets no layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when a parent is given; the parent only supplies layout
        // parameters, and addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
        if (attachToParent) {
            // Valid only with a non-null parent; attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            // Each lookup sets id and missingId before it searches, so after a break they describe
            // the lookup that failed, not an earlier one.
            id = R.id.btn_add;
            missingId = "btnAdd";
            MaterialButton btnAdd = (MaterialButton) rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_read;
            missingId = "btnRead";
            MaterialButton btnRead = (MaterialButton) rootView.findViewById(id);
            if (btnRead == null) {
                break missingId;
            }

            // This ID is spelled cardView in camel case, unlike the snake-case IDs around it; the
            // layout must keep that exact spelling or the lookup fails.
            id = R.id.cardView;
            missingId = "cardView";
            CardView cardView = (CardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // Both ConstraintLayout containers are resolved as separate views; their children are
            // still found by searching from the root, not from these containers.
            id = R.id.cl_discount_coupon;
            missingId = "clDiscountCoupon";
            ConstraintLayout clDiscountCoupon = (ConstraintLayout) rootView.findViewById(id);
            if (clDiscountCoupon == null) {
                break missingId;
            }

            id = R.id.cl_recommend_content;
            missingId = "clRecommendContent";
            ConstraintLayout clRecommendContent = (ConstraintLayout) rootView.findViewById(id);
            if (clRecommendContent == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            missingId = "ivCover";
            ImageView ivCover = (ImageView) rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            // As with cardView, this ID keeps the mixed-case name mZYTitleBar, so the layout must
            // declare it exactly that way.
            id = R.id.mZYTitleBar;
            missingId = "mZYTitleBar";
            ZYTitleBar mZYTitleBar = (ZYTitleBar) rootView.findViewById(id);
            if (mZYTitleBar == null) {
                break missingId;
            }

            id = R.id.rb_book;
            missingId = "rbBook";
            // The field is an AppCompatRatingBar, so the view under rb_book must be that class or
            // a subclass for the cast to pass.
            AppCompatRatingBar rbBook = (AppCompatRatingBar) rootView.findViewById(id);
            if (rbBook == null) {
                break missingId;
            }

            id = R.id.sv_container;
            missingId = "svContainer";
            // The scroll container is looked up like any other view; bind does not check that the
            // other views sit inside it.
            NestedScrollView svContainer = (NestedScrollView) rootView.findViewById(id);
            if (svContainer == null) {
                break missingId;
            }

            // The thirteen text views are checked in the same order as their fields, and the first
            // absent one ends the search.
            id = R.id.tv_book_name;
            missingId = "tvBookName";
            TextView tvBookName = (TextView) rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_book_status;
            missingId = "tvBookStatus";
            TextView tvBookStatus = (TextView) rootView.findViewById(id);
            if (tvBookStatus == null) {
                break missingId;
            }

            id = R.id.tv_change;
            missingId = "tvChange";
            TextView tvChange = (TextView) rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_chapter_count;
            missingId = "tvChapterCount";
            TextView tvChapterCount = (TextView) rootView.findViewById(id);
            if (tvChapterCount == null) {
                break missingId;
            }

            id = R.id.tv_claim;
            missingId = "tvClaim";
            TextView tvClaim = (TextView) rootView.findViewById(id);
            if (tvClaim == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            missingId = "tvComment";
            TextView tvComment = (TextView) rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_content;
            missingId = "tvContent";
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            missingId = "tvDate";
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            missingId = "tvDiscount";
            TextView tvDiscount = (TextView) rootView.findViewById(id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_guess;
            missingId = "tvGuess";
            TextView tvGuess = (TextView) rootView.findViewById(id);
            if (tvGuess == null) {
                break missingId;
            }

            id = R.id.tv_label;
            missingId = "tvLabel";
            TextView tvLabel = (TextView) rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_off;
            missingId = "tvOff";
            TextView tvOff = (TextView) rootView.findViewById(id);
            if (tvOff == null) {
                break missingId;
            }

            id = R.id.tv_status;
            missingId = "tvStatus";
            TextView tvStatus = (TextView) rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.v_bg;
            missingId = "vBg";
            // No cast here, so this lookup fails only when no view has the v_bg ID.
            View vBg = rootView.findViewById(id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded. The root is cast to
            // LinearLayout, so a layout whose top element is another type fails here with
            // ClassCastException.
            return new FragmentRecommendBinding((LinearLayout) rootView, btnAdd, btnRead, cardView,
                    clDiscountCoupon, clRecommendContent, ivCover, mZYTitleBar, rbBook, svContainer,
                    tvBookName, tvBookStatus, tvChange, tvChapterCount, tvClaim, tvComment,
                    tvContent, tvDate, tvDiscount, tvGuess, tvLabel, tvOff, tvStatus, vBg);
        }
        // With btnAdd through tvContent present but no tv_date view, missingId was last set to
        // tvDate and the message reads Missing required view with ID: tvDate; the views after it
        // are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
