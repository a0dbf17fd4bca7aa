/*
 * Binds the views of the book_store_detail_head_layout resource to typed final fields, so callers
 * reach each child without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves twenty-two child ids in a fixed order and stops at the
 * first one not found, throwing with that field's name. On success a new instance holds the root
 * and every child, and getRoot returns the root narrowed to LinearLayout. The public constructor
 * takes already-resolved views and checks nothing, so only bind guarantees that the @NonNull
 * fields really are non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

public final class BookStoreDetailHeadLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a root of any other type fails with
   * ClassCastException at construction, after every lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookAuthorTv;

  @NonNull
  public final MaterialButton bookDetailAddBookshelf;

  @NonNull
  public final MaterialButton bookDetailBuy;

  @NonNull
  public final TabLayout bookDetailContentTabLayout;

  @NonNull
  public final ShadowBookCoverImageView bookDetailCover;

  @NonNull
  public final ImageView bookDetailCover18;

  @NonNull
  public final ImageView bookDetailCover19;

  @NonNull
  public final FrameLayout bookDetailCoverContainer;

  /**
   * Found by id under rootView; because findViewById also tests the view it is called on, this
   * would be the same object as rootView if the root itself carried this id.
   */
  @NonNull
  public final LinearLayout bookDetailHeaderRootLayout;

  @NonNull
  public final BottomLineLinearLayout bookDetailTabContainer;

  @NonNull
  public final BookDetailTopContainer bookDetailTopRl;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final DiscountPriceTextView bookPriceTv;

  @NonNull
  public final DiscountPriceTextView bookPriceTvBottom;

  @NonNull
  public final RatingBar bookRatingbar;

  @NonNull
  public final TextView bookTimeTv;

  @NonNull
  public final TextView bookTxtCountTv;

  @NonNull
  public final TextView bookUpdateStatus;

  @NonNull
  public final LinearLayout llAuthorLine;

  @NonNull
  public final LinearLayout llAuthorLineBottom;

  /**
   * Holds the ViewStub itself, so after ViewStub.inflate() replaces the stub in its parent this
   * field still points at the detached stub; use the view that inflate() returns instead.
   */
  @NonNull
  public final ViewStub nineteenForbidCoverViewStub;

  @NonNull
  public final TextView tvBookScore;

  /**
   * Stores the given views as they are, with no null checks and no check that they sit under
   * rootView; bind is the path that ensures both by resolving each one from rootView.
   */
  public BookStoreDetailHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookAuthorTv, @NonNull MaterialButton bookDetailAddBookshelf,
      @NonNull MaterialButton bookDetailBuy, @NonNull TabLayout bookDetailContentTabLayout,
      @NonNull ShadowBookCoverImageView bookDetailCover, @NonNull ImageView bookDetailCover18,
      @NonNull ImageView bookDetailCover19, @NonNull FrameLayout bookDetailCoverContainer,
      @NonNull LinearLayout bookDetailHeaderRootLayout,
      @NonNull BottomLineLinearLayout bookDetailTabContainer,
      @NonNull BookDetailTopContainer bookDetailTopRl, @NonNull TextView bookNameTv,
      @NonNull DiscountPriceTextView bookPriceTv,
      @NonNull DiscountPriceTextView bookPriceTvBottom, @NonNull RatingBar bookRatingbar,
      @NonNull TextView bookTimeTv, @NonNull TextView bookTxtCountTv,
      @NonNull TextView bookUpdateStatus, @NonNull LinearLayout llAuthorLine,
      @NonNull LinearLayout llAuthorLineBottom, @NonNull ViewStub nineteenForbidCoverViewStub,
      @NonNull TextView tvBookScore) {
    this.rootView = rootView;
    this.bookAuthorTv = bookAuthorTv;
    this.bookDetailAddBookshelf = bookDetailAddBookshelf;
    this.bookDetailBuy = bookDetailBuy;
    this.bookDetailContentTabLayout = bookDetailContentTabLayout;
    this.bookDetailCover = bookDetailCover;
    this.bookDetailCover18 = bookDetailCover18;
    this.bookDetailCover19 = bookDetailCover19;
    this.bookDetailCoverContainer = bookDetailCoverContainer;
    this.bookDetailHeaderRootLayout = bookDetailHeaderRootLayout;
    this.bookDetailTabContainer = bookDetailTabContainer;
    this.bookDetailTopRl = bookDetailTopRl;
    this.bookNameTv = bookNameTv;
    this.bookPriceTv = bookPriceTv;
    this.bookPriceTvBottom = bookPriceTvBottom;
    this.bookRatingbar = bookRatingbar;
    this.bookTimeTv = bookTimeTv;
    this.bookTxtCountTv = bookTxtCountTv;
    this.bookUpdateStatus = bookUpdateStatus;
    this.llAuthorLine = llAuthorLine;
    this.llAuthorLineBottom = llAuthorLineBottom;
    this.nineteenForbidCoverViewStub = nineteenForbidCoverViewStub;
    this.tvBookScore = tvBookScore;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the rootView
   * object without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the inflater has nothing to build layout
   * params from; the root's layout_ attributes in the resource are dropped.
   */
  @NonNull
  public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching stays
    // false here, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.book_store_detail_head_layout, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root is already in parent.
    return bind(root);
  }

  /**
   * Every child is required, since no field is optional, so a tree lacking any one of these ids
   * cannot be bound.
   */
  @NonNull
  public static BookStoreDetailHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below; the return at
    // its end is reached only when all twenty-two lookups found a view.
    missingId: {
      missingId = "bookAuthorTv";
      TextView bookAuthorTv = rootView.findViewById(R.id.book_author_tv);
      if (bookAuthorTv == null) {
        break missingId;
      }

      missingId = "bookDetailAddBookshelf";
      MaterialButton bookDetailAddBookshelf = rootView.findViewById(R.id.book_detail_add_bookshelf);
      if (bookDetailAddBookshelf == null) {
        break missingId;
      }

      // If book_detail_buy is absent but the first two ids exist, missingId ends as
      // "bookDetailBuy" and the lookups from bookDetailContentTabLayout on never run, so only that
      // first missing name is reported even when later ones are missing too.
      missingId = "bookDetailBuy";
      MaterialButton bookDetailBuy = rootView.findViewById(R.id.book_detail_buy);
      if (bookDetailBuy == null) {
        break missingId;
      }

      missingId = "bookDetailContentTabLayout";
      TabLayout bookDetailContentTabLayout = rootView.findViewById(R.id.book_detail_content_tab_layout);
      if (bookDetailContentTabLayout == null) {
        break missingId;
      }

      missingId = "bookDetailCover";
      ShadowBookCoverImageView bookDetailCover = rootView.findViewById(R.id.book_detail_cover);
      if (bookDetailCover == null) {
        break missingId;
      }

      missingId = "bookDetailCover18";
      ImageView bookDetailCover18 = rootView.findViewById(R.id.book_detail_cover_18);
      if (bookDetailCover18 == null) {
        break missingId;
      }

      missingId = "bookDetailCover19";
      ImageView bookDetailCover19 = rootView.findViewById(R.id.book_detail_cover_19);
      if (bookDetailCover19 == null) {
        break missingId;
      }

      missingId = "bookDetailCoverContainer";
      FrameLayout bookDetailCoverContainer = rootView.findViewById(R.id.book_detail_cover_container);
      if (bookDetailCoverContainer == null) {
        break missingId;
      }

      missingId = "bookDetailHeaderRootLayout";
      LinearLayout bookDetailHeaderRootLayout = rootView.findViewById(R.id.book_detail_header_root_layout);
      if (bookDetailHeaderRootLayout == null) {
        break missingId;
      }

      missingId = "bookDetailTabContainer";
      BottomLineLinearLayout bookDetailTabContainer = rootView.findViewById(R.id.book_detail_tab_container);
      if (bookDetailTabContainer == null) {
        break missingId;
      }

      missingId = "bookDetailTopRl";
      BookDetailTopContainer bookDetailTopRl = rootView.findViewById(R.id.book_detail_top_rl);
      if (bookDetailTopRl == null) {
        break missingId;
      }

      missingId = "bookNameTv";
      TextView bookNameTv = rootView.findViewById(R.id.book_name_tv);
      if (bookNameTv == null) {
        break missingId;
      }

      missingId = "bookPriceTv";
      DiscountPriceTextView bookPriceTv = rootView.findViewById(R.id.book_price_tv);
      if (bookPriceTv == null) {
        break missingId;
      }

      missingId = "bookPriceTvBottom";
      DiscountPriceTextView bookPriceTvBottom = rootView.findViewById(R.id.book_price_tv_bottom);
      if (bookPriceTvBottom == null) {
        break missingId;
      }

      missingId = "bookRatingbar";
      RatingBar bookRatingbar = rootView.findViewById(R.id.book_ratingbar);
      if (bookRatingbar == null) {
        break missingId;
      }

      missingId = "bookTimeTv";
      TextView bookTimeTv = rootView.findViewById(R.id.book_time_tv);
      if (bookTimeTv == null) {
        break missingId;
      }

      missingId = "bookTxtCountTv";
      TextView bookTxtCountTv = rootView.findViewById(R.id.book_txt_count_tv);
      if (bookTxtCountTv == null) {
        break missingId;
      }

      missingId = "bookUpdateStatus";
      TextView bookUpdateStatus = rootView.findViewById(R.id.book_update_status);
      if (bookUpdateStatus == null) {
        break missingId;
      }

      missingId = "llAuthorLine";
      LinearLayout llAuthorLine = rootView.findViewById(R.id.ll_author_line);
      if (llAuthorLine == null) {
        break missingId;
      }

      missingId = "llAuthorLineBottom";
      LinearLayout llAuthorLineBottom = rootView.findViewById(R.id.ll_author_line_bottom);
      if (llAuthorLineBottom == null) {
        break missingId;
      }

      // Looked up like any other child, so bind must run while the stub is still in the tree; once
      // it is inflated and removed from its parent, this id no longer resolves to the stub.
      missingId = "nineteenForbidCoverViewStub";
      ViewStub nineteenForbidCoverViewStub = rootView.findViewById(R.id.nineteen_forbid_cover_view_stub);
      if (nineteenForbidCoverViewStub == null) {
        break missingId;
      }

      missingId = "tvBookScore";
      TextView tvBookScore = rootView.findViewById(R.id.tv_book_score);
      if (tvBookScore == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new BookStoreDetailHeadLayoutBinding((LinearLayout) rootView, bookAuthorTv,
          bookDetailAddBookshelf, bookDetailBuy, bookDetailContentTabLayout, bookDetailCover,
          bookDetailCover18, bookDetailCover19, bookDetailCoverContainer, bookDetailHeaderRootLayout,
          bookDetailTabContainer, bookDetailTopRl, bookNameTv, bookPriceTv, bookPriceTvBottom,
          bookRatingbar, bookTimeTv, bookTxtCountTv, bookUpdateStatus, llAuthorLine,
          llAuthorLineBottom, nineteenForbidCoverViewStub, tvBookScore);
    }
    // The message carries the camelCase field name, not the resource id name; for example, a
    // missing book_time_tv is reported as "Missing required view with ID: bookTimeTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
