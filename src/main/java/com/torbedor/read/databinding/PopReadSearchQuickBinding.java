/*
 * Binds the quick-search bar layout: a LinearLayout root with three ImageViews, searchNext,
 * searchPrev and searchQuick. Both inflate overloads funnel into bind, which finds the three
 * children in that order. It builds the binding only when all exist, and otherwise throws a
 * NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadSearchQuickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchNext;

  @NonNull
  public final ImageView searchPrev;

  @NonNull
  public final ImageView searchQuick;

  public PopReadSearchQuickBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchNext,
      @NonNull ImageView searchPrev, @NonNull ImageView searchQuick) {
    this.rootView = rootView;
    this.searchNext = searchNext;
    this.searchPrev = searchPrev;
    this.searchQuick = searchQuick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_search_quick, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // one-argument overload always passes null with false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchQuickBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so the exception names the first missing view.
    String missingId;
    // Breaking out of this labelled block skips the return and reaches the throw with missingId
    // still set. For example, if search_next and search_prev exist but search_quick does not, the
    // message ends in searchQuick.
    missingId: {
      missingId = "searchNext";
      ImageView searchNext = (ImageView) rootView.findViewById(R.id.search_next);
      if (searchNext == null) {
        break missingId;
      }

      missingId = "searchPrev";
      ImageView searchPrev = (ImageView) rootView.findViewById(R.id.search_prev);
      if (searchPrev == null) {
        break missingId;
      }

      missingId = "searchQuick";
      ImageView searchQuick = (ImageView) rootView.findViewById(R.id.search_quick);
      if (searchQuick == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every @NonNull field gets a real view.
      return new PopReadSearchQuickBinding((LinearLayout) rootView, searchNext, searchPrev,
          searchQuick);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
