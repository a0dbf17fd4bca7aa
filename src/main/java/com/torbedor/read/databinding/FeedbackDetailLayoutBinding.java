/*
 * Binds the feedback_detail_layout views. inflate builds the tree and hands its root to bind,
 * which finds a RecyclerView and a ZYTitleBar by id and stores them in final fields, with the root
 * cast to ZYShadowLinearLayout. getRoot hands that root to whoever shows the layout.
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

public final class FeedbackDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final ZYTitleBar titleBar;

  public FeedbackDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView recordList, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // A failed lookup breaks out to the throw, so the exception names the first missing view, and
    // the title bar is not searched if the list is absent.
    missingId: {
      id = R.id.feedback_detail_record_list;
      idName = "feedbackDetailRecordList";
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.public_title;
      idName = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ZYShadowLinearLayout.
      return new FeedbackDetailLayoutBinding((ZYShadowLinearLayout) rootView, recordList, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
