/*
 * Holds direct references to the views of one banner item: a RelativeLayout root, an indicator
 * view, a cover image and a title. Both inflate methods end in bind, and bind can also be handed a
 * view tree built elsewhere. Every child is looked up once, so later code reads the fields instead
 * of searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class CategoryTopBannerHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View itemIndicator;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final MaterialTextView title;

  public CategoryTopBannerHorScrollableHorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemIndicator, @NonNull ShapeableImageView cover,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.itemIndicator = itemIndicator;
    this.cover = cover;
    this.title = title;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can supply layout params
    // without attaching the view. Attaching is then done by hand only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores the name it is about to check, so a break leaves missingId naming
    // the first view not found. For example, a tree without iv_cover ends in "Missing required
    // view with ID: ivCover".
    missingId: {
      missingId = "itemIndcator";
      View itemIndicator = rootView.findViewById(R.id.item_indcator);
      if (itemIndicator == null) {
        break missingId;
      }

      missingId = "ivCover";
      ShapeableImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "tvTitle";
      MaterialTextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new CategoryTopBannerHorScrollableHorItemBinding((RelativeLayout) rootView,
          itemIndicator, cover, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
