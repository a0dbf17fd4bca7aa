/*
 * Binds the book_detail_item_summary layout, a ConstraintLayout holding an author avatar, a
 * more-description image, a rating bar, eleven text views, a Group, a Layer and two plain views.
 * inflate builds the tree and passes its root to bind. bind finds all eighteen children in a fixed
 * order and returns a binding only when each is found; otherwise it throws a NullPointerException
 * naming the first gap. Every field is final and set once in the constructor, so a binding keeps
 * pointing at the same views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BookDetailItemSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView deferUnlockText;

  /**
   * Group is a ConstraintLayout helper: changing its visibility applies to every view it
   * references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group moreGroup;

  @NonNull
  public final ImageView moreDescImage;

  /**
   * Layer is a ConstraintLayout helper whose bounds wrap its referenced views. Translation,
   * rotation and scale set on it are applied to each of those views.
   */
  @NonNull
  public final Layer catalogLayer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView chapterCountText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView catalogLabelText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  /**
   * These two fields are typed as plain View, so their lookups accept any widget class carrying
   * these ids.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View maskView;

  /**
   * The constructor takes the views in the same order as the lookups in bind and does not check
   * them, so direct callers must pass non-null views themselves.
   */
  public BookDetailItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull TextView deferUnlockText,
      @NonNull Group moreGroup, @NonNull ImageView moreDescImage, @NonNull Layer catalogLayer,
      @NonNull RatingBar ratingBar, @NonNull TextView authorText, @NonNull TextView bookNameText,
      @NonNull TextView chapterCountText, @NonNull TextView descText, @NonNull TextView hotText,
      @NonNull TextView label1Text, @NonNull TextView label2Text,
      @NonNull TextView catalogLabelText, @NonNull TextView scoreText,
      @NonNull TextView statusText, @NonNull View dividerView, @NonNull View maskView) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.deferUnlockText = deferUnlockText;
    this.moreGroup = moreGroup;
    this.moreDescImage = moreDescImage;
    this.catalogLayer = catalogLayer;
    this.ratingBar = ratingBar;
    this.authorText = authorText;
    this.bookNameText = bookNameText;
    this.chapterCountText = chapterCountText;
    this.descText = descText;
    this.hotText = hotText;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.catalogLabelText = catalogLabelText;
    this.scoreText = scoreText;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from that
    // parent. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.book_detail_item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemSummaryBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    int id;
    String missingName;
    // Children are checked in the listed order, and the first null breaks out to the throw below.
    // For example, with both tv_desc and v_mask_desc missing, the message is "Missing required
    // view with ID: tvDesc".
    missingId: {
      id = R.id.civ_author;
      CircleImageView authorAvatar = rootView.findViewById(id);
      if (authorAvatar == null) {
        missingName = "civAuthor";
        break missingId;
      }

      id = R.id.defer_unlock_txt_id;
      TextView deferUnlockText = rootView.findViewById(id);
      if (deferUnlockText == null) {
        missingName = "deferUnlockTxtId";
        break missingId;
      }

      id = R.id.gp_more;
      Group moreGroup = rootView.findViewById(id);
      if (moreGroup == null) {
        missingName = "gpMore";
        break missingId;
      }

      id = R.id.iv_more_desc;
      ImageView moreDescImage = rootView.findViewById(id);
      if (moreDescImage == null) {
        missingName = "ivMoreDesc";
        break missingId;
      }

      id = R.id.layer_catalog;
      Layer catalogLayer = rootView.findViewById(id);
      if (catalogLayer == null) {
        missingName = "layerCatalog";
        break missingId;
      }

      // Messages use the id-derived name, so a missing R.id.rb is reported as "rb" rather than by
      // the field name ratingBar.
      id = R.id.rb;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        missingName = "rb";
        break missingId;
      }

      id = R.id.tv_author;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        missingName = "tvAuthor";
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookNameText = rootView.findViewById(id);
      if (bookNameText == null) {
        missingName = "tvBookName";
        break missingId;
      }

      id = R.id.tv_chapter_count;
      TextView chapterCountText = rootView.findViewById(id);
      if (chapterCountText == null) {
        missingName = "tvChapterCount";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        missingName = "tvDesc";
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        missingName = "tvHot";
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView label1Text = rootView.findViewById(id);
      if (label1Text == null) {
        missingName = "tvLabel1";
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView label2Text = rootView.findViewById(id);
      if (label2Text == null) {
        missingName = "tvLabel2";
        break missingId;
      }

      id = R.id.tv_label_catalog;
      TextView catalogLabelText = rootView.findViewById(id);
      if (catalogLabelText == null) {
        missingName = "tvLabelCatalog";
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        missingName = "tvScore";
        break missingId;
      }

      // The tv_status id also appears in the book status layout. Lookups search only under this
      // rootView, so the two layouts do not collide.
      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        missingName = "tvStatus";
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        missingName = "vDivider";
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means all eighteen children were
      // found, so no field of the binding is null.
      id = R.id.v_mask_desc;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        missingName = "vMaskDesc";
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown after all lookups have already passed.
      return new BookDetailItemSummaryBinding((ConstraintLayout) rootView, authorAvatar,
          deferUnlockText, moreGroup, moreDescImage, catalogLayer, ratingBar, authorText,
          bookNameText, chapterCountText, descText, hotText, label1Text, label2Text,
          catalogLabelText, scoreText, statusText, dividerView, maskView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
