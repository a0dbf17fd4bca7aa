/*
 * Binds the store_item_title_bar_common layout: a LinearLayout root with an inner LinearLayout,
 * two TextViews and an ImageView. Besides its own inflate methods, its bind is called by
 * StoreItemSingleBookHorizonRowBinding on the included bar, so a failure here can surface while
 * binding that outer row. bind resolves the four children in order and throws at the first one
 * missing.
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

import com.torbedor.read.R;

public final class StoreItemTitleBarCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  /**
   * Holds an ImageView despite the tv prefix; code using it must treat it as an image, not text.
   */
  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemTitleBarCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull TextView tvStoreItemBar,
      @NonNull TextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent given here only shapes the root's layout params. The view joins the parent only
    // through the addView call, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // The ids searched here, such as tv_store_item_bar, also appear in
    // StoreItemTypeBarLayoutBinding; each binding searches only under the root it is given.
    missingId: {
      missingId = "llStoreItemBar";
      LinearLayout llStoreItemBar = rootView.findViewById(R.id.ll_store_item_bar);
      if (llStoreItemBar == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      TextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView tvStoreItemMore = rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and this also applies when the root comes from the
      // outer row's include.
      return new StoreItemTitleBarCommonBinding((LinearLayout) rootView, llStoreItemBar,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
