/*
 * Binds a reply row rooted at a BottomLineLinearLayout to an ImageView, a nested
 * BottomLineLinearLayout, a LinearLayout and a TextView. bind looks up all four by id in order and
 * builds the object only if none is missing. The inflate methods call bind on freshly inflated
 * views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailCommentReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView commentReplyDelete;

  /**
   * This field shares the root's class. Since findViewById also tests the view it is called on, it
   * can be rootView itself when the root holds reply_comment_root_layout.
   */
  @NonNull
  public final BottomLineLinearLayout replyCommentRootLayout;

  @NonNull
  public final LinearLayout replyCommentViewLayout;

  @NonNull
  public final TextView replyContentText;

  public BookDetailCommentReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView commentReplyDelete,
      @NonNull BottomLineLinearLayout replyCommentRootLayout,
      @NonNull LinearLayout replyCommentViewLayout, @NonNull TextView replyContentText) {
    this.rootView = rootView;
    this.commentReplyDelete = commentReplyDelete;
    this.replyCommentRootLayout = replyCommentRootLayout;
    this.replyCommentViewLayout = replyCommentViewLayout;
    this.replyContentText = replyContentText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The addView below does the attaching when
    // requested and throws a NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.book_detail_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name, which is thrown below.
    String missingId;
    missingId: {
      missingId = "commentReplyDelete";
      ImageView commentReplyDelete = rootView.findViewById(R.id.comment_reply_delete);
      if (commentReplyDelete == null) {
        break missingId;
      }

      missingId = "replyCommentRootLayout";
      BottomLineLinearLayout replyCommentRootLayout = rootView.findViewById(R.id.reply_comment_root_layout);
      if (replyCommentRootLayout == null) {
        break missingId;
      }

      missingId = "replyCommentViewLayout";
      LinearLayout replyCommentViewLayout = rootView.findViewById(R.id.reply_comment_view_layout);
      if (replyCommentViewLayout == null) {
        break missingId;
      }

      missingId = "replyContentText";
      TextView replyContentText = rootView.findViewById(R.id.reply_content_text);
      if (replyContentText == null) {
        break missingId;
      }

      // All four children exist here. The root cast to BottomLineLinearLayout throws
      // ClassCastException for any other root type.
      return new BookDetailCommentReplyItemBinding((BottomLineLinearLayout) rootView,
          commentReplyDelete, replyCommentRootLayout, replyCommentViewLayout, replyContentText);
    }
    // Example: with reply_comment_view_layout absent, the first two lookups pass and the message
    // ends in "replyCommentViewLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
