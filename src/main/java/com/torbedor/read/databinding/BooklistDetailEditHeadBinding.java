/*
 * Holds typed references to the views of the booklist_detail_edit_head layout, whose root must be
 * a LinearLayout. A caller can inflate the layout through either inflate method, which hands the
 * new root to bind, or can pass an existing root straight to bind. bind looks up thirteen child
 * IDs in a fixed order. It either builds the binding from all of them or throws a
 * NullPointerException naming the first one that is absent. The fields are final, so a binding
 * keeps pointing at the same views for its whole lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Each instance belongs to one view tree: once bind returns, every field is non-null and refers to
 * rootView or a view inside it.
 */
public final class BooklistDetailEditHeadBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addBook;

  @NonNull
  public final TextView askBooklistTv;

  @NonNull
  public final TextView booklistCollectNumTv;

  @NonNull
  public final TextView booklistCommentNumTv;

  @NonNull
  public final EditText booklistIntruduceEtv;

  @NonNull
  public final TextView booklistIntruduceTv;

  @NonNull
  public final TextView booklistLikeNumTv;

  @NonNull
  public final EditText booklistNameEtv;

  @NonNull
  public final TextView booklistNameTv;

  @NonNull
  public final ImageView booklistSwitchIv;

  @NonNull
  public final TextView booklistTagTv;

  @NonNull
  public final TextView booklistTimeTv;

  @NonNull
  public final LinearLayout llComment;

  public BooklistDetailEditHeadBinding(@NonNull LinearLayout rootView, @NonNull Button addBook,
      @NonNull TextView askBooklistTv, @NonNull TextView booklistCollectNumTv,
      @NonNull TextView booklistCommentNumTv, @NonNull EditText booklistIntruduceEtv,
      @NonNull TextView booklistIntruduceTv, @NonNull TextView booklistLikeNumTv,
      @NonNull EditText booklistNameEtv, @NonNull TextView booklistNameTv,
      @NonNull ImageView booklistSwitchIv, @NonNull TextView booklistTagTv,
      @NonNull TextView booklistTimeTv, @NonNull LinearLayout llComment) {
    this.rootView = rootView;
    this.addBook = addBook;
    this.askBooklistTv = askBooklistTv;
    this.booklistCollectNumTv = booklistCollectNumTv;
    this.booklistCommentNumTv = booklistCommentNumTv;
    this.booklistIntruduceEtv = booklistIntruduceEtv;
    this.booklistIntruduceTv = booklistIntruduceTv;
    this.booklistLikeNumTv = booklistLikeNumTv;
    this.booklistNameEtv = booklistNameEtv;
    this.booklistNameTv = booklistNameTv;
    this.booklistSwitchIv = booklistSwitchIv;
    this.booklistTagTv = booklistTagTv;
    this.booklistTimeTv = booklistTimeTv;
    this.llComment = llComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root are not turned into layout
    // parameters; whatever container the root is added to later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new layout root rather than the parent,
    // which is the view bind needs; a given parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.booklist_detail_edit_head, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it;
    // the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Takes a root that was already inflated; findViewById searches rootView and its descendants,
   * and if two views share an ID only the first one found is bound.
   */
  @NonNull
  public static BooklistDetailEditHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.add_book;
      // findViewById takes its type from the variable, so a view with this ID but of another class
      // throws ClassCastException here rather than reaching the null check.
      Button addBook = rootView.findViewById(id);
      if (addBook == null) {
        missingId = "addBook";
        break missingId;
      }

      // Example: with add_book present but ask_booklist_tv absent, the block is left here and the
      // message reads "Missing required view with ID: askBooklistTv", even if later views are also
      // absent.
      id = R.id.ask_booklist_tv;
      TextView askBooklistTv = rootView.findViewById(id);
      if (askBooklistTv == null) {
        missingId = "askBooklistTv";
        break missingId;
      }

      id = R.id.booklist_collect_num_tv;
      TextView booklistCollectNumTv = rootView.findViewById(id);
      if (booklistCollectNumTv == null) {
        missingId = "booklistCollectNumTv";
        break missingId;
      }

      id = R.id.booklist_comment_num_tv;
      TextView booklistCommentNumTv = rootView.findViewById(id);
      if (booklistCommentNumTv == null) {
        missingId = "booklistCommentNumTv";
        break missingId;
      }

      id = R.id.booklist_intruduce_etv;
      EditText booklistIntruduceEtv = rootView.findViewById(id);
      if (booklistIntruduceEtv == null) {
        missingId = "booklistIntruduceEtv";
        break missingId;
      }

      id = R.id.booklist_intruduce_tv;
      TextView booklistIntruduceTv = rootView.findViewById(id);
      if (booklistIntruduceTv == null) {
        missingId = "booklistIntruduceTv";
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      TextView booklistLikeNumTv = rootView.findViewById(id);
      if (booklistLikeNumTv == null) {
        missingId = "booklistLikeNumTv";
        break missingId;
      }

      id = R.id.booklist_name_etv;
      EditText booklistNameEtv = rootView.findViewById(id);
      if (booklistNameEtv == null) {
        missingId = "booklistNameEtv";
        break missingId;
      }

      id = R.id.booklist_name_tv;
      TextView booklistNameTv = rootView.findViewById(id);
      if (booklistNameTv == null) {
        missingId = "booklistNameTv";
        break missingId;
      }

      id = R.id.booklist_switch_iv;
      ImageView booklistSwitchIv = rootView.findViewById(id);
      if (booklistSwitchIv == null) {
        missingId = "booklistSwitchIv";
        break missingId;
      }

      id = R.id.booklist_tag_tv;
      TextView booklistTagTv = rootView.findViewById(id);
      if (booklistTagTv == null) {
        missingId = "booklistTagTv";
        break missingId;
      }

      id = R.id.booklist_time_tv;
      TextView booklistTimeTv = rootView.findViewById(id);
      if (booklistTimeTv == null) {
        missingId = "booklistTimeTv";
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        missingId = "llComment";
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a missing child is
      // reported before a root of the wrong class causes a ClassCastException.
      return new BooklistDetailEditHeadBinding((LinearLayout) rootView, addBook, askBooklistTv,
          booklistCollectNumTv, booklistCommentNumTv, booklistIntruduceEtv, booklistIntruduceTv,
          booklistLikeNumTv, booklistNameEtv, booklistNameTv, booklistSwitchIv, booklistTagTv,
          booklistTimeTv, llComment);
    }
    // Reached only through a break, so missingId is always assigned; the message carries the field
    // name, such as llComment, not the resource name ll_comment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
