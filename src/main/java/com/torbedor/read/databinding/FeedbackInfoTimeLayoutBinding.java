/*
 * Binds the feedback_info_time_layout views. inflate builds the tree and hands its root to bind,
 * which finds one TextView by id and keeps it, with the LinearLayout root, in final fields.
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

public final class FeedbackInfoTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  public FeedbackInfoTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView attaches on request, so a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.feedback_info_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.feedback_reply_time_tv;
    TextView timeText = rootView.findViewById(id);
    // With a single lookup the missing name is fixed, so no labelled block is needed.
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("feedbackReplyTimeTv"));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new FeedbackInfoTimeLayoutBinding((LinearLayout) rootView, timeText);
  }
}
