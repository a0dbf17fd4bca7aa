/*
 * Wraps the inflated comment-ordering layout, a RelativeLayout holding three TextViews for the
 * author, hot and time conditions, and exposes each one as a final field. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or hand an already
 * inflated root straight to bind. bind looks up each child by ID and only then builds the
 * instance, so every field is non-null once an object exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DetailCommentOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView commentAuthorCondition;

  @NonNull
  public final TextView commentHotCondition;

  @NonNull
  public final TextView commentTimeCondition;

  public DetailCommentOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentAuthorCondition, @NonNull TextView commentHotCondition,
      @NonNull TextView commentTimeCondition) {
    this.rootView = rootView;
    this.commentAuthorCondition = commentAuthorCondition;
    this.commentHotCondition = commentHotCondition;
    this.commentTimeCondition = commentTimeCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, because LayoutInflater
    // returns the parent rather than the layout's own root when it attaches. Adding the view
    // afterwards keeps root as the layout's top view, which bind then casts. A non-null parent
    // still supplies layout params, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.detail_comment_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding bind(@NonNull View rootView) {
    // Each missing view records its binding name and leaves the block to throw below.
    String missingId;
    missingId: {
      TextView commentAuthorCondition = rootView.findViewById(R.id.comment_author_condition);
      if (commentAuthorCondition == null) {
        missingId = "commentAuthorCondition";
        break missingId;
      }

      TextView commentHotCondition = rootView.findViewById(R.id.comment_hot_condition);
      if (commentHotCondition == null) {
        missingId = "commentHotCondition";
        break missingId;
      }

      TextView commentTimeCondition = rootView.findViewById(R.id.comment_time_condition);
      if (commentTimeCondition == null) {
        missingId = "commentTimeCondition";
        break missingId;
      }

      return new DetailCommentOrderLayoutBinding((RelativeLayout) rootView,
          commentAuthorCondition, commentHotCondition, commentTimeCondition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
