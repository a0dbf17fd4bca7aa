/*
 * Binds the feedback_info_left_item_layout views. inflate builds the tree and hands its root to
 * bind, which finds a SlideAccountView avatar and a TextView by id and stores them with the
 * LinearLayout root. The holder's fields are final, so one binding refers to one inflated tree for
 * its lifetime.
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

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideAccountView avatar;

  @NonNull
  public final TextView contentText;

  public FeedbackInfoLeftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideAccountView avatar, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from that parent
    // without adding it. addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.feedback_info_left_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // On a null lookup the break lands on the throw. If the avatar is missing, idName is the
    // avatar's name and the text view is never looked up.
    missingId: {
      id = R.id.feedback_user_avatar;
      idName = "feedbackUserAvatar";
      SlideAccountView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.feedback_user_item_content;
      idName = "feedbackUserItemContent";
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new FeedbackInfoLeftItemLayoutBinding((LinearLayout) rootView, avatar, contentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
