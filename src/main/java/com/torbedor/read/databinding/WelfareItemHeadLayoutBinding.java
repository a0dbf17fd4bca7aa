/*
 * Binds the three children of the welfare_item_head_layout resource, an image and two text views,
 * under a FrameLayout root. inflate builds the tree and calls bind. bind looks each child up by ID
 * and either returns the filled binding or throws a NullPointerException naming the first one it
 * could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelfareItemHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView headTv1;

  @NonNull
  public final TextView headTv2;

  public WelfareItemHeadLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView headIv,
      @NonNull TextView headTv1, @NonNull TextView headTv2) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.headTv1 = headTv1;
    this.headTv2 = headTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to size the root's layout parameters; the attach happens in
    // the next step if requested.
    View root = inflater.inflate(R.layout.welfare_item_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // The three lookups run in the order headIv, headTv1, headTv2, so only the earliest absent
    // view is named.
    missingId: {
      id = R.id.head_iv;
      missingId = "headIv";
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_tv_1;
      missingId = "headTv1";
      TextView headTv1 = rootView.findViewById(id);
      if (headTv1 == null) {
        break missingId;
      }

      id = R.id.head_tv_2;
      missingId = "headTv2";
      TextView headTv2 = rootView.findViewById(id);
      if (headTv2 == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another type.
      return new WelfareItemHeadLayoutBinding((FrameLayout) rootView, headIv, headTv1, headTv2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
