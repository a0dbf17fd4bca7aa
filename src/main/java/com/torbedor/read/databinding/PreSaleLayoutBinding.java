/*
 * Holds typed references to the views of the pre_sale_layout resource, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated root to bind directly. bind
 * looks up the fourteen child views in a fixed order and builds the binding only when all are
 * found; the first absent one aborts with a NullPointerException naming it. Every field is final
 * and set once in the constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout.
 */
public final class PreSaleLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ZYShadowLinearLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView coverImage;

  /**
   * A ViewStub reference is only useful until the stub is inflated; inflating removes the stub
   * from its parent, and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub errorViewStub;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView orderButton;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final TextView bookSaleTimeText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own, so bind is the
   * path that ensures every reference was actually found.
   */
  public PreSaleLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull FrameLayout loadingProgress, @NonNull ImageView headImage,
      @NonNull ImageView coverImage, @NonNull ViewStub errorViewStub,
      @NonNull MaterialProgressBar progressBar, @NonNull TextView orderButton,
      @NonNull ZYTitleBar titleBar, @NonNull TextView bookSaleTimeText, @NonNull TextView headText,
      @NonNull TextView contentText, @NonNull TextView authorText, @NonNull TextView bookNameText,
      @NonNull TextView descText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.headImage = headImage;
    this.coverImage = coverImage;
    this.errorViewStub = errorViewStub;
    this.progressBar = progressBar;
    this.orderButton = orderButton;
    this.titleBar = titleBar;
    this.bookSaleTimeText = bookSaleTimeText;
    this.headText = headText;
    this.contentText = contentText;
    this.authorText = authorText;
    this.bookNameText = bookNameText;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent from the root's attributes, yet returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.pre_sale_layout, parent, false);
    // Attaching here rather than through inflate keeps the returned view the layout root; a true
    // attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSaleLayoutBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    // The labeled block gives one exit for all failures: each break skips to the throw below with
    // missingId still naming the view that was not found, while a full pass returns from inside
    // the block.
    missingId: {
      missingId = "homeLoadingProgress";
      // findViewById searches the root and its descendants; a view that exists under the id but
      // has another type makes this assignment throw ClassCastException instead of yielding null.
      FrameLayout loadingProgress = rootView.findViewById(R.id.home_loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "ivHead";
      ImageView headImage = rootView.findViewById(R.id.iv_head);
      if (headImage == null) {
        break missingId;
      }

      missingId = "ivPreSaleCover";
      ImageView coverImage = rootView.findViewById(R.id.iv_pre_sale_cover);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      ViewStub errorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (errorViewStub == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar progressBar = rootView.findViewById(R.id.md_progress);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "preSaleOrderBtn";
      TextView orderButton = rootView.findViewById(R.id.pre_sale_order_btn);
      if (orderButton == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvBookPreSaleTime";
      TextView bookSaleTimeText = rootView.findViewById(R.id.tv_book_pre_sale_time);
      if (bookSaleTimeText == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView headText = rootView.findViewById(R.id.tv_head);
      if (headText == null) {
        break missingId;
      }

      missingId = "tvPreContent";
      TextView contentText = rootView.findViewById(R.id.tv_pre_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvPreSaleAuthor";
      TextView authorText = rootView.findViewById(R.id.tv_pre_sale_author);
      if (authorText == null) {
        break missingId;
      }

      missingId = "tvPreSaleBookName";
      TextView bookNameText = rootView.findViewById(R.id.tv_pre_sale_book_name);
      if (bookNameText == null) {
        break missingId;
      }

      missingId = "tvPreSaleDes";
      TextView descText = rootView.findViewById(R.id.tv_pre_sale_des);
      if (descText == null) {
        break missingId;
      }

      missingId = "tvPreSaleTime";
      TextView timeText = rootView.findViewById(R.id.tv_pre_sale_time);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ZYShadowLinearLayout, and it only
      // runs after all child lookups have succeeded.
      return new PreSaleLayoutBinding((ZYShadowLinearLayout) rootView, loadingProgress, headImage,
          coverImage, errorViewStub, progressBar, orderButton, titleBar, bookSaleTimeText,
          headText, contentText, authorText, bookNameText, descText, timeText);
    }
    // Reached only through a break, so missingId is always set here; a tree lacking
    // R.id.md_progress fails with a message ending in mdProgress, even if later views are missing
    // too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
