/*
 * Binds the more_list layout: a vertical LinearLayout root with a RecyclerView, a NoDataView and a
 * ZYTitleBar. The inflate overloads produce the view tree and pass its root to bind. bind finds
 * the three children by ID, stopping at the first absent one. It returns a holder only when all
 * are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class MoreListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreListRecyclerview;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  public MoreListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreListRecyclerview, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.moreListRecyclerview = moreListRecyclerview;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from any container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens only through addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before every lookup, so the break always reports the view just
    // searched for; e.g. a missing no_data_view yields the message ending in noDataView.
    missingId: {
      missingId = "moreListRecyclerview";
      RecyclerView moreListRecyclerview =
          rootView.findViewById(R.id.more_list_recyclerview);
      if (moreListRecyclerview == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // LinearLayout or the cast throws.
      return new MoreListBinding((LinearLayout) rootView, moreListRecyclerview, noDataView,
          publicTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
