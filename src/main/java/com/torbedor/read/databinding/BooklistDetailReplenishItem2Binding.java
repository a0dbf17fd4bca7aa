/*
 * Binds the booklist_detail_replenish_item2 layout, whose LinearLayout root holds ten children:
 * six TextViews, one ImageView and three nested LinearLayouts. Callers either inflate through one
 * of the inflate overloads or pass an existing root to bind; both paths end in bind. bind walks
 * the ids in a fixed order and either returns a fully populated instance or throws for the first
 * child it cannot find. The fields are final and set once in the constructor.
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

public final class BooklistDetailReplenishItem2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names are shorter than the layout ids they come from. authorName, for example, is looked
   * up as booklist_author_name, and the error message in bind uses the id-based name.
   */
  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout authorAndRecommendLayout;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final ImageView replenishIv;

  @NonNull
  public final LinearLayout doLikeLayout;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView tagTv;

  public BooklistDetailReplenishItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView authorName, @NonNull TextView fromName, @NonNull TextView likeNumTv,
      @NonNull LinearLayout centerLayout, @NonNull LinearLayout authorAndRecommendLayout,
      @NonNull TextView bookNameTv, @NonNull ImageView replenishIv,
      @NonNull LinearLayout doLikeLayout, @NonNull TextView commentTv, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.fromName = fromName;
    this.likeNumTv = likeNumTv;
    this.centerLayout = centerLayout;
    this.authorAndRecommendLayout = authorAndRecommendLayout;
    this.bookNameTv = bookNameTv;
    this.replenishIv = replenishIv;
    this.doLikeLayout = doLikeLayout;
    this.commentTv = commentTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishItem2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Each lookup is checked right away. The first null leaves the labelled block via break with
      // missingId set, skipping all later lookups and the constructor.
      id = R.id.booklist_author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        // The reported name follows the id, not the field: a missing authorName view yields
        // "Missing required view with ID: booklistAuthorName".
        missingId = "booklistAuthorName";
        break missingId;
      }

      id = R.id.booklist_from_name;
      TextView fromName = rootView.findViewById(id);
      if (fromName == null) {
        missingId = "booklistFromName";
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      TextView likeNumTv = rootView.findViewById(id);
      if (likeNumTv == null) {
        missingId = "booklistLikeNumTv";
        break missingId;
      }

      id = R.id.booklist_repelenish_center_ll;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        missingId = "booklistRepelenishCenterLl";
        break missingId;
      }

      id = R.id.booklist_replenish_author_and_recommend;
      LinearLayout authorAndRecommendLayout = rootView.findViewById(id);
      if (authorAndRecommendLayout == null) {
        missingId = "booklistReplenishAuthorAndRecommend";
        break missingId;
      }

      id = R.id.booklist_replenish_bookname;
      TextView bookNameTv = rootView.findViewById(id);
      if (bookNameTv == null) {
        missingId = "booklistReplenishBookname";
        break missingId;
      }

      id = R.id.booklist_replenish_iv;
      ImageView replenishIv = rootView.findViewById(id);
      if (replenishIv == null) {
        missingId = "booklistReplenishIv";
        break missingId;
      }

      id = R.id.do_like_ll;
      LinearLayout doLikeLayout = rootView.findViewById(id);
      if (doLikeLayout == null) {
        missingId = "doLikeLl";
        break missingId;
      }

      id = R.id.replenish_comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        missingId = "replenishCommentTv";
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        missingId = "tagTv";
        break missingId;
      }

      // All ten children were found. The cast requires the layout root to be a LinearLayout, so a
      // root of another type throws ClassCastException here.
      return new BooklistDetailReplenishItem2Binding((LinearLayout) rootView, authorName, fromName,
          likeNumTv, centerLayout, authorAndRecommendLayout, bookNameTv, replenishIv, doLikeLayout,
          commentTv, tagTv);
    }
    // Only reachable through a break, so missingId is always set when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
