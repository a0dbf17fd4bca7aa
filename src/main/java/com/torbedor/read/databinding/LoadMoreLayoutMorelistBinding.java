/*
 * Gives typed access to the views of the load_more_layout_morelist layout. A caller either
 * inflates the layout through an inflate overload, which always ends in bind, or passes an already
 * built view tree to bind. bind looks up three required child views by id and throws if any one is
 * missing. Each field is final and set once in the constructor, so one instance stays tied to one
 * view tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadMoreLayoutMorelistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView endNoMoreDataText;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView loginText;

  public LoadMoreLayoutMorelistBinding(@NonNull FrameLayout rootView,
      @NonNull TextView endNoMoreDataText, @NonNull MaterialProgressBar loadingProgress,
      @NonNull TextView loginText) {
    this.rootView = rootView;
    this.endNoMoreDataText = endNoMoreDataText;
    this.loadingProgress = loadingProgress;
    this.loginText = loginText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToParent is forced to false, so the inflater can use the
    // parent's layout params without adding the root yet. The add happens by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.load_more_layout_morelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreLayoutMorelistBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step stores its id and field name before searching, so a break reaches the throw with
    // the name of the first view not found. For example, if loading_progress is absent, the
    // message ends in loadingProgress and login_text is never searched.
    missingId: {
      id = R.id.end_no_more_data_text;
      missingId = "endNoMoreDataText";
      TextView endNoMoreDataText = rootView.findViewById(id);
      if (endNoMoreDataText == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.login_text;
      missingId = "loginText";
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout; any other type throws ClassCastException here.
      return new LoadMoreLayoutMorelistBinding((FrameLayout) rootView, endNoMoreDataText,
          loadingProgress, loginText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
