/*
 * Wraps the header shadow layout, which is a single ImageView with no looked-up children, so the
 * holder contains only its root. inflate produces the view and bind checks it and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonHeaderShadowBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public CommonHeaderShadowBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_header_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child lookups here, so bind makes only two checks. The explicit null test throws
   * NullPointerException with the message "rootView", and the cast fails if the view is not an
   * ImageView.
   */
  @NonNull
  public static CommonHeaderShadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonHeaderShadowBinding((ImageView) rootView);
  }
}
