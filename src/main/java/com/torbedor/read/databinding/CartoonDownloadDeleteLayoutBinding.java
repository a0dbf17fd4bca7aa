/*
 * Binds the cartoon_download_delete_layout tree to typed fields: under a LinearLayout root sit an
 * edit text view, an ExpandableListView, pause-all and start-all text views and an inner
 * LinearLayout. Control runs from either inflate overload into bind. bind looks up the five
 * children in turn and either returns a complete binding or throws, naming the first one that is
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadDeleteLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadEdit;

  @NonNull
  public final ExpandableListView cartoonDownloadLv;

  @NonNull
  public final TextView cartoonDownloadPauseAll;

  @NonNull
  public final TextView cartoonDownloadStartAll;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadDeleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadEdit, @NonNull ExpandableListView cartoonDownloadLv,
      @NonNull TextView cartoonDownloadPauseAll, @NonNull TextView cartoonDownloadStartAll,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartoonDownloadEdit = cartoonDownloadEdit;
    this.cartoonDownloadLv = cartoonDownloadLv;
    this.cartoonDownloadPauseAll = cartoonDownloadPauseAll;
    this.cartoonDownloadStartAll = cartoonDownloadStartAll;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root and can be cast to
    // LinearLayout in bind.
    View root = inflater.inflate(R.layout.cartoon_download_delete_layout, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is accepted when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "cartoonDownloadEdit";
      TextView cartoonDownloadEdit = rootView.findViewById(R.id.cartoon_download_edit);
      if (cartoonDownloadEdit == null) {
        break missingId;
      }

      missingId = "cartoonDownloadLv";
      ExpandableListView cartoonDownloadLv = rootView.findViewById(R.id.cartoon_download_lv);
      if (cartoonDownloadLv == null) {
        break missingId;
      }

      // For example, if cartoon_download_pause_all is absent, missingId is
      // cartoonDownloadPauseAll, and the start-all and inner layout lookups are skipped.
      missingId = "cartoonDownloadPauseAll";
      TextView cartoonDownloadPauseAll =
          rootView.findViewById(R.id.cartoon_download_pause_all);
      if (cartoonDownloadPauseAll == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStartAll";
      TextView cartoonDownloadStartAll =
          rootView.findViewById(R.id.cartoon_download_start_all);
      if (cartoonDownloadStartAll == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // All five children are known to be non-null here; the cast still requires the root to be a
      // LinearLayout.
      return new CartoonDownloadDeleteLayoutBinding((LinearLayout) rootView, cartoonDownloadEdit,
          cartoonDownloadLv, cartoonDownloadPauseAll, cartoonDownloadStartAll, themellSkinAndFont);
    }
    // The labeled block always ends in a return when nothing is missing, so this throw runs only
    // after a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
