/*
 * Holds references to the root ConstraintLayout and the eight identified child views of the
 * layout_book_end_force_recommend resource. The inflate overloads build the tree from that
 * resource and pass it to bind, while bind alone wraps a tree that already exists. bind checks
 * each ID in a fixed order and constructs the binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutBookEndForceRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecommendBtnArrow;

  /**
   * Plain View type, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View lineBelowEndText;

  @NonNull
  public final AppCompatTextView tvBookEndText;

  @NonNull
  public final AppCompatTextView tvBookRecommendBtn;

  @NonNull
  public final AppCompatTextView tvBookRecommendContent;

  @NonNull
  public final AppCompatTextView tvBookRecommendContentFake;

  @NonNull
  public final AppCompatTextView tvBookRecommendName;

  @NonNull
  public final AppCompatTextView tvBookRecommendTitle;

  /**
   * Stores the arguments unchecked; the non-null guarantee comes from bind, not from this
   * constructor.
   */
  public LayoutBookEndForceRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecommendBtnArrow, @NonNull View lineBelowEndText,
      @NonNull AppCompatTextView tvBookEndText, @NonNull AppCompatTextView tvBookRecommendBtn,
      @NonNull AppCompatTextView tvBookRecommendContent,
      @NonNull AppCompatTextView tvBookRecommendContentFake,
      @NonNull AppCompatTextView tvBookRecommendName,
      @NonNull AppCompatTextView tvBookRecommendTitle) {
    this.rootView = rootView;
    this.ivRecommendBtnArrow = ivRecommendBtnArrow;
    this.lineBelowEndText = lineBelowEndText;
    this.tvBookEndText = tvBookEndText;
    this.tvBookRecommendBtn = tvBookRecommendBtn;
    this.tvBookRecommendContent = tvBookRecommendContent;
    this.tvBookRecommendContentFake = tvBookRecommendContentFake;
    this.tvBookRecommendName = tvBookRecommendName;
    this.tvBookRecommendTitle = tvBookRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not turned into layout
   * params.
   */
  @NonNull
  public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is the layout's own root; attaching is
    // done below only when asked, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_book_end_force_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookEndForceRecommendBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The first failed lookup breaks out of this block to the throw, so later IDs are not checked;
    // if both tv_book_end_text and tv_book_recommend_name were absent, only tvBookEndText would be
    // named.
    missingId: {
      id = R.id.iv_recommend_btn_arrow;
      // The implicit cast from the generic findViewById throws ClassCastException if this ID
      // belongs to a view of another class.
      AppCompatImageView ivRecommendBtnArrow = rootView.findViewById(id);
      if (ivRecommendBtnArrow == null) {
        missingName = "ivRecommendBtnArrow";
        break missingId;
      }

      id = R.id.line_below_end_text;
      View lineBelowEndText = rootView.findViewById(id);
      if (lineBelowEndText == null) {
        missingName = "lineBelowEndText";
        break missingId;
      }

      id = R.id.tv_book_end_text;
      AppCompatTextView tvBookEndText = rootView.findViewById(id);
      if (tvBookEndText == null) {
        missingName = "tvBookEndText";
        break missingId;
      }

      id = R.id.tv_book_recommend_btn;
      AppCompatTextView tvBookRecommendBtn = rootView.findViewById(id);
      if (tvBookRecommendBtn == null) {
        missingName = "tvBookRecommendBtn";
        break missingId;
      }

      id = R.id.tv_book_recommend_content;
      AppCompatTextView tvBookRecommendContent = rootView.findViewById(id);
      if (tvBookRecommendContent == null) {
        missingName = "tvBookRecommendContent";
        break missingId;
      }

      id = R.id.tv_book_recommend_content_fake;
      AppCompatTextView tvBookRecommendContentFake = rootView.findViewById(id);
      if (tvBookRecommendContentFake == null) {
        missingName = "tvBookRecommendContentFake";
        break missingId;
      }

      id = R.id.tv_book_recommend_name;
      AppCompatTextView tvBookRecommendName = rootView.findViewById(id);
      if (tvBookRecommendName == null) {
        missingName = "tvBookRecommendName";
        break missingId;
      }

      id = R.id.tv_book_recommend_title;
      AppCompatTextView tvBookRecommendTitle = rootView.findViewById(id);
      if (tvBookRecommendTitle == null) {
        missingName = "tvBookRecommendTitle";
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout and is checked only after every
      // child has been found.
      return new LayoutBookEndForceRecommendBinding((ConstraintLayout) rootView,
          ivRecommendBtnArrow, lineBelowEndText, tvBookEndText, tvBookRecommendBtn,
          tvBookRecommendContent, tvBookRecommendContentFake, tvBookRecommendName,
          tvBookRecommendTitle);
    }
    // Reached only through a break, which always sets missingName first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
