/*
 * Binds a layout rooted at a ZYShadowLinearLayout: a PinnedSectionListView, two ViewStub
 * placeholders, a ZYTitleBar, and a network-error LinearLayout with an ImageView and a TextView.
 * inflate turns the layout resource into views and delegates to bind. bind resolves all eight
 * children by id before constructing, so a layout missing any of them never yields an instance.
 * The ViewStub fields reference placeholders, not content, and whatever they inflate into is not
 * tracked here.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookDetailCommentListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final PinnedSectionListView bookDetailCommentList;

  /**
   * ViewStub.inflate() removes the stub from its parent. After that, this field still points at
   * the detached stub, not at the layout that replaced it.
   */
  @NonNull
  public final ViewStub commentBottomLayout;

  /**
   * The same applies here: the inflated view has to be taken from the return value of inflate(),
   * not read back from this field.
   */
  @NonNull
  public final ViewStub commentOrderViewStub;

  /**
   * findViewById checks the view it is called on as well as its descendants. So if the root itself
   * carries detail_comment_root_layout, this field and rootView are the same object.
   */
  @NonNull
  public final ZYShadowLinearLayout detailCommentRootLayout;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final ImageView netErrorIv;

  @NonNull
  public final TextView netErrorTv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BookDetailCommentListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull PinnedSectionListView bookDetailCommentList,
      @NonNull ViewStub commentBottomLayout, @NonNull ViewStub commentOrderViewStub,
      @NonNull ZYShadowLinearLayout detailCommentRootLayout,
      @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
      @NonNull TextView netErrorTv, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.bookDetailCommentList = bookDetailCommentList;
    this.commentBottomLayout = commentBottomLayout;
    this.commentOrderViewStub = commentOrderViewStub;
    this.detailCommentRootLayout = detailCommentRootLayout;
    this.netErrorContainer = netErrorContainer;
    this.netErrorIv = netErrorIv;
    this.netErrorTv = netErrorTv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its XML until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by the explicit addView
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.book_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name, which is thrown below.
    String missingId;
    missingId: {
      missingId = "bookDetailCommentList";
      PinnedSectionListView bookDetailCommentList = rootView.findViewById(R.id.book_detail_comment_list);
      if (bookDetailCommentList == null) {
        break missingId;
      }

      missingId = "commentBottomLayout";
      ViewStub commentBottomLayout = rootView.findViewById(R.id.comment_bottom_layout);
      if (commentBottomLayout == null) {
        break missingId;
      }

      missingId = "commentOrderViewStub";
      ViewStub commentOrderViewStub = rootView.findViewById(R.id.comment_order_viewStub);
      if (commentOrderViewStub == null) {
        break missingId;
      }

      missingId = "detailCommentRootLayout";
      ZYShadowLinearLayout detailCommentRootLayout = rootView.findViewById(R.id.detail_comment_root_layout);
      if (detailCommentRootLayout == null) {
        break missingId;
      }

      missingId = "netErrorContainer";
      LinearLayout netErrorContainer = rootView.findViewById(R.id.net_error_container);
      if (netErrorContainer == null) {
        break missingId;
      }

      missingId = "netErrorIv";
      ImageView netErrorIv = rootView.findViewById(R.id.net_error_iv);
      if (netErrorIv == null) {
        break missingId;
      }

      missingId = "netErrorTv";
      TextView netErrorTv = rootView.findViewById(R.id.net_error_tv);
      if (netErrorTv == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // All eight lookups have passed at this point. The cast to ZYShadowLinearLayout throws
      // ClassCastException if the root is of another type.
      return new BookDetailCommentListBinding((ZYShadowLinearLayout) rootView,
          bookDetailCommentList, commentBottomLayout, commentOrderViewStub,
          detailCommentRootLayout, netErrorContainer, netErrorIv, netErrorTv, publicTitle);
    }
    // The message uses the label stored last, for example "Missing required view with ID:
    // publicTitle" when public_title is the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
