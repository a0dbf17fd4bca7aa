/*
 * Binds the leaderboard section layout: a ConstraintLayout holding a Flow helper, a
 * ShapeableImageView, a RecyclerView, two AppCompatTextViews and an ImageView. inflate parses
 * book_store_item_leaderboard and hands the root to bind, while callers that already have the view
 * call bind directly. bind fetches the six views in a fixed order. It either returns them all in
 * one binding or throws on the first one that is absent. getRoot exposes the outer
 * ConstraintLayout so it can be placed in a container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final ShapeableImageView rankTopBackImage;

  @NonNull
  public final RecyclerView recyclerContainer;

  @NonNull
  public final AppCompatTextView barText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final ImageView moreImage;

  public BookStoreItemLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup, @NonNull ShapeableImageView rankTopBackImage,
      @NonNull RecyclerView recyclerContainer, @NonNull AppCompatTextView barText,
      @NonNull AppCompatTextView moreText, @NonNull ImageView moreImage) {
    this.rootView = rootView;
    this.flowGroup = flowGroup;
    this.rankTopBackImage = rankTopBackImage;
    this.recyclerContainer = recyclerContainer;
    this.barText = barText;
    this.moreText = moreText;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so parent only shapes the layout
    // parameters of the new root.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard, parent, false);
    if (attachToParent) {
      // This is the only place the root is attached, and with attachToParent true a null parent
      // would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.flow_group;
      missingId = "flowGroup";
      // findViewById searches the root and its descendants, and the result is assigned without a
      // checked cast. A view that has this id but an incompatible type therefore fails with
      // ClassCastException, not with the missing-view error.
      Flow flowGroup = rootView.findViewById(id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.rank_top_back_id;
      // The reported name follows the resource id, not the field. A missing rank_top_back_id
      // reports "rankTopBackId" even though the field is rankTopBackImage.
      missingId = "rankTopBackId";
      ShapeableImageView rankTopBackImage = rootView.findViewById(id);
      if (rankTopBackImage == null) {
        break missingId;
      }

      id = R.id.rv_container;
      missingId = "rvContainer";
      RecyclerView recyclerContainer = rootView.findViewById(id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.tv_store_item_bar;
      // Likewise, an absent barText is reported as "tvStoreItemBar", so search for the id name
      // when tracing the error.
      missingId = "tvStoreItemBar";
      AppCompatTextView barText = rootView.findViewById(id);
      if (barText == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more;
      missingId = "tvStoreItemMore";
      AppCompatTextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more_img;
      missingId = "tvStoreItemMoreImg";
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BookStoreItemLeaderboardBinding((ConstraintLayout) rootView, flowGroup,
          rankTopBackImage, recyclerContainer, barText, moreText, moreImage);
    }
    // missingId names only the first absent view. If both rv_container and tv_store_item_more are
    // missing, only "rvContainer" is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
