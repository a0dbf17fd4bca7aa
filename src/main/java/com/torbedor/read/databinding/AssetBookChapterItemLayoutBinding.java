/*
 * Gives typed access to the two child views of the asset_book_chapter_item_layout row, whose root
 * is a BottomLineLinearLayout. inflate passes the created tree to bind. bind finds the down button
 * and then the title by id, and either returns a binding or throws naming the first missing id.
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
import com.torbedor.read.R;

public final class AssetBookChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final Button downButton;

  @NonNull
  public final TextView titleTextView;

  public AssetBookChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull Button downButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.downButton = downButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately, so the row's own
    // root reaches bind; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.asset_book_chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      // The down button is checked first, so if both ids are missing the message names
      // assetBookChapterDown.
      missingId = "assetBookChapterDown";
      Button downButton = rootView.findViewById(R.id.asset_book_chapter_down);
      if (downButton == null) {
        break missingId;
      }

      missingId = "assetBookChapterTitle";
      TextView titleTextView = rootView.findViewById(R.id.asset_book_chapter_title);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a BottomLineLinearLayout. Any other root fails this cast even when both
      // children exist.
      return new AssetBookChapterItemLayoutBinding((BottomLineLinearLayout) rootView, downButton,
          titleTextView);
    }
    // missingId holds the label of whichever lookup returned null, because only a break leaves the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
