/*
 * Binds the cartoon browser layout. The inflate methods first produce the RelativeLayout root from
 * R.layout.browser_cartoon. bind then checks for a CartoonInfoView, a CartoonListView, a
 * CartoonViewPager, a CartoonPageView, a plain view and a RelativeLayout under that root. The
 * holder keeps the list view and the view pager side by side as separate fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.read.R;

public final class BrowserCartoonBinding implements ViewBinding {
    /**
     * browserLayout comes from an id lookup and is not necessarily a different object, because
     * findViewById also matches the root view itself.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CartoonInfoView bottomInfoLayout;

    @NonNull
    public final CartoonListView contentList;

    @NonNull
    public final CartoonViewPager contentPager;

    @NonNull
    public final CartoonPageView loadingErrorView;

    /**
     * Typed as plain View; bind requires only that a view with this id exists, not any subclass.
     */
    @NonNull
    public final View nightView;

    @NonNull
    public final RelativeLayout browserLayout;

    /**
     * Keeps the seven references unchanged; only bind performs the null checks.
     */
    public BrowserCartoonBinding(@NonNull RelativeLayout rootLayout,
            @NonNull CartoonInfoView bottomInfoLayout, @NonNull CartoonListView contentList,
            @NonNull CartoonViewPager contentPager, @NonNull CartoonPageView loadingErrorView,
            @NonNull View nightView, @NonNull RelativeLayout browserLayout) {
        this.rootLayout = rootLayout;
        this.bottomInfoLayout = bottomInfoLayout;
        this.contentList = contentList;
        this.contentPager = contentPager;
        this.loadingErrorView = loadingErrorView;
        this.nightView = nightView;
        this.browserLayout = browserLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's own layout attributes are not turned into LayoutParams and the
     * tree stays detached.
     */
    @NonNull
    public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser_cartoon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserCartoonBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so the exception names the first missing one.
        String missingId;
        // The labeled block lets each failed lookup break out to a single throw instead of
        // returning null.
        missingId: {
            missingId = "cartoonBottomInfoLayout";
            CartoonInfoView bottomInfoLayout = rootView.findViewById(R.id.cartoon_bottom_info_layout);
            if (bottomInfoLayout == null) {
                break missingId;
            }

            missingId = "cartoonContentLv";
            CartoonListView contentList = rootView.findViewById(R.id.cartoon_content_lv);
            if (contentList == null) {
                break missingId;
            }

            missingId = "cartoonContentVp";
            CartoonViewPager contentPager = rootView.findViewById(R.id.cartoon_content_vp);
            if (contentPager == null) {
                break missingId;
            }

            missingId = "cartoonLoadingErrorView";
            CartoonPageView loadingErrorView = rootView.findViewById(R.id.cartoon_loading_error_view);
            if (loadingErrorView == null) {
                break missingId;
            }

            missingId = "cartoonNightView";
            View nightView = rootView.findViewById(R.id.cartoon_night_view);
            if (nightView == null) {
                break missingId;
            }

            // Checked last, so a miss here means all five earlier views were found.
            missingId = "layoutCartoonBrowser";
            RelativeLayout browserLayout = rootView.findViewById(R.id.layout_cartoon_browser);
            if (browserLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout, or
            // ClassCastException is thrown.
            return new BrowserCartoonBinding((RelativeLayout) rootView, bottomInfoLayout,
                    contentList, contentPager, loadingErrorView, nightView, browserLayout);
        }
        // Example: if cartoon_night_view is missing, the fifth lookup breaks and the message ends
        // with cartoonNightView, even if layout_cartoon_browser is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
