package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipFreeBookPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView vipGoBookStore;

  @NonNull
  public final ZYTitleBar vipPublicTitleBar;

  /**
   * Stores the views without checks; bind is what makes sure each one is non-null.
   */
  public VipFreeBookPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView vipGoBookStore, @NonNull ZYTitleBar vipPublicTitleBar) {
    this.rootView = rootView;
    this.vipGoBookStore = vipGoBookStore;
    this.vipPublicTitleBar = vipPublicTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root that bind expects; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.vip_free_book_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "vipGoBookStore";
      TextView vipGoBookStore = rootView.findViewById(R.id.vip_go_book_store);
      if (vipGoBookStore == null) {
        break missingId;
      }

      // Reached only after vip_go_book_store was found, so a layout missing both children reports
      // "vipGoBookStore".
      missingId = "vipPublicTitleBar";
      ZYTitleBar vipPublicTitleBar = rootView.findViewById(R.id.vip_public_title_bar);
      if (vipPublicTitleBar == null) {
        break missingId;
      }

      // rootView must be a ZYShadowLinearLayout or this cast throws a ClassCastException.
      return new VipFreeBookPageLayoutBinding((ZYShadowLinearLayout) rootView, vipGoBookStore,
          vipPublicTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
