/*
 * Binds the same eight error-screen children as the no-data layout, but from
 * R.layout.no_data_error_layout_ll, whose root is a LinearLayoutCompat. The inflate overloads
 * create that root, attach it when asked, and pass it to bind. bind looks up each child in
 * alphabetical field order and throws on the first missing one. Unlike the variant bound to a
 * caller's parent, this binding owns its root, so getRoot returns the inflated LinearLayoutCompat
 * itself.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NoDataErrorLayoutLlBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayoutCompat, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final Button btnId;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references instead of drawing
     * its own content.
     */
    @NonNull
    public final Flow flowGroup;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout recommendBookId;

    @NonNull
    public final AppCompatTextView recommendTitleId;

    @NonNull
    public final AppCompatTextView textTipId;

    @NonNull
    public final View topMargin;

    /**
     * No checks are made on the arguments. bottomMargin and topMargin are both View, and
     * recommendTitleId and textTipId are both AppCompatTextView, so swapping either pair compiles
     * but binds the wrong views.
     */
    public NoDataErrorLayoutLlBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull View bottomMargin, @NonNull Button btnId, @NonNull Flow flowGroup,
            @NonNull AppCompatImageView image, @NonNull ConstraintLayout recommendBookId,
            @NonNull AppCompatTextView recommendTitleId, @NonNull AppCompatTextView textTipId,
            @NonNull View topMargin) {
        this.rootView = rootView;
        this.bottomMargin = bottomMargin;
        this.btnId = btnId;
        this.flowGroup = flowGroup;
        this.image = image;
        this.recommendBookId = recommendBookId;
        this.recommendTitleId = recommendTitleId;
        this.textTipId = textTipId;
        this.topMargin = topMargin;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the root is returned detached and without layout params
     * derived from a parent.
     */
    @NonNull
    public static NoDataErrorLayoutLlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so a given parent only supplies layout params. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.no_data_error_layout_ll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Routing through bind applies the same presence checks to inflated roots and to roots
        // passed in by callers.
        return bind(root);
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // Each lookup is nested in the previous one's success, and the first null stores its field
        // name and breaks out of the labeled block. If bottom_margin and btn_id are present but
        // flow_group is absent, image and every later view are never searched, and the message
        // ends in flowGroup. A null rootView fails at the first findViewById with a
        // NullPointerException.
        missingId: {
            id = R.id.bottom_margin;
            View bottomMargin = rootView.findViewById(id);
            if (bottomMargin != null) {
                id = R.id.btn_id;
                Button btnId = rootView.findViewById(id);
                if (btnId != null) {
                    id = R.id.flow_group;
                    Flow flowGroup = rootView.findViewById(id);
                    if (flowGroup != null) {
                        id = R.id.image;
                        AppCompatImageView image = rootView.findViewById(id);
                        if (image != null) {
                            id = R.id.recommend_book_id;
                            ConstraintLayout recommendBookId = rootView.findViewById(id);
                            if (recommendBookId != null) {
                                id = R.id.recommend_title_id;
                                AppCompatTextView recommendTitleId = rootView.findViewById(id);
                                if (recommendTitleId != null) {
                                    id = R.id.text_tip_id;
                                    AppCompatTextView textTipId = rootView.findViewById(id);
                                    if (textTipId != null) {
                                        id = R.id.top_margin;
                                        View topMargin = rootView.findViewById(id);
                                        if (topMargin != null) {
                                            // Reached only when all eight children are non-null.
                                            // The root itself is cast, not searched for.
                                            return new NoDataErrorLayoutLlBinding((LinearLayoutCompat) rootView, bottomMargin, btnId, flowGroup, image, recommendBookId, recommendTitleId, textTipId, topMargin);
                                        }
                                        missingView = "topMargin";
                                        break missingId;
                                    }
                                    missingView = "textTipId";
                                    break missingId;
                                }
                                missingView = "recommendTitleId";
                                break missingId;
                            }
                            missingView = "recommendBookId";
                            break missingId;
                        }
                        missingView = "image";
                        break missingId;
                    }
                    missingView = "flowGroup";
                    break missingId;
                }
                missingView = "btnId";
                break missingId;
            }
            missingView = "bottomMargin";
            break missingId;
        }
        // Reports the field name of the first absent view, for example "Missing required view with
        // ID: topMargin".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
