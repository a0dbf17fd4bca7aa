/*
 * Binds the store_item_new_user_v2_rec layout, a LinearLayout root with a title bar row, a
 * horizontal ZYHorRecyclerView, a title, a more label and a more icon. Both inflate overloads end
 * in bind. bind finds the five children by ID and returns a binding holding them, or throws a
 * NullPointerException naming the first one it cannot find.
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
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemNewUserV2RecBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final ZYHorRecyclerView recyclerView;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView moreText;

  /**
   * Bound from R.id.tv_store_item_more_img and cast to ImageView, so that ID must hold an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView moreIcon;

  public StoreItemNewUserV2RecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barLayout, @NonNull ZYHorRecyclerView recyclerView,
      @NonNull TextView barTitle, @NonNull TextView moreText, @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.recyclerView = recyclerView;
    this.barTitle = barTitle;
    this.moreText = moreText;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent, so bind
    // can cast it; addView attaches it afterwards only on request.
    View root = inflater.inflate(R.layout.store_item_new_user_v2_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break reports the first absent child; without
    // rv_store_item_new_user_v2 the message is "Missing required view with ID:
    // rvStoreItemNewUserV2".
    missingId: {
      missingId = "llStoreItemBar";
      LinearLayout barLayout = (LinearLayout) rootView.findViewById(R.id.ll_store_item_bar);
      if (barLayout == null) {
        break missingId;
      }

      missingId = "rvStoreItemNewUserV2";
      ZYHorRecyclerView recyclerView =
          (ZYHorRecyclerView) rootView.findViewById(R.id.rv_store_item_new_user_v2);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      TextView barTitle = (TextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (barTitle == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView moreText = (TextView) rootView.findViewById(R.id.tv_store_item_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView moreIcon = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (moreIcon == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new StoreItemNewUserV2RecBinding((LinearLayout) rootView, barLayout, recyclerView,
          barTitle, moreText, moreIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
