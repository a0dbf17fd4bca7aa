/*
 * Binds the no-more-data footer layout, a LinearLayout root with one TextView, through inflate and
 * bind; bind fails with a NullPointerException naming endNoMoreDataText if that text view is not
 * found.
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

public final class PageNomoreDataFooterViewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView endText;

  public PageNomoreDataFooterViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endText) {
    this.rootView = rootView;
    this.endText = endText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is returned
   * detached.
   */
  @NonNull
  public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_nomore_data_footer_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "endNoMoreDataText";
      // The search covers rootView and all its descendants and returns the first match it reaches
      // if the ID occurs more than once.
      TextView endText = rootView.findViewById(R.id.end_no_more_data_text);
      if (endText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked; a different root type in the layout throws
      // ClassCastException here.
      return new PageNomoreDataFooterViewItemBinding((LinearLayout) rootView, endText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
