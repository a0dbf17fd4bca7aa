/*
 * Binds the general error view layout: a RelativeLayout root with a title TextView and a refresh
 * ImageView. The one-argument inflate forwards with a null parent and no attaching. The
 * three-argument form inflates, optionally attaches, and passes the root to bind, which fails fast
 * with a NullPointerException naming the first missing child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineGeneralErrorViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView refreshButton;

  public OnlineGeneralErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorTitle, @NonNull ImageView refreshButton) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's own
   * layout_* attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_general_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGeneralErrorViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "onlineGeneralErrorViewErrorTitle";
      TextView errorTitle = rootView.findViewById(R.id.online_general_error_view__error_title);
      if (errorTitle == null) {
        break missingId;
      }

      missingId = "onlineGeneralErrorViewRefresh";
      ImageView refreshButton = rootView.findViewById(R.id.online_general_error_view__refresh);
      if (refreshButton == null) {
        break missingId;
      }

      // Both children are found before construction, so a partly bound holder is never created.
      return new OnlineGeneralErrorViewBinding((RelativeLayout) rootView, errorTitle,
          refreshButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
