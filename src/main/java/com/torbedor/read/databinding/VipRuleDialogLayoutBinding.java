/*
 * Gives typed access to the views of vip_rule_dialog_layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes it to bind. bind finds five children by ID in a fixed order
 * and builds the binding, or throws a NullPointerException naming the first child it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class VipRuleDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    // 滑动布局
    @NonNull
    public final ScrollView bottomLayout;

    // 删除
    @NonNull
    public final ImageView imageDelete;

    /**
     * Filled from R.id.layout_rulue. When that view is missing, the name reported is layoutRulue.
     */
    @NonNull
    public final RelativeLayout rulueLayout;

    // 显示规则详情
    @NonNull
    public final CustomWebView textView;

    // 规则标题
    @NonNull
    public final TextView titleText;

    /**
     * Stores the root and five children with no lookup or null check. Arguments must follow the
     * order bind uses: root, scroll view, image, inner layout, web view, title.
     */
    public VipRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ScrollView bottomLayout, @NonNull ImageView imageDelete,
            @NonNull RelativeLayout rulueLayout, @NonNull CustomWebView textView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.imageDelete = imageDelete;
        this.rulueLayout = rulueLayout;
        this.textView = textView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent only to get LayoutParams, and attaches through addView when
     * attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_rule_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reported names follow the resource IDs, not the fields. For example, a missing
     * image_delete_id is reported as imageDeleteId rather than imageDelete, and a missing title_id
     * as titleId, so search logs by those names.
     */
    @NonNull
    public static VipRuleDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "bottomLayout";
            ScrollView bottomLayout = rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "imageDeleteId";
            ImageView imageDelete = rootView.findViewById(R.id.image_delete_id);
            if (imageDelete == null) {
                break missingId;
            }

            missingId = "layoutRulue";
            RelativeLayout rulueLayout = rootView.findViewById(R.id.layout_rulue);
            if (rulueLayout == null) {
                break missingId;
            }

            missingId = "textViewId";
            // The target is declared as CustomWebView, so the view with text_view_id must be that
            // class or a subclass. Otherwise the assignment throws ClassCastException.
            CustomWebView textView = rootView.findViewById(R.id.text_view_id);
            if (textView == null) {
                break missingId;
            }

            missingId = "titleId";
            TextView titleText = rootView.findViewById(R.id.title_id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new VipRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout,
                    imageDelete, rulueLayout, textView, titleText);
        }
        // missingId holds the name set just before the lookup that failed, for example "Missing
        // required view with ID: titleId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
