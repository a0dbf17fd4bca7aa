/*
 * Wraps the views of the store_story_sort_layout layout so callers can reach the sort button and
 * its two content containers without doing their own lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves each child by ID, checks that it is present
 * and stores it in a final field. bind can also be called on a tree inflated elsewhere.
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

public final class StoreStorySortLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView sortBtn;

  @NonNull
  public final LinearLayout storySortContent;

  @NonNull
  public final LinearLayout storySortTvContent;

  public StoreStorySortLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sortBtn,
      @NonNull LinearLayout storySortContent, @NonNull LinearLayout storySortTvContent) {
    this.rootView = rootView;
    this.sortBtn = sortBtn;
    this.storySortContent = storySortContent;
    this.storySortTvContent = storySortTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the inflater still use parent to build the
    // root's layout params, while attaching happens only when asked; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.store_story_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStorySortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    // A break out of this labeled block skips the return and reaches the throw below, with
    // missingId naming the first view not found; for example, without R.id.story_sort_content the
    // message ends in "storySortContent".
    missingId: {
      missingId = "sortBtn";
      ImageView sortBtn = (ImageView) rootView.findViewById(R.id.sort_btn);
      if (sortBtn == null) {
        break missingId;
      }

      missingId = "storySortContent";
      LinearLayout storySortContent = (LinearLayout) rootView.findViewById(R.id.story_sort_content);
      if (storySortContent == null) {
        break missingId;
      }

      missingId = "storySortTvContent";
      LinearLayout storySortTvContent = (LinearLayout) rootView.findViewById(R.id.story_sort_tv_content);
      if (storySortTvContent == null) {
        break missingId;
      }

      // The root itself is cast here, so bind throws ClassCastException if handed a root that is
      // not a LinearLayout.
      return new StoreStorySortLayoutBinding((LinearLayout) rootView, sortBtn, storySortContent,
          storySortTvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
