/*
 * Maps the four views of the asset_book_detail_item_layout row onto final fields under a
 * BottomLineLinearLayout root. inflate creates the row, and bind resolves each id in a fixed
 * order. bind then returns a full binding or throws for the first absent id. The fields are not
 * changed afterwards.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class AssetBookDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final Button downButton;

  @NonNull
  public final CustomFontTextView priceTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the references as given and checks none of them. bind is the path that ensures each one
   * is non-null.
   */
  public AssetBookDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull Button downButton, @NonNull CustomFontTextView priceTextView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.downButton = downButton;
    this.priceTextView = priceTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the row its layout parameters without attaching it. This
    // keeps the returned view the row itself.
    View root = inflater.inflate(R.layout.asset_book_detail_item_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "assetBookDetailDown";
      Button downButton = rootView.findViewById(R.id.asset_book_detail_down);
      if (downButton == null) {
        break missingId;
      }

      missingId = "assetBookDetailPrice";
      // The layout must declare this view as a CustomFontTextView. The result of findViewById is
      // cast on assignment, so a plain TextView with this id throws ClassCastException here.
      CustomFontTextView priceTextView = rootView.findViewById(R.id.asset_book_detail_price);
      if (priceTextView == null) {
        break missingId;
      }

      missingId = "assetBookDetailTime";
      TextView timeTextView = rootView.findViewById(R.id.asset_book_detail_time);
      if (timeTextView == null) {
        break missingId;
      }

      missingId = "assetBookDetailTitle";
      TextView titleTextView = rootView.findViewById(R.id.asset_book_detail_title);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the row root to be a
      // BottomLineLinearLayout.
      return new AssetBookDetailItemLayoutBinding((BottomLineLinearLayout) rootView, downButton,
          priceTextView, timeTextView, titleTextView);
    }
    // If assetBookDetailDown and assetBookDetailPrice are both missing, only assetBookDetailDown
    // is reported, because the block is left at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
