/*
 * Wraps the views of the cartoon_download_layout resource so callers reach a grid, a start button,
 * size text, their enclosing layout and a skin-and-font layout by field instead of by repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind, which finds each
 * child by ID and constructs the binding. bind can also be called on a tree inflated elsewhere.
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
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

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CartoonGridView downloadGrid;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startSizeText;

  @NonNull
  public final LinearLayout skinAndFontLayout;

  public CartoonDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CartoonGridView downloadGrid, @NonNull TextView startButton,
      @NonNull LinearLayout startLayout, @NonNull TextView startSizeText,
      @NonNull LinearLayout skinAndFontLayout) {
    this.rootView = rootView;
    this.downloadGrid = downloadGrid;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.startSizeText = startSizeText;
    this.skinAndFontLayout = skinAndFontLayout;
  }

  /**
   * Returns the root with its concrete LinearLayout type, narrowing the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when the caller asked to attach makes inflate return the layout's
    // own root rather than the parent, which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.cartoon_download_layout, parent, false);
    // Attaching needs a non-null parent, since a null parent with true fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // A failed lookup breaks straight to the throw, so lookups stop at the first missing view: if
    // both the grid and the start button were absent, the message would name only
    // cartoonDownloadGv.
    missingId: {
      missingId = "cartoonDownloadGv";
      CartoonGridView downloadGrid = rootView.findViewById(R.id.cartoon_download_gv);
      if (downloadGrid == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStart";
      TextView startButton = rootView.findViewById(R.id.cartoon_download_start);
      if (startButton == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStartLayout";
      LinearLayout startLayout = rootView.findViewById(R.id.cartoon_download_start_layout);
      if (startLayout == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStartSize";
      TextView startSizeText = rootView.findViewById(R.id.cartoon_download_start_size);
      if (startSizeText == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout skinAndFontLayout = rootView.findViewById(R.id.themell_skin_and_font);
      if (skinAndFontLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new CartoonDownloadLayoutBinding((LinearLayout) rootView, downloadGrid, startButton,
          startLayout, startSizeText, skinAndFontLayout);
    }
    // Reached only through a break, so missingId holds the name assigned just before the lookup
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
