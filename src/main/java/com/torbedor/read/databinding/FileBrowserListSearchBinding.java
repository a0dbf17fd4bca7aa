/*
 * Wraps an inflated file_browser_list_search layout in one object whose final fields hold the root
 * and five child views, so callers don't have to look them up again. The inflate methods inflate
 * the layout and pass the result to bind. bind can also run on an existing view tree. bind looks
 * up each child by ID in a fixed order and throws on the first one that is absent, so every field
 * of a built instance is non-null. The constructor only stores what bind found, and the root must
 * be a ZYShadowLinearLayout because bind casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FileBrowserListSearchBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYShadowLinearLayout layout;

    @NonNull
    public final TextView localBookNum;

    @NonNull
    public final ZYTitleBar publicTop;

    @NonNull
    public final FrameLayout topContent;

    @NonNull
    public final ZYViewPager viewPager;

    public FileBrowserListSearchBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYShadowLinearLayout layout, @NonNull TextView localBookNum,
            @NonNull ZYTitleBar publicTop, @NonNull FrameLayout topContent,
            @NonNull ZYViewPager viewPager) {
        this.rootView = rootView;
        this.layout = layout;
        this.localBookNum = localBookNum;
        this.publicTop = publicTop;
        this.topContent = topContent;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater builds no layout params for the root and the root is
        // not added anywhere, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater build the root's layout params from parent
        // while leaving the attach to the next step.
        View root = inflater.inflate(R.layout.file_browser_list_search, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserListSearchBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported.
        int id;
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw with missingId set.
        // The return inside it is reached only when all five lookups succeed.
        missingId: {
            id = R.id.layout;
            // findViewById checks rootView itself before its descendants, so the root is accepted
            // here if it carries this ID.
            ZYShadowLinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                // The exception reports this string rather than the field name. For example, a
                // missing R.id.viewpager gives "Missing required view with ID: viewpager".
                missingId = "layout";
                break missingId;
            }

            id = R.id.local_book_num;
            TextView localBookNum = rootView.findViewById(id);
            if (localBookNum == null) {
                missingId = "localBookNum";
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar publicTop = rootView.findViewById(id);
            if (publicTop == null) {
                missingId = "publicTop";
                break missingId;
            }

            id = R.id.top_content;
            FrameLayout topContent = rootView.findViewById(id);
            if (topContent == null) {
                missingId = "topContent";
                break missingId;
            }

            id = R.id.viewpager;
            ZYViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                missingId = "viewpager";
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ZYShadowLinearLayout, even when
            // every child was found.
            return new FileBrowserListSearchBinding((ZYShadowLinearLayout) rootView, layout,
                    localBookNum, publicTop, topContent, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
