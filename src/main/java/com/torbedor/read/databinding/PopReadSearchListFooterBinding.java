/*
 * Wraps the read-search list footer layout, holding its LinearLayout root, a loading TextView and
 * a ProgressBar in final fields set once by the constructor. Both inflate overloads build the
 * layout and pass it to bind, which is also the entry point for a view tree that already exists.
 * bind finds each child by ID and creates the binding only when every one is present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadSearchListFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultLoadingText;

  @NonNull
  public final ProgressBar defaultProgress;

  public PopReadSearchListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultLoadingText, @NonNull ProgressBar defaultProgress) {
    this.rootView = rootView;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultProgress = defaultProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot narrows ViewBinding's View return type to LinearLayout, so callers get the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it. False keeps the returned view
    // as this layout's own root, which bind casts to LinearLayout, and attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.pop_read_search_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so the exception names the first missing view.
    String missingId;
    missingId: {
      missingId = "defaultLoadingText";
      TextView defaultLoadingText = (TextView) rootView.findViewById(R.id.default_loading_text);
      if (defaultLoadingText == null) {
        break missingId;
      }

      missingId = "defaultProgress";
      ProgressBar defaultProgress = (ProgressBar) rootView.findViewById(R.id.default_progress);
      if (defaultProgress == null) {
        break missingId;
      }

      return new PopReadSearchListFooterBinding((LinearLayout) rootView, defaultLoadingText,
          defaultProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
