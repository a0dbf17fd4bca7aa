/*
 * Binds the store_item_section_custom_pd_layout layout, whose root is a LinearLayout, to one
 * object holding an ImageView and four TextViews as final fields. Inflating through either inflate
 * overload ends in bind, and bind also accepts a root inflated by other code. Children are
 * resolved by id one after another. The first one not found stops the process with an exception,
 * so bind never returns a partly filled binding.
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

public final class StoreItemSectionCustomPdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBrowserNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTitle;

  public StoreItemSectionCustomPdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvBrowserNum, @NonNull TextView tvDesc,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBrowserNum = tvBrowserNum;
    this.tvDesc = tvDesc;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; placing getRoot in a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_section_custom_pd_layout, parent, false);
    // Passing true with a null parent fails on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // Lookups run in the order ivCover, tvBrowserNum, tvDesc, tvSeeDetail, tvTitle, and that order
    // decides which name the exception reports when several are absent.
    missingId: {
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvBrowserNum";
      TextView tvBrowserNum = rootView.findViewById(R.id.tv_browser_num);
      if (tvBrowserNum == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvSeeDetail";
      TextView tvSeeDetail = rootView.findViewById(R.id.tv_see_detail);
      if (tvSeeDetail == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself must be a LinearLayout for
      // the cast to hold.
      return new StoreItemSectionCustomPdLayoutBinding((LinearLayout) rootView, ivCover,
          tvBrowserNum, tvDesc, tvSeeDetail, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
