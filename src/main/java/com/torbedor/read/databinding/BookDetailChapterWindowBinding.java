/*
 * Holds typed references to the children of a FrameLayout-rooted layout: a ListView, a
 * MaterialProgressBar inside a FrameLayout, and a LinearLayout with a TextView. Both inflate
 * overloads end in bind. bind looks up the five children by id and builds the instance only when
 * all of them exist. After that the fields never change, and getRoot returns the root frame so it
 * can be placed in a window or parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailChapterWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView bookDetailChapterListview;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final FrameLayout loadingProgressFl;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final TextView netErrorTv;

  public BookDetailChapterWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ListView bookDetailChapterListview, @NonNull MaterialProgressBar loadingProgress,
      @NonNull FrameLayout loadingProgressFl, @NonNull LinearLayout netErrorContainer,
      @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.bookDetailChapterListview = bookDetailChapterListview;
    this.loadingProgress = loadingProgress;
    this.loadingProgressFl = loadingProgressFl;
    this.netErrorContainer = netErrorContainer;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's XML layout attributes, so the
    // root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching
    // always happens through the addView call below, so attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.book_detail_chapter_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterWindowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name, which is thrown below.
    String missingId;
    missingId: {
      missingId = "bookDetailChapterListview";
      ListView bookDetailChapterListview = rootView.findViewById(R.id.book_detail_chapter_listview);
      if (bookDetailChapterListview == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "loadingProgressFl";
      FrameLayout loadingProgressFl = rootView.findViewById(R.id.loading_progress_fl);
      if (loadingProgressFl == null) {
        break missingId;
      }

      missingId = "netErrorContainer";
      LinearLayout netErrorContainer = rootView.findViewById(R.id.net_error_container);
      if (netErrorContainer == null) {
        break missingId;
      }

      missingId = "netErrorTv";
      TextView netErrorTv = rootView.findViewById(R.id.net_error_tv);
      if (netErrorTv == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast throws
      // ClassCastException if rootView is not a FrameLayout, for example a view whose root is a
      // LinearLayout.
      return new BookDetailChapterWindowBinding((FrameLayout) rootView, bookDetailChapterListview,
          loadingProgress, loadingProgressFl, netErrorContainer, netErrorTv);
    }
    // This line is reached only through a break, and missingId holds the field name, not the
    // resource id: a layout without net_error_tv yields "Missing required view with ID:
    // netErrorTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
