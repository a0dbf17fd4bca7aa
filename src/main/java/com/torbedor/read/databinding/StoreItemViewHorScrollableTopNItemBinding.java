/*
 * Binds the store_item_view_hor_scrollable_top_n_item layout: a ConstraintLayout root with a
 * CardView, an ImageView, three MaterialTextViews and a TextView. Both inflate overloads build the
 * tree and pass its root to bind, which may also take a root inflated elsewhere. bind resolves all
 * six children in a fixed order and throws at the first one not found, so every binding bind
 * returns has each field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableTopNItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The CardView and the ImageView below are separate fields found by separate ids, cv_cover and
   * iv_cover; neither is derived from the other.
   */
  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MaterialTextView tvAuthor;

  @NonNull
  public final MaterialTextView tvHot;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final TextView tvRank;

  public StoreItemViewHorScrollableTopNItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull MaterialTextView tvAuthor,
      @NonNull MaterialTextView tvHot, @NonNull MaterialTextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind expects;
    // attaching is left to the addView step.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_top_n_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // Six lookups run in the order cvCover, ivCover, tvAuthor, tvHot, tvName, tvRank. If tv_name
    // is missing after the first four succeed, missingId is left as tvName.
    missingId: {
      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvAuthor";
      MaterialTextView tvAuthor = rootView.findViewById(R.id.tv_author);
      if (tvAuthor == null) {
        break missingId;
      }

      missingId = "tvHot";
      MaterialTextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvName";
      MaterialTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only with all six found; a root that is not a ConstraintLayout fails this cast.
      return new StoreItemViewHorScrollableTopNItemBinding((ConstraintLayout) rootView, cvCover,
          ivCover, tvAuthor, tvHot, tvName, tvRank);
    }
    // The message names exactly one view, the first missing in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
