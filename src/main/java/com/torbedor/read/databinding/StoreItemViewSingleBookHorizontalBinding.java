/*
 * Links the store_item_view_single_book_horizontal layout to nine typed child references under a
 * ConstraintLayout root. The child views are a cover image, a hot icon and divider, several text
 * views and two AppCompat text views. Either inflate method builds the tree from the layout and
 * hands the root to bind. bind looks up each child by id in a fixed order and then passes them all
 * to the constructor. The holder is immutable, so to change which views it exposes, the field, the
 * constructor parameter and the lookup in bind must all be changed together.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewSingleBookHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemCover;

  @NonNull
  public final AppCompatImageView ivItemHotIcon;

  @NonNull
  public final TextView tvItemAuthor;

  @NonNull
  public final TextView tvItemBookName;

  @NonNull
  public final TextView tvItemCorner;

  @NonNull
  public final TextView tvItemDes;

  @NonNull
  public final AppCompatTextView tvItemHotCount;

  @NonNull
  public final AppCompatTextView tvItemTag;

  /**
   * Typed as a plain View because only View methods are needed from it; its concrete class is
   * whatever the layout declares.
   */
  @NonNull
  public final View viewItemHotDiv;

  /**
   * The argument order here must match the order used in the final call in bind. Several
   * parameters share a type, so a swap would still compile but would put views in the wrong
   * fields.
   */
  public StoreItemViewSingleBookHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemCover, @NonNull AppCompatImageView ivItemHotIcon,
      @NonNull TextView tvItemAuthor, @NonNull TextView tvItemBookName,
      @NonNull TextView tvItemCorner, @NonNull TextView tvItemDes,
      @NonNull AppCompatTextView tvItemHotCount, @NonNull AppCompatTextView tvItemTag,
      @NonNull View viewItemHotDiv) {
    this.rootView = rootView;
    this.ivItemCover = ivItemCover;
    this.ivItemHotIcon = ivItemHotIcon;
    this.tvItemAuthor = tvItemAuthor;
    this.tvItemBookName = tvItemBookName;
    this.tvItemCorner = tvItemCorner;
    this.tvItemDes = tvItemDes;
    this.tvItemHotCount = tvItemHotCount;
    this.tvItemTag = tvItemTag;
    this.viewItemHotDiv = viewItemHotDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root get layout parameters built for that
    // parent. Attaching, if asked for, is done once just below.
    View root = inflater.inflate(R.layout.store_item_view_single_book_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding bind(@NonNull View rootView) {
    // required views.
    int viewId;

    // views with id.
    viewId = R.id.iv_item_cover;
    // findViewById searches the root and all its descendants, so these views may be nested at any
    // depth in the layout.
    ShapeableImageView ivItemCover = rootView.findViewById(viewId);
    // Lookups stop at the first missing view. For example, if iv_item_cover is absent, the
    // exception names ivItemCover and the other eight ids are never checked.
    if (ivItemCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivItemCover"));
    }

    viewId = R.id.iv_item_hot_icon;
    AppCompatImageView ivItemHotIcon = rootView.findViewById(viewId);
    if (ivItemHotIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivItemHotIcon"));
    }

    viewId = R.id.tv_item_author;
    TextView tvItemAuthor = rootView.findViewById(viewId);
    if (tvItemAuthor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemAuthor"));
    }

    // The id mixes camelCase with underscores, unlike the others, and must be kept that way to
    // match the resource name.
    viewId = R.id.tv_item_bookName;
    TextView tvItemBookName = rootView.findViewById(viewId);
    if (tvItemBookName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemBookName"));
    }

    viewId = R.id.tv_item_corner;
    TextView tvItemCorner = rootView.findViewById(viewId);
    if (tvItemCorner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemCorner"));
    }

    viewId = R.id.tv_item_des;
    TextView tvItemDes = rootView.findViewById(viewId);
    if (tvItemDes == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemDes"));
    }

    viewId = R.id.tv_item_hot_count;
    // Assigning to an AppCompatTextView is an implicit cast, so this throws ClassCastException if
    // the layout declares a plain TextView under this id.
    AppCompatTextView tvItemHotCount = rootView.findViewById(viewId);
    if (tvItemHotCount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemHotCount"));
    }

    viewId = R.id.tv_item_tag;
    AppCompatTextView tvItemTag = rootView.findViewById(viewId);
    if (tvItemTag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemTag"));
    }

    viewId = R.id.view_item_hot_div;
    View viewItemHotDiv = rootView.findViewById(viewId);
    if (viewItemHotDiv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("viewItemHotDiv"));
    }

    // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
    // type.
    return new StoreItemViewSingleBookHorizontalBinding((ConstraintLayout) rootView, ivItemCover,
        ivItemHotIcon, tvItemAuthor, tvItemBookName, tvItemCorner, tvItemDes, tvItemHotCount,
        tvItemTag, viewItemHotDiv);
  }
}
