/*
 * Gives typed access to the view pager, title bar and skin-and-font layout of the
 * cartoon_download_layout_new resource through final fields set once in the constructor. Inflating
 * builds the tree and hands it to bind, which looks up the three children by ID in a fixed order
 * and either returns a binding or throws naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager viewPager;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final LinearLayout skinAndFontLayout;

  public CartoonDownloadLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager viewPager, @NonNull ZYTitleBar titleBar,
      @NonNull LinearLayout skinAndFontLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
    this.skinAndFontLayout = skinAndFontLayout;
  }

  /**
   * Narrows the ViewBinding root to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns this layout's root for bind; attaching, if
    // requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_download_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // Lookups run pager, then title bar, then skin-and-font layout; with the title bar and the
    // skin layout both absent, the error names publicTop, because the search ends there.
    missingId: {
      missingId = "cartDownViewPager";
      ZYViewPager viewPager = rootView.findViewById(R.id.cart_down_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout skinAndFontLayout = rootView.findViewById(R.id.themell_skin_and_font);
      if (skinAndFontLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of
      // returning a binding.
      return new CartoonDownloadLayoutNewBinding((LinearLayout) rootView, viewPager, titleBar,
          skinAndFontLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
