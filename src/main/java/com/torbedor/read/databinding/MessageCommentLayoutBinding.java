/*
 * Wraps the message_comment_layout layout in an object holding its frame root, a RecyclerView and
 * a NoDataView. Inflation and binding follow one path: inflate creates the tree, optionally adds
 * it to parent, and passes the root to bind. bind resolves both children by id before anything is
 * constructed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class MessageCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView messageTabContentLayout;

  @NonNull
  public final NoDataView noDataView;

  public MessageCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView messageTabContentLayout, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.messageTabContentLayout = messageTabContentLayout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the layout root is returned rather than parent. When
    // attachToParent is true the root is added below, which throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.message_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCommentLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned just before each lookup, so a break leaves it naming the view that
    // was absent. Only a complete set of lookups reaches the return and skips the throw below.
    missingId: {
      missingId = "messageTabContentLayout";
      RecyclerView messageTabContentLayout = rootView.findViewById(R.id.message_tab_content_layout);
      if (messageTabContentLayout == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a FrameLayout throws
      // ClassCastException.
      return new MessageCommentLayoutBinding((FrameLayout) rootView, messageTabContentLayout,
          noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
