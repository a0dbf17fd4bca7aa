/*
 * Gathers the views of subscirbe_loading_end_dialog: a close image, a "more" text with its
 * background view, a RecyclerView and a title text under a ConstraintLayout root. Callers inflate
 * the layout or pass an existing tree to bind. bind checks the five children in a fixed order,
 * then either returns all of them in final fields or throws naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscirbeLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView moreId;

  @NonNull
  public final View moreIdBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleId;

  public SubscirbeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId,
      @NonNull View moreIdBg, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.imageDeleteId = imageDeleteId;
    this.moreId = moreId;
    this.moreIdBg = moreIdBg;
    this.recyclerView = recyclerView;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call, so the inflater only uses parent for layout params;
    // passing true with no parent fails at addView.
    View root = inflater.inflate(R.layout.subscirbe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = (AppCompatImageView) rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingId;
      }

      missingId = "moreId";
      AppCompatTextView moreId = (AppCompatTextView) rootView.findViewById(R.id.more_id);
      if (moreId == null) {
        break missingId;
      }

      missingId = "moreIdBg";
      // moreIdBg is taken as a plain View, so no cast applies to it; only its presence is checked.
      View moreIdBg = rootView.findViewById(R.id.more_id_bg);
      if (moreIdBg == null) {
        break missingId;
      }

      // The reported name "recyclerViewId" follows the ID recycler_view_id, while the field is
      // recyclerView.
      missingId = "recyclerViewId";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_id);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "titleId";
      AppCompatTextView titleId = (AppCompatTextView) rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root must be a
      // ConstraintLayout.
      return new SubscirbeLoadingEndDialogBinding((ConstraintLayout) rootView, imageDeleteId, moreId,
          moreIdBg, recyclerView, titleId);
    }
    // Since the checks stop at the first gap, a layout missing both the title and the recycler
    // reports only "recyclerViewId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
