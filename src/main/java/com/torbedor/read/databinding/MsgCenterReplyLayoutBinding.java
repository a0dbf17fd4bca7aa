/*
 * Binds one msg_center_reply_layout row: a BottomLineLinearLayout root with a CircleImageView and
 * three text views. The inflate overloads create and optionally attach the row before delegating
 * to bind. bind resolves the four children in declaration order, returning a fully populated
 * holder or throwing for the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class MsgCenterReplyLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final CircleImageView msgReplyAvatar;

  @NonNull
  public final TextView msgReplyContent;

  @NonNull
  public final TextView msgReplyTime;

  @NonNull
  public final TextView msgReplyUsername;

  public MsgCenterReplyLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull CircleImageView msgReplyAvatar, @NonNull TextView msgReplyContent,
      @NonNull TextView msgReplyTime, @NonNull TextView msgReplyUsername) {
    this.rootView = rootView;
    this.msgReplyAvatar = msgReplyAvatar;
    this.msgReplyContent = msgReplyContent;
    this.msgReplyTime = msgReplyTime;
    this.msgReplyUsername = msgReplyUsername;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves layout parameters unresolved and the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root passed to bind is the row itself; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.msg_center_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The name stored in missingId before each search is what the exception reports. With both
    // avatar and time missing, the message names msgReplyAvatar, since that lookup runs first and
    // ends the block.
    missingId: {
      missingId = "msgReplyAvatar";
      CircleImageView msgReplyAvatar = rootView.findViewById(R.id.msg_reply_avatar);
      if (msgReplyAvatar == null) {
        break missingId;
      }

      missingId = "msgReplyContent";
      TextView msgReplyContent = rootView.findViewById(R.id.msg_reply_content);
      if (msgReplyContent == null) {
        break missingId;
      }

      missingId = "msgReplyTime";
      TextView msgReplyTime = rootView.findViewById(R.id.msg_reply_time);
      if (msgReplyTime == null) {
        break missingId;
      }

      missingId = "msgReplyUsername";
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the row.
      TextView msgReplyUsername = rootView.findViewById(R.id.msg_reply_username);
      if (msgReplyUsername == null) {
        break missingId;
      }

      // All four lookups succeeded to get here; the cast needs a BottomLineLinearLayout root.
      return new MsgCenterReplyLayoutBinding((BottomLineLinearLayout) rootView, msgReplyAvatar,
          msgReplyContent, msgReplyTime, msgReplyUsername);
    }
    // The reported text is the Java field name, e.g. msgReplyUsername, not the resource name
    // msg_reply_username.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
