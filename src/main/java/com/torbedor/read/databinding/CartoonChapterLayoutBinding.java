/*
 * Binds the cartoon_chapter_layout screen to typed fields: a LinearLayout root holding two labels,
 * two plain indicator views, a ZYViewPager, a ZYTitleBar and an inner LinearLayout. inflate
 * creates the tree detached, attaches it to parent only when asked, and passes the new root to
 * bind. bind resolves the seven children in a fixed order and stops at the first id that is
 * absent. Only then does it cast the root and build the binding, so a partly bound instance never
 * exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonChapterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartDownBookmarkLabel;

  @NonNull
  public final TextView cartDownChaptersLabel;

  /**
   * Looked up as View, so any widget type carrying this id satisfies bind; the same holds for
   * cartDownIndicatorChapters.
   */
  @NonNull
  public final View cartDownIndicatorBookmark;

  @NonNull
  public final View cartDownIndicatorChapters;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonChapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartDownBookmarkLabel, @NonNull TextView cartDownChaptersLabel,
      @NonNull View cartDownIndicatorBookmark, @NonNull View cartDownIndicatorChapters,
      @NonNull ZYViewPager cartDownViewPager, @NonNull ZYTitleBar publicTitle,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownBookmarkLabel = cartDownBookmarkLabel;
    this.cartDownChaptersLabel = cartDownChaptersLabel;
    this.cartDownIndicatorBookmark = cartDownIndicatorBookmark;
    this.cartDownIndicatorChapters = cartDownIndicatorChapters;
    this.cartDownViewPager = cartDownViewPager;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root comes back, not parent; parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.cartoon_chapter_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws NullPointerException after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      // The lookups run in field order, and that order decides which name is reported when several
      // ids are absent; with both labels missing, only cartDownBookmarkLabel appears in the
      // message.
      missingId = "cartDownBookmarkLabel";
      TextView cartDownBookmarkLabel = rootView.findViewById(R.id.cart_down_bookmark_label);
      if (cartDownBookmarkLabel == null) {
        break missingId;
      }

      missingId = "cartDownChaptersLabel";
      TextView cartDownChaptersLabel = rootView.findViewById(R.id.cart_down_chapters_label);
      if (cartDownChaptersLabel == null) {
        break missingId;
      }

      missingId = "cartDownIndicatorBookmark";
      View cartDownIndicatorBookmark = rootView.findViewById(R.id.cart_down_indicator_bookmark);
      if (cartDownIndicatorBookmark == null) {
        break missingId;
      }

      missingId = "cartDownIndicatorChapters";
      View cartDownIndicatorChapters = rootView.findViewById(R.id.cart_down_indicator_chapters);
      if (cartDownIndicatorChapters == null) {
        break missingId;
      }

      missingId = "cartDownViewPager";
      ZYViewPager cartDownViewPager = rootView.findViewById(R.id.cart_down_view_pager);
      if (cartDownViewPager == null) {
        break missingId;
      }

      missingId = "publicTitle";
      // findViewById infers its return type from the assignment, so a view with this id but of
      // another type throws ClassCastException here instead of yielding null.
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // rootView itself is cast to LinearLayout only now, so a wrong root type is detected after
      // all seven lookups have succeeded.
      return new CartoonChapterLayoutBinding((LinearLayout) rootView, cartDownBookmarkLabel,
          cartDownChaptersLabel, cartDownIndicatorBookmark, cartDownIndicatorChapters,
          cartDownViewPager, publicTitle, themellSkinAndFont);
    }
    // The message carries the binding field name, such as themellSkinAndFont, rather than the
    // resource name themell_skin_and_font.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
