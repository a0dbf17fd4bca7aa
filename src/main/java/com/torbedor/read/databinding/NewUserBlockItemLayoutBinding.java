/*
 * Binds the new-user book item layout to typed final fields: a LinearLayout root with a book
 * image, a hot badge, several nested rows and four text lines. inflate builds
 * R.layout.new_user_block_item_layout and passes its root to bind. bind looks up eleven children
 * in a fixed order and constructs the binding only when all of them are present. The same bind
 * accepts any LinearLayout that already holds these ids, so an existing view can be wrapped
 * without inflating again.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewUserBlockItemLayoutBinding implements ViewBinding {
    /**
     * Root handed out by getRoot. bind casts the incoming view to LinearLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as Material's ShapeableImageView, so its corner shape can be changed through its shape
     * appearance model as well as through the plain ImageView calls.
     */
    @NonNull
    public final ShapeableImageView ivBookBg;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutBottomLeft;

    /**
     * Found by id like every other child, so it is a separate view from rootView unless the root
     * itself carries the layout_item id.
     */
    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final LinearLayout layoutNewUserBottom;

    @NonNull
    public final LinearLayout layoutNewUserTop;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvMidText;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTopText;

    /**
     * Arguments follow the alphabetical order that bind uses. Several share a type: five are
     * LinearLayout and four are TextView. Swapping two of the same type still compiles but points
     * each field at the other view.
     */
    public NewUserBlockItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivHot,
            @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomLeft,
            @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutNewUserBottom,
            @NonNull LinearLayout layoutNewUserTop, @NonNull TextView tvBottomText,
            @NonNull TextView tvMidText, @NonNull TextView tvScore, @NonNull TextView tvTopText) {
        this.rootView = rootView;
        this.ivBookBg = ivBookBg;
        this.ivHot = ivHot;
        this.layoutBottom = layoutBottom;
        this.layoutBottomLeft = layoutBottomLeft;
        this.layoutItem = layoutItem;
        this.layoutNewUserBottom = layoutNewUserBottom;
        this.layoutNewUserTop = layoutNewUserTop;
        this.tvBottomText = tvBottomText;
        this.tvMidText = tvMidText;
        this.tvScore = tvScore;
        this.tvTopText = tvTopText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root is returned detached and without layout
     * params derived from a parent.
     */
    @NonNull
    public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false here so a given parent only supplies layout params. Attaching is done
        // below and needs a non-null parent whenever attachToParent is true; otherwise addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.new_user_block_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returning through bind means freshly inflated roots and roots supplied by callers pass
        // the same presence checks.
        return bind(root);
    }

    @NonNull
    public static NewUserBlockItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the resource currently being searched. missingView takes the field name of the
        // first view not found.
        int id;
        String missingView;
        // Lookups run in alphabetical field order, each nested in the previous one's success. The
        // first null sets missingView and breaks out of the labeled block to the throw. For
        // example, with iv_book_bg and iv_hot present but layout_bottom absent, the remaining
        // eight lookups are skipped and the error names layoutBottom. A null rootView fails at the
        // first findViewById with a NullPointerException.
        missingId: {
            id = R.id.iv_book_bg;
            ShapeableImageView ivBookBg = rootView.findViewById(id);
            if (ivBookBg != null) {
                id = R.id.iv_hot;
                ImageView ivHot = rootView.findViewById(id);
                if (ivHot != null) {
                    id = R.id.layout_bottom;
                    LinearLayout layoutBottom = rootView.findViewById(id);
                    if (layoutBottom != null) {
                        id = R.id.layout_bottom_left;
                        LinearLayout layoutBottomLeft = rootView.findViewById(id);
                        if (layoutBottomLeft != null) {
                            id = R.id.layout_item;
                            LinearLayout layoutItem = rootView.findViewById(id);
                            if (layoutItem != null) {
                                id = R.id.layout_new_user_bottom;
                                LinearLayout layoutNewUserBottom = rootView.findViewById(id);
                                if (layoutNewUserBottom != null) {
                                    id = R.id.layout_new_user_top;
                                    LinearLayout layoutNewUserTop = rootView.findViewById(id);
                                    if (layoutNewUserTop != null) {
                                        id = R.id.tv_bottom_text;
                                        TextView tvBottomText = rootView.findViewById(id);
                                        if (tvBottomText != null) {
                                            id = R.id.tv_mid_text;
                                            TextView tvMidText = rootView.findViewById(id);
                                            if (tvMidText != null) {
                                                id = R.id.tv_score;
                                                TextView tvScore = rootView.findViewById(id);
                                                if (tvScore != null) {
                                                    id = R.id.tv_top_text;
                                                    TextView tvTopText = rootView.findViewById(id);
                                                    if (tvTopText != null) {
                                                        // Reached only when all eleven children are
                                                        // non-null. The root is never searched for, only
                                                        // cast.
                                                        return new NewUserBlockItemLayoutBinding(
                                                                (LinearLayout) rootView, ivBookBg,
                                                                ivHot, layoutBottom,
                                                                layoutBottomLeft, layoutItem,
                                                                layoutNewUserBottom, layoutNewUserTop,
                                                                tvBottomText, tvMidText, tvScore,
                                                                tvTopText);
                                                    }
                                                    missingView = "tvTopText";
                                                    break missingId;
                                                }
                                                missingView = "tvScore";
                                                break missingId;
                                            }
                                            missingView = "tvMidText";
                                            break missingId;
                                        }
                                        missingView = "tvBottomText";
                                        break missingId;
                                    }
                                    missingView = "layoutNewUserTop";
                                    break missingId;
                                }
                                missingView = "layoutNewUserBottom";
                                break missingId;
                            }
                            missingView = "layoutItem";
                            break missingId;
                        }
                        missingView = "layoutBottomLeft";
                        break missingId;
                    }
                    missingView = "layoutBottom";
                    break missingId;
                }
                missingView = "ivHot";
                break missingId;
            }
            missingView = "ivBookBg";
            break missingId;
        }
        // The message carries the Java field name rather than the layout id, for example tvScore
        // rather than tv_score.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
