/*
 * Binds the booklist_detail_bottom_replenish layout, a FrameLayout root with two EditTexts, two
 * Buttons, a TextView, a LinearLayout and an inner FrameLayout. bind resolves the seven children
 * in a fixed order and throws at the first ID it cannot find. The inflate overloads create the
 * tree, attach it only when asked, and always end in bind, so every instance holds all seven
 * views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailBottomReplenishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText booklistCommentEt;

  @NonNull
  public final EditText booklistCommentEt2;

  @NonNull
  public final TextView booklistReplenishTv;

  @NonNull
  public final LinearLayout booklistSelectItemNewLl;

  @NonNull
  public final FrameLayout replenishContainerLl;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final Button submitBt2;

  /**
   * The two EditText and two Button parameters share types in adjacent slots. Passing
   * booklistCommentEt2 where booklistCommentEt belongs would compile and only misroute input at
   * run time.
   */
  public BooklistDetailBottomReplenishBinding(@NonNull FrameLayout rootView,
      @NonNull EditText booklistCommentEt, @NonNull EditText booklistCommentEt2,
      @NonNull TextView booklistReplenishTv, @NonNull LinearLayout booklistSelectItemNewLl,
      @NonNull FrameLayout replenishContainerLl, @NonNull Button submitBt,
      @NonNull Button submitBt2) {
    this.rootView = rootView;
    this.booklistCommentEt = booklistCommentEt;
    this.booklistCommentEt2 = booklistCommentEt2;
    this.booklistReplenishTv = booklistReplenishTv;
    this.booklistSelectItemNewLl = booklistSelectItemNewLl;
    this.replenishContainerLl = replenishContainerLl;
    this.submitBt = submitBt;
    this.submitBt2 = submitBt2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as a FrameLayout, which narrows ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. If attachToParent is true, the parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.booklist_detail_bottom_replenish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // The checks run in field order, so the first absent ID in this sequence is the one named in
      // the exception.
      id = R.id.booklist_comment_et;
      EditText booklistCommentEt = rootView.findViewById(id);
      if (booklistCommentEt == null) {
        missingId = "booklistCommentEt";
        break missingId;
      }

      id = R.id.booklist_comment_et2;
      EditText booklistCommentEt2 = rootView.findViewById(id);
      if (booklistCommentEt2 == null) {
        missingId = "booklistCommentEt2";
        break missingId;
      }

      id = R.id.booklist_replenish_tv;
      TextView booklistReplenishTv = rootView.findViewById(id);
      if (booklistReplenishTv == null) {
        missingId = "booklistReplenishTv";
        break missingId;
      }

      id = R.id.booklist_select_item_new_ll;
      LinearLayout booklistSelectItemNewLl = rootView.findViewById(id);
      if (booklistSelectItemNewLl == null) {
        missingId = "booklistSelectItemNewLl";
        break missingId;
      }

      // Here replenish_container_ll is typed as a plain FrameLayout, whereas two other bindings
      // use ViewReplenishContainer for the same ID. The assignment throws ClassCastException if
      // the view found is not a FrameLayout.
      id = R.id.replenish_container_ll;
      FrameLayout replenishContainerLl = rootView.findViewById(id);
      if (replenishContainerLl == null) {
        missingId = "replenishContainerLl";
        break missingId;
      }

      id = R.id.submit_bt;
      Button submitBt = rootView.findViewById(id);
      if (submitBt == null) {
        missingId = "submitBt";
        break missingId;
      }

      id = R.id.submit_bt2;
      Button submitBt2 = rootView.findViewById(id);
      if (submitBt2 == null) {
        missingId = "submitBt2";
        break missingId;
      }

      // Built only after all seven lookups return non-null. The cast then requires rootView itself
      // to be a FrameLayout.
      return new BooklistDetailBottomReplenishBinding((FrameLayout) rootView, booklistCommentEt,
          booklistCommentEt2, booklistReplenishTv, booklistSelectItemNewLl, replenishContainerLl,
          submitBt, submitBt2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
