/*
 * Binds the booklist_detail_replenish_item layout: a LinearLayout root with five TextViews, a
 * nested RelativeLayout and a plain View, all exposed as final fields. The inflate overloads
 * create the view hierarchy and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up the seven children in a fixed order and throws on the first
 * one it cannot find, so a returned binding never has a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView likeNumberCommentTv;

  @NonNull
  public final TextView readCommentTv;

  @NonNull
  public final TextView replenishAuthorTv;

  @NonNull
  public final RelativeLayout replenishBookLayout;

  @NonNull
  public final TextView replenishBookTv;

  @NonNull
  public final View vLine;

  public BooklistDetailReplenishItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTv, @NonNull TextView likeNumberCommentTv,
      @NonNull TextView readCommentTv, @NonNull TextView replenishAuthorTv,
      @NonNull RelativeLayout replenishBookLayout, @NonNull TextView replenishBookTv,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.likeNumberCommentTv = likeNumberCommentTv;
    this.readCommentTv = readCommentTv;
    this.replenishAuthorTv = replenishAuthorTv;
    this.replenishBookLayout = replenishBookLayout;
    this.replenishBookTv = replenishBookTv;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still gives the root layout params from parent while leaving
    // placement to the addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // A miss at any step jumps past the constructor to the throw below, so lookups after the
      // first absent id are never made.
      id = R.id.account_tv;
      TextView accountTv = rootView.findViewById(id);
      if (accountTv == null) {
        missingId = "accountTv";
        break missingId;
      }

      id = R.id.like_number_comment_tv;
      TextView likeNumberCommentTv = rootView.findViewById(id);
      if (likeNumberCommentTv == null) {
        missingId = "likeNumberCommentTv";
        break missingId;
      }

      id = R.id.read_comment_tv;
      TextView readCommentTv = rootView.findViewById(id);
      if (readCommentTv == null) {
        missingId = "readCommentTv";
        break missingId;
      }

      id = R.id.replenish_author_tv;
      TextView replenishAuthorTv = rootView.findViewById(id);
      if (replenishAuthorTv == null) {
        missingId = "replenishAuthorTv";
        break missingId;
      }

      id = R.id.replenish_book_ll;
      // findViewById's result is cast to RelativeLayout at this assignment, so a view with this id
      // of another type throws ClassCastException rather than the missing-view error.
      RelativeLayout replenishBookLayout = rootView.findViewById(id);
      if (replenishBookLayout == null) {
        missingId = "replenishBookLl";
        break missingId;
      }

      id = R.id.replenish_book_tv;
      TextView replenishBookTv = rootView.findViewById(id);
      if (replenishBookTv == null) {
        missingId = "replenishBookTv";
        break missingId;
      }

      id = R.id.replenish_v_line;
      // vLine is bound as a plain View, so any widget type with this id is accepted; only its
      // presence is checked.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        missingId = "replenishVLine";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException after all seven lookups have passed.
      return new BooklistDetailReplenishItemBinding((LinearLayout) rootView, accountTv,
          likeNumberCommentTv, readCommentTv, replenishAuthorTv, replenishBookLayout,
          replenishBookTv, vLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
