/*
 * Binds the no-data error layout, which is added into a parent supplied by the caller instead of
 * being returned with its own root. inflate inflates R.layout.no_data_error_layout directly into
 * that parent and then binds the parent itself. As a result, getRoot returns the caller's
 * container and the eight children are searched across all of it. There is no overload without a
 * parent, and bind accepts any View without casting it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NoDataErrorLayoutBinding implements ViewBinding {
    /**
     * Plain View because it is whatever parent inflate received, or whatever view bind was given;
     * no cast is applied.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final Button btnId;

    /**
     * A ConstraintLayout Flow helper, which positions the views it references rather than showing
     * content of its own.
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

    public NoDataErrorLayoutBinding(@NonNull View rootView, @NonNull View bottomMargin,
            @NonNull Button btnId, @NonNull Flow flowGroup, @NonNull AppCompatImageView image,
            @NonNull ConstraintLayout recommendBookId,
            @NonNull AppCompatTextView recommendTitleId,
            @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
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
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required. The two-argument LayoutInflater.inflate attaches the new content to it,
     * and bind then runs on parent, so a null parent throws here before any inflation.
     */
    @NonNull
    public static NoDataErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is ignored because, with a non-null root, inflate returns that root
        // rather than the new content, and bind searches from parent in any case.
        inflater.inflate(R.layout.no_data_error_layout, parent);
        // Ids must be unique within parent for the fields to point at the views just added.
        // findViewById returns the first match it reaches anywhere in the parent.
        return bind(parent);
    }

    @NonNull
    public static NoDataErrorLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // Lookups go in alphabetical field order, each nested in the previous one's success. The
        // first null sets missingView and breaks to the throw. For example, if bottom_margin and
        // btn_id exist but flow_group does not, the remaining five lookups are skipped and the
        // message ends in flowGroup.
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
                                            // Reached only when all eight children were found.
                                            // rootView is stored exactly as passed.
                                            return new NoDataErrorLayoutBinding(rootView, bottomMargin, btnId, flowGroup, image, recommendBookId, recommendTitleId, textTipId, topMargin);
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
        // The exception text names the Java field, such as textTipId, not the layout id
        // text_tip_id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
