/*
 * Gives typed access to the views of the voucher screen layout. inflate builds the tree from
 * R.layout.voucher_layout and passes its root to bind. bind looks up six child views by ID and
 * keeps them, with the root, in final fields that callers read directly; getRoot returns the same
 * root. bind either returns a binding whose every field is non-null or throws, so code holding a
 * binding needs no null checks on these views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class VoucherLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to the layout's root type; getRoot returns this same object.
   */
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  @NonNull
  public final ZYShadowRelativeLayout couponDetailRoot;

  @NonNull
  public final ViewStub loadingErrorStub;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TabLayout publicTablayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ZYViewPager voucherViewPager;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure none is
   * null.
   */
  public VoucherLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ZYShadowRelativeLayout couponDetailRoot, @NonNull ViewStub loadingErrorStub,
      @NonNull MaterialButton okButton, @NonNull TabLayout publicTablayout,
      @NonNull ZYTitleBar publicTop, @NonNull ZYViewPager voucherViewPager) {
    this.rootView = rootView;
    this.couponDetailRoot = couponDetailRoot;
    this.loadingErrorStub = loadingErrorStub;
    this.okButton = okButton;
    this.publicTablayout = publicTablayout;
    this.publicTop = publicTop;
    this.voucherViewPager = voucherViewPager;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent, which is what bind needs; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.voucher_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one name is reported: a
      // layout lacking both mbtn_ok and public_top throws with "mbtnOk".
      ZYShadowRelativeLayout couponDetailRoot = rootView.findViewById(R.id.coupon_detail_root_layout);
      if (couponDetailRoot == null) {
        missingId = "couponDetailRootLayout";
        break missingId;
      }

      ViewStub loadingErrorStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorStub == null) {
        missingId = "loadingErrorViewStub";
        break missingId;
      }

      MaterialButton okButton = rootView.findViewById(R.id.mbtn_ok);
      if (okButton == null) {
        missingId = "mbtnOk";
        break missingId;
      }

      TabLayout publicTablayout = rootView.findViewById(R.id.public_tablayout);
      if (publicTablayout == null) {
        missingId = "publicTablayout";
        break missingId;
      }

      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      ZYViewPager voucherViewPager = rootView.findViewById(R.id.vouncher_viewpager);
      if (voucherViewPager == null) {
        missingId = "vouncherViewpager";
        break missingId;
      }

      // The cast requires the given root to be a ZYShadowRelativeLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new VoucherLayoutBinding((ZYShadowRelativeLayout) rootView, couponDetailRoot,
          loadingErrorStub, okButton, publicTablayout, publicTop, voucherViewPager);
    }
    // Reached only through a break, with the field-style name rather than the resource name: a
    // missing vouncher_viewpager gives "Missing required view with ID: vouncherViewpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
