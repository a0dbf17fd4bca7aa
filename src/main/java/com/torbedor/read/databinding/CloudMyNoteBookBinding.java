/*
 * Binds the note book list screen: a LinearLayout root holding a ListView, a title bar, an inner
 * LinearLayout and an empty-state view. Callers inflate or pass a tree to bind, which resolves the
 * four children in order and throws naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudMyNoteBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView noteBookList;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Found under the id layout; it is a distinct child of the same class as the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoDataView noDataView;

  public CloudMyNoteBookBinding(@NonNull LinearLayout rootView, @NonNull ListView noteBookList,
      @NonNull ZYTitleBar titleBar, @NonNull LinearLayout contentLayout,
      @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.noteBookList = noteBookList;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it shape layout params; addView follows only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_my_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMyNoteBookBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is stored before its lookup, so the message reflects where the search stopped. A
    // tree lacking cloud_titleBar reports "cloudTitleBar" and skips the layout and empty-view
    // lookups.
    missingId: {
      missingId = "cloudNoteBookList";
      ListView noteBookList = rootView.findViewById(R.id.cloudNoteBookList);
      if (noteBookList == null) {
        break missingId;
      }

      missingId = "cloudTitleBar";
      ZYTitleBar titleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout contentLayout = rootView.findViewById(R.id.layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CloudMyNoteBookBinding((LinearLayout) rootView, noteBookList, titleBar,
          contentLayout, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
