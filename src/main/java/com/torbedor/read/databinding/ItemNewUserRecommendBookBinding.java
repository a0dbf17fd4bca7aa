/*
 * Binds the item_new_user_recommend_book layout, a RelativeLayout root with two
 * AppCompatImageViews and two AppCompatTextViews, as final fields. inflate builds the view tree
 * and calls bind. bind checks the four ids one after another and constructs the binding only when
 * every one is found; otherwise it throws with the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemNewUserRecommendBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bookBg;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatImageView coverRotate;

  @NonNull
  public final AppCompatTextView des;

  /**
   * The parameter order here is bookBg, coverRotate, bookName, des, which differs from the field
   * declaration order. Direct callers must follow this list, not the field order.
   */
  public ItemNewUserRecommendBookBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bookBg, @NonNull AppCompatImageView coverRotate,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView des) {
    this.rootView = rootView;
    this.bookBg = bookBg;
    this.coverRotate = coverRotate;
    this.bookName = bookName;
    this.des = des;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that a true attachToParent is handled by the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_new_user_recommend_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order is ivBookBg, ivBookCoverRotate, tvItemBookName, tvItemDes. Any null breaks out
    // with that name, so only the earliest absent view is ever reported, for example
    // ivBookCoverRotate when it and tvItemDes are both missing.
    missingId: {
      AppCompatImageView bookBg = rootView.findViewById(R.id.iv_book_bg);
      if (bookBg == null) {
        missingId = "ivBookBg";
        break missingId;
      }

      AppCompatImageView coverRotate = rootView.findViewById(R.id.iv_book_cover_rotate);
      if (coverRotate == null) {
        missingId = "ivBookCoverRotate";
        break missingId;
      }

      AppCompatTextView bookName = rootView.findViewById(R.id.tv_item_bookName);
      if (bookName == null) {
        missingId = "tvItemBookName";
        break missingId;
      }

      AppCompatTextView des = rootView.findViewById(R.id.tv_item_des);
      if (des == null) {
        missingId = "tvItemDes";
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemNewUserRecommendBookBinding((RelativeLayout) rootView, bookBg, coverRotate,
          bookName, des);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
