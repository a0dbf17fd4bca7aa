/*
 * Wraps the item_fee_batch layout so callers reach its FrameLayout root and two text views as
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves each child by id and constructs the binding. A caller that already holds
 * an inflated view can call bind directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemFeeBatchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView batchDesc;

  @NonNull
  public final TextView discount;

  public ItemFeeBatchBinding(@NonNull FrameLayout rootView, @NonNull TextView batchDesc,
      @NonNull TextView discount) {
    this.rootView = rootView;
    this.batchDesc = batchDesc;
    this.discount = discount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters during inflation, while attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_fee_batch, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeBatchBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw. tvBatchDesc is checked before tvDiscount, so a layout missing both reports
    // tvBatchDesc.
    missingId: {
      TextView batchDesc = rootView.findViewById(R.id.tv_batch_desc);
      if (batchDesc == null) {
        missingId = "tvBatchDesc";
        break missingId;
      }

      TextView discount = rootView.findViewById(R.id.tv_discount);
      if (discount == null) {
        missingId = "tvDiscount";
        break missingId;
      }

      // A layout root that is not a FrameLayout makes this cast throw ClassCastException rather
      // than the missing-id NullPointerException.
      return new ItemFeeBatchBinding((FrameLayout) rootView, batchDesc, discount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
