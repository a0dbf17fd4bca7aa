/*
 * Binds the larger splash dialog layout, rooted in a LinearLayout, to a holder of eleven child
 * views: three image views, three text views, four layout containers and one plain View named
 * line. Both inflate overloads end in bind, which checks each id in field order and either returns
 * an instance holding every view or throws, naming the first missing one. Compared with
 * SplashCommendDialogLayoutBinding, the only extra member is line.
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

public final class SplashCommendDialogBigLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  /**
   * Typed only as View, so any view class under the line id binds; nothing about it is checked
   * except its presence.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout spashCommendLayout;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  /**
   * Declared as a LinearLayout, so bind casts the view under tv_skip_layout to that type whatever
   * its name prefix suggests.
   */
  @NonNull
  public final LinearLayout tvSkipLayout;

  @NonNull
  public final TextView tvSkipTime;

  public SplashCommendDialogBigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend,
      @NonNull View line, @NonNull RelativeLayout llTop,
      @NonNull LinearLayout spashCommendLayout, @NonNull TextView tvBookDesc,
      @NonNull TextView tvBookName, @NonNull LinearLayout tvSkipLayout,
      @NonNull TextView tvSkipTime) {
    this.rootView = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.line = line;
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
  public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, addView below does it, and parent
    // must not be null.
    View root = inflater.inflate(R.layout.splash_commend_dialog_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashCommendDialogBigLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    // Eleven lookups follow in declaration order; the first null jumps past the return to the
    // throw, leaving later ids unchecked.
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
      // The assignment casts to ShapeableImageView, a subclass of ImageView, so a plain ImageView
      // under iv_book_bg fails with ClassCastException rather than at the null check.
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

      id = R.id.line;
      missingId = "line";
      // View is the base type, so this assignment cannot fail on type, only when the view is
      // absent.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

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

      // Reached only when all eleven views were found; the root must be a LinearLayout for this
      // cast.
      return new SplashCommendDialogBigLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, line, llTop, spashCommendLayout, tvBookDesc,
          tvBookName, tvSkipLayout, tvSkipTime);
    }
    // The message carries the field name, for example "Missing required view with ID: ivBookBg"
    // when iv_book_bg is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
