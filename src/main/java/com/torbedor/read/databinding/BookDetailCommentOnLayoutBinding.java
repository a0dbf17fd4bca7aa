/*
 * Binds a FrameLayout-rooted panel to an EditText, a RatingBar, an ImageView, a TextView, a
 * LinearLayout and one container typed only as View. inflate creates the views and hands them to
 * bind. bind requires all six ids; otherwise it throws, naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailCommentOnLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView commentAdd;

  @NonNull
  public final EditText commentEdittext;

  @NonNull
  public final LinearLayout commentOnBottomContainer;

  /**
   * This field is typed only as View, so a widget of any class with the comment_on_top_container
   * id satisfies bind. Any narrower type has to be cast by the caller.
   */
  @NonNull
  public final View commentOnTopContainer;

  @NonNull
  public final RatingBar commentRatting;

  @NonNull
  public final TextView commentReplyTitle;

  public BookDetailCommentOnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commentAdd, @NonNull EditText commentEdittext,
      @NonNull LinearLayout commentOnBottomContainer, @NonNull View commentOnTopContainer,
      @NonNull RatingBar commentRatting, @NonNull TextView commentReplyTitle) {
    this.rootView = rootView;
    this.commentAdd = commentAdd;
    this.commentEdittext = commentEdittext;
    this.commentOnBottomContainer = commentOnBottomContainer;
    this.commentOnTopContainer = commentOnTopContainer;
    this.commentRatting = commentRatting;
    this.commentReplyTitle = commentReplyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment, so the root's XML layout
    // attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only shapes the root's LayoutParams, and the addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_comment_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name, which is thrown below.
    String missingId;
    missingId: {
      missingId = "commentAdd";
      ImageView commentAdd = rootView.findViewById(R.id.comment_add);
      if (commentAdd == null) {
        break missingId;
      }

      missingId = "commentEdittext";
      EditText commentEdittext = rootView.findViewById(R.id.comment_edittext);
      if (commentEdittext == null) {
        break missingId;
      }

      missingId = "commentOnBottomContainer";
      LinearLayout commentOnBottomContainer = rootView.findViewById(R.id.comment_on_bottom_container);
      if (commentOnBottomContainer == null) {
        break missingId;
      }

      missingId = "commentOnTopContainer";
      // Because the target type is View, the null check is the only test applied to this lookup;
      // any class is accepted.
      View commentOnTopContainer = rootView.findViewById(R.id.comment_on_top_container);
      if (commentOnTopContainer == null) {
        break missingId;
      }

      missingId = "commentRatting";
      RatingBar commentRatting = rootView.findViewById(R.id.comment_ratting);
      if (commentRatting == null) {
        break missingId;
      }

      missingId = "commentReplyTitle";
      TextView commentReplyTitle = rootView.findViewById(R.id.comment_reply_title);
      if (commentReplyTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new BookDetailCommentOnLayoutBinding((FrameLayout) rootView, commentAdd,
          commentEdittext, commentOnBottomContainer, commentOnTopContainer, commentRatting,
          commentReplyTitle);
    }
    // The name reported is the label set before the failing lookup: a missing comment_edittext
    // gives "Missing required view with ID: commentEdittext".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
