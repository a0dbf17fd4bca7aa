/*
 * Binds the cartoon_read_menu_head resource: a title text view and four icons under a LinearLayout
 * root. The inflate overloads build the tree and defer to bind, which finds the five children by
 * ID one after another and constructs the binding, or stops at the first missing one and throws
 * with its name. Fields are final and set once, so a binding keeps the same views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bbsIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView paintTitleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  public CartoonReadMenuHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView bbsIcon,
      @NonNull ImageView downloadIcon, @NonNull TextView paintTitleText, @NonNull ImageView backIcon,
      @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.bbsIcon = bbsIcon;
    this.downloadIcon = downloadIcon;
    this.paintTitleText = paintTitleText;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
  }

  /**
   * Narrows the ViewBinding root to LinearLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps this layout's root as the result passed to bind, with the parent used only for
    // layout params; a true attach request needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cartoon_read_menu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup, so a missing one can be reported.
    String missingId;
    // Order matters for the report: with the download icon and the title both absent, the message
    // names menuHeadItemDownload, because the block is left at the first null.
    missingId: {
      missingId = "menuHeadItemBbs";
      ImageView bbsIcon = rootView.findViewById(R.id.menu_head_item_bbs);
      if (bbsIcon == null) {
        break missingId;
      }

      missingId = "menuHeadItemDownload";
      ImageView downloadIcon = rootView.findViewById(R.id.menu_head_item_download);
      if (downloadIcon == null) {
        break missingId;
      }

      missingId = "menuPaintTitle";
      TextView paintTitleText = rootView.findViewById(R.id.menu_paint_title);
      if (paintTitleText == null) {
        break missingId;
      }

      missingId = "readBack";
      ImageView backIcon = rootView.findViewById(R.id.read_back);
      if (backIcon == null) {
        break missingId;
      }

      missingId = "readMore";
      ImageView moreIcon = rootView.findViewById(R.id.read_more);
      if (moreIcon == null) {
        break missingId;
      }

      // Requires the root given to bind to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new CartoonReadMenuHeadBinding((LinearLayout) rootView, bbsIcon, downloadIcon,
          paintTitleText, backIcon, moreIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
