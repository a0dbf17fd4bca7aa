/*
 * Wraps the online error layout, whose root is a LinearLayout, and its retry TextView; inflate
 * builds the tree and bind resolves the retry view by ID or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView retryButton;

  public OnlineErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_error, parent, false);
    // addView is called on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the retry view under rootView; if it is absent the labeled block is left and the
   * exception names it, e.g. Missing required view with ID: onlineErrorBtnRetry.
   */
  @NonNull
  public static OnlineErrorBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "onlineErrorBtnRetry";
      TextView retryButton = rootView.findViewById(R.id.online_error_btn_retry);
      if (retryButton == null) {
        break missingId;
      }

      return new OnlineErrorBinding((LinearLayout) rootView, retryButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
