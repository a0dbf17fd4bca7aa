/*
 * Binds a ConstraintLayout row that holds three ConstraintLayout item containers, found by the IDs
 * cl_item_1, cl_item_2 and cl_item_3. Both inflate paths end in bind, which checks the three IDs
 * in order. It returns the binding only when all three are present, and otherwise throws with the
 * name of the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three item containers are exposed only as layouts; their child views are not bound here,
   * so callers reach the children through these fields.
   */
  @NonNull
  public final ConstraintLayout item1Layout;

  @NonNull
  public final ConstraintLayout item2Layout;

  @NonNull
  public final ConstraintLayout item3Layout;

  public BookStoreChannelItemThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item1Layout, @NonNull ConstraintLayout item2Layout,
      @NonNull ConstraintLayout item3Layout) {
    this.rootView = rootView;
    this.item1Layout = item1Layout;
    this.item2Layout = item2Layout;
    this.item3Layout = item3Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params come only from the layout
    // itself until the caller adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is handled separately just below.
    View root = inflater.inflate(R.layout.book_store_channel_item_three, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    // The lookups run in item order. If both the second and third items are missing, only
    // "clItem2" is reported, because the block exits at the first failure.
    missingId: {
      missingId = "clItem1";
      id = R.id.cl_item_1;
      ConstraintLayout item1Layout = rootView.findViewById(id);
      if (item1Layout == null) {
        break missingId;
      }

      missingId = "clItem2";
      id = R.id.cl_item_2;
      ConstraintLayout item2Layout = rootView.findViewById(id);
      if (item2Layout == null) {
        break missingId;
      }

      missingId = "clItem3";
      id = R.id.cl_item_3;
      ConstraintLayout item3Layout = rootView.findViewById(id);
      if (item3Layout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for the cast to succeed.
      return new BookStoreChannelItemThreeBinding((ConstraintLayout) rootView, item1Layout,
          item2Layout, item3Layout);
    }
    // Reached only through a break, with missingId holding the name of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
