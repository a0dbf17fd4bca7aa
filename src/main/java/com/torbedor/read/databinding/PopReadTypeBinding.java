/*
 * Gives typed access to the views of the pop_read_type layout: a LinearLayout root, two
 * ThemeLinearLayout rows, one TextView and five ImageViews. Both inflate methods end in bind, and
 * bind looks up every view by id before handing them all to the constructor. The object only keeps
 * these references and holds no other state.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class PopReadTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView_;
    @NonNull
    public final ImageView mAdjustScreenImage;
    @NonNull
    public final ThemeLinearLayout mAdjustScreenLl;
    @NonNull
    public final TextView mAdjustScreenTv;
    @NonNull
    public final ThemeLinearLayout mAutoReadLl;
    @NonNull
    public final ImageView mDrawFull;
    @NonNull
    public final ImageView mDrawNull;
    @NonNull
    public final ImageView mDrawPage;
    @NonNull
    public final ImageView mDrawScroll;

    /**
     * Stores the views exactly as given. bind is the path that checks each one is non-null before
     * this constructor is called.
     */
    public PopReadTypeBinding(@NonNull final LinearLayout rootView, @NonNull ImageView mAdjustScreenImage, @NonNull ThemeLinearLayout mAdjustScreenLl, @NonNull TextView mAdjustScreenTv, @NonNull ThemeLinearLayout mAutoReadLl, @NonNull ImageView mDrawFull, @NonNull ImageView mDrawNull, @NonNull ImageView mDrawPage, @NonNull ImageView mDrawScroll) {
        this.rootView_ = rootView;
        this.mAdjustScreenImage = mAdjustScreenImage;
        this.mAdjustScreenLl = mAdjustScreenLl;
        this.mAdjustScreenTv = mAdjustScreenTv;
        this.mAutoReadLl = mAutoReadLl;
        this.mDrawFull = mDrawFull;
        this.mDrawNull = mDrawNull;
        this.mDrawPage = mDrawPage;
        this.mDrawScroll = mDrawScroll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout rather than the plain View that ViewBinding
        // declares, so callers need no cast.
        return rootView_;
    }

    @NonNull
    public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no layout params from a parent and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the parent only supplies layout
        // params and addView below does the attaching. With attachToParent true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.pop_read_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadTypeBinding bind(@NonNull View rootView) {
        // Each step writes its view's name into missingId before the lookup, so a break out of the
        // labelled block leaves the name of the first absent view. Views are checked in the listed
        // order, and later ones are not looked up.
        String missingId;
        missingId: {
            missingId = "adjustScreenIv";
            ImageView mAdjustScreenImage = rootView.findViewById(R.id.adjust_screen_iv);
            if (mAdjustScreenImage == null) {
                break missingId;
            }

            missingId = "adjustScreenLl";
            ThemeLinearLayout mAdjustScreenLl = rootView.findViewById(R.id.adjust_screen_ll);
            if (mAdjustScreenLl == null) {
                break missingId;
            }

            missingId = "adjustScreenTv";
            TextView mAdjustScreenTv = rootView.findViewById(R.id.adjust_screen_tv);
            if (mAdjustScreenTv == null) {
                break missingId;
            }

            missingId = "autoReadLl";
            ThemeLinearLayout mAutoReadLl = rootView.findViewById(R.id.auto_read_ll);
            if (mAutoReadLl == null) {
                break missingId;
            }

            missingId = "pageturnEffectFullId";
            ImageView mDrawFull = rootView.findViewById(R.id.pageturn_effect_full_id);
            if (mDrawFull == null) {
                break missingId;
            }

            missingId = "pageturnEffectNullId";
            ImageView mDrawNull = rootView.findViewById(R.id.pageturn_effect_null_id);
            if (mDrawNull == null) {
                break missingId;
            }

            missingId = "pageturnEffectPageId";
            ImageView mDrawPage = rootView.findViewById(R.id.pageturn_effect_page_id);
            if (mDrawPage == null) {
                break missingId;
            }

            missingId = "pageturnEffectScrollId";
            ImageView mDrawScroll = rootView.findViewById(R.id.pageturn_effect_scroll_id);
            if (mDrawScroll == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast requires the bound tree's
            // root to be a LinearLayout; any other type fails with a ClassCastException.
            return new PopReadTypeBinding((LinearLayout) rootView, mAdjustScreenImage, mAdjustScreenLl,
                    mAdjustScreenTv, mAutoReadLl, mDrawFull, mDrawNull, mDrawPage, mDrawScroll);
        }
        // Reached only through a break. For example, if adjust_screen_ll is absent, the message
        // ends with "adjustScreenLl".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
