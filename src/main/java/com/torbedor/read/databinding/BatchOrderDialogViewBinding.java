/*
 * Binds the batch_order_dialog_view layout, rooted at a ConstraintLayout, to a BatchBuyView, a
 * close image and a title text view. inflate creates the tree and bind resolves the three children
 * in order, passing them to the constructor. A missing child ends bind with a NullPointerException
 * that names it.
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
import com.torbedor.read.kt.batchbuy.BatchBuyView;

public final class BatchOrderDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatchBuyView batchBuyView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView unlockChapterTitleText;

  public BatchOrderDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatchBuyView batchBuyView, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView unlockChapterTitleText) {
    this.rootView = rootView;
    this.batchBuyView = batchBuyView;
    this.closeImage = closeImage;
    this.unlockChapterTitleText = unlockChapterTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams for the inflated root. The root is added to parent
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.batch_order_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // If any lookup yields null, control leaves this block and the throw reports the last name
    // stored. For instance, it reports closeId when batchBuyView was found but close_id was not.
    missingId: {
      missingId = "batchBuyView";
      // The cast fails with ClassCastException if batch_buy_view holds a view that is not a
      // BatchBuyView, which is a different failure from the missing-view case.
      BatchBuyView batchBuyView = (BatchBuyView) rootView.findViewById(R.id.batch_buy_view);
      if (batchBuyView == null) {
        break missingId;
      }

      missingId = "closeId";
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(
          R.id.close_id);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "unlockChapterTitle";
      AppCompatTextView unlockChapterTitleText = (AppCompatTextView) rootView.findViewById(
          R.id.unlock_chapter_title);
      if (unlockChapterTitleText == null) {
        break missingId;
      }

      return new BatchOrderDialogViewBinding((ConstraintLayout) rootView, batchBuyView, closeImage,
          unlockChapterTitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
