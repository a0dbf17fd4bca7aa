/*
 * Binds the font_manager layout: a ZYShadowLinearLayout root holding a view pager, a ViewStub, a
 * title bar, a tab container, a divider and an inner ZYShadowLinearLayout. inflate inflates the
 * layout and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * the six children in field order and throws a NullPointerException naming the first one absent.
 * bind needs the ViewStub still in the tree, so it must run before that stub is inflated.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FontManagerBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    /**
     * Comes from R.id.fm_view_pager.
     */
    @NonNull
    public final ZYViewPager viewPager;

    /**
     * Holds the stub itself. Once ViewStub.inflate replaces it in the hierarchy, this field still
     * points at the detached stub, not at the inflated content.
     */
    @NonNull
    public final ViewStub wifiAutoDownloadStub;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final RelativeLayout tabParams;

    /**
     * A plain View from R.id.tablayout_below_line.
     */
    @NonNull
    public final View tabLayoutDivider;

    /**
     * From R.id.themell_skin_and_font. Since the root has the same type, this may be the root
     * itself if the root carries that ID.
     */
    @NonNull
    public final ZYShadowLinearLayout skinAndFontLayout;

    public FontManagerBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYViewPager viewPager, @NonNull ViewStub wifiAutoDownloadStub,
            @NonNull ZYTitleBar titleBar, @NonNull RelativeLayout tabParams,
            @NonNull View tabLayoutDivider, @NonNull ZYShadowLinearLayout skinAndFontLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.wifiAutoDownloadStub = wifiAutoDownloadStub;
        this.titleBar = titleBar;
        this.tabParams = tabParams;
        this.tabLayoutDivider = tabLayoutDivider;
        this.skinAndFontLayout = skinAndFontLayout;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent, so the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false builds layout params from parent and leaves
        // attachment to the check below.
        View root = inflater.inflate(R.layout.font_manager, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontManagerBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported.
        int id;
        String missingId;
        // Each failed check breaks to the single throw, so the return is reached only after all
        // six lookups succeed.
        missingId: {
            id = R.id.fm_view_pager;
            ZYViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                missingId = "fmViewPager";
                break missingId;
            }

            id = R.id.font_wifi_auto_download_viewstub;
            // findViewById finds a ViewStub only while it sits in the hierarchy, so binding a tree
            // whose stub was already inflated throws here with "fontWifiAutoDownloadViewstub".
            ViewStub wifiAutoDownloadStub = rootView.findViewById(id);
            if (wifiAutoDownloadStub == null) {
                missingId = "fontWifiAutoDownloadViewstub";
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                // The reported name follows the ID, not the field. For example, a missing title
                // bar gives "Missing required view with ID: publicTitle".
                missingId = "publicTitle";
                break missingId;
            }

            id = R.id.tab_params;
            RelativeLayout tabParams = rootView.findViewById(id);
            if (tabParams == null) {
                missingId = "tabParams";
                break missingId;
            }

            id = R.id.tablayout_below_line;
            View tabLayoutDivider = rootView.findViewById(id);
            if (tabLayoutDivider == null) {
                missingId = "tablayoutBelowLine";
                break missingId;
            }

            id = R.id.themell_skin_and_font;
            ZYShadowLinearLayout skinAndFontLayout = rootView.findViewById(id);
            if (skinAndFontLayout == null) {
                missingId = "themellSkinAndFont";
                break missingId;
            }

            // Throws ClassCastException if the root is not a ZYShadowLinearLayout.
            return new FontManagerBinding((ZYShadowLinearLayout) rootView, viewPager,
                    wifiAutoDownloadStub, titleBar, tabParams, tabLayoutDivider, skinAndFontLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
