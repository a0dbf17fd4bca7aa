/*
 * Binds the cartoon detail layout, a FrameLayout root holding an AnimViewPager and a PagerDot.
 * bind resolves the dot view first and the pager second, and returns both only when each lookup
 * succeeds; otherwise it throws a NullPointerException whose message carries the name stored in
 * missingId at the moment of failure.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.read.R;

public final class BookDetailCartoonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PagerDot pagerDot;

  @NonNull
  public final AnimViewPager viewPager;

  public BookDetailCartoonBinding(@NonNull FrameLayout rootView, @NonNull PagerDot pagerDot,
      @NonNull AnimViewPager viewPager) {
    this.rootView = rootView;
    this.pagerDot = pagerDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches here with a null parent and false, so no parent layout
    // parameters are applied and nothing is attached.
    View root = inflater.inflate(R.layout.book_detail_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "pagerDotView";
      PagerDot pagerDot = (PagerDot) rootView.findViewById(R.id.pager_dot_view);
      if (pagerDot == null) {
        break missingId;
      }

      missingId = "viewpager";
      AnimViewPager viewPager = (AnimViewPager) rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new BookDetailCartoonBinding((FrameLayout) rootView, pagerDot, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
