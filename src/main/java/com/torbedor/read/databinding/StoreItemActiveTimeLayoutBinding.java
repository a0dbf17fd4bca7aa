/*
 * Wraps the store_item_active_time_layout tree, a LinearLayout root holding a CountDownView and
 * three other views, in a binding with one final field per child. inflate creates the tree from
 * that resource. bind finds the four IDs in order and returns the binding, or throws a
 * NullPointerException naming the first one missing.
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
import com.torbedor.read.kt.view.CountDownView;

public final class StoreItemActiveTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as CountDownView, so the view under tv_store_item_active_time must be of that class; any
   * other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CountDownView tvStoreItemActiveTime;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  /**
   * Declared ImageView despite the tv prefix, because the field type follows the view's class, not
   * the ID name.
   */
  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemActiveTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView tvStoreItemActiveTime, @NonNull TextView tvStoreItemBar,
      @NonNull TextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.tvStoreItemActiveTime = tvStoreItemActiveTime;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into LayoutParams, so the
    // caller must supply them when adding the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_active_time_layout, parent, false);
    // Adding the root needs a non-null parent; this branch runs before bind, so the root is
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_store_item_active_time;
      CountDownView tvStoreItemActiveTime = rootView.findViewById(id);
      if (tvStoreItemActiveTime == null) {
        missingId = "tvStoreItemActiveTime";
        break missingId;
      }

      id = R.id.tv_store_item_bar;
      TextView tvStoreItemBar = rootView.findViewById(id);
      if (tvStoreItemBar == null) {
        missingId = "tvStoreItemBar";
        break missingId;
      }

      id = R.id.tv_store_item_more;
      TextView tvStoreItemMore = rootView.findViewById(id);
      if (tvStoreItemMore == null) {
        missingId = "tvStoreItemMore";
        break missingId;
      }

      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = rootView.findViewById(id);
      if (tvStoreItemMoreImg == null) {
        missingId = "tvStoreItemMoreImg";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the four children are passed in
      // field order to match the constructor.
      return new StoreItemActiveTimeLayoutBinding((LinearLayout) rootView, tvStoreItemActiveTime,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
