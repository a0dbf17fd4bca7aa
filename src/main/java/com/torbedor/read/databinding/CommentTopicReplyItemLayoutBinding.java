/*
 * Wraps the comment topic reply item layout, a BottomLineLinearLayout root with four required
 * children, in a typed holder. Both inflate methods lead into bind. bind finds each child by id in
 * a fixed order and hands them to the constructor, or throws an exception that names the first
 * child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicReplyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final VipAvatarCircleImageView icon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userName;

  public CommentTopicReplyItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull VipAvatarCircleImageView icon, @NonNull TextView status, @NonNull TextView text,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.icon = icon;
    this.status = status;
    this.text = text;
    this.userName = userName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without being attached, so the parent only supplies layout params.
   * addView then attaches the root when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_topic_reply_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order icon, status, text, userName. A layout that lacks both comment_status
   * and comment_text fails with "commentStatus", because checking stops at the first gap. The cast
   * requires the root to be a BottomLineLinearLayout.
   */
  @NonNull
  public static CommentTopicReplyItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "commentIcon";
      VipAvatarCircleImageView icon = rootView.findViewById(R.id.comment_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "commentStatus";
      TextView status = rootView.findViewById(R.id.comment_status);
      if (status == null) {
        break missingId;
      }

      missingId = "commentText";
      TextView text = rootView.findViewById(R.id.comment_text);
      if (text == null) {
        break missingId;
      }

      missingId = "commentUserName";
      TextView userName = rootView.findViewById(R.id.comment_user_name);
      if (userName == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants. The ids shared with
      // CommentTopicItemLayoutBinding therefore resolve separately inside each binding's own root.
      return new CommentTopicReplyItemLayoutBinding((BottomLineLinearLayout) rootView, icon, status,
          text, userName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
