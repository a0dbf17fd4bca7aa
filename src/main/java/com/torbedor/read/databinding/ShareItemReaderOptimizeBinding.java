/*
 * Binds the share_item_reader_optimize layout, whose LinearLayout root holds an ImageView and a
 * TextView, to typed fields. The inflate overloads delegate to bind, which finds the two children
 * by ID and either builds the binding or throws with the name of the first one it could not find.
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

public final class ShareItemReaderOptimizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final TextView tvSharePlatform;

  public ShareItemReaderOptimizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareIcon, @NonNull TextView tvSharePlatform) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvSharePlatform = tvSharePlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by hand below, so bind gets the
    // layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_item_reader_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is ivShareIcon, then tvSharePlatform. A layout lacking only tv_share_platform
   * fails with "Missing required view with ID: tvSharePlatform". A root that is not a LinearLayout
   * makes the final cast throw.
   */
  @NonNull
  public static ShareItemReaderOptimizeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its name for the error message.
    String missingId;
    missingId: {
      missingId = "ivShareIcon";
      ImageView ivShareIcon = (ImageView) rootView.findViewById(R.id.iv_share_icon);
      if (ivShareIcon == null) {
        break missingId;
      }

      missingId = "tvSharePlatform";
      TextView tvSharePlatform = (TextView) rootView.findViewById(R.id.tv_share_platform);
      if (tvSharePlatform == null) {
        break missingId;
      }

      return new ShareItemReaderOptimizeBinding((LinearLayout) rootView, ivShareIcon,
          tvSharePlatform);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
