/*
 * Binds the store_item_cartoon_update_weekly layout, a ConstraintLayout holding a cover image,
 * four text views and a separate click area view. The inflate overloads create the view tree and
 * pass its root to bind. bind finds the six children by ID in a fixed order and returns a binding
 * holding all of them, or throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemCartoonUpdateWeeklyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final TextView updateTo;

  @NonNull
  public final TextView zanNum;

  /**
   * Typed as a plain View, so any widget under R.id.v_click satisfies bind without a cast.
   */
  @NonNull
  public final View clickArea;

  public StoreItemCartoonUpdateWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull TextView bookName, @NonNull TextView seeAllButton,
      @NonNull TextView updateTo, @NonNull TextView zanNum, @NonNull View clickArea) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookName = bookName;
    this.seeAllButton = seeAllButton;
    this.updateTo = updateTo;
    this.zanNum = zanNum;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent; the
    // addView below attaches it only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.store_item_cartoon_update_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding bind(@NonNull View rootView) {
    String missingId;
    // The check order fixes which name is reported when several children are absent: with both
    // tv_book_name and tv_zan_num gone, the message names only tvBookName, since the first break
    // skips every later lookup.
    missingId: {
      missingId = "ivCover";
      // A view found under this ID but of another type fails the cast with ClassCastException
      // instead of the missing-view exception.
      ImageView cover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView bookName =
          (TextView) rootView.findViewById(R.id.tv_book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "tvBtnSeeAll";
      TextView seeAllButton = (TextView) rootView.findViewById(R.id.tv_btn_see_all);
      if (seeAllButton == null) {
        break missingId;
      }

      missingId = "tvUpdateTo";
      TextView updateTo = (TextView) rootView.findViewById(R.id.tv_update_to);
      if (updateTo == null) {
        break missingId;
      }

      missingId = "tvZanNum";
      TextView zanNum = (TextView) rootView.findViewById(R.id.tv_zan_num);
      if (zanNum == null) {
        break missingId;
      }

      missingId = "vClick";
      View clickArea = rootView.findViewById(R.id.v_click);
      if (clickArea == null) {
        break missingId;
      }

      return new StoreItemCartoonUpdateWeeklyBinding((ConstraintLayout) rootView, cover, bookName,
          seeAllButton, updateTo, zanNum, clickArea);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
