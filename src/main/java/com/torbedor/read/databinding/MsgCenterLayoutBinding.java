/*
 * Binds the msg_center_layout screen: a ZYShadowLinearLayout root holding a ZYViewPager, a
 * RedPointTabLayout and a ZYTitleBar. Callers either inflate through the overloads or pass an
 * existing root to bind. bind searches that root for each child in a set order. It fails fast on
 * the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.RedPointTabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class MsgCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager msgContentViewpager;

  @NonNull
  public final RedPointTabLayout msgTypeTabLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  public MsgCenterLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager msgContentViewpager, @NonNull RedPointTabLayout msgTypeTabLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.msgContentViewpager = msgContentViewpager;
    this.msgTypeTabLayout = msgTypeTabLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root receives no container layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than by the inflater, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.msg_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run pager, then tab layout, then title bar. For example, a tree lacking both
    // msg_type_tab_layout and public_title reports only msgTypeTabLayout.
    missingId: {
      missingId = "msgContentViewpager";
      ZYViewPager msgContentViewpager = rootView.findViewById(R.id.msg_content_viewpager);
      if (msgContentViewpager == null) {
        break missingId;
      }

      missingId = "msgTypeTabLayout";
      RedPointTabLayout msgTypeTabLayout = rootView.findViewById(R.id.msg_type_tab_layout);
      if (msgTypeTabLayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // The root cast requires a ZYShadowLinearLayout; any other root type throws
      // ClassCastException.
      return new MsgCenterLayoutBinding((ZYShadowLinearLayout) rootView, msgContentViewpager,
          msgTypeTabLayout, publicTitle);
    }
    // Reached only through a break, with the field name appended by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
