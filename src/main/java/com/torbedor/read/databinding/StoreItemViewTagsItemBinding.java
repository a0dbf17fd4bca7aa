/*
 * Binds the store_item_view_tags_item layout, whose root is a TextView, to a holder with that root
 * and the TextView found under tv1. The inflate methods build the tree and call bind, which does
 * the lookup and the cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemViewTagsItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * This field is filled from the constructor parameter tv1, so its name differs from the id it
   * was looked up by.
   */
  @NonNull
  public final TextView text;

  public StoreItemViewTagsItemBinding(@NonNull TextView rootView, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.text = tv1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done separately so it happens at
    // most once.
    View root = inflater.inflate(R.layout.store_item_view_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewTagsItemBinding bind(@NonNull View rootView) {
    // required views.
    int viewId;

    // views with id.
    viewId = R.id.tv1;
    // View.findViewById also checks the view's own id, so if the root carries tv1, text and
    // rootView are the same object.
    TextView tv1 = rootView.findViewById(viewId);
    if (tv1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv1"));
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    return new StoreItemViewTagsItemBinding((TextView) rootView, tv1);
  }
}
