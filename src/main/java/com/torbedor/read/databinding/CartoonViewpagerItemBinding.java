/*
 * Binds the cartoon pager item layout by inflating it straight into a given parent and then
 * treating that parent as the root. Unlike the neighbouring bindings, it has no inflate variant
 * without a parent and never detaches its views, so the holder's rootView is the caller's
 * container. bind checks the five children by ID in order and throws for the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class CartoonViewpagerItemBinding implements ViewBinding {
    @NonNull
    public final ImageView loadingView;
    @NonNull
    public final ZoomImageView pageImage;
    @NonNull
    public final LinearLayout pageLoadingLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final TextView positionText;
    @NonNull
    public final View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * rootView is typed as plain View because bind receives whatever container the caller
     * supplied, not a view of fixed type from this layout.
     */
    public CartoonViewpagerItemBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull MaterialProgressBar materialProgressBar, @NonNull ZoomImageView zoomImageView, @NonNull TextView textView) {
        this.rootView = view;
        this.loadingView = imageView;
        this.pageLoadingLayout = linearLayout;
        this.progressBar = materialProgressBar;
        this.pageImage = zoomImageView;
        this.positionText = textView;
    }

    @NonNull
    public static CartoonViewpagerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The explicit check turns a null parent into a NullPointerException with the message
        // "parent" before any inflation happens, instead of a failure inside LayoutInflater.
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup because the parent
            // is non-null; bind is then given viewGroup itself, not the inflated root.
            layoutInflater.inflate(R.layout.cartoon_viewpager_item, viewGroup);
            // findViewById searches the whole subtree of viewGroup, so the lookups can match any
            // view with these IDs already in that container, not only the ones just inflated.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static CartoonViewpagerItemBinding bind(@NonNull View view) {
        String str;
        // Lookups nest in the order cartoon_loading_view, cartoon_page_loading_layout,
        // cartoon_progress, cartoon_viewpager_item_iv, cartoon_viewpager_item_position_tv. Only
        // the first absent ID reaches the exception.
        ImageView imageView = (ImageView) view.findViewById(R.id.cartoon_loading_view);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.cartoon_page_loading_layout);
            if (linearLayout != null) {
                MaterialProgressBar materialProgressBar = (MaterialProgressBar) view.findViewById(R.id.cartoon_progress);
                if (materialProgressBar != null) {
                    ZoomImageView zoomImageView = (ZoomImageView) view.findViewById(R.id.cartoon_viewpager_item_iv);
                    if (zoomImageView != null) {
                        TextView textView = (TextView) view.findViewById(R.id.cartoon_viewpager_item_position_tv);
                        if (textView != null) {
                            // No cast on view here, so bind accepts a root of any type, unlike the
                            // other bindings.
                            return new CartoonViewpagerItemBinding(view, imageView, linearLayout, materialProgressBar, zoomImageView, textView);
                        }
                        str = "cartoonViewpagerItemPositionTv";
                    } else {
                        str = "cartoonViewpagerItemIv";
                    }
                } else {
                    str = "cartoonProgress";
                }
            } else {
                str = "cartoonPageLoadingLayout";
            }
        } else {
            str = "cartoonLoadingView";
        }
        // If only cartoon_progress is absent, str becomes cartoonProgress, and the two later
        // lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
