/*
 * Binds the box progress layout: after inflating R.layout.box_progress_layout, bind locates a box
 * container, an AnimBoxImageView, a ProgressView, two text views and two plain views under a
 * ConstraintLayout root, then wraps them in one holder. Each view is looked up from the root, so
 * nested children are found wherever they sit in the subtree. getRoot hands back the root for
 * adding to a screen, and the fields give direct access without repeated findViewById calls.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.AnimBoxImageView;
import com.torbedor.read.kt.view.ProgressView;

public final class BoxProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout found by id inside the root, held apart from rootLayout.
     */
    @NonNull
    public final ConstraintLayout boxContainer;

    @NonNull
    public final AnimBoxImageView boxImage;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final AppCompatTextView boxLevelText;

    @NonNull
    public final AppCompatTextView resetTipsText;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * lineView.
     */
    @NonNull
    public final View dotView;

    @NonNull
    public final View lineView;

    /**
     * Assigns the eight views as given; only bind checks them for null.
     */
    public BoxProgressLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout boxContainer, @NonNull AnimBoxImageView boxImage,
            @NonNull ProgressView progressView, @NonNull AppCompatTextView boxLevelText,
            @NonNull AppCompatTextView resetTipsText, @NonNull View dotView,
            @NonNull View lineView) {
        this.rootLayout = rootLayout;
        this.boxContainer = boxContainer;
        this.boxImage = boxImage;
        this.progressView = progressView;
        this.boxLevelText = boxLevelText;
        this.resetTipsText = resetTipsText;
        this.dotView = dotView;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for LayoutParams but false for attaching, so root is always the
     * layout's own root, which bind then casts; attaching, when asked, is done by addView.
     */
    @NonNull
    public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.box_progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoxProgressLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so the exception names the first missing one.
        String missingId;
        // A break jumps past the return to the throw, carrying the name set just before the failed
        // lookup.
        missingId: {
            missingId = "boxContainer";
            ConstraintLayout boxContainer = rootView.findViewById(R.id.box_container);
            if (boxContainer == null) {
                break missingId;
            }

            // The message uses ivBox, the id's name, while the field is boxImage.
            missingId = "ivBox";
            AnimBoxImageView boxImage = rootView.findViewById(R.id.iv_box);
            if (boxImage == null) {
                break missingId;
            }

            missingId = "progressView";
            ProgressView progressView = rootView.findViewById(R.id.progress_view);
            if (progressView == null) {
                break missingId;
            }

            missingId = "tvBoxLevel";
            AppCompatTextView boxLevelText = rootView.findViewById(R.id.tv_box_level);
            if (boxLevelText == null) {
                break missingId;
            }

            missingId = "tvResetTips";
            AppCompatTextView resetTipsText = rootView.findViewById(R.id.tv_reset_tips);
            if (resetTipsText == null) {
                break missingId;
            }

            missingId = "vDot";
            View dotView = rootView.findViewById(R.id.v_dot);
            if (dotView == null) {
                break missingId;
            }

            missingId = "vLine";
            View lineView = rootView.findViewById(R.id.v_line);
            if (lineView == null) {
                break missingId;
            }

            // All seven children exist here; the cast requires the layout's root element to be a
            // ConstraintLayout.
            return new BoxProgressLayoutBinding((ConstraintLayout) rootView, boxContainer, boxImage,
                    progressView, boxLevelText, resetTipsText, dotView, lineView);
        }
        // Example: if only v_line is absent, six lookups pass and the message ends with vLine.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
