/*
 * Binds the cartoon_download_new resource: a shadowed root layout, a title bar, a top content
 * frame, a download grid and a download button. The inflate overloads create the tree, then bind
 * finds five children by ID in order, jumping to a single throw at the first one missing, and
 * passes them with the root to the constructor. The root is typed as ZYShadowLinearLayout, and the
 * same type is required of the child found under the cartoon_download_root_layout ID.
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

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonDownloadNewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ZYShadowLinearLayout; getRoot returns it with that type.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final CartoonGridView downloadGrid;

  /**
   * Found by ID rather than taken from the root; because findViewById also tests the view it is
   * called on, this is the same object as rootView whenever the root itself carries that ID.
   */
  @NonNull
  public final ZYShadowLinearLayout downloadRootLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final FrameLayout topContent;

  public CartoonDownloadNewBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView downloadButton, @NonNull CartoonGridView downloadGrid,
      @NonNull ZYShadowLinearLayout downloadRootLayout, @NonNull ZYTitleBar titleBar,
      @NonNull FrameLayout topContent) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadGrid = downloadGrid;
    this.downloadRootLayout = downloadRootLayout;
    this.titleBar = titleBar;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root, which bind needs, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.cartoon_download_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadNewBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // The first failed lookup jumps past the return to the throw, so a layout missing both the
    // button and the grid is reported as missing cartoonDownloadBtn only.
    missingId: {
      missingId = "cartoonDownloadBtn";
      TextView downloadButton = rootView.findViewById(R.id.cartoon_download_btn);
      if (downloadButton == null) {
        break missingId;
      }

      missingId = "cartoonDownloadGv";
      CartoonGridView downloadGrid = rootView.findViewById(R.id.cartoon_download_gv);
      if (downloadGrid == null) {
        break missingId;
      }

      missingId = "cartoonDownloadRootLayout";
      ZYShadowLinearLayout downloadRootLayout =
          rootView.findViewById(R.id.cartoon_download_root_layout);
      if (downloadRootLayout == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "topContent";
      FrameLayout topContent = rootView.findViewById(R.id.top_content);
      if (topContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a
      // ZYShadowLinearLayout.
      return new CartoonDownloadNewBinding((ZYShadowLinearLayout) rootView, downloadButton,
          downloadGrid, downloadRootLayout, titleBar, topContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
