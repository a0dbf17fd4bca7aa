/*
 * Wraps one inflated book_detail_item_comment_item row: a ConstraintLayout root holding an agree
 * control, a VIP avatar image, an inner comment layout and four text views. Inflation and binding
 * are split, so a caller can either create a fresh row through inflate or bind a view it already
 * has. Both paths end in bind, which throws a NullPointerException at once if any of the seven
 * children is absent. The binding only holds references and does no data setup itself.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.read.R;

public final class BookDetailItemCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgreeView agreeView;

  @NonNull
  public final VipAvatarCircleImageView avatarView;

  @NonNull
  public final ConstraintLayout commentRootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView zanNumText;

  public BookDetailItemCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreeView agreeView, @NonNull VipAvatarCircleImageView avatarView,
      @NonNull ConstraintLayout commentRootLayout, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull TextView usernameText, @NonNull TextView zanNumText) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.avatarView = avatarView;
    this.commentRootLayout = commentRootLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.usernameText = usernameText;
    this.zanNumText = zanNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row's own root rather than
    // the parent. When attachToParent is true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.book_detail_item_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    int id;
    String missingName;
    // Lookups run top to bottom, and the first null breaks to the throw below. Each lookup
    // searches the whole subtree under rootView, so a child nested inside comment_root_layout is
    // still found.
    missingId: {
      id = R.id.av_agree;
      AgreeView agreeView = rootView.findViewById(id);
      if (agreeView == null) {
        missingName = "avAgree";
        break missingId;
      }

      id = R.id.civ_avatar;
      VipAvatarCircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        missingName = "civAvatar";
        break missingId;
      }

      // commentRootLayout is a separate ConstraintLayout found by id under the root. It is
      // distinct from rootView unless the root itself carries that id.
      id = R.id.comment_root_layout;
      ConstraintLayout commentRootLayout = rootView.findViewById(id);
      if (commentRootLayout == null) {
        missingName = "commentRootLayout";
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        missingName = "tvContent";
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        missingName = "tvDate";
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        missingName = "tvUsername";
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView zanNumText = rootView.findViewById(id);
      if (zanNumText == null) {
        missingName = "tvZanNum";
        break missingId;
      }

      // The binding is built only after all seven lookups succeed, so every field of a returned
      // binding is non-null. The cast requires a ConstraintLayout at the top of the layout.
      return new BookDetailItemCommentItemBinding((ConstraintLayout) rootView, agreeView,
          avatarView, commentRootLayout, contentText, dateText, usernameText, zanNumText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
