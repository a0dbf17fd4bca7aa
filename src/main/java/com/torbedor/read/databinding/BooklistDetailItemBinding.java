/*
 * Binds the booklist_detail_item layout, a LinearLayout root with twelve required child views,
 * several of them of the app's own view classes. inflate creates the tree and passes its root to
 * bind, while callers that already hold a root call bind directly. bind finds each child by ID in
 * the listed order and either returns a fully populated binding or throws on the first missing
 * view.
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

import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.read.R;

/**
 * Instances map one tree to its views; since bind can wrap any matching root, several trees from
 * this layout can each have their own binding at once.
 */
public final class BooklistDetailItemBinding implements ViewBinding {
  /**
   * The root of the tree, obtained by casting the argument of bind rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBookLl;

  @NonNull
  public final ViewCenterDrawableTV bookAddToBooklistTv;

  @NonNull
  public final ViewCenterDrawableTV bookAddToBookshelfTv;

  @NonNull
  public final TextView bookAuthorTv;

  @NonNull
  public final ImageView bookCoverIv;

  @NonNull
  public final ViewEditText bookIntruduceEtv;

  @NonNull
  public final ExpandableTextView bookIntruduceTv;

  @NonNull
  public final TextView bookLikeNumber;

  @NonNull
  public final LinearLayout bookLl;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final TextView bookRefereeTv;

  @NonNull
  public final TextView expandGatherTv;

  /**
   * Copies the twelve child references and the root into final fields; no null or membership
   * checks happen here.
   */
  public BooklistDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBookLl, @NonNull ViewCenterDrawableTV bookAddToBooklistTv,
      @NonNull ViewCenterDrawableTV bookAddToBookshelfTv, @NonNull TextView bookAuthorTv,
      @NonNull ImageView bookCoverIv, @NonNull ViewEditText bookIntruduceEtv,
      @NonNull ExpandableTextView bookIntruduceTv, @NonNull TextView bookLikeNumber,
      @NonNull LinearLayout bookLl, @NonNull TextView bookNameTv, @NonNull TextView bookRefereeTv,
      @NonNull TextView expandGatherTv) {
    this.rootView = rootView;
    this.addBookLl = addBookLl;
    this.bookAddToBooklistTv = bookAddToBooklistTv;
    this.bookAddToBookshelfTv = bookAddToBookshelfTv;
    this.bookAuthorTv = bookAuthorTv;
    this.bookCoverIv = bookCoverIv;
    this.bookIntruduceEtv = bookIntruduceEtv;
    this.bookIntruduceTv = bookIntruduceTv;
    this.bookLikeNumber = bookLikeNumber;
    this.bookLl = bookLl;
    this.bookNameTv = bookNameTv;
    this.bookRefereeTv = bookRefereeTv;
    this.expandGatherTv = expandGatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes produce no layout parameters
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; if it were true, inflate
    // would return the parent and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.booklist_detail_item, parent, false);
    // A true flag requires a non-null parent, because the root is then added to it with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these IDs, with findViewById covering rootView and all
   * of its descendants.
   */
  @NonNull
  public static BooklistDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.add_book_ll;
      LinearLayout addBookLl = rootView.findViewById(id);
      if (addBookLl == null) {
        missingId = "addBookLl";
        break missingId;
      }

      id = R.id.book_add_to_booklist_tv;
      // The variable's declared class is the cast target, so a view with book_add_to_booklist_tv
      // of another class fails with ClassCastException before the null check.
      ViewCenterDrawableTV bookAddToBooklistTv = rootView.findViewById(id);
      if (bookAddToBooklistTv == null) {
        missingId = "bookAddToBooklistTv";
        break missingId;
      }

      id = R.id.book_add_to_bookshelf_tv;
      ViewCenterDrawableTV bookAddToBookshelfTv = rootView.findViewById(id);
      if (bookAddToBookshelfTv == null) {
        missingId = "bookAddToBookshelfTv";
        break missingId;
      }

      id = R.id.book_author_tv;
      TextView bookAuthorTv = rootView.findViewById(id);
      if (bookAuthorTv == null) {
        missingId = "bookAuthorTv";
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageView bookCoverIv = rootView.findViewById(id);
      if (bookCoverIv == null) {
        missingId = "bookCoverIv";
        break missingId;
      }

      id = R.id.book_intruduce_etv;
      ViewEditText bookIntruduceEtv = rootView.findViewById(id);
      if (bookIntruduceEtv == null) {
        missingId = "bookIntruduceEtv";
        break missingId;
      }

      id = R.id.book_intruduce_tv;
      ExpandableTextView bookIntruduceTv = rootView.findViewById(id);
      if (bookIntruduceTv == null) {
        missingId = "bookIntruduceTv";
        break missingId;
      }

      id = R.id.book_like_number;
      TextView bookLikeNumber = rootView.findViewById(id);
      if (bookLikeNumber == null) {
        missingId = "bookLikeNumber";
        break missingId;
      }

      // Example: with book_ll absent but every earlier view present, the block is left here and
      // later views such as book_name_tv are never looked up.
      id = R.id.book_ll;
      LinearLayout bookLl = rootView.findViewById(id);
      if (bookLl == null) {
        missingId = "bookLl";
        break missingId;
      }

      id = R.id.book_name_tv;
      TextView bookNameTv = rootView.findViewById(id);
      if (bookNameTv == null) {
        missingId = "bookNameTv";
        break missingId;
      }

      id = R.id.book_referee_tv;
      TextView bookRefereeTv = rootView.findViewById(id);
      if (bookRefereeTv == null) {
        missingId = "bookRefereeTv";
        break missingId;
      }

      id = R.id.expand_gather_tv;
      TextView expandGatherTv = rootView.findViewById(id);
      if (expandGatherTv == null) {
        missingId = "expandGatherTv";
        break missingId;
      }

      // Runs only when all twelve lookups succeed; the cast of rootView can still throw if the
      // layout's root is not a LinearLayout.
      return new BooklistDetailItemBinding((LinearLayout) rootView, addBookLl, bookAddToBooklistTv,
          bookAddToBookshelfTv, bookAuthorTv, bookCoverIv, bookIntruduceEtv, bookIntruduceTv,
          bookLikeNumber, bookLl, bookNameTv, bookRefereeTv, expandGatherTv);
    }
    // Reachable only through a break, so missingId always names a field; the message uses the
    // field name, such as expandGatherTv, rather than expand_gather_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
