/*
 * Binds the bookshelf_pull_active_layout tree: a FrameLayout root holding a BannerLayout, a
 * recommendation panel with cover, name, content and hit texts, a close image, and a start-reading
 * button made of a LinearLayout and its TextView. inflate creates the tree and hands it to bind,
 * which looks up all ten children by ID and returns a binding only when every one exists.
 * Otherwise it throws, naming the first absent view. Callers then reach each view through its
 * public final field instead of searching again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class BookshelfPullActiveLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerLayout activeContent;

  @NonNull
  public final ConstraintLayout clBookshelfRecommend;

  @NonNull
  public final FrameLayout flBookshelfHeader;

  @NonNull
  public final AppCompatImageView ivRecommendClose;

  @NonNull
  public final ShapeableImageView ivRecommendCover;

  @NonNull
  public final LinearLayout llStartReadingBtn;

  @NonNull
  public final TextView tvRecommendBookName;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvRecommendHit;

  @NonNull
  public final TextView tvStartReadingBtn;

  /**
   * The constructor stores references as given and does no lookups or null checks. bind is the
   * path that ensures each argument was found in the tree.
   */
  public BookshelfPullActiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BannerLayout activeContent, @NonNull ConstraintLayout clBookshelfRecommend,
      @NonNull FrameLayout flBookshelfHeader, @NonNull AppCompatImageView ivRecommendClose,
      @NonNull ShapeableImageView ivRecommendCover, @NonNull LinearLayout llStartReadingBtn,
      @NonNull TextView tvRecommendBookName, @NonNull TextView tvRecommendContent,
      @NonNull TextView tvRecommendHit, @NonNull TextView tvStartReadingBtn) {
    this.rootView = rootView;
    this.activeContent = activeContent;
    this.clBookshelfRecommend = clBookshelfRecommend;
    this.flBookshelfHeader = flBookshelfHeader;
    this.ivRecommendClose = ivRecommendClose;
    this.ivRecommendCover = ivRecommendCover;
    this.llStartReadingBtn = llStartReadingBtn;
    this.tvRecommendBookName = tvRecommendBookName;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendHit = tvRecommendHit;
    this.tvStartReadingBtn = tvStartReadingBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes from the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is left to addView so that it
    // follows attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.bookshelf_pull_active_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by name.
    String missingId;
    // Each lookup either yields its view or sets missingId and breaks to the throw after this
    // block. Reaching the return means all ten views were found.
    missingId: {
      // findViewById searches the whole subtree under rootView, and each cast assumes the XML
      // declares that class. A view of another class throws ClassCastException rather than the
      // missing-view exception.
      BannerLayout activeContent = (BannerLayout) rootView.findViewById(R.id.active_content);
      if (activeContent == null) {
        missingId = "activeContent";
        break missingId;
      }

      ConstraintLayout clBookshelfRecommend = (ConstraintLayout) rootView.findViewById(R.id.cl_bookshelf_recommend);
      if (clBookshelfRecommend == null) {
        missingId = "clBookshelfRecommend";
        break missingId;
      }

      FrameLayout flBookshelfHeader = (FrameLayout) rootView.findViewById(R.id.fl_bookshelf_header);
      if (flBookshelfHeader == null) {
        missingId = "flBookshelfHeader";
        break missingId;
      }

      AppCompatImageView ivRecommendClose = (AppCompatImageView) rootView.findViewById(R.id.iv_recommend_close);
      if (ivRecommendClose == null) {
        missingId = "ivRecommendClose";
        break missingId;
      }

      ShapeableImageView ivRecommendCover = (ShapeableImageView) rootView.findViewById(R.id.iv_recommend_cover);
      if (ivRecommendCover == null) {
        missingId = "ivRecommendCover";
        break missingId;
      }

      LinearLayout llStartReadingBtn = (LinearLayout) rootView.findViewById(R.id.ll_start_reading_btn);
      if (llStartReadingBtn == null) {
        missingId = "llStartReadingBtn";
        break missingId;
      }

      TextView tvRecommendBookName = (TextView) rootView.findViewById(R.id.tv_recommend_book_name);
      if (tvRecommendBookName == null) {
        missingId = "tvRecommendBookName";
        break missingId;
      }

      TextView tvRecommendContent = (TextView) rootView.findViewById(R.id.tv_recommend_content);
      if (tvRecommendContent == null) {
        missingId = "tvRecommendContent";
        break missingId;
      }

      TextView tvRecommendHit = (TextView) rootView.findViewById(R.id.tv_recommend_hit);
      if (tvRecommendHit == null) {
        missingId = "tvRecommendHit";
        break missingId;
      }

      TextView tvStartReadingBtn = (TextView) rootView.findViewById(R.id.tv_start_reading_btn);
      if (tvStartReadingBtn == null) {
        missingId = "tvStartReadingBtn";
        break missingId;
      }

      // The root itself is cast to FrameLayout, so binding a tree with a different root class also
      // throws ClassCastException.
      return new BookshelfPullActiveLayoutBinding((FrameLayout) rootView, activeContent,
          clBookshelfRecommend, flBookshelfHeader, ivRecommendClose, ivRecommendCover,
          llStartReadingBtn, tvRecommendBookName, tvRecommendContent, tvRecommendHit,
          tvStartReadingBtn);
    }
    // For example, if iv_recommend_cover and tv_recommend_hit are both absent, lookups stop at the
    // cover and the message ends in ivRecommendCover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
