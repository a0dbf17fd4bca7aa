/*
 * Binds the book_store_item_grid_max_four layout, a ConstraintLayout root with a Flow helper, two
 * text views and an image, to typed fields. The inflate overloads inflate the resource and pass
 * its root to bind. bind looks up flow_group, tv_store_item_bar, tv_store_item_more and
 * tv_store_item_more_img in that order and throws naming the first field that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridMaxFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  @NonNull
  public final AppCompatTextView tvStoreItemMore;

  /**
   * Typed ImageView, unlike the two AppCompatTextView fields beside it, so text setters are not
   * available on it.
   */
  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public BookStoreItemGridMaxFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup, @NonNull AppCompatTextView tvStoreItemBar,
      @NonNull AppCompatTextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.flowGroup = flowGroup;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build layout params; the root is added below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.book_store_item_grid_max_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    // If tv_store_item_more is absent, flowGroup and tvStoreItemBar are found first and missingId
    // then becomes "tvStoreItemMore", so the image lookup never runs and the throw reports that
    // name.
    missingId: {
      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      AppCompatTextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      AppCompatTextView tvStoreItemMore = rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed.
      return new BookStoreItemGridMaxFourBinding((ConstraintLayout) rootView, flowGroup,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
