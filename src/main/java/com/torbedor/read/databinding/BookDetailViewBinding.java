/*
 * Wraps the book_detail_view layout: a LinearLayout root holding a SelectedView, a plain View and
 * six TextViews. inflate creates the root unattached, attaches it only on request and hands it to
 * bind. bind resolves the eight children one at a time by ID and stops at the first that is
 * absent, throwing an exception that names it. Only when all eight exist does it construct the
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.read.R;

public final class BookDetailViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView coverDetailImage;

  @NonNull
  public final TextView bookdetaildAuthor;

  @NonNull
  public final TextView bookdetaildFilelength;

  /**
   * Typed as plain View, so bind accepts any view class found under bookdetaild_line.
   */
  @NonNull
  public final View bookdetaildLine;

  @NonNull
  public final TextView bookdetaildLocation;

  @NonNull
  public final TextView bookdetaildName;

  @NonNull
  public final TextView bookdetaildSummary;

  @NonNull
  public final TextView bookdetaildType;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists
   * before calling this.
   */
  public BookDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView coverDetailImage, @NonNull TextView bookdetaildAuthor,
      @NonNull TextView bookdetaildFilelength, @NonNull View bookdetaildLine,
      @NonNull TextView bookdetaildLocation, @NonNull TextView bookdetaildName,
      @NonNull TextView bookdetaildSummary, @NonNull TextView bookdetaildType) {
    this.rootView = rootView;
    this.coverDetailImage = coverDetailImage;
    this.bookdetaildAuthor = bookdetaildAuthor;
    this.bookdetaildFilelength = bookdetaildFilelength;
    this.bookdetaildLine = bookdetaildLine;
    this.bookdetaildLocation = bookdetaildLocation;
    this.bookdetaildName = bookdetaildName;
    this.bookdetaildSummary = bookdetaildSummary;
    this.bookdetaildType = bookdetaildType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means the LinearLayout root comes back instead of the parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.book_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // The eight checks run in field order, so a layout lacking both bookdetaildName and
    // bookdetaildType reports Missing required view with ID: bookdetaildName.
    missingId: {
      // The resource ID starts with a capital C and so does the name reported on a miss, which
      // reads CoverDetailImage, while the field is coverDetailImage.
      SelectedView coverDetailImage = rootView.findViewById(R.id.Cover_detail_image);
      if (coverDetailImage == null) {
        missingId = "CoverDetailImage";
        break missingId;
      }

      TextView bookdetaildAuthor = rootView.findViewById(R.id.bookdetaild_author);
      if (bookdetaildAuthor == null) {
        missingId = "bookdetaildAuthor";
        break missingId;
      }

      TextView bookdetaildFilelength = rootView.findViewById(R.id.bookdetaild_filelength);
      if (bookdetaildFilelength == null) {
        missingId = "bookdetaildFilelength";
        break missingId;
      }

      View bookdetaildLine = rootView.findViewById(R.id.bookdetaild_line);
      if (bookdetaildLine == null) {
        missingId = "bookdetaildLine";
        break missingId;
      }

      TextView bookdetaildLocation = rootView.findViewById(R.id.bookdetaild_location);
      if (bookdetaildLocation == null) {
        missingId = "bookdetaildLocation";
        break missingId;
      }

      TextView bookdetaildName = rootView.findViewById(R.id.bookdetaild_name);
      if (bookdetaildName == null) {
        missingId = "bookdetaildName";
        break missingId;
      }

      TextView bookdetaildSummary = rootView.findViewById(R.id.bookdetaild_summary);
      if (bookdetaildSummary == null) {
        missingId = "bookdetaildSummary";
        break missingId;
      }

      TextView bookdetaildType = rootView.findViewById(R.id.bookdetaild_type);
      if (bookdetaildType == null) {
        missingId = "bookdetaildType";
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException for
      // anything other than a LinearLayout.
      return new BookDetailViewBinding((LinearLayout) rootView, coverDetailImage, bookdetaildAuthor,
          bookdetaildFilelength, bookdetaildLine, bookdetaildLocation, bookdetaildName,
          bookdetaildSummary, bookdetaildType);
    }
    // The exception carries only the first missing name, so fixing one ID can expose the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
