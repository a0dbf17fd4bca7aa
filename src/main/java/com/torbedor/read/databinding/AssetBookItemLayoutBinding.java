/*
 * Wraps the asset_book_item_layout row, with its cover image, name, download button, price and
 * time views under a BottomLineLinearLayout root. inflate builds the row and passes it to bind.
 * bind looks each view up by id in order and returns a binding only when all five exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

/**
 * The fields are final and filled once by the constructor, so a binding always refers to the same
 * row views.
 */
public final class AssetBookItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final CustomFontTextView priceTextView;

  @NonNull
  public final TextView timeTextView;

  public AssetBookItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView coverImageView, @NonNull TextView nameTextView,
      @NonNull Button downloadButton, @NonNull CustomFontTextView priceTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.nameTextView = nameTextView;
    this.downloadButton = downloadButton;
    this.priceTextView = priceTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the row, so the returned view is the row and not the
    // parent. The parent still provides layout parameters.
    View root = inflater.inflate(R.layout.asset_book_item_layout, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookItemLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      // Error labels are the camel-cased ids. For example, a missing asset_price is reported as
      // "Missing required view with ID: assetPrice".
      missingId = "assetBookCover";
      ImageView coverImageView = rootView.findViewById(R.id.asset_book_cover);
      if (coverImageView == null) {
        break missingId;
      }

      missingId = "assetBookName";
      TextView nameTextView = rootView.findViewById(R.id.asset_book_name);
      if (nameTextView == null) {
        break missingId;
      }

      // The field is downloadButton but its id is asset_download_btn. The lookup depends only on
      // the id.
      missingId = "assetDownloadBtn";
      Button downloadButton = rootView.findViewById(R.id.asset_download_btn);
      if (downloadButton == null) {
        break missingId;
      }

      missingId = "assetPrice";
      // The view must be a CustomFontTextView in the layout, or this assignment throws
      // ClassCastException.
      CustomFontTextView priceTextView = rootView.findViewById(R.id.asset_price);
      if (priceTextView == null) {
        break missingId;
      }

      missingId = "assetTime";
      TextView timeTextView = rootView.findViewById(R.id.asset_time);
      if (timeTextView == null) {
        break missingId;
      }

      // The cast needs the row root to be a BottomLineLinearLayout.
      return new AssetBookItemLayoutBinding((BottomLineLinearLayout) rootView, coverImageView,
          nameTextView, downloadButton, priceTextView, timeTextView);
    }
    // Only a break reaches here, with missingId naming the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
