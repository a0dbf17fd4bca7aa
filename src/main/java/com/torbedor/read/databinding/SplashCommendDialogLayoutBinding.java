/*
 * Binds the standard splash dialog layout, rooted in a LinearLayout, to a holder of ten child
 * views: three image views, three text views and four layout containers. Callers get an instance
 * through either inflate overload, which inflates and then calls bind, or by calling bind on an
 * existing view. bind checks ids in field order and throws on the first missing one. It mirrors
 * SplashCommendDialogBigLayoutBinding except that it has no line view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SplashCommendDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  /**
   * Bound with an assignment cast, so the view under iv_book_bg must be a ShapeableImageView, not
   * just an ImageView.
   */
  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout spashCommendLayout;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  /**
   * A LinearLayout container whatever its prefix suggests, so bind requires that type under
   * tv_skip_layout.
   */
  @NonNull
  public final LinearLayout tvSkipLayout;

  @NonNull
  public final TextView tvSkipTime;

  public SplashCommendDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout spashCommendLayout,
      @NonNull TextView tvBookDesc, @NonNull TextView tvBookName,
      @NonNull LinearLayout tvSkipLayout, @NonNull TextView tvSkipTime) {
    this.rootView = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.llTop = llTop;
    this.spashCommendLayout = spashCommendLayout;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvSkipLayout = tvSkipLayout;
    this.tvSkipTime = tvSkipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the inflated root receives
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to addView, which runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_commend_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    // Each step stores the id and field name before its lookup, so a break always leaves missingId
    // naming the view that was not found.
    missingId: {
      id = R.id.bottom_start_book;
      missingId = "bottomStartBook";
      LinearLayout bottomStartBook = rootView.findViewById(id);
      if (bottomStartBook == null) {
        break missingId;
      }

      id = R.id.iv_app_icon1;
      missingId = "ivAppIcon1";
      ImageView ivAppIcon1 = rootView.findViewById(id);
      if (ivAppIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_book_bg;
      missingId = "ivBookBg";
      ShapeableImageView ivBookBg = rootView.findViewById(id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_spash_commend;
      missingId = "ivSpashCommend";
      ImageView ivSpashCommend = rootView.findViewById(id);
      if (ivSpashCommend == null) {
        break missingId;
      }

      // Found as a RelativeLayout, unlike the LinearLayout containers around it; a view of another
      // type under ll_top throws ClassCastException.
      id = R.id.ll_top;
      missingId = "llTop";
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.spash_commend_layout;
      missingId = "spashCommendLayout";
      LinearLayout spashCommendLayout = rootView.findViewById(id);
      if (spashCommendLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_desc;
      missingId = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_skip_layout;
      missingId = "tvSkipLayout";
      LinearLayout tvSkipLayout = rootView.findViewById(id);
      if (tvSkipLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip_time;
      missingId = "tvSkipTime";
      TextView tvSkipTime = rootView.findViewById(id);
      if (tvSkipTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast requires a LinearLayout.
      return new SplashCommendDialogLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, llTop, spashCommendLayout, tvBookDesc, tvBookName,
          tvSkipLayout, tvSkipTime);
    }
    // For example, a layout that lacks tv_skip_time but has the rest fails here with "Missing
    // required view with ID: tvSkipTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
