/*
 * Binds the book_detail_gallary_view layout to typed fields. inflate builds the view tree, then
 * bind finds the pager and the text view under its root and wraps all three in one holder. Callers
 * use getRoot() for the view to show and the two public fields to update it. If the layout lacks
 * either child, bind throws instead of returning a partial binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.bookDetail.PagerTextView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookDetailGallaryViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager viewPager;

  @NonNull
  public final PagerTextView pagerTextView;

  public BookDetailGallaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager viewPager, @NonNull PagerTextView pagerTextView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.pagerTextView = pagerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the layout's
    // attributes, while attaching is done by hand below. When attachToParent is true the parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_gallary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailGallaryViewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    int id;
    String missingName;
    // Each failed lookup breaks straight to the single throw after this block, so the checks run
    // in order and stop at the first gap.
    missingId: {
      id = R.id.book_detail_view_pager;
      ZYViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingName = "bookDetailViewPager";
        break missingId;
      }

      id = R.id.pagerTextView;
      PagerTextView pagerTextView = rootView.findViewById(id);
      if (pagerTextView == null) {
        missingName = "pagerTextView";
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new BookDetailGallaryViewBinding((LinearLayout) rootView, viewPager, pagerTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
