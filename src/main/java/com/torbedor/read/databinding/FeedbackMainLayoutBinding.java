/*
 * Binds the feedback_main_layout views. inflate builds the tree and passes its root to bind, which
 * finds a RecyclerView, a ZYShadowLinearLayout and a ZYTitleBar by id and stores them with the
 * root in final fields. The title bar uses the same public_title id that the detail layout's
 * binding reads.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FeedbackMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ZYShadowLinearLayout rootLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public FeedbackMainLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull ZYShadowLinearLayout rootLayout,
      @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView attaches on request, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // Lookups run in the order list, inner layout, title. The first null breaks to the throw with
    // that view's name, and the rest are skipped.
    missingId: {
      id = R.id.feedback_history_list;
      idName = "feedbackHistoryList";
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.feedback_main_root_layout;
      idName = "feedbackMainRootLayout";
      // If the root itself has this id, findViewById returns the root, so rootLayout and rootView
      // would be the same object.
      ZYShadowLinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.public_title;
      idName = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ZYShadowLinearLayout.
      return new FeedbackMainLayoutBinding((ZYShadowLinearLayout) rootView, historyList, rootLayout,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
