/*
 * Maps the loading_error_page_layout views to typed fields. A tree is produced by inflate, or
 * supplied by the caller, and then passed to bind. bind resolves the container, image and text by
 * id in that order and throws on the first one missing. The root and the three children are kept
 * in final fields and returned as given.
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

public final class LoadingErrorPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final ImageView netErrorIv;

  @NonNull
  public final TextView netErrorTv;

  public LoadingErrorPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
      @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.netErrorContainer = netErrorContainer;
    this.netErrorIv = netErrorIv;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the parent shape the root's layout
    // params. Adding the root is done separately, so attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.loading_error_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Searches run in field order, and each records its name first. If net_error_iv is missing,
    // the exception names netErrorIv, and net_error_tv is not checked.
    missingId: {
      id = R.id.net_error_container;
      missingId = "netErrorContainer";
      LinearLayout netErrorContainer = rootView.findViewById(id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_iv;
      missingId = "netErrorIv";
      ImageView netErrorIv = rootView.findViewById(id);
      if (netErrorIv == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      missingId = "netErrorTv";
      TextView netErrorTv = rootView.findViewById(id);
      if (netErrorTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LoadingErrorPageLayoutBinding((LinearLayout) rootView, netErrorContainer,
          netErrorIv, netErrorTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
