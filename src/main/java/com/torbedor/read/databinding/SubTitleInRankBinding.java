/*
 * Provides typed access to the rank subtitle text and its image in sub_title_in_rank, under a
 * ConstraintLayout root. Inflating builds the tree, and bind resolves the two children by ID,
 * returning a binding only when both exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubTitleInRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rankSubtitle;

  @NonNull
  public final AppCompatImageView subTitleImg;

  public SubTitleInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rankSubtitle, @NonNull AppCompatImageView subTitleImg) {
    this.rootView = rootView;
    this.rankSubtitle = rankSubtitle;
    this.subTitleImg = subTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params here; attachment is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_title_in_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTitleInRankBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    // Breaking out of this block is the sole way to reach the throw; missingId then names the
    // child that was not found, for example "subTitleImg".
    missingId: {
      missingId = "rankSubtitle";
      AppCompatTextView rankSubtitle = (AppCompatTextView) rootView.findViewById(R.id.rank_subtitle);
      if (rankSubtitle == null) {
        break missingId;
      }

      missingId = "subTitleImg";
      AppCompatImageView subTitleImg = (AppCompatImageView) rootView.findViewById(R.id.sub_title_img);
      if (subTitleImg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new SubTitleInRankBinding((ConstraintLayout) rootView, rankSubtitle, subTitleImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
