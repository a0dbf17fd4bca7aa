/*
 * Binds a cartoon_bookmark_item layout, a LinearLayout root holding two text views, to typed
 * fields. Both inflate overloads inflate the layout without attaching it, add the root to parent
 * only when asked, and pass that root to bind. bind finds the two text views by id and fails on
 * the first one that is missing.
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

import com.torbedor.read.R;

public final class CartoonBookmarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonBookmarkChap;

  @NonNull
  public final TextView cartoonBookmarkPage;

  public CartoonBookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonBookmarkChap, @NonNull TextView cartoonBookmarkPage) {
    this.rootView = rootView;
    this.cartoonBookmarkChap = cartoonBookmarkChap;
    this.cartoonBookmarkPage = cartoonBookmarkPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller receives a detached root and must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root rather than parent; the
    // attachToParent flag is applied by hand on the next lines.
    View root = inflater.inflate(R.layout.cartoon_bookmark_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonBookmarkItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "cartoonBookmarkChap";
      TextView cartoonBookmarkChap = rootView.findViewById(R.id.cartoon_bookmark_chap);
      if (cartoonBookmarkChap == null) {
        break missingId;
      }

      missingId = "cartoonBookmarkPage";
      TextView cartoonBookmarkPage = rootView.findViewById(R.id.cartoon_bookmark_page);
      if (cartoonBookmarkPage == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, and it is checked only after both child
      // lookups succeed; any other type throws ClassCastException.
      return new CartoonBookmarkItemBinding((LinearLayout) rootView, cartoonBookmarkChap,
          cartoonBookmarkPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
