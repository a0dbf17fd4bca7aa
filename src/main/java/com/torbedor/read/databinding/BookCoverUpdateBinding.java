/*
 * Binds the cover update screen's layout: a ZYTitleBar, a GridView and a nested LinearLayout, all
 * under a LinearLayout root. Both inflate overloads end in bind, which checks the three children
 * in a fixed order and stops at the first missing one, so a layout lacking two of them reports
 * only the earlier. Callers keep the returned object and use its fields in place of findViewById
 * calls.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookCoverUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView skinGrid;

  @NonNull
  public final LinearLayout themeSkinAndFontLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public BookCoverUpdateBinding(@NonNull LinearLayout rootView, @NonNull GridView skinGrid,
      @NonNull LinearLayout themeSkinAndFontLayout, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.skinGrid = skinGrid;
    this.themeSkinAndFontLayout = themeSkinAndFontLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout parameters that suit the
    // parent without adding it; addView then does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_cover_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverUpdateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each missingId assignment runs before its lookup, so the exception after the block reports
      // the view whose lookup came back null.
      missingId = "skinGridId";
      GridView skinGrid = (GridView) rootView.findViewById(R.id.skin_grid_id);
      if (skinGrid == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themeSkinAndFontLayout =
          (LinearLayout) rootView.findViewById(R.id.themell_skin_and_font);
      if (themeSkinAndFontLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      return new BookCoverUpdateBinding((LinearLayout) rootView, skinGrid, themeSkinAndFontLayout,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
