/*
 * Binds the fragment_asset_book_detail_layout resource, whose root is a ZYShadowLinearLayout
 * holding a single ZYTitleBar. inflate builds the tree and passes it to bind. bind either wraps
 * the root and title in a holder or throws NullPointerException when public_title cannot be found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentAssetBookDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTitle;

  public FragmentAssetBookDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Whether the root is attached depends on the
    // flag below.
    View root = inflater.inflate(R.layout.fragment_asset_book_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetBookDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block skips the return and falls through to the throw.
    // missingId then holds the name set just before the failed lookup.
    String missingId;
    missingId: {
      missingId = "publicTitle";
      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ZYShadowLinearLayout.
      return new FragmentAssetBookDetailLayoutBinding((ZYShadowLinearLayout) rootView, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
