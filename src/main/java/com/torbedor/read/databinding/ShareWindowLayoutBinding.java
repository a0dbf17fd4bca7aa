/*
 * Binds the share_window_layout, a LinearLayout root holding six LinearLayout children, to typed
 * fields. Both inflate methods delegate to bind, which resolves the children by ID in a fixed
 * order. It either constructs the binding or throws naming the first missing view. The view passed
 * to bind is kept in rootView, apart from the child looked up under the root_view ID, which is
 * kept in rootView1.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ShareWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fbShareLayout;

  @NonNull
  public final LinearLayout lineMoreLayout;

  @NonNull
  public final LinearLayout lineShareLayout;

  /**
   * The view with ID root_view. findViewById also matches the view it is called on, so this is the
   * same object as rootView only when the root itself carries that ID.
   */
  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final LinearLayout shareWindowRoot;

  @NonNull
  public final LinearLayout wxShareLayout;

  public ShareWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fbShareLayout, @NonNull LinearLayout lineMoreLayout,
      @NonNull LinearLayout lineShareLayout, @NonNull LinearLayout rootView1,
      @NonNull LinearLayout shareWindowRoot, @NonNull LinearLayout wxShareLayout) {
    this.rootView = rootView;
    this.fbShareLayout = fbShareLayout;
    this.lineMoreLayout = lineMoreLayout;
    this.lineShareLayout = lineShareLayout;
    this.rootView1 = rootView1;
    this.shareWindowRoot = shareWindowRoot;
    this.wxShareLayout = wxShareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so bind always receives the layout
    // root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root and all six children must be LinearLayouts, or the matching cast throws
   * ClassCastException.
   */
  @NonNull
  public static ShareWindowLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its name for the error message.
    String missingId;
    missingId: {
      missingId = "fbShareLayout";
      LinearLayout fbShareLayout = (LinearLayout) rootView.findViewById(R.id.fb_share_layout);
      if (fbShareLayout == null) {
        break missingId;
      }

      missingId = "lineMoreLayout";
      LinearLayout lineMoreLayout = (LinearLayout) rootView.findViewById(R.id.line_more_layout);
      if (lineMoreLayout == null) {
        break missingId;
      }

      missingId = "lineShareLayout";
      LinearLayout lineShareLayout = (LinearLayout) rootView.findViewById(R.id.line_share_layout);
      if (lineShareLayout == null) {
        break missingId;
      }

      // The error name is rootView, matching the ID, while the local variable is rootView1 because
      // the parameter already takes that name. A missing root_view fails with "Missing required
      // view with ID: rootView".
      missingId = "rootView";
      LinearLayout rootView1 = (LinearLayout) rootView.findViewById(R.id.root_view);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "shareWindowRoot";
      LinearLayout shareWindowRoot = (LinearLayout) rootView.findViewById(R.id.share_window_root);
      if (shareWindowRoot == null) {
        break missingId;
      }

      missingId = "wxShareLayout";
      LinearLayout wxShareLayout = (LinearLayout) rootView.findViewById(R.id.wx_share_layout);
      if (wxShareLayout == null) {
        break missingId;
      }

      return new ShareWindowLayoutBinding((LinearLayout) rootView, fbShareLayout, lineMoreLayout,
          lineShareLayout, rootView1, shareWindowRoot, wxShareLayout);
    }
    // Reached only through a break, so missingId names the first of the six lookups that came back
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
