/*
 * Binds the book detail screen layout: navigation icons, a content pager, a read-now button, a
 * title area, a bottom button row, and the views shown while loading or after a network error.
 * Both inflate paths end in bind. bind looks up twelve views in a fixed order and builds the
 * binding only when all of them exist. If one is missing, it throws for the first missing ID, and
 * the views after it are never looked up.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookStoreDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ZYViewPager contentViewPager;

  /**
   * Typed as DownloadStatusButton, so the view at book_detail_read_now must be that class; a
   * different class fails at the assignment in bind.
   */
  @NonNull
  public final DownloadStatusButton readNowButton;

  @NonNull
  public final BookDetailTitleView titleContainer;

  @NonNull
  public final TagChildLinearLayout bottomBtnContainer;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  /**
   * Looked up separately from loadingProgress, by its own ID; bind does not check how the two
   * views are nested.
   */
  @NonNull
  public final FrameLayout loadingProgressContainer;

  @NonNull
  public final FrameLayout netErrorContainer;

  @NonNull
  public final TextView netErrorText;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final ImageView toShelfView;

  /**
   * The parameter order must match the call in bind. Several parameters share a type (three
   * ImageViews and two FrameLayouts), so swapped arguments would still compile but would bind the
   * wrong views.
   */
  public BookStoreDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull ZYViewPager contentViewPager, @NonNull DownloadStatusButton readNowButton,
      @NonNull BookDetailTitleView titleContainer,
      @NonNull TagChildLinearLayout bottomBtnContainer,
      @NonNull MaterialProgressBar loadingProgress,
      @NonNull FrameLayout loadingProgressContainer, @NonNull FrameLayout netErrorContainer,
      @NonNull TextView netErrorText, @NonNull ImageView searchView,
      @NonNull ImageView toShelfView) {
    this.rootView = rootView;
    this.backView = backView;
    this.contentViewPager = contentViewPager;
    this.readNowButton = readNowButton;
    this.titleContainer = titleContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.loadingProgress = loadingProgress;
    this.loadingProgressContainer = loadingProgressContainer;
    this.netErrorContainer = netErrorContainer;
    this.netErrorText = netErrorText;
    this.searchView = searchView;
    this.toShelfView = toShelfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received as the root of the detail layout.
    return rootView;
  }

  @NonNull
  public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach step is below.
    View root = inflater.inflate(R.layout.book_store_detail, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    // The error names do not always match the field names. For example, a missing
    // loadingProgressContainer is reported as "loadingProgressFl", and a missing netErrorText as
    // "netErrorTv".
    missingId: {
      missingId = "backView";
      id = R.id.back_view;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      missingId = "bookDetailContentViewpager";
      id = R.id.book_detail_content_viewpager;
      ZYViewPager contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      missingId = "bookDetailReadNow";
      id = R.id.book_detail_read_now;
      // findViewById returns whatever type the assignment declares, so if the view at this ID is
      // not a DownloadStatusButton, a ClassCastException is thrown here rather than a
      // NullPointerException.
      DownloadStatusButton readNowButton = rootView.findViewById(id);
      if (readNowButton == null) {
        break missingId;
      }

      missingId = "bookDetailTitleContainer";
      id = R.id.book_detail_title_container;
      BookDetailTitleView titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      missingId = "bottomBtnContainer";
      id = R.id.bottom_btn_container;
      TagChildLinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "loadingProgressFl";
      id = R.id.loading_progress_fl;
      FrameLayout loadingProgressContainer = rootView.findViewById(id);
      if (loadingProgressContainer == null) {
        break missingId;
      }

      missingId = "netErrorContainer";
      id = R.id.net_error_container;
      FrameLayout netErrorContainer = rootView.findViewById(id);
      if (netErrorContainer == null) {
        break missingId;
      }

      missingId = "netErrorTv";
      id = R.id.net_error_tv;
      TextView netErrorText = rootView.findViewById(id);
      if (netErrorText == null) {
        break missingId;
      }

      missingId = "searchView";
      id = R.id.search_view;
      ImageView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      missingId = "toShelfView";
      id = R.id.to_shelf_view;
      ImageView toShelfView = rootView.findViewById(id);
      if (toShelfView == null) {
        break missingId;
      }

      // Reached only once all twelve views are found; the root must be a FrameLayout for the cast
      // to hold.
      return new BookStoreDetailBinding((FrameLayout) rootView, backView, contentViewPager,
          readNowButton, titleContainer, bottomBtnContainer, loadingProgress,
          loadingProgressContainer, netErrorContainer, netErrorText, searchView, toShelfView);
    }
    // Runs only after a break, naming the first ID, in lookup order, that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
