/*
 * Binds the bookview_menu tree: a RelativeLayout root holding a slogan image, a ReadCloseAnimView,
 * a back-to-bookshelf row with its text, and a mark row with two images and a text. inflate
 * creates the tree and passes it to bind. bind looks up all eight children by ID and constructs
 * the binding only when each is found, else it throws naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.read.R;

public final class BookviewMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bookReadSlogan;

  @NonNull
  public final ReadCloseAnimView readBackAnimView;

  @NonNull
  public final LinearLayout readBackBookshelfLl;

  @NonNull
  public final TextView readBackBookshelfText;

  @NonNull
  public final ImageView readMark1;

  @NonNull
  public final ImageView readMarkArrow;

  @NonNull
  public final LinearLayout readMarkLl;

  @NonNull
  public final TextView readMarkText;

  /**
   * Arguments are stored as given, with no lookups or null checks, and bind provides only found
   * views.
   */
  public BookviewMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookReadSlogan,
      @NonNull ReadCloseAnimView readBackAnimView, @NonNull LinearLayout readBackBookshelfLl,
      @NonNull TextView readBackBookshelfText, @NonNull ImageView readMark1,
      @NonNull ImageView readMarkArrow, @NonNull LinearLayout readMarkLl,
      @NonNull TextView readMarkText) {
    this.rootView = rootView;
    this.bookReadSlogan = bookReadSlogan;
    this.readBackAnimView = readBackAnimView;
    this.readBackBookshelfLl = readBackBookshelfLl;
    this.readBackBookshelfText = readBackBookshelfText;
    this.readMark1 = readMark1;
    this.readMarkArrow = readMarkArrow;
    this.readMarkLl = readMarkLl;
    this.readMarkText = readMarkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params.
    // addView then attaches it only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bookview_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookviewMenuBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by name.
    String missingId;
    // A lookup that returns null sets missingId and breaks to the throw after this block. The
    // return inside the block runs only when all eight views exist.
    missingId: {
      ImageView bookReadSlogan = (ImageView) rootView.findViewById(R.id.book_read_slogan);
      if (bookReadSlogan == null) {
        missingId = "bookReadSlogan";
        break missingId;
      }

      // The cast needs the XML element under read_back_anim_view to be a ReadCloseAnimView. Any
      // other class throws ClassCastException instead of the missing-view exception.
      ReadCloseAnimView readBackAnimView = (ReadCloseAnimView) rootView.findViewById(R.id.read_back_anim_view);
      if (readBackAnimView == null) {
        missingId = "readBackAnimView";
        break missingId;
      }

      LinearLayout readBackBookshelfLl = (LinearLayout) rootView.findViewById(R.id.read_back_bookshelf_ll);
      if (readBackBookshelfLl == null) {
        missingId = "readBackBookshelfLl";
        break missingId;
      }

      TextView readBackBookshelfText = (TextView) rootView.findViewById(R.id.read_back_bookshelf_text);
      if (readBackBookshelfText == null) {
        missingId = "readBackBookshelfText";
        break missingId;
      }

      ImageView readMark1 = (ImageView) rootView.findViewById(R.id.read_mark1);
      if (readMark1 == null) {
        missingId = "readMark1";
        break missingId;
      }

      ImageView readMarkArrow = (ImageView) rootView.findViewById(R.id.read_mark_arrow);
      if (readMarkArrow == null) {
        missingId = "readMarkArrow";
        break missingId;
      }

      LinearLayout readMarkLl = (LinearLayout) rootView.findViewById(R.id.read_mark_ll);
      if (readMarkLl == null) {
        missingId = "readMarkLl";
        break missingId;
      }

      TextView readMarkText = (TextView) rootView.findViewById(R.id.read_mark_text);
      if (readMarkText == null) {
        missingId = "readMarkText";
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BookviewMenuBinding((RelativeLayout) rootView, bookReadSlogan, readBackAnimView,
          readBackBookshelfLl, readBackBookshelfText, readMark1, readMarkArrow, readMarkLl,
          readMarkText);
    }
    // For example, if read_mark_arrow is absent, the five earlier lookups succeed and the message
    // ends in readMarkArrow, whatever the state of read_mark_ll and read_mark_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
