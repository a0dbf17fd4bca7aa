/*
 * Binds the booklist_detail_replenish_part layout: a LinearLayout root holding a divider View and
 * a ViewCenterDrawableTV. Both inflate overloads produce the root and hand it to bind. bind finds
 * the two children in order and throws on the first missing one; it can also be used on a root
 * inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.read.R;

public final class BooklistDetailReplenishPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ViewCenterDrawableTV defaultTv;

  public BooklistDetailReplenishPartBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull ViewCenterDrawableTV defaultTv) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; actual attachment is by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.divide_line;
      // divideLine is kept as a plain View, so only its presence is checked, not its widget type.
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        missingId = "divideLine";
        break missingId;
      }

      id = R.id.replenish_default_tv;
      // The result is assigned to ViewCenterDrawableTV, so a view with this id of a different
      // class throws ClassCastException rather than reaching the null check.
      ViewCenterDrawableTV defaultTv = rootView.findViewById(id);
      if (defaultTv == null) {
        missingId = "replenishDefaultTv";
        break missingId;
      }

      // Both children were found; the cast requires a LinearLayout root.
      return new BooklistDetailReplenishPartBinding((LinearLayout) rootView, divideLine,
          defaultTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
