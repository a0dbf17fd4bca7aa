/*
 * Wraps the book_detail_item_view_pager2 layout: a NestedScrollableHost root, a
 * NestedScrollableHost found by ID and a ViewPager2. Inflation leaves the view unattached, adds it
 * to the parent when asked, and binds it. bind looks up nshContainer and then viewPager2 and
 * throws naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.NestedScrollableHost;

public final class BookDetailItemViewPager2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final NestedScrollableHost nshContainer;

  @NonNull
  public final ViewPager2 viewPager2;

  public BookDetailItemViewPager2Binding(@NonNull NestedScrollableHost rootView,
      @NonNull NestedScrollableHost nshContainer, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.nshContainer = nshContainer;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the root host rather than the parent, and the root is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      // findViewById also tests the view it is called on, so if the root carries the nsh_container
      // ID, nshContainer is the root itself.
      NestedScrollableHost nshContainer = rootView.findViewById(R.id.nsh_container);
      if (nshContainer == null) {
        missingId = "nshContainer";
        break missingId;
      }

      ViewPager2 viewPager2 = rootView.findViewById(R.id.view_pager2);
      if (viewPager2 == null) {
        missingId = "viewPager2";
        break missingId;
      }

      // The root must itself be a NestedScrollableHost, or this cast throws ClassCastException.
      return new BookDetailItemViewPager2Binding((NestedScrollableHost) rootView, nshContainer,
          viewPager2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
