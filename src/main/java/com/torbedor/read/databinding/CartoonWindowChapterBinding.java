/*
 * Binds the cartoon chapter window layout to a holder of typed references to its LinearLayout
 * root, a ZYTabView, a nested LinearLayout, an IreaderViewPager, an ImageView and a ZYTitleBar.
 * inflate produces the view and hands it to bind, which resolves the five children by ID in a set
 * order. The holder is built only when every child is present; otherwise bind throws with the
 * camelCase name of the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonWindowChapterBinding implements ViewBinding {
    @NonNull
    public final ZYTabView aliquotTab;
    @NonNull
    public final LinearLayout chapListGroup;
    @NonNull
    public final ImageView chapListDivider;
    @NonNull
    public final IreaderViewPager chapterPager;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ZYTitleBar titleBar;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order (root, tab, group, pager, divider, title bar) must match the call in bind;
     * the two LinearLayout parameters can only be told apart by position.
     */
    public CartoonWindowChapterBinding(@NonNull LinearLayout linearLayout, @NonNull ZYTabView tabView, @NonNull LinearLayout linearLayout2, @NonNull IreaderViewPager ireaderViewPager, @NonNull ImageView imageView, @NonNull ZYTitleBar titleBar) {
        this.rootView = linearLayout;
        this.aliquotTab = tabView;
        this.chapListGroup = linearLayout2;
        this.chapterPager = ireaderViewPager;
        this.chapListDivider = imageView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses null and false, giving a detached root without parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and then calling addView separately means the returned
        // view is always the layout root, whether or not it ends up in viewGroup. A null viewGroup
        // with z true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.cartoon_window_chapter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CartoonWindowChapterBinding bind(@NonNull View view) {
        String str;
        // Each lookup is nested in the previous success, checked in the order aliquot_ex,
        // cartoon_chap_list_group, cartoon_chapter_viewpager, chap_list_div, public_title.
        ZYTabView tabView = (ZYTabView) view.findViewById(R.id.aliquot_ex);
        if (tabView != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.cartoon_chap_list_group);
            if (linearLayout != null) {
                IreaderViewPager ireaderViewPager = (IreaderViewPager) view.findViewById(R.id.cartoon_chapter_viewpager);
                if (ireaderViewPager != null) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.chap_list_div);
                    if (imageView != null) {
                        ZYTitleBar titleBar = (ZYTitleBar) view.findViewById(R.id.public_title);
                        if (titleBar != null) {
                            // Casting view to LinearLayout ties the root type to this layout; any
                            // other root type raises ClassCastException here.
                            return new CartoonWindowChapterBinding((LinearLayout) view, tabView, linearLayout, ireaderViewPager, imageView, titleBar);
                        }
                        str = "publicTitle";
                    } else {
                        str = "chapListDiv";
                    }
                } else {
                    str = "cartoonChapterViewpager";
                }
            } else {
                str = "cartoonChapListGroup";
            }
        } else {
            str = "aliquotEx";
        }
        // If aliquot_ex and cartoon_chap_list_group exist but cartoon_chapter_viewpager does not,
        // the message ends with cartoonChapterViewpager, and chap_list_div and public_title are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
